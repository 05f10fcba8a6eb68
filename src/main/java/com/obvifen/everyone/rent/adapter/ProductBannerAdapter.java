/*
 * Supplies banner pages for a product carousel, each one a single image loaded from the entry's
 * image URL. It uses the convertView pattern: a page view is inflated once and its holder cached
 * in the view's tag, so a recycled page reuses that holder.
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
import com.obvifen.everyone.rent.entity.ProductDetailBanner;
import com.obvifen.everyone.rent.utils.ImageLoader;

public class ProductBannerAdapter extends BannerAdapter<ProductDetailBanner> {
    public ProductBannerAdapter(Context context) {
        super(context);
    }

    @Override
    protected View getView(LayoutInflater inflater, int position, View convertView, ViewGroup container) {
        ProductBannerAdapter.ViewHolder holder;
        if (convertView == null) {
            holder = new ProductBannerAdapter.ViewHolder();
            // With attachToRoot false, inflate returns the item view itself, using container only
            // for its layout params and not adding the view to it.
            convertView = inflater.inflate(R.layout.item_product_banner, container, false);
            ViewUtils.inject(holder, convertView);
            convertView.setTag(holder);
        } else {
            // A recycled view carries, as its tag, the holder set in the first branch.
            holder = (ProductBannerAdapter.ViewHolder) convertView.getTag();
        }
        ImageLoader.show(getItem(position).getImgUrl(), holder.iv_img);
        return convertView;
    }

    /**
     * A plain holder rather than a recycler holder; its field is filled by ViewUtils.inject when
     * the view is first inflated.
     */
    public class ViewHolder {
        @ViewInject(R.id.iv_img)
        private ImageView iv_img;
    }
}
