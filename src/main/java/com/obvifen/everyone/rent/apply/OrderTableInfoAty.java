/*
 * Shows a read-only summary of one rental order application: the order and goods terms, the
 * applicant's personal, residence, contact, employment and income details, and links to uploaded
 * document photos. onPrepare reads the order id and contract number from the launching intent.
 * onHttpRequest issues four queries through the Order and User helpers. onHttpSucceed parses each
 * reply and fills the matching views, telling replies apart by a substring of the request URL.
 * Image URIs are not displayed; they are stored as tags on the image TextViews, and a click on one
 * reads the tag back and opens ImageAty with it.
 */
package com.obvifen.everyone.rent.apply;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.android.annotation.OnClick;
import com.android.annotation.ViewInject;
import com.android.json.JsonParser;
import com.android.net.HttpResponse;
import com.android.utils.ListUtils;
import com.android.utils.Number;
import com.obvifen.everyone.rent.R;
import com.obvifen.everyone.rent.api.Order;
import com.obvifen.everyone.rent.api.User;
import com.obvifen.everyone.rent.app.BaseAty;
import com.obvifen.everyone.rent.entity.Body;
import com.obvifen.everyone.rent.entity.CredentialsEntity;
import com.obvifen.everyone.rent.entity.FinalAudiInfo;
import com.obvifen.everyone.rent.entity.OrderDetail;
import com.obvifen.everyone.rent.entity.PersonContact;
import com.obvifen.everyone.rent.entity.PersonalDataOrder;
import com.obvifen.everyone.rent.mine.ImageAty;
import com.obvifen.everyone.rent.utils.Null;

import java.util.List;

public class OrderTableInfoAty extends BaseAty {

    /**
     * Store and order terms come from the queryByOrderId reply, except tv_store_name and
     * tv_store_code, which come from queryUserBasisInfo. tv_contract_no shows the contract number
     * passed in the intent.
     */
    @ViewInject(R.id.tv_store_name)
    private TextView tv_store_name;
    @ViewInject(R.id.tv_store_code)
    private TextView tv_store_code;
    @ViewInject(R.id.tv_store_address)
    private TextView tv_store_address;
    @ViewInject(R.id.tv_brand)
    private TextView tv_brand;
    @ViewInject(R.id.tv_model)
    private TextView tv_model;
    @ViewInject(R.id.tv_version)
    private TextView tv_version;
    @ViewInject(R.id.tv_memory_size)
    private TextView tv_memory_size;
    @ViewInject(R.id.tv_color)
    private TextView tv_color;
    @ViewInject(R.id.tv_good_price)
    private TextView tv_good_price;
    @ViewInject(R.id.tv_self_pay_price)
    private TextView tv_self_pay_price;
    @ViewInject(R.id.tv_order_value)
    private TextView tv_order_value;
    @ViewInject(R.id.tv_rent_period)
    private TextView tv_rent_period;
    @ViewInject(R.id.tv_rent_month_price)
    private TextView tv_rent_month_price;
    @ViewInject(R.id.tv_rent_pay_month_of_day)
    private TextView tv_rent_pay_month_of_day;
    @ViewInject(R.id.tv_rent_first_pay_day)
    private TextView tv_rent_first_pay_day;
    @ViewInject(R.id.tv_contract_no)
    private TextView tv_contract_no;

