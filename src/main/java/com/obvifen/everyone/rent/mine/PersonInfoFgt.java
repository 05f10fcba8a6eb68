/*
 * Edits one person's data held in the PersonalData singleton and keeps a JSON copy of it in local
 * storage after each change. onPrepare attaches text and radio listeners in edit mode only, then
 * loadCache copies the singleton into the widgets. From then on, InfoTextWatcher and
 * RadioGroupListener write each edit back, using the parallel editTextIds and fieldNames arrays
 * for text fields, and saveCache stores the result. The store, date and coded-choice pickers write
 * both the widget and the singleton. The next button validates through BaseInfoValidator, rejects
 * repeated phone numbers and then notifies OnBaseInfoNextListener, while each contact icon's
 * request code travels from the permission request to the contact picker to onActivityResult. When
 * the host intent carries isView, the form is locked and refilled from PersonalDataOld instead.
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
import com.android.app.mode.ToastMode;
import com.android.app.page.BaseActivity;
import com.android.date.DateSelector;
import com.android.date.OnDateSelectListener;
import com.android.json.JsonParser;
import com.android.net.HttpResponse;
import com.android.utils.ContactHelper;
import com.android.utils.DataStorage;
import com.android.utils.ListUtils;
import com.android.view.ShapeButton;
import com.obvifen.everyone.rent.R;
import com.obvifen.everyone.rent.api.Store;
import com.obvifen.everyone.rent.app.BaseFgt;
import com.obvifen.everyone.rent.app.RentApplication;
import com.obvifen.everyone.rent.entity.Body;
import com.obvifen.everyone.rent.entity.PersonContact;
import com.obvifen.everyone.rent.entity.PersonalData;
import com.obvifen.everyone.rent.entity.PersonalDataOld;
import com.obvifen.everyone.rent.entity.StoreBody;
import com.obvifen.everyone.rent.listener.OnBaseInfoNextListener;
import com.obvifen.everyone.rent.listener.OnBottomMenuSelectedListener;
import com.obvifen.everyone.rent.listener.OnStoreCheckListener;
import com.obvifen.everyone.rent.utils.BaseInfoValidator;
import com.obvifen.everyone.rent.utils.Null;
import com.obvifen.everyone.rent.utils.PopWindowMenu;
import com.obvifen.everyone.rent.utils.RentDialog;

import java.lang.reflect.Field;
import java.util.List;

/*
 * 设置相关信息界面.
 * */

public class PersonInfoFgt extends BaseFgt {
  /**
   * The ScrollView handed to BaseInfoValidator.scrollToPosition whenever a field must be brought
   * into view after the next button fails validation or finds a repeated phone number.
   */
  @ViewInject(R.id.nsv)
  private ScrollView nsv;
  @ViewInject(R.id.et_store_name)
  private EditText et_store_name;
  @ViewInject(R.id.tv_merchants_code)
  private TextView tv_merchants_code;
  @ViewInject(R.id.et_username)
  private EditText et_username;
  @ViewInject(R.id.rg_sex)
  private RadioGroup rg_sex;
  @ViewInject(R.id.et_auth_from)
  private EditText et_auth_from;
  @ViewInject(R.id.et_idcard)
  private EditText et_idcard;
  @ViewInject(R.id.tv_idcard_type)
  private TextView tv_idcard_type;
  @ViewInject(R.id.et_nation)
  private EditText et_nation;
  @ViewInject(R.id.et_phone_number)
  private EditText et_phone_number;
  @ViewInject(R.id.et_sec_phone)
  private EditText et_sec_phone;
  @ViewInject(R.id.et_qq)
  private EditText et_qq;
  @ViewInject(R.id.et_wechat)
  private EditText et_wechat;
  @ViewInject(R.id.et_friend_name)
  private EditText et_friend_name;
  @ViewInject(R.id.et_friend_contact)
  private EditText et_friend_contact;
  @ViewInject(R.id.et_workmate_name)
  private EditText et_workmate_name;
  @ViewInject(R.id.et_workmate_contact)
  private EditText et_workmate_contact;
  @ViewInject(R.id.et_now_address)
  private EditText et_now_address;
  @ViewInject(R.id.et_now_live_address)
  private EditText et_now_live_address;
  @ViewInject(R.id.tv_now_live_type)
  private TextView tv_now_live_type;
  @ViewInject(R.id.et_live_time)
  private EditText et_live_time;
  @ViewInject(R.id.et_now_live_time)
  private EditText et_now_live_time;
  @ViewInject(R.id.et_school_name)
  private EditText et_school_name;
  @ViewInject(R.id.et_major)
  private EditText et_major;
  @ViewInject(R.id.et_grade_before)
  private EditText et_grade_before;
  @ViewInject(R.id.et_grade_after)
  private EditText et_grade_after;
  @ViewInject(R.id.et_mother_name)
  private EditText et_mother_name;
  @ViewInject(R.id.et_mother_phone)
  private EditText et_mother_phone;
  @ViewInject(R.id.et_father_name)
  private EditText et_father_name;
  @ViewInject(R.id.et_father_phone)
  private EditText et_father_phone;
  @ViewInject(R.id.et_relation_name)
  private EditText et_relation_name;
  @ViewInject(R.id.et_relation_ship)
  private EditText et_relation_ship;
  @ViewInject(R.id.et_relation_contact)
  private EditText et_relation_contact;
  @ViewInject(R.id.rg_real_name)
  private RadioGroup rg_real_name;
  @ViewInject(R.id.et_remark)
  private EditText et_remark;
  @ViewInject(R.id.tv_educate)
  private TextView tv_educate;
  @ViewInject(R.id.tv_now_address_type)
  private TextView tv_now_address_type;
  @ViewInject(R.id.tv_auth_exp)
  private TextView tv_auth_exp;
  @ViewInject(R.id.tv_graduate)
  private TextView tv_graduate;
  @ViewInject(R.id.bt_next)
  private ShapeButton bt_next;
  @ViewInject(R.id.bt_view)
  private ShapeButton bt_view;
  /**
   * Row holding et_remark. RadioGroupListener and both load methods hide it when the real-name
   * choice is yes and show it when it is no.
   */
  @ViewInject(R.id.ll_remark)
  private LinearLayout ll_remark;

  @ViewInject(R.id.et_family_now_live_address)
  private EditText et_family_now_live_address;

  @ViewInject(R.id.rg_parent_relationship)
  private RadioGroup rg_parent_relationship;

