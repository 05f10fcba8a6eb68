/*
 * Shows recommended products in a recycler, each card with a cover image, name, short description
 * and rent button. Tapping the card opens the product detail page with the item's sku id. Tapping
 * rent first requires a logged-in user and sends anyone else to the login page. Otherwise it hands
 * the tap to the item click listener set on the adapter.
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
import com.android.view.ShapeButton;
import com.android.widget.RecyclerAdapter;
import com.obvifen.everyone.rent.R;
import com.obvifen.everyone.rent.entity.HotProduct;
import com.obvifen.everyone.rent.index.ProductDetailAty;
import com.obvifen.everyone.rent.main.LoginAty;
import com.obvifen.everyone.rent.utils.ImageLoader;

public class IndexGridAdapter extends RecyclerAdapter<HotProduct, IndexGridAdapter.ViewHolder> {

    public class ViewHolder extends RecyclerAdapter.ViewHolder {

        @ViewInject(R.id.iv_img)
        private ImageView iv_img;
        @ViewInject(R.id.tv_name)
        private TextView tv_name;
        @ViewInject(R.id.tv_info)
        private TextView tv_info;
        @ViewInject(R.id.btn_rent)
        private ShapeButton btn_rent;

        @ViewInject(R.id.ll_item)
        private LinearLayout ll_item;

        public ViewHolder(View itemView) {
            super(itemView);
            ViewUtils.inject(this, itemView);
        }
    }

    public IndexGridAdapter(BaseFragment fragment) {
        super(fragment);
    }

    @Override
    public void onBindView(ViewHolder holder, final int position) {
        ImageLoader.show(getItem(position).getGoodsCoverUrl(), holder.iv_img);
        holder.tv_name.setText(getItem(position).getSkuName());
        holder.tv_info.setText(getItem(position).getSkuShortDesc());
        // Listeners are set again on every bind, replacing those from the holder's previous
        // position, so each one captures the current position.
        holder.btn_rent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Login is checked at tap time, so a user who logs in later reaches the listener
                // without a rebind.
                if (!getFragment().isLogin()){
                    getFragment().startActivity(LoginAty.class,null);
                    return;
                }
                // This path requires the host to have registered an item click listener.
                getOnItemClickListener().onItemClick(view, getItems(), position);
            }
        });

        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // The detail page receives the sku id under the key "skuId", and that is the only
                // extra passed.
                bundle.putString("skuId",getItem(position).getSkuId());
                getFragment().startActivity(ProductDetailAty.class,bundle);
            }
        });
    }

    @Override
    public ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        int resId = R.layout.item_index_recommended;
        View view = createView(resId, parent);
        return new ViewHolder(view);
    }
}
