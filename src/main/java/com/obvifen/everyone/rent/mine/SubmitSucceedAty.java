/*
 * Confirmation screen that only sets its title and status bar and sends no requests; both the back
 * arrow and the OK button simply close it.
 */
package com.obvifen.everyone.rent.mine;

import android.view.View;
import android.widget.TextView;

import com.android.annotation.OnClick;
import com.android.annotation.ViewInject;
import com.obvifen.everyone.rent.R;
import com.obvifen.everyone.rent.app.BaseAty;

public class SubmitSucceedAty extends BaseAty {

    @ViewInject(R.id.tv_navigation)
    private TextView tv_navigation;

    @Override
    protected void onPrepare() {
        super.onPrepare();
        tv_navigation.setText("提交成功");
        setStatusBarColor(R.color.color_white);
    }

    @OnClick({R.id.iv_back, R.id.btn_ok})
    private void onClick(View view) {
        // The two buttons behave the same: each one finishes the activity and goes back to the
        // previous screen.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_ok:
                finish();
                break;
        }
    }

    @Override
    protected int setContentLayoutById() {
        return R.layout.aty_submit_success;
    }
}
