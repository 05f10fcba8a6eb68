/*
 * Builds the home banner's pages from Banner items, each page one image loaded from the item's
 * image URL with rounded corners. A page view created once keeps its holder in its tag and is
 * rebound for later positions.
 */
package com.obvifen.everyone.rent.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.annotation.ViewInject;
import com.android.annotation.ViewUtils;
import com.android.widget.BannerAdapter;
import com.obvifen.everyone.rent.R;
import com.obvifen.everyone.rent.entity.Banner;
import com.obvifen.everyone.rent.utils.ImageLoader;

public class IndexBannerAdapter extends BannerAdapter<Banner> {

    public IndexBannerAdapter(Context context) {
        super(context);
    }

    @Override
    protected View getView(LayoutInflater inflater, int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Only a fresh view is inflated and injected; a recycled view already carries its holder,
        // so both steps are skipped.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_index_banner, parent, false);
            ViewUtils.inject(holder, convertView);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ImageLoader.showRadius(getItem(position).getImgUrl(), holder.iv_img, 20);
        return convertView;
    }

    public class ViewHolder {

        @ViewInject(R.id.iv_img)
        private ImageView iv_img;
    }
}
