/*
 * Binds the cells of an order table shown in a list, each cell a name with horizontal and vertical
 * rule views. An item marked as space hides its whole content, and an item can also hide just its
 * vertical rule.
 */
package com.obvifen.everyone.rent.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.annotation.ViewInject;
import com.android.app.page.BaseActivity;
import com.android.widget.Adapter;
import com.obvifen.everyone.rent.R;
import com.obvifen.everyone.rent.entity.OrderTableItem;

public class OrderTableAdapter extends Adapter<OrderTableItem, OrderTableAdapter.ViewHolder> {

    public class ViewHolder extends Adapter.ViewHolder {
        @ViewInject(R.id.tv_name)
        private TextView tv_name;
        @ViewInject(R.id.v_horizontal)
        private View v_horizontal;
        @ViewInject(R.id.v_vertical)
        private View v_vertical;
        @ViewInject(R.id.ll_item)
        private LinearLayout ll_item;


        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public OrderTableAdapter(BaseActivity activity) {
        super(activity);
    }

    //table表的列数
    private int numColumns = 8;

    @Override
    public ViewHolder onCreateHolder(View convertView, ViewGroup parent, int viewType) {
        return new ViewHolder(createView(R.layout.item_table, parent));
    }

    @Override
    public void onBindView(ViewHolder holder, int position) {
        showRows(holder, position);

        holder.tv_name.setText(getItem(position).getName());

        // GONE removes a space cell's content from layout. The vertical rule uses INVISIBLE
        // instead, so it still keeps its space in the row.
        holder.ll_item.setVisibility(getItem(position).isSpace()?View.GONE:View.VISIBLE);
        holder.v_vertical.setVisibility(getItem(position).isHideVerticalLine()?View.INVISIBLE:View.VISIBLE);
    }

    private void showRows(ViewHolder holder, int position) {
        int rows = position / numColumns;//行数
        int mod = position % numColumns;//余数
    }
}
