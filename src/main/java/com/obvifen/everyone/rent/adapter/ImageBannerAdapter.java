/*
 * Supplies zoomable photo pages to a banner from a list of image paths. Each page view is reused,
 * with its holder kept in the view's tag.
 */
package com.obvifen.everyone.rent.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.annotation.ViewInject;
import com.android.annotation.ViewUtils;
import com.android.io.IOUtils;
import com.android.view.PhotoView;
import com.android.widget.BannerAdapter;
import com.obvifen.everyone.rent.R;
import com.obvifen.everyone.rent.utils.FileBaseUrl;
import com.obvifen.everyone.rent.utils.ImageLoader;

public class ImageBannerAdapter extends BannerAdapter<String> {

    public ImageBannerAdapter(Context context) {
        super(context);
    }

    @Override
    protected View getView(LayoutInflater inflater, int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_image, parent, false);
            ViewUtils.inject(holder, convertView);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        // Paths are normalised before loading. Any occurrence of the file base URL is stripped,
        // then paths under the SD card path load as local files and all others get the base URL
        // prefixed. For base B, both B + "img/a.jpg" and "img/a.jpg" end up loading B +
        // "img/a.jpg".
        String url = getItem(position);
        String fileBaseUrl = FileBaseUrl.value();

        if (url.contains(fileBaseUrl)) {
            url = url.replace(fileBaseUrl, "");
        }

        if (url.startsWith(IOUtils.getSDCardPath())) {//本地图片
            ImageLoader.show(url, holder.photo_view);
        } else {
            ImageLoader.show(fileBaseUrl + url, holder.photo_view);
        }

        holder.photo_view.setMaxScale(2.5f);
        holder.photo_view.enable();

        return convertView;
    }

    public class ViewHolder {

        @ViewInject(R.id.photo_view)
        private PhotoView photo_view;
    }
}