  /**
   * Contact-picker icons. Each click asks for the contacts permission with its own request code
   * from 0 to 6, and all seven are hidden in view mode.
   */
  @ViewInject(R.id.iv_phone_number)
  private ImageView iv_phone_number;
  @ViewInject(R.id.iv_sec_phone)
  private ImageView iv_sec_phone;
  @ViewInject(R.id.iv_mother_phone)
  private ImageView iv_mother_phone;
  @ViewInject(R.id.iv_father_phone)
  private ImageView iv_father_phone;
  @ViewInject(R.id.iv_relation_contact)
  private ImageView iv_relation_contact;
  @ViewInject(R.id.iv_friend_contact)
  private ImageView iv_friend_contact;
  @ViewInject(R.id.iv_workmate_contact)
  private ImageView iv_workmate_contact;

  /**
   * Set by the host through setOrderId and copied into PersonalData only when the next button is
   * pressed, so a value never set is stored as null.
   */
  private String orderId;
  /**
   * Receives onBaseInfoNext(0) after a clean validation with no repeated phone number, or after a
   * successful modifyUserBasisInfo response; when it is null, both paths stop there.
   */
  private OnBaseInfoNextListener onBaseInfoNextListener;

  /**
   * Parallel with fieldNames. InfoTextWatcher finds the edited view's id here and writes its text
   * into the PersonalData field at the same index, so both arrays must keep the same length (29)
   * and order. For example, et_idcard sits at index 4, which pairs it with "idCard".
   */
  private int[] editTextIds =
      {R.id.et_store_name, R.id.et_username,
          R.id.et_nation, R.id.et_auth_from, R.id.et_idcard,
          R.id.et_phone_number, R.id.et_sec_phone, R.id.et_qq,
          R.id.et_wechat,
          R.id.et_remark,
          R.id.et_now_address, R.id.et_live_time, R.id.et_now_live_address,
          R.id.et_now_live_time,
          R.id.et_school_name, R.id.et_major,
          R.id.et_grade_before,
          R.id.et_mother_name, R.id.et_mother_phone,
          R.id.et_father_name, R.id.et_father_phone,
          R.id.et_relation_name, R.id.et_relation_ship, R.id.et_relation_contact,
          R.id.et_friend_name, R.id.et_friend_contact,
          R.id.et_workmate_name, R.id.et_workmate_contact,
          R.id.et_family_now_live_address,};

  /**
   * Names of fields declared on the object from PersonalData.getInstance(), looked up by
   * reflection. Index 16, "gradeClass", receives a combined grade-and-class string rather than the
   * raw text of et_grade_before.
   */
  private String[] fieldNames =
      {"storeName", "realname", "nation",
          "licenceIssuingAuthorityAddr", "idCard",
          "commonPhone", "standbyPhone", "qqNumber",
          "wechatNumber",
          "selfRealNameSystemRemark",
          "currentFamilyResidence", "currentFamilyResidenceTime", "currentResidence",
          "currentResidenceTime",
          "schoolName", "learnedSpecialty",
          "gradeClass",
          "motherName", "motherTel",
          "fatherName", "fatherTel",
          "relationName", "relationShip", "relationTel",
          "friendName", "friendTel",
          "workmateName", "workmateTel",
          "familyNowLiveAddress",
      };

  /**
   * The index returned by BaseInfoValidator.check picks the view from this array to scroll to, so
   * reordering entries changes which widget a given result points at.
   */
  private View[] scrollViews;
  /**
   * Phone inputs compared pairwise for repeats on next. Their order matches request codes 0 to 6
   * used by the contact icons.
   */
  private EditText[] phoneViews;

  /**
   * Filled from the listStoreAll response and passed to the store popup; it stays null until that
   * response arrives.
   */
  private List<StoreBody> storeList;
  /**
   * Api helper whose listStoreAll call reports back to onHttpSucceed on this fragment.
   */
  private Store store;

  @Override
  protected int setContentLayoutById() {
    return R.layout.fgt_person_info;
  }

  public void setOnBaseInfoNextListener(OnBaseInfoNextListener onBaseInfoNextListener) {
    this.onBaseInfoNextListener = onBaseInfoNextListener;
  }

  public void setOrderId(String orderId) {
    this.orderId = orderId;
  }

  /**
   * Hides the remark row, attaches edit listeners unless the host intent has isView true, and
   * builds the arrays used by validation. It then fills the widgets from PersonalData and, in view
   * mode, locks them and overwrites their values from PersonalDataOld.
   */
  @Override
  protected void onPrepare() {
    super.onPrepare();
    // Starts hidden; the real-name state restored by loadCache decides whether the row is shown
    // again.
    ll_remark.setVisibility(View.GONE);
    // Listeners are attached before loadCache runs, so in edit mode each setText and check made
    // while loading fires them, writing the same values back into PersonalData and calling
    // saveCache once per change. In view mode nothing is attached, so loaded values reach only the
    // widgets.
    if (!getActivity().getIntent().getBooleanExtra("isView", false)) {
      addTextWatcher();
      addRadioGroupCheckListener();
    }
    store = new Store();
    scrollViews = new View[] {tv_merchants_code, et_store_name, et_username,
        et_auth_from, tv_auth_exp, et_idcard, tv_idcard_type,
        et_phone_number, et_sec_phone, et_qq, et_wechat, et_remark,
        et_now_address, tv_now_live_type, et_live_time,
        et_now_live_address, tv_now_address_type, et_now_live_time,
        tv_educate, et_school_name, et_major,
        et_grade_before, tv_graduate, et_mother_name, et_mother_phone,
        et_father_name, et_father_phone, et_relation_name, et_relation_ship, et_relation_contact,
        et_friend_name, et_friend_contact,
        et_workmate_name, et_workmate_contact, et_nation,
        et_family_now_live_address};

    phoneViews =
        new EditText[] {et_phone_number, et_sec_phone, et_mother_phone, et_father_phone,
            et_relation_contact,
            et_friend_contact,
            et_workmate_contact};
    //加载数据
    loadCache();

    //查看状态
    enabledViews();
  }

