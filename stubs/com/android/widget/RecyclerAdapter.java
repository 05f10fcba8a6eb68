// Stand-in for the com.android UI library: RecyclerView adapter over the caller's list, with empty view and item click listener.
package com.android.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.android.app.page.BaseActivity;
import com.android.app.page.BaseFragment;

import java.util.List;

public abstract class RecyclerAdapter<T, VH extends RecyclerAdapter.ViewHolder> extends RecyclerView.Adapter<VH> {
    private BaseActivity activity;
    private BaseFragment fragment;
    private List<T> items;
    private View emptyView;
    private OnItemClickListener<T> onItemClickListener;

    public RecyclerAdapter(BaseActivity activity) {
        this.activity = activity;
    }

    public RecyclerAdapter(BaseFragment fragment) {
        this.fragment = fragment;
    }

    public abstract VH onCreateHolder(ViewGroup parent, int viewType);

    public abstract void onBindView(VH holder, int position);

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        onBindView(holder, position);
    }

    /** Null-safe; also shows the empty view when there are no items. */
    @Override
    public int getItemCount() {
        int count = items == null ? 0 : items.size();
        if (emptyView != null) emptyView.setVisibility(count == 0 ? View.VISIBLE : View.GONE);
        return count;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public T getItem(int position) {
        return items.get(position);
    }

    public List<T> getItems() {
        return items;
    }

    /** Keeps the caller's list itself: callers change it and notify. */
    public void setItems(List<T> items) {
        this.items = items;
        getItemCount();
        notifyDataSetChanged();
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        getItemCount();
    }

    public View createView(int layoutId, ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    public BaseActivity getActivity() {
        return activity;
    }

    public BaseFragment getFragment() {
        return fragment;
    }

    public OnItemClickListener<T> getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnItemClickListener<T> {
        void onItemClick(View itemView, List<T> list, int position);
    }
}