    /**
     * Applicant identity, residence, school, contact, work and income views, all filled from the
     * queryUserBasisInfo reply.
     */
    @ViewInject(R.id.tv_merchant)
    private TextView tv_merchant;
    @ViewInject(R.id.tv_merchant_area)
    private TextView tv_merchant_area;
    @ViewInject(R.id.tv_realname)
    private TextView tv_realname;
    @ViewInject(R.id.tv_sex)
    private TextView tv_sex;
    @ViewInject(R.id.tv_licenceIssuingAuthorityAddr)
    private TextView tv_licenceIssuingAuthorityAddr;
    @ViewInject(R.id.tv_idCardExpireTime)
    private TextView tv_idCardExpireTime;
    @ViewInject(R.id.tv_idCard)
    private TextView tv_idCard;
    @ViewInject(R.id.tv_idCardType)
    private TextView tv_idCardType;
    @ViewInject(R.id.tv_common_phone)
    private TextView tv_common_phone;
    @ViewInject(R.id.tv_standby_phone)
    private TextView tv_standby_phone;
    @ViewInject(R.id.tv_qq)
    private TextView tv_qq;
    @ViewInject(R.id.tv_wx)
    private TextView tv_wx;
    @ViewInject(R.id.tv_self_real_name_system)
    private TextView tv_self_real_name_system;
    @ViewInject(R.id.tv_education_degree)
    private TextView tv_education_degree;
    @ViewInject(R.id.tv_current_family_residence)
    private TextView tv_current_family_residence;
    @ViewInject(R.id.tv_current_family_residence_type)
    private TextView tv_current_family_residence_type ;
    @ViewInject(R.id.tv_current_residence)
    private TextView tv_current_residence;
    @ViewInject(R.id.tv_current_residence_type)
    private TextView tv_current_residence_type ;
    @ViewInject(R.id.tv_current_family_residence_time)
    private TextView tv_current_family_residence_time;
    @ViewInject(R.id.tv_school_name)
    private TextView tv_school_name;
    @ViewInject(R.id.tv_grade_class)
    private TextView tv_grade_class;
    @ViewInject(R.id.tv_graduate_time)
    private TextView tv_graduate_time;
    @ViewInject(R.id.tv_learned_specialty)
    private TextView tv_learned_specialty;
    @ViewInject(R.id.tv_mother)
    private TextView tv_mother;
    @ViewInject(R.id.tv_mother_phone)
    private TextView tv_mother_phone;
    @ViewInject(R.id.tv_father)
    private TextView tv_father;
    @ViewInject(R.id.tv_father_phone)
    private TextView tv_father_phone;
    @ViewInject(R.id.tv_relative_name)
    private TextView tv_relative_name;
    @ViewInject(R.id.tv_relative)
    private TextView tv_relative;
    @ViewInject(R.id.tv_relative_phone)
    private TextView tv_relative_phone;
    @ViewInject(R.id.tv_friend)
    private TextView tv_friend;
    @ViewInject(R.id.tv_friend_phone)
    private TextView tv_friend_phone;
    @ViewInject(R.id.tv_worker)
    private TextView tv_worker;
    @ViewInject(R.id.tv_worker_phone)
    private TextView tv_worker_phone;
    @ViewInject(R.id.tv_company_person_full_name)
    private TextView tv_company_person_full_name;
    @ViewInject(R.id.tv_company_type)
    private TextView tv_company_type;
    @ViewInject(R.id.tv_industry)
    private TextView tv_industry;
    @ViewInject(R.id.tv_work_type)
    private TextView tv_work_type;
    @ViewInject(R.id.tv_department)
    private TextView tv_department;
    @ViewInject(R.id.tv_post)
    private TextView tv_post;
    @ViewInject(R.id.tv_direct_supervisor_name)
    private TextView tv_direct_supervisor_name;
    @ViewInject(R.id.tv_direct_supervisor_post)
    private TextView tv_direct_supervisor_post;
    @ViewInject(R.id.tv_direct_supervisor_phone)
    private TextView tv_direct_supervisor_phone;
    @ViewInject(R.id.tv_company_addr)
    private TextView tv_company_addr;
    @ViewInject(R.id.tv_company_landline_telephone)
    private TextView tv_company_landline_telephone;
    @ViewInject(R.id.tv_entry_time)
    private TextView tv_entry_time;
    @ViewInject(R.id.tv_payday_Of_each_month)
    private TextView tv_payday_Of_each_month;
    @ViewInject(R.id.tv_monthly_income)
    private TextView tv_monthly_income;
    @ViewInject(R.id.tv_pay_money_way)
    private TextView tv_pay_money_way;
    @ViewInject(R.id.tv_household_income)
    private TextView tv_household_income;
    @ViewInject(R.id.tv_person_other_income)
    private TextView tv_person_other_income;

    @ViewInject(R.id.tv_bank_name)
    private TextView tv_bank_name;
    @ViewInject(R.id.tv_bank_account)
    private TextView tv_bank_account;
    @ViewInject(R.id.tv_bank_address)
    private TextView tv_bank_address;
    /**
     * Gets the IMEI appended to its existing text by the queryLastOrder handler; the next four
     * image views take their tags from the same reply.
     */
    @ViewInject(R.id.tv_ime)
    private TextView tv_ime;
    @ViewInject(R.id.tv_ime_img)
    private TextView tv_ime_img;
    @ViewInject(R.id.tv_hold_product_img)
    private TextView tv_hold_product_img;
    @ViewInject(R.id.tv_product_confirm_img)
    private TextView tv_product_confirm_img;
    @ViewInject(R.id.tv_review_other_img)
    private TextView tv_review_other_img;

