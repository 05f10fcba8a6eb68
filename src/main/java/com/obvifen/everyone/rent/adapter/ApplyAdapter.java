/*
 * Binds each rental order in an application list to an item_apply row and routes its buttons by
 * audit status. onBindView fills the text fields from the OrderBody, then calls showItemState,
 * which maps the numeric check status to a status label, hint, button labels and view visibility.
 * The click listeners decide what to open by reading the button's current label, so the label
 * strings set in showItemState and the strings compared in the listeners must stay identical. The
 * two buttons first send a logged-out user to the login screen; the contract row and the status
 * label open their pages without that check.
 */
package com.obvifen.everyone.rent.adapter;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.annotation.ViewInject;
import com.android.annotation.ViewUtils;
import com.android.app.page.BaseFragment;
import com.android.utils.DataStorage;
import com.android.utils.Price;
import com.android.view.ShapeButton;
import com.android.widget.RecyclerAdapter;
import com.obvifen.everyone.rent.R;
import com.obvifen.everyone.rent.app.RentApplication;
import com.obvifen.everyone.rent.apply.ApplyFgt;
import com.obvifen.everyone.rent.apply.OrderTableInfoAty;
import com.obvifen.everyone.rent.apply.PayRentAty;
import com.obvifen.everyone.rent.apply.ReturnGoodApplicationAty;
import com.obvifen.everyone.rent.entity.OrderBody;
import com.obvifen.everyone.rent.main.LoginAty;
import com.obvifen.everyone.rent.mine.BaseInfoAty;
import com.obvifen.everyone.rent.mine.FinalAuditInfoAty;
import com.obvifen.everyone.rent.utils.ImageLoader;

public class ApplyAdapter extends RecyclerAdapter<OrderBody, ApplyAdapter.ViewHolder> {

    /**
     * The fragment is used later through getFragment for the login check, navigation and toasts,
     * and the contract click casts it to ApplyFgt.
     */
    public ApplyAdapter(BaseFragment fragment) {
        super(fragment);
    }

