// Stand-in for the com.android UI library: list adapter (ListView, GridView, FlowListView) with injected view holders.
package com.android.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.android.annotation.ViewUtils;
import com.android.app.page.BaseActivity;

import java.util.List;

public abstract class Adapter<T, VH extends Adapter.ViewHolder> extends BaseAdapter {
    private final BaseActivity activity;
    private List<T> items;
    private OnItemClickListener<T> onItemClickListener;

    public Adapter(BaseActivity activity) {
        this.activity = activity;
    }

    public abstract VH onCreateHolder(View convertView, ViewGroup parent, int viewType);

    public abstract void onBindView(VH holder, int position);

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        VH holder;
        if (convertView == null) {
            holder = onCreateHolder(null, parent, getItemViewType(position));
            ViewUtils.inject(holder, holder.itemView);
            holder.itemView.setTag(holder);
        } else {
            holder = (VH) convertView.getTag();
        }
        onBindView(holder, position);
        return holder.itemView;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public List<T> getItems() {
        return items;
    }

    /** Keeps the caller's list itself: callers change it and notify. */
    public void setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public View createView(int layoutId, ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    public BaseActivity getActivity() {
        return activity;
    }

    public OnItemClickListener<T> getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public static class ViewHolder {
        public View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public interface OnItemClickListener<T> {
        void onItemClick(View itemView, List<T> list, int position);
    }
}
