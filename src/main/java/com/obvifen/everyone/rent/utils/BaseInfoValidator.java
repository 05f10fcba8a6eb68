/*
 * Validates the applicant form held in the PersonalData singleton, one section at a time, and
 * helps the screen point the user at the first bad field. check walks one section's fields, or all
 * three when given -1, in a fixed order. It shows a toast through the fragment for the first empty
 * or malformed entry and returns that entry's index within its section, or -1 when everything
 * passes. isNumberRepeated compares the phone numbers of a section with each other and toasts the
 * first clashing pair. scrollToPosition pairs with a failed check: it outlines the offending view
 * in red and scrolls toward it. No method keeps state, and every call reads the current
 * PersonalData values, so fields must be stored there before validating.
 */
package com.obvifen.everyone.rent.utils;

import android.text.TextUtils;
import android.view.View;
import android.widget.ScrollView;

import com.android.app.page.BaseFragment;
import com.android.utils.StatusBar;
import com.obvifen.everyone.rent.R;
import com.obvifen.everyone.rent.app.BaseFgt;
import com.obvifen.everyone.rent.app.RentApplication;
import com.obvifen.everyone.rent.entity.PersonalData;

/**
 * Holds only static helpers; nothing is instantiated or cached between calls.
 */
public class BaseInfoValidator {

    /**
     *-1全部
     * 0基础数据 个人信息
     * 1基础数据 单位/个人信息
     * 2基础数据 职业信息
     * @return 第一个未通过校验的条目位置，全部通过返回-1
     */

