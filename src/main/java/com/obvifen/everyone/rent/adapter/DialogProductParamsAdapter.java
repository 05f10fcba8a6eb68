/*
 * Lists a product's specification groups, one row per ProductOptions entry, each row showing the
 * group name above a nested MeasureListView of that group's options. Binding a row builds a
 * DialogProductParamsContentAdapter from that group's option list. The nested list therefore
 * always matches the item at the bound position, even when the row view is reused for another
 * group.
 */
package com.obvifen.everyone.rent.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.annotation.ViewInject;
import com.android.app.page.BaseActivity;
import com.android.view.MeasureListView;
import com.android.widget.Adapter;
import com.obvifen.everyone.rent.R;
import com.obvifen.everyone.rent.entity.ProductOptions;

public class DialogProductParamsAdapter extends Adapter<ProductOptions, DialogProductParamsAdapter.ViewHolder> {

    public DialogProductParamsAdapter(BaseActivity activity) {
        super(activity);
    }

    @Override
    public ViewHolder onCreateHolder(View convertView, ViewGroup parent, int viewType) {
        return new ViewHolder(createView(R.layout.item_product_params, parent));
    }

    @Override
    public void onBindView(ViewHolder holder, int position) {
        holder.tv_group_name.setText(getItem(position).getSpecificationGroupName());

        // A new inner adapter on every bind keeps a reused row from showing the options of the
        // group it showed before.
        DialogProductParamsContentAdapter adapter = new DialogProductParamsContentAdapter(getActivity());
        adapter.setItems(getItem(position).getSpecificationOptionList());
        holder.mlv_content.setAdapter(adapter);
    }

    public class ViewHolder extends Adapter.ViewHolder {
        @ViewInject(R.id.tv_group_name)
        private TextView tv_group_name;
        @ViewInject(R.id.mlv_content)
        private MeasureListView mlv_content;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
