/*
 * Edits the income section of a multi-step personal-information form, held in the shared
 * PersonalData singleton. Values flow from that singleton into the views on start. They flow back
 * through text watchers and picker callbacks, and each of these changes is serialized to local
 * storage. The next button validates the section and sends the whole record, with the order id, to
 * the server. On a success code it reports step 2 to the registered listener. When the host intent
 * carries isView, the same screen is read-only and shows the PersonalDataOld snapshot instead.
 */
package com.obvifen.everyone.rent.mine;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.annotation.OnClick;
import com.android.annotation.ViewInject;
import com.android.app.mode.LoadingMode;
import com.android.app.mode.ToastMode;
import com.android.date.DateSelector;
import com.android.date.OnDateSelectListener;
import com.android.json.JsonParser;
import com.android.net.HttpResponse;
import com.android.utils.DataStorage;
import com.android.utils.DateUtils;
import com.android.utils.Number;
import com.android.view.ShapeButton;
import com.obvifen.everyone.rent.R;
import com.obvifen.everyone.rent.api.User;
import com.obvifen.everyone.rent.app.BaseFgt;
import com.obvifen.everyone.rent.app.RentApplication;
import com.obvifen.everyone.rent.entity.Body;
import com.obvifen.everyone.rent.entity.PersonalData;
import com.obvifen.everyone.rent.entity.PersonalDataOld;
import com.obvifen.everyone.rent.listener.OnBaseInfoNextListener;
import com.obvifen.everyone.rent.listener.OnBottomMenuSelectedListener;
import com.obvifen.everyone.rent.utils.BaseInfoValidator;
import com.obvifen.everyone.rent.utils.Null;
import com.obvifen.everyone.rent.utils.RentDialog;

import java.util.Calendar;
import java.util.Date;

public class BalancePaymentFgt extends BaseFgt {

    @ViewInject(R.id.bt_next)
    private ShapeButton bt_next;
    @ViewInject(R.id.bt_view)
    private ShapeButton bt_view;
    @ViewInject(R.id.tv_in_time)
    private TextView tv_in_time;
    @ViewInject(R.id.tv_money_in_time)
    private TextView tv_money_in_time;
    @ViewInject(R.id.et_income)
    private EditText et_income;
    @ViewInject(R.id.tv_income_type)
    private TextView tv_income_type;
    @ViewInject(R.id.et_family_income)
    private EditText et_family_income;
    @ViewInject(R.id.et_other_income)
    private EditText et_other_income;
    @ViewInject(R.id.btn_next)
    private ShapeButton btn_next;
    private User user;

    /**
     * Receives the step number 2 after a successful save; it may stay null, in which case only the
     * toast appears.
     */
    private OnBaseInfoNextListener onBaseInfoNextListener;
    /**
     * The order of these views matches the indices BaseInfoValidator.check returns, so a failing
     * index picks the view to scroll to. All six get a white background again before each
     * validation.
     */
    private View[] scrollViews;
    /**
     * Offset passed to BaseInfoValidator.scrollToPosition when jumping to an invalid field; it
     * stays 0 unless setTopHeight is called.
     */
    private int topHeight;
    /**
     * onPrepare overwrites any value set earlier through setOrderId whenever an activity is
     * attached. The value is written into PersonalData just before submitting.
     */
    private String orderId;
    private boolean isCertification;

    public void setOnBaseInfoNextListener(OnBaseInfoNextListener onBaseInfoNextListener) {
        this.onBaseInfoNextListener = onBaseInfoNextListener;
    }

    @Override
    protected void onPrepare() {
        super.onPrepare();
        // Watchers are attached only in edit mode, and before loadCache runs. Filling the fields
        // from the cache therefore echoes the same values back into PersonalData. In view mode,
        // filling them from PersonalDataOld leaves PersonalData untouched.
        if (!getActivity().getIntent().getBooleanExtra("isView", false)) {
            addTextWatcher();
        }
        user = new User();
        if (getActivity() != null) {
            orderId = getActivity().getIntent().getStringExtra("orderId");
            isCertification = getActivity().getIntent().getBooleanExtra("isCertification", false);
        }
        scrollViews = new View[]{tv_in_time, tv_money_in_time, et_income, tv_income_type, et_family_income, et_other_income};
        // loadCache must run before enableViews, because in view mode enableViews overwrites these
        // fields with PersonalDataOld values.
        loadCache();
        enableViews();
    }

