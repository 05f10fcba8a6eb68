/*
 * Shows and edits the job section of a multi-step personal-information form, held in the shared
 * PersonalData singleton. Menu picks, the date picker and the contact picker call PersonalData
 * setters, while typed text reaches it by reflection through InfoTextWatcher; each change then
 * calls saveCache, which writes the whole singleton to local storage. onPrepare adds the watchers
 * unless the host intent has isView set, fills the views from the singleton, and in view mode
 * locks every input and shows PersonalDataOld instead. Next checks section 1 through
 * BaseInfoValidator and either scrolls to the first failing view or tells the listener to move on.
 */
package com.obvifen.everyone.rent.mine;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.annotation.OnClick;
import com.android.annotation.ViewInject;
import com.android.date.DateSelector;
import com.android.date.OnDateSelectListener;
import com.android.json.JsonParser;
import com.android.net.HttpResponse;
import com.android.utils.ContactHelper;
import com.android.utils.DataStorage;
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

import java.lang.reflect.Field;

public class JobInfoFgt extends BaseFgt {

    /**
     * Scroll container that BaseInfoValidator.scrollToPosition moves when Next finds an invalid
     * field.
     */
    @ViewInject(R.id.nsv)
    private ScrollView nsv;

    @ViewInject(R.id.et_com_name)
    private EditText et_com_name;//单位名称

    @ViewInject(R.id.tv_com_type)
    private TextView tv_com_type;//单位类别

    @ViewInject(R.id.tv_com_belong)
    private TextView tv_com_belong;//所属行业

    @ViewInject(R.id.tv_work_type)
    private TextView tv_work_type;//入职状态

    @ViewInject(R.id.et_department)
    private EditText et_department;//所属部门

    @ViewInject(R.id.et_posts)
    private EditText et_posts;//职位

    @ViewInject(R.id.rg_intern)
    private RadioGroup rg_intern;//实习生

    @ViewInject(R.id.tv_entry_ime)
    private TextView tv_entry_ime;//入职时间

    @ViewInject(R.id.et_up_department)
    private EditText et_up_department;//上级部门

    @ViewInject(R.id.et_up_name)
    private EditText et_up_name;//上级姓名

    @ViewInject(R.id.et_direct_supervisor_phone)
    private EditText et_direct_supervisor_phone;//上级电话

    @ViewInject(R.id.iv_direct_supervisor_phone_select)
    private ImageView iv_direct_supervisor_phone_select;//上级电话选择

    @ViewInject(R.id.et_com_address)
    private EditText et_com_address;//单位详细地址

    @ViewInject(R.id.ll_com_tel)
    private LinearLayout ll_com_tel;//单位电话

    @ViewInject(R.id.et_com_tel_qh)
    private EditText et_com_tel_qh;//单位电话区号

    @ViewInject(R.id.et_com_tel)
    private EditText et_com_tel;//单位电话

    @ViewInject(R.id.bt_view)
    private ShapeButton bt_view;//查看按钮

    @ViewInject(R.id.bt_next)
    private ShapeButton bt_next;//下一步按钮

    /**
     * Passed to BaseInfoValidator.scrollToPosition with each failing view; it is 0 unless
     * setTopHeight is called first.
     */
    private int topHeight;

    private OnBaseInfoNextListener onBaseInfoNextListener;

    public void setTopHeight(int topHeight) {
        this.topHeight = topHeight;
    }

    /**
     * Validation targets, in the index order that BaseInfoValidator.check returns for section 1;
     * index 10 is the area code and 11 the phone number.
     */
    private View[] scrollViews;

    private User user;

    /**
     * Parallel to fieldNames: the EditText at index i is written to the PersonalData field named
     * at index i. Both phone inputs map to the same field, which stores the combined area code and
     * number.
     */
    private int[] editTextIds = {R.id.et_com_name, R.id.et_department, R.id.et_posts, R.id.et_up_department,
            R.id.et_up_name, R.id.et_direct_supervisor_phone, R.id.et_com_address, R.id.et_com_tel_qh, R.id.et_com_tel
    };

    private String[] fieldNames = {"companyPersonFullName", "department", "post", "directSupervisorPost",
            "directSupervisorName", "directSupervisorPhone", "companyAddr", "companyLandlineTelephone",
            "companyLandlineTelephone"
    };

