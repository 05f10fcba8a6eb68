// Stand-in for the com.android UI library: pager adapter for BannerPager; page views come from getView and are recycled.
package com.android.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BannerAdapter<T> extends PagerAdapter {
    private final LayoutInflater inflater;
    private final List<View> recycled = new ArrayList<>();
    private List<T> items;

    public BannerAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    protected abstract View getView(LayoutInflater inflater, int position, View convertView, ViewGroup parent);

    public void setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = getView(inflater, position, recycled.isEmpty() ? null : recycled.remove(0), container);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        recycled.add((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
