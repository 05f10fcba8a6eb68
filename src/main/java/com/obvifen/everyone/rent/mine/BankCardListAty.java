/*
 * Shows the user's bank cards in a swipe-to-delete list with pull-to-refresh, and checks a typed
 * card number before handing it to BankCardConfirmAty. Every request goes through one BankCard API
 * object, and replies come back to onHttpSucceed, which tells list and delete replies apart by
 * URL. A list reply refills bankCardBodyList and the adapter, and a delete reply starts a fresh
 * list request. Only one card may be added, so the add button is disabled whenever the list is
 * non-empty.
 */
package com.obvifen.everyone.rent.mine;

import android.Manifest;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.annotation.OnClick;
import com.android.annotation.ViewInject;
import com.android.app.mode.LoadingMode;
import com.android.json.JsonParser;
import com.android.net.HttpResponse;
import com.android.utils.DataStorage;
import com.android.utils.Screen;
import com.android.view.ShapeButton;
import com.android.view.SwipeMenuListView;
import com.android.view.SwipeMenuView;
import com.android.widget.SwipeRequestLayout;
import com.obvifen.everyone.rent.R;
import com.obvifen.everyone.rent.adapter.BankCardAdapter;
import com.obvifen.everyone.rent.api.BankCard;
import com.obvifen.everyone.rent.app.BaseAty;
import com.obvifen.everyone.rent.entity.BankCardBody;
import com.obvifen.everyone.rent.entity.Body;
import com.obvifen.everyone.rent.utils.BankValidator;

import java.util.List;

public class BankCardListAty extends BaseAty implements SwipeMenuListView.OnMenuItemClickListener, SwipeRequestLayout.OnSwipeRefreshListener {
    @ViewInject(R.id.smlv_content)
    private SwipeMenuListView smlv_content;
    @ViewInject(R.id.srl)
    private SwipeRequestLayout srl;
    @ViewInject(R.id.tv_navigation)
    private TextView tv_navigation;
    @ViewInject(R.id.et_idcard)
    private EditText et_idcard;
    @ViewInject(R.id.btn_add)
    private ShapeButton btn_add;

    private BankCard bankCard;

    private BankCardAdapter adapter;

    /**
     * Last list returned by the server. Swipe-menu positions index into it, so it must stay the
     * same list the adapter was given.
     */
    private List<BankCardBody> bankCardBodyList;

    @Override
    protected int setContentLayoutById() {
        return R.layout.aty_bank_card_list;
    }

    @Override
    protected void onPrepare() {
        super.onPrepare();
        tv_navigation.setText("银行卡管理");
        setStatusBarColor(R.color.color_white);

        bankCard = new BankCard();

        adapter = new BankCardAdapter(this);

        smlv_content.setMenuCreator(new MenuCreator());
        smlv_content.setAdapter(adapter);
        smlv_content.setOnMenuItemClickListener(this);

        srl.setOnSwipeRefreshListener(this);
    }

    /**
     * Deletes the swiped row's card by its server id. Nothing is removed locally here; a
     * successful delete reply triggers a reload of the list.
     */
    @Override
    public boolean onMenuItemClick(int position, SwipeMenuView.SwipeMenu menu, int item) {
        showLoadingDialog(LoadingMode.DIALOG);
        bankCard.delBankCard(bankCardBodyList.get(position).getId(), this);
        return false;
    }