    public void setTopHeight(int topHeight) {
        this.topHeight = topHeight;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setCertification(boolean certification) {
        isCertification = certification;
    }

    @OnClick({R.id.bt_next, R.id.bt_view, R.id.tv_in_time, R.id.tv_money_in_time, R.id.tv_income_type})
    private void onClick(final View v) {
        switch (v.getId()) {
            case R.id.bt_next:
                // Persist the current record first so it is stored even when validation fails.
                saveCache();
                for (int i = 0; i < scrollViews.length; i++) {
                    scrollViews[i].setBackgroundResource(R.color.color_white);
                }
                // Check 2 validates this section. Any result other than -1 is used as an index
                // into scrollViews, and the screen scrolls to that view instead of submitting.
                final int i = BaseInfoValidator.check(this, 2);
                if (BaseInfoValidator.check(this, 2) != -1) {
                    BaseInfoValidator.scrollToPosition(null, scrollViews[i], topHeight);
                } else if (BaseInfoValidator.check(this, -1) == -1) {
                    showLoadingDialog(LoadingMode.DIALOG);
                    PersonalData.getInstance().setOrderId(orderId);
                    saveCache();
                    user.modifyUserBasisInfo(PersonalData.getInstance(), this);
                }
                break;
            // Opens BaseInfoViewAty read-only at position 2. It forwards orderId and
            // isCertification straight from this activity's intent rather than from the fields.
            case R.id.bt_view:
                Bundle bundle = new Bundle();
                bundle.putString("title", "收支情况");
                bundle.putBoolean("isView", true);
                bundle.putInt("position", 2);
                bundle.putString("orderId", getActivity().getIntent().getStringExtra("orderId"));
                bundle.putBoolean("isCertification", getActivity().getIntent().getBooleanExtra("isCertification", false));
                startActivity(BaseInfoViewAty.class, bundle);
                break;
            case R.id.tv_in_time:
                // The picker defaults to today and spans 20 years back and 1 ahead; Calendar.MONTH
                // is zero-based, hence the +1.
                Calendar c = Calendar.getInstance();
                int year = c.get(Calendar.YEAR);
                int month = c.get(Calendar.MONTH);
                int day = c.get(Calendar.DAY_OF_MONTH);
                DateSelector.Builder builder = new DateSelector.Builder(getContext());
                builder.yearBehind(1);
                builder.yearBefore(20);
                builder.day(day);
                builder.month(month + 1);
                builder.year(year);
                builder.type(1);
                builder.listener(new OnDateSelectListener() {
                    @Override
                    public void onDateSelected(String date) {
                        Date now = new Date();
                        Date other = DateUtils.parse(date, "yyyy-MM-dd");
                        long diff = now.getTime() - other.getTime();
                        // A date later than now gives a negative difference and is rejected
                        // without touching the field. Picking today passes, because midnight of
                        // today is not after now.
                        if (diff < 0) {
                            showToast("入职时间不能大于当前时间");
                            return;
                        }
                        tv_in_time.setText(date);
                        PersonalData.getInstance().setEntryTime(date);
                        saveCache();
                    }
                });
                // A stored yyyy-MM-dd value overrides the defaults: for example "2019-07-03"
                // presets year 2019, month 7, day 3. Text without a dash keeps today.
                String time = tv_in_time.getText().toString();
                if (time.contains("-")) {
                    String[] ss = time.split("-");
                    builder.year(Integer.parseInt(ss[0]));
                    builder.month(Integer.parseInt(ss[1]));
                    builder.day(Integer.parseInt(ss[2]));
                }
                builder.build().show();
                break;
            case R.id.tv_money_in_time:
                RentDialog.showCalendar(this, new RentDialog.OnCalendarChangeListener() {
                    @Override
                    public void onSelectedDayChange(int year, int month, int day) {
                        tv_money_in_time.setText(String.valueOf(day));
                        PersonalData.getInstance().setPaydayOfEachMonth(String.valueOf(day));
                    }
                });
                break;
            case R.id.tv_income_type:
                RentDialog.showBottomMenu(getActivity(), new String[]{"转账", "现金"}, tv_income_type.getText().toString(), new OnBottomMenuSelectedListener() {
                    @Override
                    public void onBottomMenuSelected(String title, String position) {
                        tv_income_type.setText(title);
                        // The zero-based menu position is stored one-based, so position "0"
                        // becomes "1" and "1" becomes "2".
                        PersonalData.getInstance().setPayMoneyWay(String.valueOf(Integer.parseInt(position) + 1));
                        saveCache();
                    }
                });
                break;
        }
    }


    @Override
    protected int setContentLayoutById() {
        return R.layout.fgt_balance_payment;
    }

    @Override
    public void onHttpRequest() {
        super.onHttpRequest();
    }

    @Override
    public void onHttpSucceed(HttpResponse response) {
        super.onHttpSucceed(response);
        // Every response is parsed as the common Body envelope, and code "0" means success.
        Body body = JsonParser.parseJSONObject(Body.class, response.body());
        if (body.getCode().equals("0")) {
            String url = response.url();
            // Only the modifyUserBasisInfo request drives the listener and the success toast;
            // other successful responses do nothing here.
            if (url.contains("modifyUserBasisInfo")) {
                if (onBaseInfoNextListener != null) {
                    onBaseInfoNextListener.onBaseInfoNext(2);
                }
                showToast(ToastMode.SUCCEED, "操作成功");
            }
        } else {
            showToast(body.getMsg());
        }
    }

    private void addTextWatcher() {
        EditText[] editTexts = new EditText[]{
                et_income, et_family_income, et_other_income};
        for (int i = 0; i < editTexts.length; i++) {
            editTexts[i].addTextChangedListener(new InfoTextWatcher(editTexts[i]));
        }
    }

    /**
     * Copies typed text into the PersonalData field named in fieldNames at the same index as the
     * view's id in editTextIds.
     */
    private class InfoTextWatcher implements TextWatcher {

        private EditText view;

        public InfoTextWatcher(EditText view) {
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Matches by view id. For et_family_income the index is 1, so the householdIncome
            // field is set by reflection.
            for (int i = 0; i < editTextIds.length; i++) {
                if (view.getId() == editTextIds[i]) {
                    Class clazz = PersonalData.getInstance().getClass();
                    try {
                        java.lang.reflect.Field f = clazz.getDeclaredField(fieldNames[i]);
                        if (f != null) {
                            f.setAccessible(true);
                            f.set(PersonalData.getInstance(), s.toString());
                        } else {
                            Log.i("RRL", getClass().getSimpleName() + "------[onTextChanged]---->field is null");
                        }
                    } catch (NoSuchFieldException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }
            }
            // Runs on every keystroke, so the whole record is re-serialized each time.
            saveCache();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }

    }

    private void saveCache() {
        // Stores the entire PersonalData singleton as JSON under one fixed key in
        // application-scoped storage, so each save replaces the previous snapshot.
        DataStorage.with(RentApplication.app).put("personal_local_json", PersonalData.toJson());
    }

    private void loadCache() {
        tv_in_time.setText(Null.value(PersonalData.getInstance().getEntryTime()));
        tv_money_in_time.setText(Null.value(PersonalData.getInstance().getPaydayOfEachMonth()));
        et_income.setText(Null.value(PersonalData.getInstance().getMonthlyIncome()));

        // A stored pay-way code n shows arr[n-1], so only codes 1 to 3 stay in range. A missing or
        // "null" value falls back to "1", which is also written back into PersonalData.
        String[] arr = new String[]{"", "转账", "现金"};
        String pmy = Null.value(PersonalData.getInstance().getPayMoneyWay());
        if (pmy.equals("null")) {
            pmy = "1";
        }
        if (TextUtils.isEmpty(pmy)) {
            pmy = "1";
        }
        tv_income_type.setText(arr[Number.formatInt(pmy) - 1]);
        PersonalData.getInstance().setPayMoneyWay(pmy);

        et_family_income.setText(Null.value(PersonalData.getInstance().getHouseholdIncome()));
        et_other_income.setText(Null.value(PersonalData.getInstance().getPersonOtherIncome()));
    }

    private void enableViews() {
        // Edit mode returns at once and leaves the cached values in place.
        boolean isView = getActivity().getIntent().getBooleanExtra("isView", false);
        if (!isView) {
            return;
        }
        tv_in_time.setEnabled(false);
        tv_in_time.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        tv_money_in_time.setEnabled(false);
        et_income.setEnabled(false);

        tv_income_type.setEnabled(false);
        tv_income_type.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        et_family_income.setEnabled(false);
        et_other_income.setEnabled(false);

        // Both action buttons are hidden, so no save or submission can start in view mode.
        bt_next.setVisibility(View.GONE);
        bt_view.setVisibility(View.GONE);
        loadOldHttpData();
    }

    private void loadOldHttpData() {
        tv_in_time.setText(Null.value(PersonalDataOld.getInstance().getEntryTime()));
        tv_money_in_time.setText(Null.value(PersonalDataOld.getInstance().getPaydayOfEachMonth()));
        et_income.setText(Null.value(PersonalDataOld.getInstance().getMonthlyIncome()));

        // Same code-to-label mapping as loadCache, but the default is written into PersonalDataOld
        // rather than PersonalData.
        String[] arr = new String[]{"", "转账", "现金"};
        String pmy = Null.value(PersonalDataOld.getInstance().getPayMoneyWay());
        if (pmy.equals("null")) {
            pmy = "1";
        }
        if (TextUtils.isEmpty(pmy)) {
            pmy = "1";
        }
        tv_income_type.setText(arr[Number.formatInt(pmy) - 1]);
        PersonalDataOld.getInstance().setPayMoneyWay(pmy);

        et_family_income.setText(Null.value(PersonalDataOld.getInstance().getHouseholdIncome()));
        et_other_income.setText(Null.value(PersonalDataOld.getInstance().getPersonOtherIncome()));
    }

    /**
     * Field initializers run at construction, so these arrays exist before any watcher fires even
     * though they are declared last. Both must keep the same length and order.
     */
    private int[] editTextIds = new int[]{R.id.et_income, R.id.et_family_income, R.id.et_other_income};
    private String[] fieldNames = new String[]{"monthlyIncome", "householdIncome", "personOtherIncome"};
}