    /**
     * The tags on these views, and on the bank-card, hold-ID, group, work, income, other and
     * student views below, come from the queryUserDocument reply.
     */
    @ViewInject(R.id.tv_idcard_front_img)
    private TextView tv_idcard_front_img;
    @ViewInject(R.id.tv_idcard_back_img)
    private TextView tv_idcard_back_img;

    @ViewInject(R.id.tv_bank_card_front_img)
    private TextView tv_bank_card_front_img;
    @ViewInject(R.id.tv_bank_card_back_img)
    private TextView tv_bank_card_back_img;

    @ViewInject(R.id.tv_hold_idcard_img)
    private TextView tv_hold_idcard_img;
    @ViewInject(R.id.tv_group_photo_img)
    private TextView tv_group_photo_img;
    @ViewInject(R.id.tv_work_img)
    private TextView tv_work_img;
    @ViewInject(R.id.tv_income_img)
    private TextView tv_income_img;
    @ViewInject(R.id.tv_other_img)
    private TextView tv_other_img;
    @ViewInject(R.id.tv_student_img)
    private TextView tv_student_img;
    @ViewInject(R.id.tv_consultant_code)
    private TextView tv_consultant_code;

    /**
     * Request helpers created in onPrepare; each query is given this activity, and onHttpSucceed
     * picks the replies apart by URL.
     */
    private User user;
    private Order order;
    /**
     * Both read from the launching intent. orderId keys both order queries, while contractNo is
     * only displayed. getStringExtra yields null when the caller left an extra out.
     */
    private String orderId;
    private String contractNo;

    @Override protected void onPrepare() {
        super.onPrepare();
        setStatusBarColor(R.color.color_white);
        user = new User();
        order = new Order();
        orderId = getIntent().getStringExtra("orderId");
        contractNo = getIntent().getStringExtra("contractNo");


    }

    @Override
    public void onHttpRequest() {
        super.onHttpRequest();
        // Relies on orderId having been read in onPrepare. The four requests are issued back to
        // back, and nothing here orders their replies. Each handler fills only its own views, so
        // none depends on another having arrived first.
        order.queryByOrderId(orderId, this);
        user.queryUserBasisInfo(this);
        user.queryUserDocument(this);
        order.queryLastOrder(orderId, this);
    }

    @OnClick(value = {R.id.iv_close,
        R.id.tv_idcard_front_img,R.id.tv_idcard_back_img,R.id.tv_hold_idcard_img,
                    R.id.tv_group_photo_img,R.id.tv_work_img,R.id.tv_income_img,
                    R.id.tv_other_img,R.id.tv_bank_card_front_img,R.id.tv_bank_card_back_img,
                    R.id.tv_ime_img,R.id.tv_hold_product_img,R.id.tv_student_img,
                    R.id.tv_product_confirm_img,
                    R.id.tv_review_other_img
    })
    private void onClick(View v) {
        Bundle bundle = new Bundle();
        // iv_close just finishes the screen. Every image view shares one branch that forwards its
        // tag as the "url" extra of ImageAty.
        switch (v.getId()) {
            case R.id.iv_close: finish(); break;
            case R.id.tv_idcard_back_img:
            case R.id.tv_bank_card_front_img:
            case R.id.tv_bank_card_back_img:
            case R.id.tv_student_img:
            case R.id.tv_other_img:
            case R.id.tv_income_img:
            case R.id.tv_work_img:
            case R.id.tv_group_photo_img:
            case R.id.tv_hold_idcard_img:
            case R.id.tv_idcard_front_img:
            case R.id.tv_ime_img:
            case R.id.tv_hold_product_img:
            case R.id.tv_product_confirm_img:
            case R.id.tv_review_other_img:
            // If the reply carrying this view's URI has not been handled yet, the tag is still
            // null and an empty url is sent.
            bundle.putString("url",getTagUrl(v));
                startActivity(ImageAty.class,bundle);
                break;
        }
    }

    /**
     * Returns an empty string when the view or its tag is null. Otherwise String.valueOf turns the
     * tag into text, so a URI string set by onHttpSucceed comes back unchanged.
     */
    private String getTagUrl(View v) {
        if(v == null) return "";
        Object tag = v.getTag();
        if(tag == null) return "";
        return String.valueOf(tag);
    }

