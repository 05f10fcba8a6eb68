/*
 * Shows a list of bank cards, each as its formatted card number and a bank name that BankValidator
 * derives from that same number, and opens a confirmation page for the tapped card. The click
 * passes the whole BankCardBody to BankCardConfirmAty under the key item.
 */
package com.obvifen.everyone.rent.adapter;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.annotation.ViewInject;
import com.android.app.page.BaseActivity;
import com.android.widget.Adapter;
import com.obvifen.everyone.rent.R;
import com.obvifen.everyone.rent.entity.BankCardBody;
import com.obvifen.everyone.rent.mine.BankCardConfirmAty;
import com.obvifen.everyone.rent.utils.BankValidator;

public class BankCardAdapter extends Adapter<BankCardBody, BankCardAdapter.ViewHolder> {

    /**
     * The activity given here is what getActivity later uses to start the confirmation page.
     */
    public BankCardAdapter(BaseActivity activity) {
        super(activity);
    }

    /**
     * Builds the holder from a newly inflated item_bank_card row rather than from the view
     * argument.
     */
    @Override
    public ViewHolder onCreateHolder(View view, ViewGroup parent, int viewType) {
        return new ViewHolder(createView(R.layout.item_bank_card, parent));
    }

    @Override
    public void onBindView(final ViewHolder holder, final int position) {
        holder.tv_card_no.setText(BankValidator.formatCardNo(getItem(position).getBankCardNumber()));
        // The bank name comes from the card number alone, not from any other field of the item.
        holder.tv_card_name.setText(BankValidator.getName(getItem(position).getBankCardNumber()));
        // The listener captures position at bind time and reads the item at that index only when
        // clicked.
        holder.rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle=new Bundle();
                bundle.putSerializable("item", getItem(position));
                getActivity().startActivity(BankCardConfirmAty.class,bundle);
            }
        });
    }

    public class ViewHolder extends Adapter.ViewHolder {
        @ViewInject(R.id.iv_ico)
        private ImageView iv_ico;
        @ViewInject(R.id.tv_card_no)
        private TextView tv_card_no;
        @ViewInject(R.id.tv_card_name)
        private TextView tv_card_name;
        @ViewInject(R.id.rl_item)
        private RelativeLayout rl_item;

        public ViewHolder(View view) {
            super(view);
        }
    }

}
