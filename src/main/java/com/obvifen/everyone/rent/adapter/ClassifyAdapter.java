/*
 * Shows brands, each as an icon and a name, and opens the product list for the tapped brand.
 * onBindView loads the brand image through ImageLoader and sets the name; the click passes brandId
 * and goodsClassifyId as strings to ProductAty.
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
import com.obvifen.everyone.rent.entity.Brand;
import com.obvifen.everyone.rent.index.ProductAty;
import com.obvifen.everyone.rent.utils.ImageLoader;

public class ClassifyAdapter extends RecyclerAdapter<Brand,ClassifyAdapter.ViewHolder> {
    /**
     * The fragment given here is what getFragment later uses to start ProductAty.
     */
    public ClassifyAdapter(BaseFragment fragment) {
        super(fragment);
    }

    @Override
    public void onBindView(ViewHolder holder, final int position) {
        ImageLoader.show(getItem(position).getBrandImgUrl(),holder.iv_ico);
        holder.tv_name.setText(getItem(position).getBrandName());
        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle=new Bundle();
                // Reads through getItems().get(position) at click time, using the position
                // captured when the row was bound.
                bundle.putString("brandId",getItems().get(position).getBrandId());
                bundle.putString("goodsClassifyId",getItems().get(position).getGoodsClassifyId());
                getFragment().startActivity(ProductAty.class,bundle);
            }
        });
    }

    @Override
    public ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Inflates item_classify against the parent for each new holder.
        View view = createView(R.layout.item_classify, parent);
        return new ViewHolder(view);
    }


    public class ViewHolder extends RecyclerAdapter.ViewHolder{
        @ViewInject(R.id.iv_ico)
        private ImageView iv_ico;
        @ViewInject(R.id.tv_name)
        private TextView tv_name;
        @ViewInject(R.id.ll_item)
        private LinearLayout ll_item;
        public ViewHolder(View view) {
            super(view);
            ViewUtils.inject(this, view);
        }
    }
}