    @OnClick({R.id.btn_add, R.id.btn_next, R.id.iv_back, R.id.iv_scan})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_add:
                // Checks the adapter rather than the text field, so a second card is refused even
                // when a valid number is typed.
                if (adapter.getCount() > 0) {
                    showToast("只能添加一张银行卡");
                    return;
                }
                String cardNo = et_idcard.getText().toString();
                if (TextUtils.isEmpty(cardNo)) {
                    showToast("卡号为空");
                    return;
                }
                // Only 16, 17 or 19 characters pass; for example, an 18-character entry stops here
                // before the bank-name check.
                if (cardNo.length() != 16 && cardNo.length() != 17 && cardNo.length() != 19) {
                    showToast("卡号位数错误");
                    return;
                }
                // An empty or null name from BankValidator.getName means no bank could be named
                // for this number, and it is refused.
                if (TextUtils.isEmpty(BankValidator.getName(cardNo))) {
                    showToast("卡号格式错误");
                    return;
                }
                // The number is handed to BankCardConfirmAty under the key "number"; this screen
                // does not add the card itself.
                Bundle bundle = new Bundle();
                bundle.putString("number", cardNo);
                startActivity(BankCardConfirmAty.class, bundle);
                break;
            case R.id.btn_next:
                // Stores is_click_back as false before closing, whereas the back arrow closes
                // without touching the flag.
                DataStorage.with(this).put("is_click_back", false);
                finish();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_scan:
                // Asks for camera and storage permissions; the granted callback below only defers
                // to BaseAty.
                checkRunTimePermissions(new String[]{Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE});
                break;
        }
    }

    @Override
    public void onRequestPermissionsSucceed(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsSucceed(requestCode, permissions, grantResults);
    }

    @Override
    protected void onRelive() {
        super.onRelive();
        // Re-fetches the list, but unlike onHttpRequest it shows no loading dialog.
        bankCard.listBankCard(this);
    }

    @Override
    public void onHttpRequest() {
        super.onHttpRequest();
        showLoadingDialog(LoadingMode.DIALOG);
        bankCard.listBankCard(this);
    }

    @Override
    public void onHttpSucceed(HttpResponse response) {
        super.onHttpSucceed(response);

        Body body = JsonParser.parseJSONObject(Body.class, response.body());
        // Any code other than "0" shows the server message and skips both URL branches.
        if (body.getCode().equals("0")) {
            if (response.url().contains("listBankCard")) {
                bankCardBodyList = JsonParser.parseJSONArray(BankCardBody.class, body.getItems());

                adapter.setItems(bankCardBodyList);

                // Add button state follows the card count: disabled with a grey fill for one or
                // more cards, enabled with a blue fill for none.
                if (adapter.getCount() > 0) {
                    btn_add.setEnabled(false);
                    btn_add.setSolid(Color.parseColor("#C5C5C5"));
                } else {
                    btn_add.setEnabled(true);
                    btn_add.setSolid(Color.parseColor("#20a5f7"));
                }

                LinearLayout.LayoutParams lp;
                // Under three cards the list wraps its content. At three or more it gets height 0
                // with weight 1, so it takes the parent LinearLayout's leftover space. For
                // example, 2 cards wrap and 3 take the weighted share.
                if (adapter.getCount() < 3) {
                    lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                } else {
                    lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 0, 1);
                }
                smlv_content.setLayoutParams(lp);
            }
            if (response.url().contains("delBankCard")) {
                bankCard.listBankCard(this);
            }
        } else
            showToast(body.getMsg());
        // The refresh spinner is stopped on success and error codes alike, and onHttpFailure does
        // the same, so each reply ends a pull-to-refresh.
        srl.setRefreshing(false);
    }

    @Override
    public void onHttpFailure(HttpResponse response) {
        super.onHttpFailure(response);
        srl.setRefreshing(false);
    }

    @Override
    public void onSwipeRefresh() {
        bankCard.listBankCard(this);
    }

    /**
     * Gives the swipe menu a single delete item, 100dp wide, with a white title sized from 6dp.
     */
    private class MenuCreator implements SwipeMenuListView.SwipeMenuCreator {
        @Override
        public void create(SwipeMenuView.SwipeMenu menu) {
            SwipeMenuListView.SwipeMenuItem deleteItem = new SwipeMenuListView.SwipeMenuItem(BankCardListAty.this);
            deleteItem.setBackground(R.mipmap.ic_bank_card_red);
            deleteItem.setTitle("删除");
            deleteItem.setWidth((int) Screen.dpToPx(100));
            deleteItem.setTitleSize((int) Screen.dpToPx(6));
            deleteItem.setTitleColor(Color.parseColor("#FFFFFF"));
            menu.addMenuItem(deleteItem);
        }
    }
}
