/*
 * Lists rental repayment periods as table-like rows. Each row shows the order number, a 1-based
 * row number, the status, the repayment date and amount, and the overdue days and amount. Text
 * fields pass through Null.value and money values through Price.format before display. Text colour
 * is then chosen from the status string: black for one status, red for another, and red with a
 * blue status cell for a third.
 */
package com.obvifen.everyone.rent.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.annotation.ViewInject;
import com.android.annotation.ViewUtils;
import com.android.app.page.BaseActivity;
import com.android.utils.Price;
import com.android.widget.RecyclerAdapter;
import com.obvifen.everyone.rent.R;
import com.obvifen.everyone.rent.entity.RentOverdue;
import com.obvifen.everyone.rent.utils.Null;

public class RentOverdueAdapter extends RecyclerAdapter<RentOverdue,RentOverdueAdapter.ViewHolder> {
    public RentOverdueAdapter(BaseActivity activity) {
        super(activity);
    }

    @Override
    public void onBindView(ViewHolder holder, int position) {
        holder.tv_no.setText(getItem(position).getOrderNo());
        // The row number is the position plus one, so the first row shows 1.
        holder.tv_number.setText(String.valueOf(position+1));

        // Status, date and overdue days go through Null.value before setText, while money values
        // go through Price.format.
        holder.tv_status.setText(Null.value(getItem(position).getStatus()));
        holder.tv_pay_date.setText(Null.value(getItem(position).getRepaymentDate()));
        holder.tv_pay_price.setText(Price.format(getItem(position).getRepaymentMoney()));
        holder.tv_overdue_days.setText(Null.value(getItem(position).getOverdueDays()));
        holder.tv_overdue_price.setText(Price.format(getItem(position).getOverdueMoney()));

        // Matching is exact, with the constant on the left, so a null status matches none of the
        // three branches and no colour is set in this method.
        if("已交租".equals(getItem(position).getStatus())){
            // All seven cells turn black for this status.
            holder.tv_no.setTextColor(Color.parseColor("#000000"));
            holder.tv_number.setTextColor(Color.parseColor("#000000"));

            holder.tv_status.setTextColor(Color.parseColor("#000000"));
            holder.tv_pay_date.setTextColor(Color.parseColor("#000000"));
            holder.tv_pay_price.setTextColor(Color.parseColor("#000000"));
            holder.tv_overdue_days.setTextColor(Color.parseColor("#000000"));
            holder.tv_overdue_price.setTextColor(Color.parseColor("#000000"));
        }
        // #FF5858 on every cell marks this status.
        if("已逾期".equals(getItem(position).getStatus())){
            holder.tv_no.setTextColor(Color.parseColor("#FF5858"));
            holder.tv_number.setTextColor(Color.parseColor("#FF5858"));

            holder.tv_status.setTextColor(Color.parseColor("#FF5858"));
            holder.tv_pay_date.setTextColor(Color.parseColor("#FF5858"));
            holder.tv_pay_price.setTextColor(Color.parseColor("#FF5858"));
            holder.tv_overdue_days.setTextColor(Color.parseColor("#FF5858"));
            holder.tv_overdue_price.setTextColor(Color.parseColor("#FF5858"));
        }
        // Every cell uses the same #FF5858 except the status cell, which uses #20A5F7 so that it
        // stands out.
        if("本期交租".equals(getItem(position).getStatus())){
            holder.tv_no.setTextColor(Color.parseColor("#FF5858"));
            holder.tv_number.setTextColor(Color.parseColor("#FF5858"));

            holder.tv_status.setTextColor(Color.parseColor("#20A5F7"));
            holder.tv_pay_date.setTextColor(Color.parseColor("#FF5858"));
            holder.tv_pay_price.setTextColor(Color.parseColor("#FF5858"));
            holder.tv_overdue_days.setTextColor(Color.parseColor("#FF5858"));
            holder.tv_overdue_price.setTextColor(Color.parseColor("#FF5858"));
        }
    }

    @Override
    public ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = createView(R.layout.item_rent_overdue, parent);
        return new ViewHolder(view);
    }

    /**
     * All seven text views are filled by ViewUtils.inject from the ids in item_rent_overdue.
     */
    public class ViewHolder extends RecyclerAdapter.ViewHolder {
        @ViewInject(R.id.tv_no)
        private TextView tv_no;
        @ViewInject(R.id.tv_number)
        private TextView tv_number;
        @ViewInject(R.id.tv_status)
        private TextView tv_status;
        @ViewInject(R.id.tv_pay_date)
        private TextView tv_pay_date;
        @ViewInject(R.id.tv_pay_price)
        private TextView tv_pay_price;
        @ViewInject(R.id.tv_overdue_days)
        private TextView tv_overdue_days;
        @ViewInject(R.id.tv_overdue_price)
        private TextView tv_overdue_price;
        public ViewHolder(View view) {
            super(view);
            ViewUtils.inject(this,view);
        }
    }
}
