/*
 * Shows a ranked list of hot products, each with a rank label, cover image, name and short
 * description, and opens the product detail page for the tapped one. The rank comes from the row
 * position, not from any field of the item, so it follows the order of the list the adapter holds.
 */
package com.obvifen.everyone.rent.adapter;

import android.graphics.Color;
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
import com.obvifen.everyone.rent.entity.HotProduct;
import com.obvifen.everyone.rent.index.ProductDetailAty;
import com.obvifen.everyone.rent.utils.ImageLoader;

public class ClassifyContentAdapter extends RecyclerAdapter<HotProduct,ClassifyContentAdapter.ViewHolder> {
    public ClassifyContentAdapter(BaseFragment fragment) {
        super(fragment);
    }

    @Override
    public void onBindView(ViewHolder holder, final int position) {
        // Position is zero-based, so the first row reads "NO 1" and position 4 reads "NO 5".
        holder.tv_number.setText("NO "+(position+1));
        // Positions 0, 1 and 2 get the highlight color and every later row the grey one, e.g.
        // position 3 ("NO 4") is grey.
        holder.tv_number.setTextColor(Color.parseColor(position<3?"#F7AA24":"#B6B6B6"));
        ImageLoader.show(getItem(position).getGoodsCoverUrl(),holder.iv_ico);
        holder.tv_name.setText(getItem(position).getSkuName());
        holder.tv_info.setText(getItem(position).getSkuShortDesc());
        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle=new Bundle();
                // Only the skuId is sent to ProductDetailAty, put as a Serializable; position was
                // captured at bind time and the item is looked up on click.
                bundle.putSerializable("skuId",getItem(position).getSkuId());
                getFragment().startActivity(ProductDetailAty.class,bundle);
            }
        });
    }

    @Override
    public ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Inflates item_classify_content against the parent for each new holder.
        View view = createView(R.layout.item_classify_content, parent);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerAdapter.ViewHolder{
        @ViewInject(R.id.tv_number)
        private TextView tv_number;
        @ViewInject(R.id.iv_ico)
        private ImageView iv_ico;
        @ViewInject(R.id.tv_name)
        private TextView tv_name;
        @ViewInject(R.id.tv_info)
        private TextView tv_info;
        @ViewInject(R.id.ll_item)
        private LinearLayout ll_item;

        public ViewHolder(View view) {
            super(view);
            ViewUtils.inject(this, view);
        }
    }
}
