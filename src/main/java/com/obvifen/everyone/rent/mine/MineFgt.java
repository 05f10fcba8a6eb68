package com.obvifen.everyone.rent.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.annotation.OnClick;
import com.android.annotation.ViewInject;
import com.android.json.JsonParser;
import com.android.net.HttpResponse;
import com.obvifen.everyone.rent.R;
import com.obvifen.everyone.rent.api.Rent;
import com.obvifen.everyone.rent.api.Token;
import com.obvifen.everyone.rent.api.User;
import com.obvifen.everyone.rent.app.BaseFgt;
import com.obvifen.everyone.rent.entity.Body;
import com.obvifen.everyone.rent.entity.RentInfo;
import com.obvifen.everyone.rent.entity.UserInfo;
import com.obvifen.everyone.rent.index.HelpCenterAty;
import com.obvifen.everyone.rent.main.MainAty;
import com.obvifen.everyone.rent.utils.FileBaseUrl;
import com.obvifen.everyone.rent.utils.ImageLoader;
import com.obvifen.everyone.rent.utils.Null;

//我的
public class MineFgt extends BaseFgt {

    @ViewInject(R.id.iv_header)
    private ImageView iv_header;
    @ViewInject(R.id.tv_nickname)
    private TextView tv_nickname;
    @ViewInject(R.id.tv_rent_money)
    private TextView tv_rent_money;
    @ViewInject(R.id.tv_rent_day)
    private TextView tv_rent_day;
    @ViewInject(R.id.tv_rent_stages)
    private TextView tv_rent_stages;

    private User user;
    private Rent rent;

    @Override
    protected int setContentLayoutById() {
        return R.layout.fgt_mine;
    }

    @Override
    protected void onPrepare() {
        super.onPrepare();
        user = new User();
        rent = new Rent();
    }

    @Override
    public void onHttpRequest() {
        super.onHttpRequest();
        user.getPersonalInfoByUserId(this);
        rent.rentalInfomation(this);
    }

    @Override
    public void onRelive() {
        super.onRelive();
        onHttpRequest();
    }

    @OnClick({R.id.iv_header, R.id.tv_personal, R.id.tv_info_auth, R.id.tv_bank_card, R.id.tv_rent_pay_info,
            R.id.tv_rent_overdue, R.id.tv_message, R.id.tv_help, R.id.tv_logout})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_header:
            case R.id.tv_personal:
                startActivity(PersonalDataAty.class, null);
                break;
            case R.id.tv_info_auth:
                startActivity(InfoAuthAty.class, null);
                break;
            case R.id.tv_bank_card:
                startActivity(BankCardListAty.class, null);
                break;
            case R.id.tv_rent_pay_info:
                startActivity(RentPayInfoAty.class, null);
                break;
            case R.id.tv_rent_overdue:
                startActivity(RentOverdueAty.class, null);
                break;
            case R.id.tv_message:
                startActivity(SystemMessageAty.class, null);
                break;
            case R.id.tv_help:
                startActivity(HelpCenterAty.class, null);
                break;
            case R.id.tv_logout:
                setLogin(false);
                Token.set("");
                startActivity(MainAty.class, null);
                getActivity().finish();
                break;
        }
    }

    @Override
    public void onHttpSucceed(HttpResponse response) {
        super.onHttpSucceed(response);
        Body body = JsonParser.parseJSONObject(Body.class, response.body());
        if (!body.getCode().equals("0")) {
            showToast(body.getMsg());
            return;
        }
        if (response.url().contains("getPersonalInfoByUserId")) {
            UserInfo userInfo = JsonParser.parseJSONObject(UserInfo.class, body.getItems());
            tv_nickname.setText(userInfo.getNickname());
            ImageLoader.showCircle(FileBaseUrl.joint(userInfo.getHeadPortraitUri()), iv_header, R.mipmap.ic_personal_defaultheader);
        }
        if (response.url().contains("rentalInfomation")) {
            RentInfo info = JsonParser.parseJSONObject(RentInfo.class, body.getItems());
            tv_rent_money.setText("应还租金：¥" + Null.value(info.getRepaymentMoney()));
            tv_rent_day.setText("还款日：" + Null.value(info.getRecentRentDay())
                    + ("1".equals(info.getDebtStatus()) ? "（已逾期）" : "（剩余" + Null.value(info.getDay()) + "天）"));
            tv_rent_stages.setText("剩余期数：" + Null.value(info.getRemainStages()) + "/" + Null.value(info.getRepaymentStages()));
        }
    }
}
