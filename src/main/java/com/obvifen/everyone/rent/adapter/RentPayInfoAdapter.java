/*
 * Binds a list of RentPayInfo entries into RecyclerView rows. onCreateHolder inflates
 * item_rent_pay_info and wraps it in the inner ViewHolder, whose six TextView fields are tied to
 * view ids by @ViewInject and ViewUtils.inject. onBindView then writes the order number, a 1-based
 * row number, the status, the due and actual dates and the formatted amount into those views, and
 * colors the row from the status text. The adapter keeps no state of its own beyond what
 * RecyclerAdapter holds.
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
import com.obvifen.everyone.rent.entity.RentPayInfo;
import com.obvifen.everyone.rent.utils.Null;

public class RentPayInfoAdapter extends RecyclerAdapter<RentPayInfo, RentPayInfoAdapter.ViewHolder>
{
    @Override
    public RentPayInfoAdapter.ViewHolder onCreateHolder(ViewGroup viewGroup, int viewType)
    {
        View view = createView(R.layout.item_rent_pay_info, viewGroup);
        return new RentPayInfoAdapter.ViewHolder(view);
    }

    @Override
    public void onBindView(RentPayInfoAdapter.ViewHolder viewHolder, final int position)
    {
        viewHolder.tv_no.setText(getItem(position).getOrderNo());
        // The row number comes from the adapter position, not from the entity, so position 0 shows
        // "1" and position 4 shows "5".
        viewHolder.tv_number.setText(String.valueOf(position + 1));

        // Only the status and the actual pay date go through Null.value; the due date is set as
        // returned and the amount goes through Price.format.
        viewHolder.tv_status.setText(Null.value(getItem(position).getStatus()));
        viewHolder.tv_pay_date.setText(getItem(position).getRepaymentDate());
        viewHolder.tv_real_pay_date.setText(Null.value(getItem(position).getActualRepaymentDate()));
        viewHolder.tv_pay_price.setText(Price.format(getItem(position).getRepaymentMoney()));

        //已交租状态 黑色
        if ("已交租".equals(getItem(position).getStatus()))
        {
            // Each status check puts the literal first, so a null status fails all three branches
            // without a NullPointerException. A status that matches none of the three literals
            // sets no color at all, so the row keeps whatever text colors its views already carry.
            viewHolder.tv_no.setTextColor(Color.parseColor("#000000"));
            viewHolder.tv_number.setTextColor(Color.parseColor("#000000"));
            viewHolder.tv_status.setTextColor(Color.parseColor("#000000"));
            viewHolder.tv_pay_date.setTextColor(Color.parseColor("#000000"));
            viewHolder.tv_real_pay_date.setTextColor(Color.parseColor("#000000"));
            viewHolder.tv_pay_price.setTextColor(Color.parseColor("#000000"));
        }

        ///已逾期状态 改为红色
        if ("已逾期".equals(getItem(position).getStatus()))
        {
            viewHolder.tv_no.setTextColor(Color.parseColor("#FF5858"));
            viewHolder.tv_number.setTextColor(Color.parseColor("#FF5858"));
            viewHolder.tv_status.setTextColor(Color.parseColor("#FF5858"));
            viewHolder.tv_pay_date.setTextColor(Color.parseColor("#FF5858"));
            viewHolder.tv_real_pay_date.setTextColor(Color.parseColor("#FF5858"));
            viewHolder.tv_pay_price.setTextColor(Color.parseColor("#FF5858"));
        }


        ///本期交租状态 状态为蓝色，其余为红色
        if ("本期交租".equals(getItem(position).getStatus()))
        {
            viewHolder.tv_no.setTextColor(Color.parseColor("#FF5858"));
            viewHolder.tv_number.setTextColor(Color.parseColor("#FF5858"));
            // Only the status view differs in this branch; the other five views use the same red
            // as the branch above.
            viewHolder.tv_status.setTextColor(Color.parseColor("#20A5F7"));
            viewHolder.tv_pay_date.setTextColor(Color.parseColor("#FF5858"));
            viewHolder.tv_real_pay_date.setTextColor(Color.parseColor("#FF5858"));
            viewHolder.tv_pay_price.setTextColor(Color.parseColor("#FF5858"));
        }

    }

    public RentPayInfoAdapter(BaseActivity activity)
    {
        super(activity);
    }

    public class ViewHolder extends RecyclerAdapter.ViewHolder
    {
        @ViewInject(R.id.tv_no)
        private TextView tv_no;

        @ViewInject(R.id.tv_number)
        private TextView tv_number;

        @ViewInject(R.id.tv_status)
        private TextView tv_status;

        @ViewInject(R.id.tv_pay_date)
        private TextView tv_pay_date;

        @ViewInject(R.id.tv_real_pay_date)
        private TextView tv_real_pay_date;

        @ViewInject(R.id.tv_pay_price)
        private TextView tv_pay_price;

        public ViewHolder(View itemView)
        {
            super(itemView);
            // This runs inside the constructor, so the annotated fields are bound by the time the
            // holder reaches onBindView.
            ViewUtils.inject(this, itemView);
        }
    }
}
