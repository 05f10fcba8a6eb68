/*
 * Lists product specification parameters as name and value rows, each taken from one
 * ProductOptionList entry. A row tap reports the row view, the whole item list and the position to
 * the adapter's item click listener, and the caller decides what happens next.
 */
package com.obvifen.everyone.rent.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.annotation.ViewInject;
import com.android.annotation.ViewUtils;
import com.android.app.page.BaseActivity;
import com.android.widget.RecyclerAdapter;
import com.obvifen.everyone.rent.R;
import com.obvifen.everyone.rent.entity.ProductOptionList;

public class ProductParamsAdapter extends RecyclerAdapter<ProductOptionList,ProductParamsAdapter.ViewHolder> {
    public ProductParamsAdapter(BaseActivity activity) {
        super(activity);
    }

    @Override
    public void onBindView(ViewHolder holder, int position) {
        holder.tv_name.setText(getItem(position).getSpecificationName());
        holder.tv_content.setText(getItem(position).getSpecificationOptionValue());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no null check here, so an item click listener must be set before any
                // row is tapped.
                getOnItemClickListener().onItemClick(holder.itemView,getItems(),position);
            }
        });
    }

    @Override
    public ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = createView(R.layout.item_specification_params, parent);
        return new ViewHolder(view);
    }

    /**
     * Both text views are filled by ViewUtils.inject from the ids in item_specification_params.
     */
    public class ViewHolder extends RecyclerAdapter.ViewHolder {
        @ViewInject(R.id.tv_name)
        private TextView tv_name;
        @ViewInject(R.id.tv_content)
        private TextView tv_content;
        public ViewHolder(View view) {
            super(view);
            ViewUtils.inject(this,view);
        }
    }
}