  /**
   * One click handler for the pickers, the two buttons and the seven contact icons. Each picker
   * writes its choice to both the widget and PersonalData and then saves the cache.
   */
  @OnClick(
      {R.id.tv_merchants_code, R.id.tv_auth_exp, R.id.tv_graduate, R.id.tv_now_address_type,
          R.id.tv_now_live_type, R.id.tv_educate, R.id.bt_next, R.id.tv_idcard_type,
          R.id.bt_view,
          R.id.iv_phone_number,
          R.id.iv_sec_phone,
          R.id.iv_mother_phone,
          R.id.iv_father_phone,
          R.id.iv_relation_contact,
          R.id.iv_friend_contact,
          R.id.iv_workmate_contact, })
  private void onClick(View view) {
    switch (view.getId()) {
      case R.id.tv_idcard_type:
        // Offers only the second-generation and temporary card types, passing the current label so
        // the menu knows the present choice.
        RentDialog.showBottomMenu(getActivity(),
            new String[] {"二代", "临时"}, tv_idcard_type.getText()
                .toString(),
            new OnBottomMenuSelectedListener() {
              @Override
              public void onBottomMenuSelected(String key, String value) {
                tv_idcard_type.setText(key);
                // The menu's value string is parsed as an integer and stored plus one as the card
                // type code; a value that is not a number throws NumberFormatException here.
                PersonalData.getInstance().setIdCardType(String.valueOf(
                    Integer.parseInt(value) + 1));
                saveCache();//存储
              }
            });
        break;
      case R.id.tv_merchants_code:
        // Shows storeList anchored to the code field. The chosen store fills both the code and the
        // name, in the widgets and in PersonalData.
        PopWindowMenu.showAllStore((BaseActivity) getActivity(), tv_merchants_code,
            storeList, new OnStoreCheckListener() {
              @Override
              public void onStoreChecked(StoreBody store) {
                tv_merchants_code.setText(store.getStoreCode());
                PersonalData.getInstance().setCommercialTenantCode(store.getStoreCode());
                et_store_name.setText(store.getStoreName());
                PersonalData.getInstance().setStoreName(store.getStoreName());
                //存储
                saveCache();
              }
            });
        break;
      case R.id.tv_auth_exp:
        // Expiry date picker; the selected date text is stored unchanged as the expire time.
        DateSelector.Builder auth = new DateSelector.Builder(getContext());
        auth.yearBehind(30);
        auth.type(1);
        auth.listener(new OnDateSelectListener() {
          @Override
          public void onDateSelected(String date) {
            tv_auth_exp.setText(date);
            PersonalData.getInstance().setIdCardExpireTime(date);
            saveCache();
          }
        });
        String auth_text = tv_auth_exp.getText().toString();
        // When the field already holds text of the form year-month-day, its three parts preset the
        // picker. Text without a dash leaves the builder's own starting date.
        if (auth_text.contains("-")) {
          String[] params = auth_text.split("-");
          auth.year(Integer.parseInt(params[0]));
          auth.month(Integer.parseInt(params[1]));
          auth.day(Integer.parseInt(params[2]));
        }
        DateSelector auth_selector = auth.build();
        auth_selector.show();

        break;
      case R.id.tv_graduate:
        // Graduation date picker, built the same way as the expiry picker but with its own year
        // range.
        DateSelector.Builder graduate = new DateSelector.Builder(getContext());
        graduate.yearBehind(6);
        graduate.yearBefore(30);
        graduate.type(1);
        graduate.listener(new OnDateSelectListener() {
          @Override
          public void onDateSelected(String date) {
            tv_graduate.setText(date);
            PersonalData.getInstance().setGraduateTime(date);
            saveCache();
          }
        });
        String graduate_text = tv_graduate.getText().toString();
        if (graduate_text.contains("-")) {
          String[] params = graduate_text.split("-");
          graduate.year(Integer.parseInt(params[0]));
          graduate.month(Integer.parseInt(params[1]));
          graduate.day(Integer.parseInt(params[2]));
        }
        DateSelector graduate_selector = graduate.build();
        graduate_selector.show();
        break;
      case R.id.tv_now_address_type:
        // Family residence type menu; its value is stored as the type code. loadCache later maps
        // codes "1" to "4" back onto these four labels in the same order.
        RentDialog.showBottomMenu(getActivity(),
            new String[] {"租住", "宿舍", "自有", "父母房产"},
            tv_now_address_type.getText()
                .toString(),
            new OnBottomMenuSelectedListener() {
              @Override
              public void onBottomMenuSelected(String key, String value) {
                tv_now_address_type.setText(key);
                PersonalData.getInstance().setCurrentFamilyResidenceType(value);
                //存储
                saveCache();
              }
            });
        break;
      case R.id.tv_now_live_type:
        // The same four choices for the current residence, stored in a separate field.
        RentDialog.showBottomMenu(getActivity(),
            new String[] {"租住", "宿舍", "自有", "父母房产"},
            tv_now_live_type.getText()
                .toString(),
            new OnBottomMenuSelectedListener() {
              @Override
              public void onBottomMenuSelected(String key, String value) {
                tv_now_live_type.setText(key);
                PersonalData.getInstance().setCurrentResidenceType(value);
                //存储
                saveCache();
              }
            });
        break;
      case R.id.tv_educate:
        // Education menu. loadCache turns the stored code back into a label by subtracting one and
        // indexing this same list.
        RentDialog.showBottomMenu(getActivity(),
            new String[] {"小学", "初中", "高中/职高/中专", "大专", "本科",},
            tv_educate.getText()
                .toString(),
            new OnBottomMenuSelectedListener() {
              @Override
              public void onBottomMenuSelected(String key, String value) {
                tv_educate.setText(key);
                PersonalData.getInstance().setEducationDegree(value);
                //存储
                saveCache();
              }
            });
        break;
      // Next button: stores the order id and saves, clears earlier highlights, runs the validator,
      // checks phone numbers for repeats, then either advances or scrolls to the problem.
      case R.id.bt_next:
        //个人请求信息对象缓存到硬盘中
        //存储
        PersonalData.getInstance().setOrderId(orderId);
        saveCache();

        // Resets every validated field and phone field to a white background, so highlighting from
        // an earlier attempt does not linger.
        for (int i = 0; i < scrollViews.length; i++) {
          scrollViews[i].setBackgroundResource(R.color.color_white);
        }
        for (int i = 0; i < phoneViews.length; i++) {
          phoneViews[i].setBackgroundResource(R.color.color_white);
        }
        Log.i("RRL", "->检查数据:" + PersonalData.getInstance().getGradeClassBefore());

        // A return of -1 means the validator found no problem; any other value is an index into
        // scrollViews.
        int position = BaseInfoValidator.check(this, 0);

        boolean phone_duply = false;
        // Compares every ordered pair of phone fields. Empty texts never count as repeats, so
        // several blank optional numbers pass.
        for (int i = 0; i < phoneViews.length; i++) {
          String text = phoneViews[i].getText().toString();
          for (int j = 0; j < phoneViews.length; j++) {
            if (i != j) {
              if (text.equals(phoneViews[j].getText().toString())) {
                if (text.length() != 0) {
                  phone_duply = true;
                  // Called once per ordered pair, so matching numbers at indices 2 and 5 scroll to
                  // index 2 and then to index 5.
                  BaseInfoValidator.scrollToPosition(nsv, phoneViews[i], topHeight);
                }
              }
            }
          }
        }

        //数据无异常且手机号不重复时进入下一步
        if (position == -1) {
          // Both conditions are needed to advance. A repeated phone number blocks the listener
          // even when validation passed.
          if (onBaseInfoNextListener != null && !phone_duply) {
            onBaseInfoNextListener.onBaseInfoNext(0);
          }
        } else {
          Log.i("RRL", "position:" + position + ",is et_live_time:" +
              (scrollViews[position].getId() == R.id.et_live_time));
          // The repeat check above has already run, so when both problems exist, this scroll to
          // the failing field comes last.
          BaseInfoValidator.scrollToPosition(nsv, scrollViews[position], topHeight);
        }

        break;
      case R.id.bt_view:
        // Opens BaseInfoViewAty in view mode at position 0, forwarding orderId and isCertification
        // from this activity's own intent rather than from the form.
        Bundle bundle = new Bundle();
        bundle.putString("title", "个人信息");
        bundle.putBoolean("isView", true);
        bundle.putInt("position", 0);
        Intent intent = getActivity().getIntent();
        bundle.putString("orderId", intent.getStringExtra("orderId"));
        bundle.putBoolean("isCertification", intent.getBooleanExtra("isCertification", false));
        startActivity(BaseInfoViewAty.class, bundle);
        break;
      case R.id.iv_phone_number:
        // Request codes 0 to 6 identify the target field. After the permission is granted, the
        // same code is given to the contact picker and read back in onActivityResult.
        checkRunTimePermissions(new String[] {Manifest.permission.READ_CONTACTS}, 0);
        break;
      case R.id.iv_sec_phone:
        checkRunTimePermissions(new String[] {Manifest.permission.READ_CONTACTS}, 1);
        break;
      case R.id.iv_mother_phone:
        checkRunTimePermissions(new String[] {Manifest.permission.READ_CONTACTS}, 2);
        break;
      case R.id.iv_father_phone:
        checkRunTimePermissions(new String[] {Manifest.permission.READ_CONTACTS}, 3);
        break;
      case R.id.iv_relation_contact:
        checkRunTimePermissions(new String[] {Manifest.permission.READ_CONTACTS}, 4);
        break;
      case R.id.iv_friend_contact:
        checkRunTimePermissions(new String[] {Manifest.permission.READ_CONTACTS}, 5);
        break;
      case R.id.iv_workmate_contact:
        checkRunTimePermissions(new String[] {Manifest.permission.READ_CONTACTS}, 6);
        break;
    }
  }

