/*
 * Binds product summaries into a recycler list owned by a fragment. Each row shows the cover
 * image, name, short description, a reference price range and the minimum monthly rent, all read
 * from the ProductBody at that position. Tapping a row opens ProductDetailAty and passes only the
 * product's skuId in a Bundle.
 */
package com.obvifen.everyone.rent.adapter;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.annotation.ViewInject;
import com.android.annotation.ViewUtils;
import com.android.app.page.BaseFragment;
import com.android.widget.RecyclerAdapter;
import com.obvifen.everyone.rent.R;
import com.obvifen.everyone.rent.entity.ProductBody;
import com.obvifen.everyone.rent.index.ProductDetailAty;
import com.obvifen.everyone.rent.utils.ImageLoader;

public class ProductAdapter extends RecyclerAdapter<ProductBody,ProductAdapter.ViewHolder> {
    public ProductAdapter(BaseFragment fragment) {
        super(fragment);
    }

    @Override
    public void onBindView(ViewHolder holder, int position) {
        ImageLoader.show(getItem(position).getGoodsCoverUrl(),holder.iv_img);
        holder.tv_name.setText(getItem(position).getSkuName());
        holder.tv_info.setText(getItem(position).getSkuShortDesc());
        holder.tv_price_interval.setText("\u00A5"+ getItem(position).getSkuReferenceLowestPrice()+"~\u00A5"+getItem(position).getSkuReferenceHighestPrice());
        // The same sign goes before the minimum monthly rent, giving for example ¥99.
        holder.tv_rent_price.setText("\u00A5"+getItem(position).getMinimumMonthlyRent());
        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // putSerializable keeps skuId in whatever serializable type getSkuId returns,
                // instead of converting it to a string.
                bundle.putSerializable("skuId",getItem(position).getSkuId());
                getFragment().startActivity(ProductDetailAty.class,bundle);
            }
        });
    }

    @Override
    public ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = createView(R.layout.item_product, parent);
        return new ViewHolder(view);
    }

    /**
     * Each field is filled by ViewUtils.inject from the view id on its annotation in item_product.
     */
    public class ViewHolder extends RecyclerAdapter.ViewHolder {
        @ViewInject(R.id.iv_img)
        private ImageView iv_img;
        @ViewInject(R.id.tv_name)
        private TextView tv_name;
        @ViewInject(R.id.tv_info)
        private TextView tv_info;
        @ViewInject(R.id.tv_price_interval)
        private TextView tv_price_interval;
        @ViewInject(R.id.tv_rent_price)
        private TextView tv_rent_price;
        @ViewInject(R.id.ll_item)
        private LinearLayout ll_item;
        public ViewHolder(View view) {
            super(view);
            ViewUtils.inject(this,view);
        }
    }
}