    @Override public void onHttpSucceed(HttpResponse res) {
        super.onHttpSucceed(res);
        // Every reply is parsed as a Body first. Code "0" means success, and its items are parsed
        // again into the entity for that request; any other code skips all handlers.
        Body body = JsonParser.parseJSONObject(Body.class, res.body());
        if(body.getCode().equals("0")){
            // The URL substring decides which query this reply belongs to. The four checks are
            // separate ifs, one per request name.
            if(res.url().contains("queryUserDocument")){
                CredentialsEntity credentialsEntity = JsonParser.parseJSONObject(CredentialsEntity.class, body.getItems());
                tv_idcard_front_img.setTag(Null.value(credentialsEntity.getIdCard().getIdCardFrontUri()));
                tv_idcard_back_img.setTag(Null.value(credentialsEntity.getIdCard().getIdCardReverseUri()));
                String bankCardUri = Null.value(credentialsEntity.getBankCardUri());
                // A stored value such as "A,B" holds both sides: A goes to the front view and B to
                // the back. Without a comma only the front tag is set and the back tag stays as it
                // was. Parts after a second comma are ignored.
                if(bankCardUri.contains(",")){
                    String[] split = bankCardUri.split(",");
                    tv_bank_card_front_img.setTag(split[0]);
                    tv_bank_card_back_img.setTag(split[1]);
                }else{
                    tv_bank_card_front_img.setTag(Null.value(credentialsEntity.getBankCardUri()));
                }

                // Only the front image of the hold-ID-card record is used. The house certificate
                // URI is attached to the group-photo view.
                tv_hold_idcard_img.setTag(Null.value(credentialsEntity.getHoldIdCardImg().getHoldIdCardFrontImgUri()));
                tv_group_photo_img.setTag(Null.value(credentialsEntity.getHouseProprietaryCertificateUri()));
                tv_work_img.setTag(Null.value(credentialsEntity.getWorkPermitUri()));
                tv_income_img.setTag(Null.value(credentialsEntity.getIncomeUri()));
                tv_other_img.setTag(Null.value(credentialsEntity.getOtherUri()));
                tv_student_img.setTag(Null.value(credentialsEntity.getStudentCardUri()));
            }
            if (res.url().contains("queryLastOrder")) {
                // The last-order reply supplies the IMEI and the URIs of the IMEI photo, the
                // pick-up photo, the delivery confirmation and one extra review photo.
                FinalAudiInfo finalAudiInfo = JsonParser.parseJSONObject(FinalAudiInfo.class, body.getItems());
                String imei = Null.value(finalAudiInfo.getImei());
                // The IMEI is appended to whatever the view already shows, so a label L and IMEI
                // 123 read "L:123". An empty IMEI leaves the label alone.
                if(!TextUtils.isEmpty(imei)){
                    tv_ime.setText(tv_ime.getText().toString() + ":" + imei);
                }

                tv_ime_img.setTag(Null.value(finalAudiInfo.getImeiMgUri()));
                tv_hold_product_img.setTag(Null.value(finalAudiInfo.getPhotoOfPickUpTheGoodsUri()));
                tv_product_confirm_img.setTag(Null.value(finalAudiInfo.getGoodsDeliveryConfirmationUri()));
                tv_review_other_img.setTag(Null.value(finalAudiInfo.getOther1()));
            }
            if(res.url().contains("queryByOrderId")){
                OrderDetail orderDetail = JsonParser.parseJSONObject(OrderDetail.class, body.getItems());
                tv_store_address.setText(Null.value(orderDetail.getStoreAddress()));
                tv_brand.setText(Null.value(orderDetail.getBrandName()));
                tv_model.setText(Null.value(orderDetail.getSkuName()));
                tv_version.setText(Null.value(orderDetail.getVersion()));
                tv_good_price.setText(Null.value(orderDetail.getProductOriginalPrice()));
                tv_self_pay_price.setText(Null.value(orderDetail.getDownPaymentAmount()));
                tv_order_value.setText(Null.value(orderDetail.getApplyRentAmount()));
                tv_rent_period.setText(Null.value(orderDetail.getHowManyStages()));
                tv_rent_month_price.setText(Null.value(orderDetail.getMonthlyAmount()));
                // The repayment day value is followed by 日 when displayed.
                tv_rent_pay_month_of_day.setText(Null.value(orderDetail.getDay())+"日");
                tv_rent_first_pay_day.setText(Null.value(orderDetail.getBeginTime()));
                // contractNo comes from the intent, not from this reply; it is written here so it
                // appears with the order terms.
                tv_contract_no.setText(Null.value(contractNo));
            }
            if (res.url().contains("queryUserBasisInfo")) {
                PersonalDataOrder personalDataOrder = JsonParser.parseJSONObject(PersonalDataOrder.class, body.getItems());
                tv_store_name.setText(personalDataOrder.getStoreName());
                tv_store_code.setText(personalDataOrder.getCommercialTenantCode());
                tv_realname.setText(personalDataOrder.getRealname());
                // Sex code "1" shows 男; any other value, including "2", shows 女.
                tv_sex.setText(personalDataOrder.getSex().equals("1") ? "男" : "女");
                tv_licenceIssuingAuthorityAddr.setText(personalDataOrder.getLicenceIssuingAuthorityAddr());
                tv_idCardExpireTime.setText(personalDataOrder.getIdCardExpireTime());
                tv_idCard.setText(personalDataOrder.getIdCard());
                // Only codes 1, 2 and 3 are mapped. Any other value leaves tv_idCardType with its
                // layout text.
                String idCardType = personalDataOrder.getIdCardType();
                if (idCardType.equals("1")) tv_idCardType.setText("一代");
                if (idCardType.equals("2")) tv_idCardType.setText("二代");
                if (idCardType.equals("3")) tv_idCardType.setText("临时");
                tv_common_phone.setText(personalDataOrder.getCommonPhone());
                tv_qq.setText(personalDataOrder.getQqNumber());
                tv_wx.setText(personalDataOrder.getWechatNumber());
                // The real-name flag is shown only when present: "Y" gives 是 and anything else
                // gives 否.
                if(!TextUtils.isEmpty(personalDataOrder.getSelfRealNameSystem())){
                    tv_self_real_name_system.setText(personalDataOrder.getSelfRealNameSystem().equals("Y") ? "是" : "否");
                }

                // Education codes map onto this array by subtracting one: "1" becomes index 0 (小学)
                // and "5" becomes index 4 (本科). An empty code defaults to "4" (大专). A code of 6
                // gives index 5, which is past the end and is pulled back to 4, so it also shows
                // 本科.
                String[] educationDegrees = {"小学", "初中", "高中/职高/中专", "大专", "本科"};
                String educationDegree = Null.value(personalDataOrder.getEducationDegree());
                if(TextUtils.isEmpty(educationDegree)) educationDegree = "4";
                int  educationIndex = Number.formatInt(educationDegree) - 1;
                if(educationIndex >= educationDegrees.length) educationIndex = educationIndex -1;
                tv_education_degree.setText(educationDegrees[educationIndex]);


                tv_current_family_residence.setText(personalDataOrder.getCurrentFamilyResidence());
                // Residence type codes 1 to 4 map onto this array after subtracting one, so "3"
                // becomes index 2 (自有). An empty code is treated as "1" (租住).
                String[] familyResidenceTypes = {"租住", "宿舍", "自有", "父母房产"};
                String familyResidenceType = Null.value(personalDataOrder.getCurrentFamilyResidenceType());
                familyResidenceType = TextUtils.isEmpty(familyResidenceType) ? "1" : familyResidenceType;
                tv_current_family_residence_type.setText(familyResidenceTypes[Integer.parseInt(familyResidenceType)-1]);

                tv_current_residence.setText(personalDataOrder.getCurrentResidence());
                String[] residenceTypes = {"租住", "宿舍", "自有", "父母房产"};
                // Same mapping for the current residence, except the raw getter value goes
                // straight to the empty check without Null.value.
                String residenceType = personalDataOrder.getCurrentResidenceType();
                residenceType = TextUtils.isEmpty(residenceType) ? "1" : residenceType;
                tv_current_residence_type.setText(residenceTypes[Integer.parseInt(residenceType)-1]);

                tv_current_family_residence_time.setText(personalDataOrder.getCurrentFamilyResidenceTime());
                tv_school_name.setText(personalDataOrder.getSchoolName());
                tv_grade_class.setText(personalDataOrder.getGradeClass());
                tv_graduate_time.setText(personalDataOrder.getGraduateTime());
                tv_learned_specialty.setText(personalDataOrder.getLearnedSpecialty());

                // Each urgent contact is routed by its type code: 1 fills the father row, 2
                // mother, 4 friend, 5 worker and 6 relative. Other codes are skipped, and a later
                // contact with the same code overwrites an earlier one.
                List<PersonContact> urgencyPersonContact = personalDataOrder.getUrgencyPersonContact();
                for (int i = 0; i < ListUtils.getSize(urgencyPersonContact); i++) {
                    PersonContact contact = urgencyPersonContact.get(i);
                    if (contact.getType().equals("2")) {
                        tv_mother.setText(contact.getRealName());
                        tv_mother_phone.setText(contact.getContactWay());
                    }
                    if (contact.getType().equals("1")) {
                        tv_father.setText(contact.getRealName());
                        tv_father_phone.setText(contact.getContactWay());
                    }

                    if (contact.getType().equals("6")) {
                        String realName = contact.getRealName();
                        // A relative's name may carry the relationship after a comma. "A,B" puts A
                        // in the name view and "关系:B" in the relation view; without a comma,
                        // tv_relative keeps its layout text.
                        if(realName.contains(",")){
                            String[] split = realName.split(",");
                            tv_relative_name.setText(split[0]);
                            tv_relative.setText("关系:"+split[1]);
                        }else{
                            tv_relative_name.setText(contact.getRealName());
                        }
                        tv_relative_phone.setText(contact.getContactWay());
                    }
                    if (contact.getType().equals("4")) {
                        tv_friend.setText(contact.getRealName());
                        tv_friend_phone.setText(contact.getContactWay());
                    }
                    if (contact.getType().equals("5")) {
                        tv_worker.setText(contact.getRealName());
                        tv_worker_phone.setText(contact.getContactWay());
                    }
                }
                    tv_company_person_full_name.setText(personalDataOrder.getCompanyPersonFullName());
                    // Company type codes 1 to 8 index this array after subtracting one, so "4"
                    // shows 私营. An empty code leaves the view unchanged.
                    String[] companyTypes = {"合资", "独资", "国有", "私营", "全民所有制", "集体所有制", "股份制", "有限责任"};
                    String companyType = Null.value(personalDataOrder.getCompanyType());
                    if(!TextUtils.isEmpty(companyType))
                    tv_company_type.setText(companyTypes[Integer.parseInt(companyType)-1]);

                    String industry = Null.value(personalDataOrder.getIndustry());
                    tv_industry.setText(industry);
                    // Work type codes 1, 2 and 3 map to 兼职, 全职 and 实习. Any other value leaves the
                    // view as laid out.
                    String workType = personalDataOrder.getWorkType();
                    if (workType.equals("1")) tv_work_type.setText("兼职");
                    if (workType.equals("2")) tv_work_type.setText("全职");
                    if (workType.equals("3")) tv_work_type.setText("实习");
                    tv_department.setText(personalDataOrder.getDepartment());
                    tv_post.setText(personalDataOrder.getPost());

                    tv_direct_supervisor_name.setText(personalDataOrder.getDirectSupervisorName());
                    tv_direct_supervisor_post.setText(personalDataOrder.getDirectSupervisorPost());
                    tv_direct_supervisor_phone.setText(personalDataOrder.getDirectSupervisorPhone());
                    tv_company_addr.setText(personalDataOrder.getCompanyAddr());
                    tv_company_landline_telephone.setText(personalDataOrder.getCompanyLandlineTelephone());
                    tv_entry_time.setText(personalDataOrder.getEntryTime());

                    // The unit suffixes 日 and 元 are appended directly to the getter values, so an
                    // amount of 3000 reads "3000元".
                    tv_payday_Of_each_month.setText(personalDataOrder.getPaydayOfEachMonth() + "日");
                    tv_monthly_income.setText(personalDataOrder.getMonthlyIncome() + "元");
                    // The array starts with an empty entry, so after subtracting one, code "1"
                    // shows blank, "2" shows 工资转账 and "3" shows 工资现金. The literal text "null" and
                    // an empty string are both replaced by "1" first.
                    String[] payMoneyWays = {"","工资转账", "工资现金"};
                    String payMoneyWay = Null.value(personalDataOrder.getPayMoneyWay());
                    if(payMoneyWay.equals("null")) payMoneyWay = "1";
                    if(TextUtils.isEmpty(payMoneyWay)) payMoneyWay = "1";
                    tv_pay_money_way.setText(payMoneyWays[Number.formatInt(payMoneyWay) - 1]);
                    tv_household_income.setText(personalDataOrder.getHouseholdIncome() + "元");
                    tv_person_other_income.setText(personalDataOrder.getPersonOtherIncome() + "元");

            }
        }else{
            // For any code other than "0", no handler runs and the views keep what they had; only
            // the Body message is shown as a toast.
            showToast(body.getMsg());
        }
    }

    /**
     * Layout for this screen, handed to BaseAty.
     */
    @Override
    protected int setContentLayoutById() {
        return R.layout.aty_order_table;
    }
}