  /**
   * Vertical offset passed to scrollToPosition; it stays 0 until the host calls setTopHeight.
   */
  private int topHeight = 0;

  public void setTopHeight(int topHeight) {
    this.topHeight = topHeight;
  }

  @Override
  public void onRequestPermissionsSucceed(int requestCode, String[] permissions,
      int[] grantResults) {
    super.onRequestPermissionsSucceed(requestCode, permissions, grantResults);

    // Reuses the permission request code as the picker request code, which is how onActivityResult
    // knows which field to fill.
    ContactHelper.with(getContext()).select(PersonInfoFgt.this, requestCode);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // ContactHelper turns the activity result into a contact. A null contact, or one with no
    // phone, leaves every field unchanged.
    ContactHelper.Contact contact =
        ContactHelper.with(getContext()).onActivityResult(requestCode, resultCode, data);
    // Spaces and dashes are removed, so a number shown as 12 34-56 is entered as 123456.
    String phone = contact != null && contact.getPhone() != null
        ? contact.getPhone().replace(" ", "").replace("-", "") : null;
    // Codes 0 and 1 fill only the own phone fields; codes 2 to 6 also fill the matching name field
    // with the contact's trimmed name. In edit mode each setText fires InfoTextWatcher, which
    // stores the value and saves the cache.
    if (requestCode == 0 && (contact != null && contact.getPhone() != null)) {
      et_phone_number.setText(phone);
    }
    if (requestCode == 1 && (contact != null && contact.getPhone() != null)) {
      et_sec_phone.setText(phone);
    }
    if (requestCode == 2 && (contact != null && contact.getPhone() != null)) {
      et_mother_phone.setText(phone);
      et_mother_name.setText(contact.getName().trim());
    }
    if (requestCode == 3 && (contact != null && contact.getPhone() != null)) {
      et_father_phone.setText(phone);
      et_father_name.setText(contact.getName().trim());
    }
    if (requestCode == 4 && (contact != null && contact.getPhone() != null)) {
      et_relation_contact.setText(phone);
      et_relation_name.setText(contact.getName().trim());
    }
    if (requestCode == 5 && (contact != null && contact.getPhone() != null)) {
      et_friend_contact.setText(phone);
      et_friend_name.setText(contact.getName().trim());
    }
    if (requestCode == 6 && (contact != null && contact.getPhone() != null)) {
      et_workmate_contact.setText(phone);
      et_workmate_name.setText(contact.getName().trim());
    }
  }

  @Override
  public void onHttpRequest() {
    super.onHttpRequest();
    // Loads all stores for the merchant-code popup.
    store.listStoreAll(PersonInfoFgt.this);
  }

  @Override
  public void onHttpSucceed(HttpResponse response) {
    super.onHttpSucceed(response);
    // Every response is parsed as a Body. Code "0" means success, and the request URL decides how
    // the result is used.
    Body body = JsonParser.parseJSONObject(Body.class, response.body());
    if (body.getCode().equals("0")) {
      if (response.url().contains("listStoreAll")) {
        // The items become the StoreBody list that the popup shows.
        storeList = JsonParser.parseJSONArray(StoreBody.class, body.getItems());
      }
      // A successful save of the basic info is confirmed with a toast and then advances the same
      // way as a clean next.
      if (response.url().contains("modifyUserBasisInfo")) {
        showToast(ToastMode.SUCCEED, "操作成功");
        if (onBaseInfoNextListener != null) {
          onBaseInfoNextListener.onBaseInfoNext(0);
        }
      }
    } else {
      // Any code other than "0" shows the server message, whichever request it was.
      showToast(body.getMsg());
    }
  }