    /**
     * Copied into PersonalData when Next is pressed, before the cache is saved and the section is
     * checked.
     */
    private String orderId;
    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    @Override
    protected int setContentLayoutById() {
        return R.layout.fgt_job_info;
    }

    @Override
    protected void onPrepare() {
        super.onPrepare();
        // In view mode no watchers are added, so the setText calls that fill the form never write
        // back into PersonalData or the cache.
        if (!getActivity().getIntent().getBooleanExtra("isView", false)) {
            addTextWatcher();
        }

        // Twelve views in the same order as the validator's indices; the entry-time view is not
        // listed, so it can never be the scroll target.
        scrollViews = new View[]{et_com_name, tv_com_type, tv_com_belong,
                tv_work_type, et_department, et_posts, et_up_department, et_up_name, et_direct_supervisor_phone,
                et_com_address, et_com_tel_qh, et_com_tel};
        user = new User();

        // The listener is set before loadCache, so performClick calls in loadCache and in the
        // work-type menu also record isIntern and save the cache.
        rg_intern.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_yes:
                        PersonalData.getInstance().setIsIntern("Y");
                        break;
                    case R.id.rb_no:
                        PersonalData.getInstance().setIsIntern("N");
                        break;
                }
                saveCache();
            }
        });

        // Runs after addTextWatcher, so each setText here also fires InfoTextWatcher, which stores
        // the same value back and saves the cache once per field.
        loadCache();

        enableViews();
    }

    //BaseInfoNextListener监听接口
    public void setOnBaseInfoNextListener(OnBaseInfoNextListener onBaseInfoNextListener) {
        this.onBaseInfoNextListener = onBaseInfoNextListener;
    }

    @OnClick({R.id.tv_com_type, R.id.iv_direct_supervisor_phone_select, R.id.tv_com_belong,
            R.id.tv_work_type, R.id.tv_entry_ime, R.id.bt_view, R.id.bt_next})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_com_type:
                // Stores the menu's code rather than its label; loadCache maps the code back to a
                // label by position in this same array, so the order must stay in step.
                String[] menuArr = new String[]{"合资", "独资", "国有", "私营", "全民所有制", "集体所有制", "股份制", "有限责任"};
                RentDialog.showBottomMenu(getActivity(), menuArr, tv_com_type.getText().toString(), new OnBottomMenuSelectedListener() {
                    @Override
                    public void onBottomMenuSelected(String tag, String code) {
                        tv_com_type.setText(tag);
                        PersonalData.getInstance().setCompanyType(code);
                        saveCache();
                    }

                });
                break;
            case R.id.tv_com_belong:
                String[] menuArr2 = new String[]{"农、林、牧、渔业", "采矿业", "制造业", "建筑业", "住宿和餐饮",
                        "批发和零售业", "房地产业", "交通运输、仓储业和邮政业", "信息传输、计算机服务和软件业",
                        "电力、热力、燃气及水生产和供应业", "金融保险业", "美容美发行业", "租赁和商务服务业", "居民服务、修理和其他服务业",
                        "教育", "文化、体育和娱乐业", "其他"};
                RentDialog.showBottomMenu(getActivity(), menuArr2, tv_com_belong.getText().toString(), new OnBottomMenuSelectedListener() {
                    @Override
                    public void onBottomMenuSelected(String tag, String code) {
                        tv_com_belong.setText(tag);
                        // Industry stores the label itself, which is why loadCache can show it
                        // with no lookup.
                        PersonalData.getInstance().setIndustry(tag);
                        saveCache();
                    }

                });
                break;
            case R.id.tv_work_type:
                String[] menuArr3 = new String[]{"兼职", "全职", "实习"};
                RentDialog.showBottomMenu(getActivity(), menuArr3, tv_work_type.getText().toString(), new OnBottomMenuSelectedListener() {
                    @Override
                    public void onBottomMenuSelected(String tag, String code) {
                        tv_work_type.setText(tag);
                        PersonalData.getInstance().setWorkType(code);

                        // Choosing the third option clicks the first radio button, and any other
                        // choice clicks the second. All radio buttons are then disabled, so the
                        // intern flag follows the work type only.
                        int position = 1;
                        if (tag.equals("实习")) {
                            position = 0;
                        }
                        rg_intern.getChildAt(position).performClick();
                        for (int i = 0; i < rg_intern.getChildCount(); i++) {
                            rg_intern.getChildAt(i).setEnabled(false);
                        }
                        saveCache();
                    }

                });
                break;
            case R.id.iv_direct_supervisor_phone_select:
                // The contact picker opens only once the permission is granted, in
                // onRequestPermissionsSucceed.
                checkRunTimePermissions(new String[]{Manifest.permission.READ_CONTACTS});
                break;
            case R.id.tv_entry_ime:
                DateSelector.Builder builder = new DateSelector.Builder(getContext());
                builder.yearBehind(5);
                builder.type(1);
                builder.listener(new OnDateSelectListener() {
                    @Override
                    public void onDateSelected(String date) {
                        tv_entry_ime.setText(date);
                        PersonalData.getInstance().setEntryTime(date);
                        saveCache();
                    }
                });
                // Text holding a hyphen is read as year-month-day to preset the picker. It needs
                // three numeric parts, or parseInt and the array indexing fail.
                String dateStr = tv_entry_ime.getText().toString();
                if (dateStr.contains("-")) {
                    String[] arr = dateStr.split("-");
                    builder.year(Integer.parseInt(arr[0]));
                    builder.month(Integer.parseInt(arr[1]));
                    builder.day(Integer.parseInt(arr[2]));
                }
                builder.build().show();
                break;
            case R.id.bt_view:
                // Opens a read-only copy of this section, passing isView true and section position
                // 1, plus the orderId and isCertification flag taken from the host activity's
                // intent.
                Bundle bundle = new Bundle();
                bundle.putString("title", "工作信息");
                bundle.putBoolean("isView", true);
                bundle.putInt("position", 1);
                Intent intent = getActivity().getIntent();
                bundle.putString("orderId", intent.getStringExtra("orderId"));
                bundle.putBoolean("isCertification", intent.getBooleanExtra("isCertification", false));
                startActivity(BaseInfoViewAty.class, bundle);
                break;
            case R.id.bt_next:
                PersonalData.getInstance().setOrderId(orderId);
                saveCache();
                // When this check returns true, the click stops there: no validation, no scrolling
                // and no listener call, though the cache is already saved.
                if (BaseInfoValidator.isNumberRepeated(this, 1)) return;
                int position = BaseInfoValidator.check(this, 1);
                // Every listed view is reset to a white background before any scrolling.
                for (int i = 0; i < scrollViews.length; i++) {
                    scrollViews[i].setBackgroundResource(R.color.color_white);
                }
                if (position != -1) {
                    BaseInfoValidator.scrollToPosition(nsv, scrollViews[position], topHeight);
                    // When the area code (index 10) fails, the view then scrolls again to the
                    // phone number at index 11, so the whole phone row is reached.
                    if (position == 10) {
                        View scrollView = scrollViews[position + 1];
                        BaseInfoValidator.scrollToPosition(nsv, scrollView, topHeight);
                    }
                } else {
                    // Section index 1 is passed on, matching the index given to the validator
                    // above.
                    if (onBaseInfoNextListener != null) {
                        onBaseInfoNextListener.onBaseInfoNext(1);
                    }
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsSucceed(int code, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsSucceed(code, permissions, grantResults);
        // Runs only after a granted request; the picked contact comes back through
        // onActivityResult.
        ContactHelper.with(getActivity()).select(this);
    }

    @Override
    public void onHttpRequest() {
        super.onHttpRequest();
    }

    @Override
    public void onHttpSucceed(HttpResponse httpResponse) {
        super.onHttpSucceed(httpResponse);
        // The step advances only when the code is "0" and the URL contains modifyUserBasisInfo. A
        // "0" from any other request does nothing here, and any other code shows the server
        // message.
        Body body = JsonParser.parseJSONObject(Body.class, httpResponse.body());
        if (body.getCode().equals("0")) {//保存成功，到下一个模块
            if (httpResponse.url().contains("modifyUserBasisInfo")) {
                if (onBaseInfoNextListener != null) {
                    onBaseInfoNextListener.onBaseInfoNext(1);
                }
            }

        } else {
            showToast(body.getMsg());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The number is flattened by removing spaces and hyphens, so "12 34-56" becomes "123456",
        // and the name is trimmed. The name fills the supervisor name field.
        ContactHelper.Contact result = ContactHelper.with(getActivity()).onActivityResult(requestCode, resultCode, data);
        et_direct_supervisor_phone.setText(result.getPhone().replace(" ", "").replace("-", ""));
        et_up_name.setText(result.getName().trim());
    }

    /**
     * Adds two kinds of watcher: an autofill watcher on the company name and a storing
     * InfoTextWatcher on each of the nine inputs.
     */
    private void addTextWatcher() {
        EditText[] editTexts = {et_com_name, et_department, et_posts, et_up_department, et_up_name, et_direct_supervisor_phone,
                et_com_address, et_com_tel_qh, et_com_tel};
        et_com_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The first keyword found in the company name wins and fills address, area code
                // and phone with fixed values. Those setText calls fire the fields' own
                // InfoTextWatchers, so the filled values also reach PersonalData and the cache. If
                // no keyword matches, the three fields stay as they are.
                if (et_com_name.getText().toString().contains("广达")) {
                    et_com_address.setText("重庆市沙坪坝区曾家镇曾广路综合保税B区88号");
                    et_com_tel_qh.setText("023");
                    et_com_tel.setText("88118168");
                } else if (et_com_name.getText().toString().contains("英业达")) {
                    et_com_address.setText("重庆市沙坪坝区曾家镇虎曾路综合保税B区66号");
                    et_com_tel_qh.setText("023");
                    et_com_tel.setText("65398888");
                } else if (et_com_name.getText().toString().contains("旭宝")) {
                    et_com_address.setText("九龙坡区金凤镇金凤路电子信息产业园108号");
                    et_com_tel_qh.setText("023");
                    et_com_tel.setText("61510698");
                } else if (et_com_name.getText().toString().contains("仁宝")) {
                    et_com_address.setText("重庆市渝北区两路寸滩保税港区空港功能区A区A03");
                    et_com_tel_qh.setText("023");
                    et_com_tel.setText("88508688");
                } else if (et_com_name.getText().toString().contains("旭硕")) {
                    et_com_address.setText("重庆市渝北区两路寸滩保税港区空港功能区C区B01");
                    et_com_tel_qh.setText("023");
                    et_com_tel.setText("88509888");
                } else if (et_com_name.getText().toString().contains("翊宝")) {
                    et_com_address.setText("重庆市渝北区两路寸滩保税港区空港功能区D区D05");
                    et_com_tel_qh.setText("023");
                    et_com_tel.setText("60356888");
                } else if (et_com_name.getText().toString().contains("纬创")) {
                    et_com_address.setText("重庆市渝北区宝鸿大道18号附9号");
                    et_com_tel_qh.setText("023");
                    et_com_tel.setText("67826777");
                } else if (et_com_name.getText().toString().contains("翰博")) {
                    et_com_address.setText("重庆市北碚区水土镇云汉大道高新科技产业园5号附190号");
                    et_com_tel_qh.setText("023");
                    et_com_tel.setText("68226832");
                } else if (et_com_name.getText().toString().contains("京东方")) {
                    et_com_address.setText("重庆市北碚区水土镇云汉大道高新科技产业园5号附12号");
                    et_com_tel_qh.setText("023");
                    et_com_tel.setText("88935888");
                } else if (et_com_name.getText().toString().contains("莱宝")) {
                    et_com_address.setText("重庆市北碚区水土镇云汉大道高新科技产业园369号");
                    et_com_tel_qh.setText("023");
                    et_com_tel.setText("68226600");
                } else if (et_com_name.getText().toString().contains("联创")) {
                    et_com_address.setText("重庆市北碚区水土镇丰和路267号");
                    et_com_tel_qh.setText("023");
                    et_com_tel.setText("68238696");
                }

            }
        });

        for (int i = 0; i < editTexts.length; i++) {
            editTexts[i].addTextChangedListener(new InfoTextWatcher(editTexts[i]));
        }
    }

    /**
     * Writes one EditText's text into the PersonalData field with the same array index, using
     * reflection, then saves the cache on every change.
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
            // The view's id is matched against editTextIds, and the field name at that index is
            // looked up on the singleton's class. A missing field name only prints a stack trace,
            // and the cache is still saved.
            for (int i = 0; i < editTextIds.length; i++) {
                if (view.getId() == editTextIds[i]) {
                    Field field = null;
                    try {
                        Class clazz = PersonalData.getInstance().getClass();
                        field = clazz.getDeclaredField(fieldNames[i]);
                        if (field != null) {
                            field.setAccessible(true);
                            String value = s.toString();
                            // The two phone inputs build one value. With area code "023" and
                            // number "88" the result is "023-88". A four-character area code is
                            // joined with no hyphen, so loadCache later puts that whole value into
                            // the number field.
                            if (view.getId() == R.id.et_com_tel_qh) {
                                if (value.length() == 4) {
                                    value = value + et_com_tel.getText().toString();
                                } else {
                                    value = value + "-" + et_com_tel.getText().toString();
                                }
                            }
                            // The number field always adds its area code and a hyphen at the
                            // front, so an empty area code gives "-" followed by the number.
                            if (view.getId() == R.id.et_com_tel) {
                                value = et_com_tel_qh.getText().toString() + "-" + value;
                            }
                            field.set(PersonalData.getInstance(), value);
                        } else {
                            Log.i("RRL", this.getClass().getSimpleName() + "------[onTextChanged]---->field is null");
                        }
                    } catch (NoSuchFieldException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }
            }
            saveCache();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * Serialises the whole PersonalData singleton, not just this section, under the
     * personal_local_json key.
     */
    private void saveCache() {
        DataStorage.with(RentApplication.app).put("personal_local_json", PersonalData.toJson());
    }

    /**
     * Fills the form from PersonalData. Null.value wraps each getter before its text is set; type
     * and workType are read raw, so a null value there throws.
     */
    private void loadCache() {
        et_com_name.setText(Null.value(PersonalData.getInstance().getCompanyPersonFullName()));
        //1，单位类别
        String[] menuArr = new String[]{"合资", "独资", "国有", "私营", "全民所有制", "集体所有制", "股份制", "有限责任"};
        //动态判断服务器code是否给对
        String type = PersonalData.getInstance().getCompanyType();
        // The literal string "null" and empty text both fall back to code "1", the first category.
        // The code is one-based, so "3" shows the third label in menuArr.
        if (type.equals("null"))
            type = "1";
        if (TextUtils.isEmpty(type)) {
            type = "1";
        }
        tv_com_type.setText(menuArr[Number.formatInt(type) - 1]);
        tv_com_belong.setText(Null.value(PersonalData.getInstance().getIndustry()));

        //6，入职状态
        String workType = PersonalData.getInstance().getWorkType();
        // Codes "1", "2" and "3" map to the three work-type labels; any other value leaves the
        // view's text as it is. Only "3" also clicks the first radio button, which records
        // isIntern through the listener.
        if (workType.equals("1")) {
            tv_work_type.setText("兼职");
        }
        if (workType.equals("2")) {
            tv_work_type.setText("全职");
        }
        if (workType.equals("3")) {
            tv_work_type.setText("实习");
            rg_intern.getChildAt(0).performClick();
        }
        // The radio buttons are disabled whatever the work type, so they can change only through
        // the work-type menu.
        for (int i = 0; i < rg_intern.getChildCount(); i++) {
            rg_intern.getChildAt(i).setEnabled(false);
        }
        et_department.setText(Null.value(PersonalData.getInstance().getDepartment()));
        et_posts.setText(Null.value(PersonalData.getInstance().getPost()));
        tv_entry_ime.setText(Null.value(PersonalData.getInstance().getEntryTime()));
        et_up_department.setText(Null.value(PersonalData.getInstance().getDirectSupervisorPost()));
        et_up_name.setText(Null.value(PersonalData.getInstance().getDirectSupervisorName()));
        et_direct_supervisor_phone.setText(Null.value(PersonalData.getInstance().getDirectSupervisorPhone()));
        et_com_address.setText(Null.value(PersonalData.getInstance().getCompanyAddr()));
        //15，单位电话
        if (Null.value(PersonalData.getInstance().getCompanyLandlineTelephone()).contains("-")) {
            String[] arr = Null.value(PersonalData.getInstance().getCompanyLandlineTelephone()).split("-");
            if (arr.length > 0)
                et_com_tel_qh.setText(arr[0]);
            if (arr.length > 1)
                et_com_tel.setText(arr[1]);
        } else {
            et_com_tel.setText(Null.value(PersonalData.getInstance().getCompanyLandlineTelephone()));
        }
    }

    /**
     * In view mode (the isView extra set to true) every input is disabled and its side icon
     * removed. The contact icon is hidden, both buttons are removed, and the form is refilled from
     * PersonalDataOld, replacing what loadCache showed.
     */
    private void enableViews() {
        Intent intent = getActivity().getIntent();
        boolean isView = intent.getBooleanExtra("isView", false);
        if (isView) {//查看为true
            et_com_name.setEnabled(false);
            tv_com_type.setEnabled(false);
            tv_com_type.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            tv_com_belong.setEnabled(false);
            tv_com_belong.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            tv_work_type.setEnabled(false);
            tv_work_type.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            et_department.setEnabled(false);
            et_posts.setEnabled(false);
            rg_intern.setEnabled(false);
            for (int i = 0; i < rg_intern.getChildCount(); i++) {
                rg_intern.getChildAt(i).setEnabled(false);
            }
            et_up_department.setEnabled(false);
            et_up_name.setEnabled(false);
            et_direct_supervisor_phone.setEnabled(false);
            iv_direct_supervisor_phone_select.setEnabled(false);
            iv_direct_supervisor_phone_select.setVisibility(View.INVISIBLE);
            et_com_address.setEnabled(false);
            et_com_tel_qh.setEnabled(false);
            et_com_tel.setEnabled(false);
            bt_next.setVisibility(View.GONE);
            bt_view.setVisibility(View.GONE);
            loadOldHttpData();
        }

    }

    /**
     * Mirrors loadCache but reads PersonalDataOld, and it clicks no radio button for the intern
     * work type. It is called only in view mode, so these setText calls pass through no watchers
     * and nothing is saved.
     */
    private void loadOldHttpData() {
        et_com_name.setText(Null.value(PersonalDataOld.getInstance().getCompanyPersonFullName()));
        //1，单位类别
        String[] menuArr = new String[]{"合资", "独资", "国有", "私营", "全民所有制", "集体所有制", "股份制", "有限责任"};
        //动态判断服务器code是否给对
        String type = PersonalDataOld.getInstance().getCompanyType();
        // The same fallback as loadCache: "null" or empty text selects the first category, and the
        // code is one-based.
        if (type.equals("null"))
            type = "1";
        if (TextUtils.isEmpty(type)) {
            type = "1";
        }
        tv_com_type.setText(menuArr[Number.formatInt(type) - 1]);
        tv_com_belong.setText(Null.value(PersonalDataOld.getInstance().getIndustry()));

        //6，入职状态
        String workType = PersonalDataOld.getInstance().getWorkType();
        if (workType.equals("1")) {
            tv_work_type.setText("兼职");
        }
        if (workType.equals("2")) {
            tv_work_type.setText("全职");
        }
        if (workType.equals("3")) {
            tv_work_type.setText("实习");
        }

        et_department.setText(Null.value(PersonalDataOld.getInstance().getDepartment()));
        et_posts.setText(Null.value(PersonalDataOld.getInstance().getPost()));
        tv_entry_ime.setText(Null.value(PersonalDataOld.getInstance().getEntryTime()));
        et_up_department.setText(Null.value(PersonalDataOld.getInstance().getDirectSupervisorPost()));
        et_up_name.setText(Null.value(PersonalDataOld.getInstance().getDirectSupervisorName()));
        et_direct_supervisor_phone.setText(Null.value(PersonalDataOld.getInstance().getDirectSupervisorPhone()));
        et_com_address.setText(Null.value(PersonalDataOld.getInstance().getCompanyAddr()));
        //15，单位电话
        if (Null.value(PersonalDataOld.getInstance().getCompanyLandlineTelephone()).contains("-")) {
            String[] arr = Null.value(PersonalDataOld.getInstance().getCompanyLandlineTelephone()).split("-");
            if (arr.length > 0)
                et_com_tel_qh.setText(arr[0]);
            if (arr.length > 1)
                et_com_tel.setText(arr[1]);
        } else {
            et_com_tel.setText(Null.value(PersonalDataOld.getInstance().getCompanyLandlineTelephone()));
        }
    }
}
