/*
 * Shows each sellable attribute of a product as a titled group whose options are laid out in a
 * flow view. Every bind builds a fresh ProductSpecificationChildAdapter for its row and hands it
 * the full attribute list, the row's position and the selection listener. That lets an option tap
 * inside the child update its parent attribute and report which group and which option were
 * picked.
 */
package com.obvifen.everyone.rent.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.annotation.ViewInject;
import com.android.annotation.ViewUtils;
import com.android.app.page.BaseActivity;
import com.android.view.FlowListView;
import com.android.widget.RecyclerAdapter;
import com.obvifen.everyone.rent.R;
import com.obvifen.everyone.rent.entity.ProductAttribute;
import com.obvifen.everyone.rent.listener.OnProductParamsSelectListener;

public class ProductSpecificationAdapter extends RecyclerAdapter<ProductAttribute,ProductSpecificationAdapter.ViewHolder> {
    /**
     * This listener is passed through to every child adapter; it may be null, because the child
     * checks it before calling it.
     */
    private OnProductParamsSelectListener listener;
    public ProductSpecificationAdapter(BaseActivity activity,OnProductParamsSelectListener listener) {
        super(activity);
        this.listener=listener;
    }

    @Override
    public void onBindView(ViewHolder holder, int position) {
        // Because a new child adapter is built on each bind, no option state carries over when a
        // recycled row is rebound to another attribute.
        ProductSpecificationChildAdapter adapter = new ProductSpecificationChildAdapter(getActivity(),getItems(),position,listener);
        holder.flv_content.setAdapter(adapter);
        // The options of this attribute become the child adapter's items.
        adapter.setItems(getItem(position).getSellAttributeOptionList());
        holder.tv_name.setText(getItem(position).getSellAttributeName());
    }

    @Override
    public ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = createView(R.layout.item_product_specification, parent);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerAdapter.ViewHolder {
        @ViewInject(R.id.tv_name)
        private TextView tv_name;
        @ViewInject(R.id.flv_content)
        private FlowListView flv_content;
        public ViewHolder(View view) {
            super(view);
            ViewUtils.inject(this,view);
        }
    }
}