  /**
   * Maps radio choices to stored codes: sex 1 or 2, real-name Y or N, parent relationship 1 to 3.
   * It saves the cache on every change, even when the checked id matches none of the branches.
   */
  private class RadioGroupListener implements RadioGroup.OnCheckedChangeListener {
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
      if (radioGroup.getId() == R.id.rg_sex) {
        if (checkedId == R.id.rb_man) {
          PersonalData.getInstance().setSex("1");
        }
        if (checkedId == R.id.rb_woman) {
          PersonalData.getInstance().setSex("2");
        }
      }
      if (radioGroup.getId() == R.id.rg_real_name) {
        if (checkedId == R.id.rb_yes) {
          PersonalData.getInstance().setSelfRealNameSystem("Y");
          // Y hides the reason row; N shows it so et_remark can be filled.
          ll_remark.setVisibility(View.GONE);
        }
        if (checkedId == R.id.rb_no) {
          PersonalData.getInstance().setSelfRealNameSystem("N");
          ll_remark.setVisibility(View.VISIBLE);
        }
      }
      if (radioGroup.getId() == R.id.rg_parent_relationship) {
        if (checkedId == R.id.rb_normal) {
          PersonalData.getInstance().setParentRelationship("1");
        }
        if (checkedId == R.id.rb_single) {
          PersonalData.getInstance().setParentRelationship("2");
        }
        if (checkedId == R.id.rb_divorce) {
          PersonalData.getInstance().setParentRelationship("3");
        }
      }
      //存储
      saveCache();
    }
  }

  /**
   * Attaches an InfoTextWatcher to each input, in the same order as editTextIds, plus a separate
   * watcher on the class field.
   */
  private void addTextWatcher() {
    EditText[] edittext = new EditText[] {et_store_name,
        et_username, et_nation, et_auth_from, et_idcard, et_phone_number,
        et_sec_phone, et_qq,
        et_wechat, et_remark, et_now_address, et_live_time, et_now_live_address, et_now_live_time,
        et_school_name,
        et_major, et_grade_before,
        et_mother_name, et_mother_phone, et_father_name, et_father_phone,
        et_relation_name, et_relation_ship, et_relation_contact, et_friend_name, et_friend_contact,
        et_workmate_name, et_workmate_contact,
        et_family_now_live_address};

    for (int i = 0; i < edittext.length; i++) {
      edittext[i].addTextChangedListener(new InfoTextWatcher(edittext[i]));
    }
    // et_grade_after has no entry in editTextIds, so this watcher handles it. It stores the class
    // part and rebuilds gradeClass from the current grade text; for example, grade 16 and class 3
    // give 16级3班. It writes to the singleton only, and the cache picks the value up at the next
    // saveCache call.
    et_grade_after.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        PersonalData.getInstance().setGradeClassAfter(s.toString());
        PersonalData.getInstance()
            .setGradeClass(
                et_grade_before.getText()
                    .toString()
                    + "级" + s.toString() + "班");
      }
    });
  }

  private void addRadioGroupCheckListener() {
    rg_sex.setOnCheckedChangeListener(new RadioGroupListener());
    rg_real_name.setOnCheckedChangeListener(new RadioGroupListener());
    rg_parent_relationship.setOnCheckedChangeListener(new RadioGroupListener());
  }

  /**
   * Serialises the whole PersonalData object to JSON and stores it under the personal_local_json
   * key in application-wide storage, replacing the previous copy.
   */
  private void saveCache() {
    String jsonToCache = PersonalData.toJson();
    DataStorage.with(RentApplication.app).put("personal_local_json", jsonToCache);
  }

  /**
   * Fills every widget from PersonalData. Empty coded values get defaults that are also written
   * back: card type 2, both residence types 1, education 5 and parent relationship 1; an empty sex
   * is only treated as 1 for the click.
   */
  private void loadCache() {
    tv_merchants_code.setText(Null.value(PersonalData.getInstance().getCommercialTenantCode()));
    et_store_name.setText(Null.value(PersonalData.getInstance().getStoreName()));
    et_username.setText(Null.value(PersonalData.getInstance().getRealname()));
    et_nation.setText(Null.value(PersonalData.getInstance().getNation()));
    // Sex code n clicks the radio child at index n-1, so "2" clicks the second button.
    String sex = Null.value(PersonalData.getInstance().getSex());
    if(TextUtils.isEmpty(sex))  sex = "1";
    for (int j = 0; j < rg_sex.getChildCount(); j++) {
      if (Integer.parseInt(sex) - 1 == j) {
        View view = rg_sex.getChildAt(j);
        view.performClick();
      }
    }
    et_auth_from.setText(Null.value(PersonalData.getInstance().getLicenceIssuingAuthorityAddr()));
    tv_auth_exp.setText(Null.value(PersonalData.getInstance().getIdCardExpireTime()));
    et_idcard.setText(Null.value(PersonalData.getInstance().getIdCard()));
    String idCardType = Null.value(PersonalData.getInstance().getIdCardType());
    if (TextUtils.isEmpty(idCardType)) {
      tv_idcard_type.setText("二代");
      PersonalData.getInstance().setIdCardType("2");
      idCardType = "2";
    }
    // Codes 1, 2 and 3 show 一代, 二代 and 临时. Any other code leaves the label as it was.
    if (idCardType.equals("1")) {
      tv_idcard_type.setText("一代");
    }
    if (idCardType.equals("2")) {
      tv_idcard_type.setText("二代");
    }
    if (idCardType.equals("3")) {
      tv_idcard_type.setText("临时");
    }

    et_phone_number.setText(Null.value(PersonalData.getInstance().getCommonPhone()));
    et_sec_phone.setText(Null.value(PersonalData.getInstance().getStandbyPhone()));
    et_qq.setText(Null.value(PersonalData.getInstance().getQqNumber()));
    et_wechat.setText(Null.value(PersonalData.getInstance().getWechatNumber()));
    // Anything other than exactly "Y", including an empty value, selects no and shows the remark
    // row with its stored text.
    boolean isSelfRealNameSystem =
        Null.value(PersonalData.getInstance().getSelfRealNameSystem()).equals("Y");
    rg_real_name.check(isSelfRealNameSystem ? R.id.rb_yes : R.id.rb_no);
    String selfRealNameSystemRemark =
        Null.value(PersonalData.getInstance().getSelfRealNameSystemRemark());
    if (isSelfRealNameSystem) {
      ll_remark.setVisibility(View.GONE);
    } else {
      ll_remark.setVisibility(View.VISIBLE);
      et_remark.setText(selfRealNameSystemRemark);
    }
    et_now_address.setText(Null.value(PersonalData.getInstance().getCurrentFamilyResidence()));
    String currentFamilyResidenceType =
        Null.value(PersonalData.getInstance().getCurrentFamilyResidenceType());
    // An empty family residence type shows 租住 and stores code 1, so the chain below always finds a
    // code.
    if (TextUtils.isEmpty(currentFamilyResidenceType)) {
      tv_now_address_type.setText("租住");
      PersonalData.getInstance().setCurrentFamilyResidenceType("1");
      currentFamilyResidenceType = "1";
    }
    if (currentFamilyResidenceType.equals("1")) {
      tv_now_address_type.setText("租住");
    }
    if (currentFamilyResidenceType.equals("2")) {
      tv_now_address_type.setText("宿舍");
    }
    if (currentFamilyResidenceType.equals("3")) {
      tv_now_address_type.setText("自有");
    }
    if (currentFamilyResidenceType.equals("4")) {
      tv_now_address_type.setText("父母房产");
    }

    et_live_time.setText(Null.value(PersonalData.getInstance().getCurrentFamilyResidenceTime()));
    et_now_live_address.setText(Null.value(PersonalData.getInstance().getCurrentResidence()));
    String currentResidenceType =
        Null.value(PersonalData.getInstance().getCurrentResidenceType());
    if (TextUtils.isEmpty(currentResidenceType)) {
      tv_now_live_type.setText("租住");
      PersonalData.getInstance().setCurrentResidenceType("1");
      currentResidenceType = "1";
    }
    if (currentResidenceType.equals("1")) {
      tv_now_live_type.setText("租住");
    }
    if (currentResidenceType.equals("2")) {
      tv_now_live_type.setText("宿舍");
    }
    if (currentResidenceType.equals("3")) {
      tv_now_live_type.setText("自有");
    }
    if (currentResidenceType.equals("4")) {
      tv_now_live_type.setText("父母房产");
    }

    et_now_live_time.setText(Null.value(PersonalData.getInstance().getCurrentResidenceTime()));
    String[] educates = new String[] {"小学", "初中", "高中/职高/中专", "大专", "本科"};
    String educationDegree = Null.value(PersonalData.getInstance().getEducationDegree());
    if (TextUtils.isEmpty(educationDegree)) {
      educationDegree = "5";
      PersonalData.getInstance().setEducationDegree(educationDegree);
    }
    // Codes count from 1, and anything above 5 is clamped to the last label. So "7" gives index 6,
    // which is clamped to 4 and shows 本科.
    int index = Integer.parseInt(educationDegree) - 1;
    if (index >= educates.length) {
      index = educates.length - 1;
    }
    tv_educate.setText(educates[index]);
    et_school_name.setText(Null.value(PersonalData.getInstance().getSchoolName()));
    et_major.setText(Null.value(PersonalData.getInstance().getLearnedSpecialty()));
    // Stored as grade + 级 + class + 班. "16级3班" splits into 16 and 3班, and removing 班 leaves 3. A
    // value without 级 goes entirely into the grade field.
    String gradeClass = Null.value(PersonalData.getInstance().getGradeClass());
    if (!TextUtils.isEmpty(gradeClass)) {
      if (gradeClass.contains("级")) {
        String[] gs = gradeClass.split("级");
        // In edit mode the order matters. Setting the grade first makes its watcher store 16 + 级 +
        // the class field's current text (empty on a fresh layout) + 班. Setting the class next
        // fires the other watcher, which rebuilds 16级3班.
        et_grade_before.setText(gs[0]);
        et_grade_after.setText(gs[1].replace("班", ""));

        PersonalData.getInstance().setGradeClassBefore(gs[0]);
        PersonalData.getInstance().setGradeClassAfter(gs[1].replace("班", ""));
      } else {
        et_grade_before.setText(gradeClass);
        PersonalData.getInstance().setGradeClassBefore(gradeClass);
      }
    }
    tv_graduate.setText(Null.value(PersonalData.getInstance().getGraduateTime()));
    et_mother_name.setText(Null.value(PersonalData.getInstance().getMotherName()));
    et_mother_phone.setText(Null.value(PersonalData.getInstance().getMotherTel()));
    et_father_name.setText(Null.value(PersonalData.getInstance().getFatherName()));
    et_father_phone.setText(Null.value(PersonalData.getInstance().getFatherTel()));
    et_family_now_live_address
        .setText(Null.value(PersonalData.getInstance().getFamilyNowLiveAddress()));
    // Codes 1, 2 and 3 check the normal, single and divorce buttons; an empty value checks normal
    // and stores 1.
    String parentRelationship = Null.value(PersonalData.getInstance().getParentRelationship());
    if (TextUtils.isEmpty(parentRelationship)) {
      rg_parent_relationship.check(R.id.rb_normal);
      PersonalData.getInstance().setParentRelationship("1");
      parentRelationship = "1";
    }
    if (parentRelationship.equals("1")) {
      rg_parent_relationship.check(R.id.rb_normal);
    }
    if (parentRelationship.equals("2")) {
      rg_parent_relationship.check(R.id.rb_single);
    }
    if (parentRelationship.equals("3")) {
      rg_parent_relationship.check(R.id.rb_divorce);
    }
    // An emergency contact of type "6" overrides the stored relative name; when there are several,
    // the last one wins.
    String relationName = Null.value(PersonalData.getInstance().getRelationName());
    for (int i = 0; i < ListUtils.getSize(PersonalData.getInstance().getUrgencyPersonContact());
         i++) {
      PersonContact contact =
          PersonalData.getInstance().getUrgencyPersonContact().get(i);
      if (contact.getType().equals("6")) {
        relationName = contact.getRealName();
      }
    }
    // A combined "name,relationship" value fills both fields, so "X,uncle" gives X and uncle.
    // Without a comma, the whole text is the name and the relationship field is not touched.
    if (relationName.contains(",")) {
      String[] relationNames = relationName.split(",");
      et_relation_name.setText(relationNames[0]);
      et_relation_ship.setText(relationNames[1]);

      PersonalData.getInstance().setRelationName(relationNames[0]);
      PersonalData.getInstance().setRelationShip(relationNames[1]);
    } else {
      et_relation_name.setText(relationName);
      PersonalData.getInstance().setRelationName(relationName);
    }
    et_relation_contact.setText(Null.value(PersonalData.getInstance().getRelationTel()));
    et_friend_name.setText(Null.value(PersonalData.getInstance().getFriendName()));
    et_friend_contact.setText(Null.value(PersonalData.getInstance().getFriendTel()));
    et_workmate_name.setText(Null.value(PersonalData.getInstance().getWorkmateName()));
    et_workmate_contact.setText(Null.value(PersonalData.getInstance().getWorkmateTel()));
  }

  /**
   * Writes the text of one EditText into the PersonalData field paired with its id, and saves the
   * cache after every keystroke.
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
      // Linear search for the view's id in editTextIds. An id not in the list writes nothing, but
      // the cache is still saved.
      for (int i = 0; i < editTextIds.length; i++) {
        if (view.getId() == editTextIds[i]) {
          // getDeclaredField sees only fields declared on the singleton's own runtime class; a
          // missing name throws NoSuchFieldException, which is printed and skipped. setAccessible
          // lets private fields be written.
          Class personClass = PersonalData.getInstance().getClass();
          try {
            Field field = personClass.getDeclaredField(fieldNames[i]);
            if (field != null) {
              field.setAccessible(true);
              //添加班级信息
              if (view.getId() == R.id.et_grade_before) {
                field.set(PersonalData.getInstance(), s.toString() + "级" +
                    et_grade_after.getText()
                        .toString() + "班");
                PersonalData.getInstance().setGradeClassBefore(s.toString());
                Log.i("RRL", "->[onTextChanged] et_grade_before :" + s.toString() + "," +
                    PersonalData.getInstance()
                        .getGradeClassBefore());
              } else {
                field.set(PersonalData.getInstance(), s.toString());
              }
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
      //存储
      saveCache();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
  }

  /**
   * Does anything only when the host intent has isView true. It disables inputs and radio buttons,
   * strips the pickers' drawables, hides the contact icons and both buttons, then replaces the
   * values with those from PersonalDataOld.
   */
  private void enabledViews() {
    boolean isView = getActivity().getIntent().getBooleanExtra("isView", false);
    if (!isView) return;
    //商户编号
    tv_merchants_code.setEnabled(false);
    //商户名称
    et_store_name.setEnabled(false);
    //姓名
    et_username.setEnabled(false);
    //性别
    rg_sex.setEnabled(false);
    for (int i = 0; i < rg_sex.getChildCount(); i++) {
      rg_sex.getChildAt(i).setEnabled(false);
    }
    //身份证签发机关
    et_auth_from.setEnabled(false);
    //身份证失效日期
    tv_auth_exp.setEnabled(false);
    // Clearing all four compound drawables removes any picker indicator icon the layout sets on
    // this field.
    tv_auth_exp.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    //身份证号码
    et_idcard.setEnabled(false);
    //身份证类型
    tv_idcard_type.setEnabled(false);
    tv_idcard_type.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    //手机号码
    et_phone_number.setEnabled(false);
    iv_phone_number.setEnabled(false);
    iv_phone_number.setVisibility(View.INVISIBLE);
    //备用手机号码
    et_sec_phone.setEnabled(false);
    iv_sec_phone.setEnabled(false);
    iv_sec_phone.setVisibility(View.INVISIBLE);
    //Q Q号码
    et_qq.setEnabled(false);
    //微信号
    et_wechat.setEnabled(false);
    //是否是实名制购买手机
    rg_real_name.setEnabled(false);
    for (int i = 0; i < rg_real_name.getChildCount(); i++) {
      rg_real_name.getChildAt(i).setEnabled(false);
    }
    //原因
    et_remark.setEnabled(false);
    //现居地址
    et_now_address.setEnabled(false);
    //现居地址类型
    tv_now_address_type.setEnabled(false);
    tv_now_address_type.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    //现住居住地址
    et_now_live_address.setEnabled(false);
    //现住地址类型
    tv_now_live_type.setEnabled(false);
    tv_now_live_type.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    //居住时长
    et_now_live_time.setEnabled(false);
    //学历
    tv_educate.setEnabled(false);
    tv_educate.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    //学校名称
    et_school_name.setEnabled(false);
    //专业
    et_major.setEnabled(false);
    //级数
    et_grade_before.setEnabled(false);
    //班数
    et_grade_after.setEnabled(false);
    //毕业时间
    tv_graduate.setEnabled(false);
    tv_graduate.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    //母亲姓名
    et_mother_name.setEnabled(false);
    //母亲联系方式
    et_mother_phone.setEnabled(false);
    iv_mother_phone.setEnabled(false);
    iv_mother_phone.setVisibility(View.INVISIBLE);
    //父亲姓名
    et_father_name.setEnabled(false);
    //父亲联系方式
    et_father_phone.setEnabled(false);
    iv_father_phone.setEnabled(false);
    iv_father_phone.setVisibility(View.INVISIBLE);
    //亲戚姓名
    et_relation_name.setEnabled(false);
    //关系
    et_relation_ship.setEnabled(false);
    //电话
    et_relation_contact.setEnabled(false);
    iv_relation_contact.setEnabled(false);
    iv_relation_contact.setVisibility(View.INVISIBLE);
    //朋友
    et_friend_name.setEnabled(false);
    et_friend_contact.setEnabled(false);
    iv_friend_contact.setEnabled(false);
    iv_friend_contact.setVisibility(View.INVISIBLE);
    //同事
    et_workmate_name.setEnabled(false);
    et_workmate_contact.setEnabled(false);
    iv_workmate_contact.setEnabled(false);
    iv_workmate_contact.setVisibility(View.INVISIBLE);

    // With both buttons gone, view mode has no path to validation or to opening the view screen
    // again.
    bt_next.setVisibility(View.GONE);
    bt_view.setVisibility(View.GONE);

    rg_parent_relationship.setEnabled(false);
    for (int i = 0; i < rg_parent_relationship.getChildCount(); i++) {
      rg_parent_relationship.getChildAt(i).setEnabled(false);
    }

    et_family_now_live_address.setEnabled(false);

    // Runs after the widgets are disabled and after loadCache, so the PersonalDataOld values
    // replace the PersonalData ones already shown.
    loadOldHttpData();
  }

  /**
   * Same field-by-field mapping and defaults as loadCache, read from and written back to
   * PersonalDataOld. No text watchers or radio listeners exist in view mode, so these assignments
   * leave PersonalData and the cache unchanged.
   */
  private void loadOldHttpData() {
    /*PersonalDataOld*/
    tv_merchants_code.setText(Null.value(PersonalDataOld.getInstance().getCommercialTenantCode()));
    et_store_name.setText(Null.value(PersonalDataOld.getInstance().getStoreName()));
    et_username.setText(Null.value(PersonalDataOld.getInstance().getRealname()));
    et_nation.setText(Null.value(PersonalDataOld.getInstance().getNation()));
    String sex = Null.value(PersonalDataOld.getInstance().getSex());
    if(TextUtils.isEmpty(sex))  sex = "1";
    for (int j = 0; j < rg_sex.getChildCount(); j++) {
      if (Integer.parseInt(sex) - 1 == j) {
        View view = rg_sex.getChildAt(j);
        view.performClick();
      }
    }
    et_auth_from.setText(Null.value(PersonalDataOld.getInstance().getLicenceIssuingAuthorityAddr()));
    tv_auth_exp.setText(Null.value(PersonalDataOld.getInstance().getIdCardExpireTime()));
    et_idcard.setText(Null.value(PersonalDataOld.getInstance().getIdCard()));
    // Card type codes 1, 2 and 3 map to 一代, 二代 and 临时; an empty value becomes 2.
    String idCardType = Null.value(PersonalDataOld.getInstance().getIdCardType());
    if (TextUtils.isEmpty(idCardType)) {
      tv_idcard_type.setText("二代");
      PersonalDataOld.getInstance().setIdCardType("2");
      idCardType = "2";
    }
    if (idCardType.equals("1")) {
      tv_idcard_type.setText("一代");
    }
    if (idCardType.equals("2")) {
      tv_idcard_type.setText("二代");
    }
    if (idCardType.equals("3")) {
      tv_idcard_type.setText("临时");
    }

    et_phone_number.setText(Null.value(PersonalDataOld.getInstance().getCommonPhone()));
    et_sec_phone.setText(Null.value(PersonalDataOld.getInstance().getStandbyPhone()));
    et_qq.setText(Null.value(PersonalDataOld.getInstance().getQqNumber()));
    et_wechat.setText(Null.value(PersonalDataOld.getInstance().getWechatNumber()));
    boolean isSelfRealNameSystem =
        Null.value(PersonalDataOld.getInstance().getSelfRealNameSystem()).equals("Y");
    rg_real_name.check(isSelfRealNameSystem ? R.id.rb_yes : R.id.rb_no);
    String selfRealNameSystemRemark =
        Null.value(PersonalDataOld.getInstance().getSelfRealNameSystemRemark());
    if (isSelfRealNameSystem) {
      ll_remark.setVisibility(View.GONE);
    } else {
      ll_remark.setVisibility(View.VISIBLE);
      et_remark.setText(selfRealNameSystemRemark);
    }
    et_now_address.setText(Null.value(PersonalDataOld.getInstance().getCurrentFamilyResidence()));
    String currentFamilyResidenceType =
        Null.value(PersonalDataOld.getInstance().getCurrentFamilyResidenceType());
    // An empty family residence type defaults to 租住 with code 1, as in loadCache.
    if (TextUtils.isEmpty(currentFamilyResidenceType)) {
      tv_now_address_type.setText("租住");
      PersonalDataOld.getInstance().setCurrentFamilyResidenceType("1");
      currentFamilyResidenceType = "1";
    }
    if (currentFamilyResidenceType.equals("1")) {
      tv_now_address_type.setText("租住");
    }
    if (currentFamilyResidenceType.equals("2")) {
      tv_now_address_type.setText("宿舍");
    }
    if (currentFamilyResidenceType.equals("3")) {
      tv_now_address_type.setText("自有");
    }
    if (currentFamilyResidenceType.equals("4")) {
      tv_now_address_type.setText("父母房产");
    }

    et_live_time.setText(Null.value(PersonalDataOld.getInstance().getCurrentFamilyResidenceTime()));
    et_now_live_address.setText(Null.value(PersonalDataOld.getInstance().getCurrentResidence()));
    String currentResidenceType =
        Null.value(PersonalDataOld.getInstance().getCurrentResidenceType());
    if (TextUtils.isEmpty(currentResidenceType)) {
      tv_now_live_type.setText("租住");
      PersonalDataOld.getInstance().setCurrentResidenceType("1");
      currentResidenceType = "1";
    }
    if (currentResidenceType.equals("1")) {
      tv_now_live_type.setText("租住");
    }
    if (currentResidenceType.equals("2")) {
      tv_now_live_type.setText("宿舍");
    }
    if (currentResidenceType.equals("3")) {
      tv_now_live_type.setText("自有");
    }
    if (currentResidenceType.equals("4")) {
      tv_now_live_type.setText("父母房产");
    }

    et_now_live_time.setText(Null.value(PersonalDataOld.getInstance().getCurrentResidenceTime()));
    String[] educates = new String[] {"小学", "初中", "高中/职高/中专", "大专", "本科"};
    String educationDegree = Null.value(PersonalDataOld.getInstance().getEducationDegree());
    if (TextUtils.isEmpty(educationDegree)) {
      educationDegree = "5";
      PersonalDataOld.getInstance().setEducationDegree(educationDegree);
    }
    // Same clamp as loadCache: codes above 5 show the last label.
    int index = Integer.parseInt(educationDegree) - 1;
    if (index >= educates.length) {
      index = educates.length - 1;
    }
    tv_educate.setText(educates[index]);
    et_school_name.setText(Null.value(PersonalDataOld.getInstance().getSchoolName()));
    et_major.setText(Null.value(PersonalDataOld.getInstance().getLearnedSpecialty()));
    // Grade and class are split as in loadCache. With no watchers attached, the order of the two
    // setText calls has no side effect here.
    String gradeClass = Null.value(PersonalDataOld.getInstance().getGradeClass());
    if (!TextUtils.isEmpty(gradeClass)) {
      if (gradeClass.contains("级")) {
        String[] gs = gradeClass.split("级");
        et_grade_before.setText(gs[0]);
        et_grade_after.setText(gs[1].replace("班", ""));

        PersonalDataOld.getInstance().setGradeClassBefore(gs[0]);
        PersonalDataOld.getInstance().setGradeClassAfter(gs[1].replace("班", ""));
      } else {
        et_grade_before.setText(gradeClass);
        PersonalDataOld.getInstance().setGradeClassBefore(gradeClass);
      }
    }
    tv_graduate.setText(Null.value(PersonalDataOld.getInstance().getGraduateTime()));
    et_mother_name.setText(Null.value(PersonalDataOld.getInstance().getMotherName()));
    et_mother_phone.setText(Null.value(PersonalDataOld.getInstance().getMotherTel()));
    et_father_name.setText(Null.value(PersonalDataOld.getInstance().getFatherName()));
    et_father_phone.setText(Null.value(PersonalDataOld.getInstance().getFatherTel()));
    et_family_now_live_address
        .setText(Null.value(PersonalDataOld.getInstance().getFamilyNowLiveAddress()));
    String parentRelationship = Null.value(PersonalDataOld.getInstance().getParentRelationship());
    if (TextUtils.isEmpty(parentRelationship)) {
      rg_parent_relationship.check(R.id.rb_normal);
      PersonalDataOld.getInstance().setParentRelationship("1");
      parentRelationship = "1";
    }
    if (parentRelationship.equals("1")) {
      rg_parent_relationship.check(R.id.rb_normal);
    }
    if (parentRelationship.equals("2")) {
      rg_parent_relationship.check(R.id.rb_single);
    }
    if (parentRelationship.equals("3")) {
      rg_parent_relationship.check(R.id.rb_divorce);
    }
    // Applies the type "6" emergency contact override and then the comma split, exactly as
    // loadCache does.
    String relationName = Null.value(PersonalDataOld.getInstance().getRelationName());
    for (int i = 0;
         i < ListUtils.getSize(PersonalDataOld.getInstance().getUrgencyPersonContact()); i++) {
      PersonContact contact =
          PersonalDataOld.getInstance().getUrgencyPersonContact().get(i);
      if (contact.getType().equals("6")) {
        relationName = contact.getRealName();
      }
    }
    if (relationName.contains(",")) {
      String[] relationNames = relationName.split(",");
      et_relation_name.setText(relationNames[0]);
      et_relation_ship.setText(relationNames[1]);

      PersonalDataOld.getInstance().setRelationName(relationNames[0]);
      PersonalDataOld.getInstance().setRelationShip(relationNames[1]);
    } else {
      et_relation_name.setText(relationName);
      PersonalDataOld.getInstance().setRelationName(relationName);
    }
    et_relation_contact.setText(Null.value(PersonalDataOld.getInstance().getRelationTel()));
    et_friend_name.setText(Null.value(PersonalDataOld.getInstance().getFriendName()));
    et_friend_contact.setText(Null.value(PersonalDataOld.getInstance().getFriendTel()));
    et_workmate_name.setText(Null.value(PersonalDataOld.getInstance().getWorkmateName()));
    et_workmate_contact.setText(Null.value(PersonalDataOld.getInstance().getWorkmateTel()));
  }
}