    /**
     * Sets every field and replaces every listener on each call, so a recycled holder keeps
     * nothing from its previous order except what showItemState leaves unchanged. Listeners
     * capture position and call getItem(position) only when clicked.
     */
    @Override
    public void onBindView(final ViewHolder holder, final int position) {
        holder.tv_no.setText("订单编号:" + getItem(position).getOrderNo());
        holder.tv_time.setText(getItem(position).getCreateTime());
        ImageLoader.show(getItem(position).getGoodsCoverUrl(), holder.iv_product);
        holder.tv_name.setText(getItem(position).getSkuName());
        // The original price goes through Price.format, while the minimum monthly rent on the next
        // line is concatenated as returned.
        holder.tv_price.setText("¥ " + Price.format(getItem(position).getProductOriginalPrice()));
        //最低月租金
        holder.tv_rent_price.setText("¥"+getItem(position).getMinimumMonthlyRent());
        // Installment text, e.g. a monthly amount of 300 and 12 stages gives "300元*12期".
        holder.btn_periods.setText(getItem(position).getMonthlyAmount() + "元*" + getItem(position).getHowManyStages() + "期");
        holder.tv_contract.setText("《" + getItem(position).getContractNo() + "合同签署》");
        // The status is turned into an int by Number.formatInt before the switch, and the revoke
        // remark is passed along for the reason suffix.
        showItemState(com.android.utils.Number.formatInt(getItem(position).getOrderCheckStatus()), getItem(position).getRevokeRemark(), holder);
        // The IMEI field is refilled from the order on every bind, so typed text survives a rebind
        // only if a click has already stored it back with setImei.
        holder.et_ime.setText(getItem(position).getImei());
        holder.btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Not logged in: open the login page with no extras and do nothing else.
                if(!getFragment().isLogin()){
                    getFragment().startActivity(LoginAty.class, null);
                }else {
                    // Only the "申请退货" label, set for status 6, has an action here, and the return
                    // page is started with no bundle, so it receives no order data from this
                    // click.
                    String btn_name = ((ShapeButton) v).getText().toString();
                    if (btn_name.equals("申请退货")) {
                        getFragment().startActivity(ReturnGoodApplicationAty.class, null);
                    }
                }
            }
        });
        holder.btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!getFragment().isLogin()){
                    getFragment().startActivity(LoginAty.class, null);
                }else {
                    String btn_name = ((ShapeButton) v).getText().toString();
                    // The typed IMEI is read before branching; the two final-audit branches
                    // require it to be non-empty and show a toast otherwise.
                    String ime_string = holder.et_ime.getText().toString();
                    //初审通过
                    if (btn_name.equals("去终审")) {
                        if (TextUtils.isEmpty(ime_string)) {
                            getFragment().showToast("请输入串码");
                        } else {
                            Bundle bundle = new Bundle();
                            // Writes the typed IMEI into the list item itself before serializing
                            // it, so the item keeps the value if the row is bound again.
                            getItem(position).setImei(ime_string);
                            bundle.putSerializable("orderBody", getItem(position));
                            // Stores the bond-paid flag in app-wide storage under
                            // deposit_pay_state: "1" when getPerformanceBondPay() is "Y", "0"
                            // otherwise.
                            DataStorage.with(RentApplication.app).put("deposit_pay_state", getItem(position).getPerformanceBondPay().equals("Y") ? "1" : "0");//缴纳保证金状态
                            getFragment().startActivity(FinalAuditInfoAty.class, bundle);
                        }
                    }
                    //初审被撤销 完善资料
                    if (btn_name.equals("完善资料")) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("orderId", getItem(position).getOrderId());
                        getFragment().startActivity(BaseInfoAty.class, bundle);
                    }
                    //终审通过
                    if (btn_name.equals("交租")) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("orderId", getItem(position).getOrderId());
                        // The pay-rent page gets the order id and the performance bond, the bond
                        // under the key price.
                        bundle.putSerializable("price", getItem(position).getPerformanceBond());
                        getFragment().startActivity(PayRentAty.class, bundle);
                    }
                    //	终审被撤销 重新提交资料
                    if (btn_name.equals("重新提交资料")) {
                        if (TextUtils.isEmpty(ime_string)) {
                            getFragment().showToast("请输入串码");
                        } else {
                            // Same path as "去终审" except that deposit_pay_state is not written
                            // here.
                            Bundle bundle = new Bundle();
                            getItem(position).setImei(ime_string);
                            bundle.putSerializable("orderBody", getItem(position));
                            getFragment().startActivity(FinalAuditInfoAty.class, bundle);
                        }
                    }
                }

            }
        });
        //点击查看h5 合同检查
        holder.ll_contract.setOnClickListener(new View.OnClickListener() {
            // Casts the owning fragment to ApplyFgt, so this adapter must be created with an
            // ApplyFgt or the click throws ClassCastException. The contract row is visible only
            // for statuses 5 to 10.
            @Override
            public void onClick(View v) {
                ((ApplyFgt)getFragment()).getH5Contract(getItem(position));
            }
        });
        //查看订单信息
        holder.tv_state_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The order info page gets orderId and contractNo as plain strings, and this click
                // skips the login check.
                bundle.putString("orderId", getItem(position).getOrderId());
                bundle.putString("contractNo", getItem(position).getContractNo());
                getFragment().startActivity(OrderTableInfoAty.class, bundle);
            }
        });
    }

    @Override
    public ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Inflates item_apply against the parent for each new holder.
        View view = createView(R.layout.item_apply, parent);
        return new ViewHolder(view);
    }

    //根据审核状态设置订单项的显示
    private void showItemState(int tag, String tips, ViewHolder holder) {
        // Stays empty unless a usable remark exists; only cases 2, 7 and 9 append it to their
        // hint.
        String tips_content = "";
        // The literal text "null" counts as empty, so it adds no suffix; a remark ABC gives
        // "(原因：ABC)".
        if(!TextUtils.isEmpty(tips)&&!tips.equals("null")){
            tips_content="(原因："+tips+")";
        }
        // Each case sets the label, its color, the hint and the visibility of both buttons, the
        // divider, the contract row and the rent tag and price, so a recycled row carries nothing
        // over from another known status. A status outside 1 to 10 matches no case and leaves
        // these views as they were last bound. Rent tag and price show only for 4, the left button
        // only for 6, and the price tag reads "产品价值" for 1, 6 and 10 and "参考价" otherwise.
        switch (tag) {
            case 1:
                holder.tv_state_name.setText("初审已通过");
                holder.tv_state_name.setTextColor(Color.parseColor("#20A5F7"));
                holder.tv_state_hint.setText("您的初审已通过，去提交终审资料！");
                holder.btn_left.setVisibility(View.GONE);
                holder.btn_right.setVisibility(View.VISIBLE);
                // This label is the value the right-button listener compares against to open the
                // final-audit page.
                holder.btn_right.setText("去终审");
                holder.v_line.setVisibility(View.GONE);
                holder.ll_contract.setVisibility(View.GONE);
                holder.tv_price_tag.setText("产品价值");
                holder.tv_rent_tag.setVisibility(View.GONE);
                holder.tv_rent_price.setVisibility(View.GONE);
                break;
            case 2:
                holder.tv_state_name.setText("初审被撤销");
                holder.tv_state_name.setTextColor(Color.parseColor("#F4AE19"));
                holder.tv_state_hint.setText("您的初审被撤销，请完善信息后重新提交！"+tips_content);
                holder.btn_left.setVisibility(View.GONE);
                holder.btn_right.setVisibility(View.VISIBLE);
                // Matches the "完善资料" branch, which sends only the order id to the base info page.
                holder.btn_right.setText("完善资料");
                holder.v_line.setVisibility(View.GONE);
                holder.ll_contract.setVisibility(View.GONE);
                holder.tv_price_tag.setText("参考价");
                holder.tv_rent_tag.setVisibility(View.GONE);
                holder.tv_rent_price.setVisibility(View.GONE);
                break;
            case 3:
                holder.tv_state_name.setText("初审被拒绝");
                holder.tv_state_name.setTextColor(Color.parseColor("#FF4545"));
                holder.tv_state_hint.setText("您的初审被拒绝，请三个月后再重新提交！");
                holder.btn_left.setVisibility(View.GONE);
                // Both buttons are hidden, so the row offers no action; btn_right keeps its old
                // label but a GONE view takes no clicks.
                holder.btn_right.setVisibility(View.GONE);
                holder.v_line.setVisibility(View.GONE);
                holder.ll_contract.setVisibility(View.GONE);
                holder.tv_price_tag.setText("参考价");
                holder.tv_rent_tag.setVisibility(View.GONE);
                holder.tv_rent_price.setVisibility(View.GONE);
                break;
            case 4:
                holder.tv_state_name.setText("待初审");
                holder.tv_state_name.setTextColor(Color.parseColor("#20A5F7"));
                holder.tv_state_hint.setText("您的资料已提交，请等待审核！");
                holder.btn_left.setVisibility(View.GONE);
                holder.btn_right.setVisibility(View.GONE);
                holder.v_line.setVisibility(View.GONE);
                holder.ll_contract.setVisibility(View.GONE);
                holder.tv_price_tag.setText("参考价");
                holder.tv_rent_tag.setVisibility(View.VISIBLE);
                holder.tv_rent_price.setVisibility(View.VISIBLE);
                break;
            case 5:
                holder.tv_state_name.setText("待终审");
                holder.tv_state_name.setTextColor(Color.parseColor("#20A5F7"));
                holder.tv_state_hint.setText("您的资料已提交，请等待审核！");
                holder.btn_left.setVisibility(View.GONE);
                holder.btn_right.setVisibility(View.GONE);
                holder.v_line.setVisibility(View.VISIBLE);
                holder.ll_contract.setVisibility(View.VISIBLE);
                holder.tv_price_tag.setText("参考价");
                holder.tv_rent_tag.setVisibility(View.GONE);
                holder.tv_rent_price.setVisibility(View.GONE);
                break;
            case 6:
                holder.tv_state_name.setText("终审审核通过");
                holder.tv_state_name.setTextColor(Color.parseColor("#34B26D"));
                holder.tv_state_hint.setText("您的终审已通过，记得按时还租金哦！");
                // The only status with two actions: the return request on the left and rent
                // payment on the right.
                holder.btn_left.setVisibility(View.VISIBLE);
                holder.btn_left.setText("申请退货");
                holder.btn_right.setVisibility(View.VISIBLE);
                holder.btn_right.setText("交租");
                holder.v_line.setVisibility(View.VISIBLE);
                holder.ll_contract.setVisibility(View.VISIBLE);
                holder.tv_price_tag.setText("产品价值");
                holder.tv_rent_tag.setVisibility(View.GONE);
                holder.tv_rent_price.setVisibility(View.GONE);
                break;
            case 7:
                holder.tv_state_name.setText("终审审核被撤销");
                holder.tv_state_name.setTextColor(Color.parseColor("#FF5353"));
                holder.tv_state_hint.setText("您的终审被撤销，请完善信息后重新提交！"+tips_content);
                holder.btn_left.setVisibility(View.GONE);
                holder.btn_right.setVisibility(View.VISIBLE);
                // Matches the "重新提交资料" branch, which again requires an IMEI before opening the
                // final-audit page.
                holder.btn_right.setText("重新提交资料");
                holder.v_line.setVisibility(View.GONE);
                holder.ll_contract.setVisibility(View.VISIBLE);
                holder.tv_price_tag.setText("参考价");
                holder.tv_rent_tag.setVisibility(View.GONE);
                holder.tv_rent_price.setVisibility(View.GONE);
                break;
            case 8:
                holder.tv_state_name.setText("终审不通过");
                holder.tv_state_name.setTextColor(Color.parseColor("#FF5353"));
                holder.tv_state_hint.setText("您的终审被拒绝，请三个月后再重新提交！");
                holder.btn_left.setVisibility(View.GONE);
                holder.btn_right.setVisibility(View.GONE);
                holder.v_line.setVisibility(View.VISIBLE);
                holder.ll_contract.setVisibility(View.VISIBLE);
                holder.tv_price_tag.setText("参考价");
                holder.tv_rent_tag.setVisibility(View.GONE);
                holder.tv_rent_price.setVisibility(View.GONE);
                break;
            case 9:
                holder.tv_state_name.setText("终审通过被撤销");
                holder.tv_state_name.setTextColor(Color.parseColor("#FF5353"));
                holder.tv_state_hint.setText("您的终审通过已被撤销"+tips_content);
                holder.btn_left.setVisibility(View.GONE);
                holder.btn_right.setVisibility(View.GONE);
                holder.v_line.setVisibility(View.GONE);
                holder.ll_contract.setVisibility(View.VISIBLE);
                holder.tv_price_tag.setText("参考价");
                holder.tv_rent_tag.setVisibility(View.GONE);
                holder.tv_rent_price.setVisibility(View.GONE);
                break;
            case 10:
                holder.tv_state_name.setText("已结清");
                holder.tv_state_name.setTextColor(Color.parseColor("#FF5353"));
                holder.tv_state_hint.setText("您的订单已结清");
                holder.btn_left.setVisibility(View.GONE);
                holder.btn_right.setVisibility(View.GONE);
                holder.v_line.setVisibility(View.GONE);
                holder.ll_contract.setVisibility(View.VISIBLE);
                holder.tv_price_tag.setText("产品价值");
                holder.tv_rent_tag.setVisibility(View.GONE);
                holder.tv_rent_price.setVisibility(View.GONE);
                break;
        }
    }

    public class ViewHolder extends RecyclerAdapter.ViewHolder {
        @ViewInject(com.obvifen.everyone.rent.R.id.tv_no)
        private TextView tv_no;
        @ViewInject(com.obvifen.everyone.rent.R.id.tv_time)
        private TextView tv_time;
        @ViewInject(com.obvifen.everyone.rent.R.id.iv_product)
        private ImageView iv_product;
        @ViewInject(com.obvifen.everyone.rent.R.id.tv_name)
        private TextView tv_name;
        @ViewInject(com.obvifen.everyone.rent.R.id.tv_price)
        private TextView tv_price;
        @ViewInject(com.obvifen.everyone.rent.R.id.btn_periods)
        private ShapeButton btn_periods;
        @ViewInject(com.obvifen.everyone.rent.R.id.tv_contract)
        private TextView tv_contract;
        @ViewInject(com.obvifen.everyone.rent.R.id.tv_state_name)
        private TextView tv_state_name;
        @ViewInject(com.obvifen.everyone.rent.R.id.tv_state_hint)
        private TextView tv_state_hint;
        @ViewInject(com.obvifen.everyone.rent.R.id.et_ime)
        private EditText et_ime;
        @ViewInject(com.obvifen.everyone.rent.R.id.btn_left)
        private ShapeButton btn_left;
        @ViewInject(com.obvifen.everyone.rent.R.id.btn_right)
        private ShapeButton btn_right;
        @ViewInject(com.obvifen.everyone.rent.R.id.v_line)
        private View v_line;
        @ViewInject(com.obvifen.everyone.rent.R.id.tv_state_label)
        private TextView tv_state_label;
        @ViewInject(com.obvifen.everyone.rent.R.id.ll_contract)
        private LinearLayout ll_contract;
        @ViewInject(com.obvifen.everyone.rent.R.id.tv_price_tag)
        private TextView tv_price_tag;
        @ViewInject(com.obvifen.everyone.rent.R.id.tv_rent_price)
        private TextView tv_rent_price;
        @ViewInject(com.obvifen.everyone.rent.R.id.tv_rent_tag)
        private TextView tv_rent_tag;

        public ViewHolder(View view) {
            super(view);
            ViewUtils.inject(this, view);
        }
    }

}