    public static int check(BaseFgt fgt,int posion){

       // Section 0 covers personal information. With -1 the sections run 0, 1, 2 in turn, and the
       // first failure in any of them ends the call. A returned index is only meaningful together
       // with the section it came from: 0 can mean the merchant code here or the company full name
       // in section 1.
       if(posion==0||posion==-1){
           //基本资料

           if (TextUtils.isEmpty(PersonalData.getInstance().getCommercialTenantCode())) { //商户代码
               fgt.showToast("请输入商户代码");
               // Each failure returns right after one toast, so the user sees only the earliest
               // problem in field order, and the caller can use the index to find the matching
               // view.
               return 0;
           }
           //店铺名称
           if (TextUtils.isEmpty(PersonalData.getInstance().getStoreName())) {//店铺名称
               fgt.showToast("请输入门店名称");
               return 1;
           }
           //姓名
           if (TextUtils.isEmpty(PersonalData.getInstance().getRealname())) {
               fgt.showToast("请输入您姓名");
               return 2;
           }
           if (TextUtils.isEmpty(PersonalData.getInstance().getNation())) {
               fgt.showToast("请输入您名族");
               // 34 is returned here even though this check runs between indices 2 and 3. The
               // returned numbers are fixed keys for fields, not a count of checks, so a new field
               // needs its own key that the caller also maps to a view.
               return 34;
           }
           //发证机关所在地
           if (TextUtils.isEmpty(PersonalData.getInstance().getLicenceIssuingAuthorityAddr())) {
               fgt.showToast("请输入发证机关所在地");
               return 3;
           }
           //有效期
           if (TextUtils.isEmpty(PersonalData.getInstance().getIdCardExpireTime())) {
               fgt.showToast("请选择证件有效期");
               return 4;
           }
           //身份证号
           if (TextUtils.isEmpty(PersonalData.getInstance().getIdCard())) {
               fgt.showToast("请输入身份证号");
               return 5;
           }
           //身份证号格式
           if(!Validator.isIdCard(PersonalData.getInstance().getIdCard())){
               // The ID number gets two checks that share index 5: emptiness first, then
               // Validator.isIdCard on the same value, so both messages point at the same field.
               fgt.showToast("身份证号格式错误");
               return 5;
           }
           //证件类型
           if(TextUtils.isEmpty(PersonalData.getInstance().getIdCardType())){
               fgt.showToast("请选择证件类型");
               return 6;
           }
           //常用手机号
           if (TextUtils.isEmpty(PersonalData.getInstance().getCommonPhone())) {
               fgt.showToast("请输入常用手机号");
               return 7;
           }
           // Same two-step pattern as the ID number: presence first, then Validator.isPhoneNumber,
           // with both failures reporting 7.
           if (!Validator.isPhoneNumber(PersonalData.getInstance().getCommonPhone())) {
               fgt.showToast("常用手机号格式错误");
               return 7;
           }
           //备用手机号
           if(!TextUtils.isEmpty(PersonalData.getInstance().getStandbyPhone())){
               // The standby phone is optional. An empty value skips this block entirely, and only
               // a non-empty value must pass the phone format.
               if(!Validator.isPhoneNumber(PersonalData.getInstance().getStandbyPhone())){
                   fgt.showToast("备用手机号格式错误");
                   return 8;
               }
           }
           //QQ号
           if (TextUtils.isEmpty(PersonalData.getInstance().getQqNumber())) {
               fgt.showToast("请输入QQ号");
               return 9;
           }
           if (!Validator.isQQ(PersonalData.getInstance().getQqNumber())) {
               fgt.showToast("QQ号格式错误");
               return 9;
           }
           //微信号
           if (TextUtils.isEmpty(PersonalData.getInstance().getWechatNumber())) {
               fgt.showToast("请输入微信号");
               return 10;
           }
           //非实名制办理备注
           if(PersonalData.getInstance().getSelfRealNameSystem().equals("N")){
               if (TextUtils.isEmpty(PersonalData.getInstance().getSelfRealNameSystemRemark())) {
                   // The remark is required only when the real-name flag is exactly "N".
                   // String.equals is case-sensitive, so any other value, including "n", skips
                   // this check.
                   fgt.showToast("请输入非实名制办理备注");
                   return 11;
               }
           }
           //户籍地址
           if (TextUtils.isEmpty(PersonalData.getInstance().getCurrentFamilyResidence())) {
               fgt.showToast("请输入户籍地址");
               return 12;
           }
           //户籍地址类型

           if (TextUtils.isEmpty(PersonalData.getInstance().getCurrentFamilyResidenceType())) {
               fgt.showToast("请选择户籍地类型");
               return 13;
           }
           //居住地址
           if (TextUtils.isEmpty(PersonalData.getInstance().getCurrentResidence())) {
               fgt.showToast("请输入现居住地址");
               return 15;
           }
           //居住地址类型
           if (TextUtils.isEmpty(PersonalData.getInstance().getCurrentResidenceType())) {
               fgt.showToast("请选择现居住地址类型");
               return 16;
           }
           //居住时常

           if (TextUtils.isEmpty(PersonalData.getInstance().getCurrentResidenceTime())) {
               fgt.showToast("请输入居住时长");
               return 17;
           }
           //居住时常非人类提示
           if(com.android.utils.Number.formatInt(PersonalData.getInstance().getCurrentResidenceTime())>1200){
               // The residence time is converted with Number.formatInt, and anything above 1200 is
               // refused under the same index 17 as an empty value; for example "1300" fails here
               // while "1200" passes.
               fgt.showToast("居住时长非人类");
               return 17;
           }
           //教育程度
           if (TextUtils.isEmpty(PersonalData.getInstance().getEducationDegree())) {
               fgt.showToast("请选择教育程度");
               return 18;
           }
           //父母的关系为空或为1
           if (TextUtils.isEmpty(PersonalData.getInstance().getParentRelationship()) || PersonalData.getInstance().getParentRelationship().equals("1")){
               //母亲姓名、母亲联系方式、父亲姓名、父亲联系方式
               if (TextUtils.isEmpty(PersonalData.getInstance().getMotherName()) ||
                       TextUtils.isEmpty(PersonalData.getInstance().getFatherName()) ||
                       TextUtils.isEmpty(PersonalData.getInstance().getMotherTel()) ||
                       TextUtils.isEmpty(PersonalData.getInstance().getFatherTel()) ){


                   //母亲姓名
                   if (TextUtils.isEmpty(PersonalData.getInstance().getMotherName())) {
                       // This branch runs only when the parent relationship is empty or "1" and at
                       // least one of the four parent fields is empty. It then demands all four,
                       // reporting mother name, mother phone, father name and father phone in that
                       // order. With only the father's phone missing, the first three checks pass
                       // and 26 is returned.
                       fgt.showToast("请填写母亲姓名");
                       return 23;
                   }
                   //母亲手机号
                   if (TextUtils.isEmpty(PersonalData.getInstance().getMotherTel())) {
                       fgt.showToast("请填写母亲联系方式");
                       return 24;
                   }
                   //父亲姓名
                   if (TextUtils.isEmpty(PersonalData.getInstance().getFatherName())) {
                       fgt.showToast("请填写父亲姓名");
                       return 25;
                   }
                   //父亲手机号
                   if (TextUtils.isEmpty(PersonalData.getInstance().getFatherTel())) {
                       fgt.showToast("请填写父亲联系方式");
                       return 26;
                   }


               }

           }

           //1.母亲姓名、母亲联系方式、父亲姓名、父亲联系方式至少填一项
           //1.1母亲姓名，母亲联系方式，父亲姓名，父亲联系方式 都为空
           if (TextUtils.isEmpty(PersonalData.getInstance().getMotherName()) &&
                    TextUtils.isEmpty(PersonalData.getInstance().getFatherName()) &&
                    TextUtils.isEmpty(PersonalData.getInstance().getMotherTel()) &&
                    TextUtils.isEmpty(PersonalData.getInstance().getFatherTel()) ){

                // From here the rules apply whatever the relationship value is. If every parent
                // field is empty, the error is attached to index 23, the mother's name field.
                fgt.showToast("父母信息至少选择一项填写");
                return 23;
            }
           //1.2
           //母亲联系方式有值，但是母亲姓名为空
           if (TextUtils.isEmpty(PersonalData.getInstance().getMotherName()) &&
                    !TextUtils.isEmpty(PersonalData.getInstance().getMotherTel()) ){

                // Mother name and mother phone must be filled as a pair; a half-filled pair
                // returns the index of its empty half.
                fgt.showToast("请填写母亲姓名");
                return 23;
            }
           //1.3
           //母亲姓名有值，但是母亲联系方式为空
           if (!TextUtils.isEmpty(PersonalData.getInstance().getMotherName()) &&
                    TextUtils.isEmpty(PersonalData.getInstance().getMotherTel()) ){

                fgt.showToast("请填写母亲联系方式");
                return 24;
            }

           //2.母亲联系方式有值，但是格式不对
           if (!TextUtils.isEmpty(PersonalData.getInstance().getMotherTel()) && !Validator.isPhoneNumber(PersonalData.getInstance().getMotherTel())) {
               // The mother's phone format is checked only once the pair is complete, so an empty
               // phone never reaches Validator.isPhoneNumber here.
               fgt.showToast("母亲联系方式格式错误");
               return 24;
           }
           //3.母亲信息都为空时，父亲姓名、父亲联系方式需成对填写


           // 3.1母亲姓名、母亲联系方式 都为空
           if (TextUtils.isEmpty(PersonalData.getInstance().getMotherName()) && TextUtils.isEmpty(PersonalData.getInstance().getMotherTel())) {

               //3.1.1父亲联系方式有值,但是父亲姓名为空
               if (TextUtils.isEmpty(PersonalData.getInstance().getFatherName()) && !TextUtils.isEmpty(PersonalData.getInstance().getFatherTel())) {
                   // The father's pair is forced to be complete only when the mother's pair is
                   // empty. Suppose the mother's name and phone are filled and the relationship is
                   // not "1". Then a father name without a phone passes, because this block is
                   // skipped and the format check below sees an empty phone.
                   fgt.showToast("请填写父亲姓名");
                   return 25;
               }
               //3.1.2父亲姓名有值,但是父亲联系方式为空
               if (!TextUtils.isEmpty(PersonalData.getInstance().getFatherName()) && TextUtils.isEmpty(PersonalData.getInstance().getFatherTel())) {
                   fgt.showToast("请填写父亲联系方式");
                   return 26;
               }

           }
           //4.父亲联系方式有值，但是格式不对
           if (!TextUtils.isEmpty(PersonalData.getInstance().getFatherTel()) && !Validator.isPhoneNumber(PersonalData.getInstance().getFatherTel())) {
               // Any non-empty father phone must still be a valid phone number, whichever branch
               // was taken above.
               fgt.showToast("父亲联系方式格式错误");
               return 26;
           }


           //亲属姓名
           if (TextUtils.isEmpty(PersonalData.getInstance().getRelationName())) {
               // Relative, friend and colleague each need a name and a well-formed phone. For each
               // phone, the empty case and the malformed case share one index.
               fgt.showToast("请填写亲属姓名");
               return 27;
           }
           //亲属关系
           if (TextUtils.isEmpty(PersonalData.getInstance().getRelationShip())) {
               fgt.showToast("请填写亲属关系");
               return 28;
           }
           //亲属手机号
           if (TextUtils.isEmpty(PersonalData.getInstance().getRelationTel())) {
               fgt.showToast("请填写亲属联系方式");
               return 29;
           }
           if (!Validator.isPhoneNumber(PersonalData.getInstance().getRelationTel())) {
               fgt.showToast("亲属联系方式格式错误");
               return 29;
           }
           //朋友姓名
           if (TextUtils.isEmpty(PersonalData.getInstance().getFriendName())) {
               fgt.showToast("请填写朋友姓名");
               return 30;
           }
           //朋友手机号
           if (TextUtils.isEmpty(PersonalData.getInstance().getFriendTel())) {
               fgt.showToast("请填写朋友联系方式");
               return 31;
           }
           if (!Validator.isPhoneNumber(PersonalData.getInstance().getFriendTel())) {
               fgt.showToast("朋友联系方式格式错误");
               return 31;
           }
           //同事姓名
           if (TextUtils.isEmpty(PersonalData.getInstance().getWorkmateName())) {
               fgt.showToast("请填写同事姓名");
               return 32;
           }
           //同事手机号
           if (TextUtils.isEmpty(PersonalData.getInstance().getWorkmateTel())) {
               fgt.showToast("请填写同事联系方式");
               return 33;
           }
           if (!Validator.isPhoneNumber(PersonalData.getInstance().getWorkmateTel())) {
               fgt.showToast("同事联系方式格式错误");
               return 33;
           }
           if (TextUtils.isEmpty(PersonalData.getInstance().getFamilyNowLiveAddress())) {
               // Index 35 is the last personal field. After it, control falls through to section 1
               // only when the caller passed -1.
               fgt.showToast("请填写家庭现住地址");
               return 35;
           }

       }



        // Section 1 covers company information, and its indices restart at 0.
        if(posion==1||posion==-1){
            //基础数据 单位/个人信息
            //单位/个人全称

            if (TextUtils.isEmpty(PersonalData.getInstance().getCompanyPersonFullName())) {
                fgt.showToast("请填写单位/个体全称");
                return 0;
            }
            //公司类型

            if (TextUtils.isEmpty(PersonalData.getInstance().getCompanyType())) {
                fgt.showToast("请选择公司类型");
                return 1;
            }

            //所属行业

            if (TextUtils.isEmpty(PersonalData.getInstance().getIndustry())) {
                fgt.showToast("请选择所属行业");
                return 2;
            }
            //工作类型
            if (TextUtils.isEmpty(PersonalData.getInstance().getWorkType())) {
                fgt.showToast("请选择工作类型");
                return 3;
            }
            //所属部门
                if (TextUtils.isEmpty(PersonalData.getInstance().getDepartment())) {
                    fgt.showToast("请填所属部门");
                    return 4;
                }
                //岗位

                if (TextUtils.isEmpty(PersonalData.getInstance().getPost())) {
                    fgt.showToast("请填岗位");
                    return 5;
                }
            //直属领导电话
            if(!TextUtils.isEmpty(PersonalData.getInstance().getDirectSupervisorPhone())){
                // The supervisor's phone is optional like the standby phone. Index 8 is returned
                // only for a non-empty value that fails the phone format.
                if(!Validator.isPhoneNumber(PersonalData.getInstance().getDirectSupervisorPhone())){
                    fgt.showToast("直属领导电话格式错误");
                    return 8;
                }
            }
            //单位地址
            if (TextUtils.isEmpty(PersonalData.getInstance().getCompanyAddr())) {
                fgt.showToast("请填单位地址");
                return 9;
            }
            //单位座机

            String companyLandlineTelephone =PersonalData.getInstance().getCompanyLandlineTelephone();

            // The landline is required, and its length is checked on the trimmed text: without a
            // hyphen it must be 11 characters, with one it must be 12. For example "010-12345678"
            // has 12 characters and passes, while "0101234567" has 10 and fails. The hyphen test
            // runs on the untrimmed value, and only length is checked, not which characters are
            // used.
            if (TextUtils.isEmpty(companyLandlineTelephone)) {
                fgt.showToast("请填单位座机");
                return 10;
            }else if(!TextUtils.isEmpty(companyLandlineTelephone) && !companyLandlineTelephone.contains("-") && companyLandlineTelephone.trim().length() != 11){
                fgt.showToast("单位座机格式错误");
                return 10;
            }else if(!TextUtils.isEmpty(companyLandlineTelephone) && companyLandlineTelephone.contains("-") && companyLandlineTelephone.trim().length()  != 12){
                fgt.showToast("单位座机格式错误");
                return 10;
            }
        }


        // Section 2 covers occupation information and is again indexed from 0. These fields are
        // checked only for presence, not for format or range.
        if(posion==2||posion==-1){

            //基础数据 职业信息
            //入职时间

            if (TextUtils.isEmpty(PersonalData.getInstance().getEntryTime())) {
                fgt.showToast("请选择入职时间");
                return 0;

            }
            //每月发薪日
            if (TextUtils.isEmpty(PersonalData.getInstance().getPaydayOfEachMonth())) {
                fgt.showToast("请输入每月发薪日");
                return 1;

            }



            //每月收入
            if (TextUtils.isEmpty(PersonalData.getInstance().getMonthlyIncome())) {
                fgt.showToast("请输入每月收入");
                return 2;

            }
            //发薪方式
            if (TextUtils.isEmpty(PersonalData.getInstance().getPayMoneyWay())) {
                fgt.showToast("请选择发薪方式");
                return 3;
            }

            //家庭月收入
            if (TextUtils.isEmpty(PersonalData.getInstance().getHouseholdIncome())) {
                fgt.showToast("请输入家庭月收入");
                return 4;
            }
            // Since only emptiness is tested, an entry such as "0" counts as filled and passes.
            if (TextUtils.isEmpty(PersonalData.getInstance().getPersonOtherIncome())) {
                fgt.showToast("请输入个人其他月收入");
                return 5;
            }

        }
        // Reached only when every selected section passed. A posion outside -1 to 2, such as 3,
        // skips all three sections and also returns -1.
        return -1;
    }


