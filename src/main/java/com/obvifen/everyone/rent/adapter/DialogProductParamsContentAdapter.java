/*
 * Renders the option rows inside one specification group, each row pairing a specification name
 * with its value. DialogProductParamsAdapter creates one of these per group and fills it with that
 * group's option list.
 */
package com.obvifen.everyone.rent.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.annotation.ViewInject;
import com.android.app.page.BaseActivity;
import com.android.widget.Adapter;
import com.obvifen.everyone.rent.R;
import com.obvifen.everyone.rent.entity.ProductOptionList;

public class DialogProductParamsContentAdapter extends Adapter<ProductOptionList, DialogProductParamsContentAdapter.ViewHolder> {

    public DialogProductParamsContentAdapter(BaseActivity activity) {
        super(activity);
    }

    @Override
    public ViewHolder onCreateHolder(View convertView, ViewGroup parent, int viewType) {
        return new ViewHolder(createView(R.layout.item_product_params_content, parent));
    }

    @Override
    public void onBindView(ViewHolder holder, int position) {
        holder.tv_name.setText(getItem(position).getSpecificationName());
        holder.tv_value.setText(getItem(position).getSpecificationOptionValue());
        // Shows the line view only under the final row and removes it from layout elsewhere. With
        // three options, positions 0 and 1 get GONE and position 2 gets VISIBLE.
        holder.v_line.setVisibility(position == getCount() - 1 ? View.VISIBLE : View.GONE);
    }

    public class ViewHolder extends Adapter.ViewHolder {
        @ViewInject(R.id.tv_name)
        private TextView tv_name;
        @ViewInject(R.id.tv_value)
        private TextView tv_value;
        @ViewInject(R.id.v_line)
        private View v_line;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