    //检验号码是否有重复
    /**
     *
     * @param fgt      当前界面
     * @param posion   0基础数据 个人信息  1基础数据 单位/个人信息
     * @return 有重复返回true
     */
    public static boolean isNumberRepeated(BaseFragment fgt,int posion){
        /**
         *基础数据 个人信息
         * 1.常用电话
         * 2.备用手机号
         * 3.母亲联系方式
         * 4.父亲联系方式
         * 5.亲属联系方式
         * 6.朋友联系方式
         * 7.同事联系方式
         */

        /**
         * 基础数据 单位/个人信息
         * 8.直属领导的电话
         * 9.单位座机
         */
        String[] arrayKeys ={"常用电话","备用手机号","母亲联系方式","父亲联系方式","亲属联系方式","朋友联系方式","同事联系方式"};
        // arrayKeys and this array are parallel: position k of one labels position k of the other.
        // A field added to one must be added to the other at the same position.
        String[] arrayValue ={PersonalData.getInstance().getCommonPhone(),
        PersonalData.getInstance().getStandbyPhone(),
        PersonalData.getInstance().getMotherTel(),
        PersonalData.getInstance().getFatherTel(),
        PersonalData.getInstance().getRelationTel(),
        PersonalData.getInstance().getFriendTel(),
        PersonalData.getInstance().getWorkmateTel()};

        // The second pair extends the first with the supervisor phone and the landline, so the
        // company check also compares those two against all personal numbers. Both pairs are built
        // on every call, whatever posion is.
        String[] arrayKeys2 ={"常用电话","备用手机号","母亲联系方式","父亲联系方式","亲属联系方式","朋友联系方式","同事联系方式","直属领导电话","单位座机"};
        String[] arrayValue2 ={PersonalData.getInstance().getCommonPhone(),
                PersonalData.getInstance().getStandbyPhone(),
                PersonalData.getInstance().getMotherTel(),
                PersonalData.getInstance().getFatherTel(),
                PersonalData.getInstance().getRelationTel(),
                PersonalData.getInstance().getFriendTel(),
                PersonalData.getInstance().getWorkmateTel(),
                PersonalData.getInstance().getDirectSupervisorPhone(),
                PersonalData.getInstance().getCompanyLandlineTelephone()};

       //个人信息
       if(posion==0){
           // Every ordered pair (i, j) with i != j is visited, so each pair is compared twice, and
           // the first hit is reported with the lower index first. If the common phone equals the
           // friend's phone, i=0 and j=5 give the toast 常用电话和朋友联系方式重复 before the reverse pair is
           // reached.
           for(int i=0;i<arrayValue.length;i++){
               for(int j=0;j<arrayValue.length;j++){
                   if(i==j){

                   }else{
                       // Empty values are skipped as the left side, and a non-empty left value can
                       // never equal an empty right one, so blank optional fields never count as
                       // duplicates. TextUtils.equals also tolerates null entries.
                       if(!TextUtils.isEmpty(arrayValue[i])){
                           // Comparison is exact text, so numbers that differ only by spaces or a
                           // hyphen are not treated as the same.
                           if(TextUtils.equals(arrayValue[i],arrayValue[j])){
                               fgt.showToast(arrayKeys[i]+"和"+arrayKeys[j]+"重复");
                               return true;
                           }
                       }
                   }

               }
           }
       }

       //单位个人信息
        if(posion==1){
            // Same scan over nine values. A posion other than 0 or 1 skips both scans and returns
            // false without a toast.
            for(int i=0;i<arrayValue2.length;i++){
                for(int j=0;j<arrayValue2.length;j++){
                    if(i==j){

                    }else{
                        if(!TextUtils.isEmpty(arrayValue2[i])){
                           if(TextUtils.equals(arrayValue2[i],arrayValue2[j])){
                                fgt.showToast(arrayKeys2[i]+"和"+arrayKeys2[j]+"重复");
                                return true;
                            }
                        }

                    }

                }
            }

        }


        return  false;

    }
    /**
     * 标红出错的控件并滚动到其位置
     */
    public static void scrollToPosition(ScrollView scrollView, View view, int topDistance) {
        // getLocationInWindow fills the view's x and y relative to the window, and only y at index
        // 1 is used. It is read before scrolling, so it reflects the current scroll position.
        int[] outLocation = new int[2];
        view.getLocationInWindow(outLocation);
        // The red outline replaces the view's background and is not removed here; restoring the
        // normal background is up to the caller.
        view.setBackgroundResource(R.drawable.shape_red_stroke);
        if (scrollView != null) {
            // The scroll distance is the view's window y minus the status bar height minus
            // topDistance. For example, y=1500, a 60-pixel status bar and topDistance 200 scroll
            // by 1240. A null ScrollView still gets the view highlighted, just without scrolling.
            scrollView.smoothScrollBy(0, outLocation[1] - StatusBar.statusBarHeight(RentApplication.app) - topDistance);
        }
    }

}
