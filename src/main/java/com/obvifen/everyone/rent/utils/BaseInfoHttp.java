/*
 * Restores cached personal profile data from DataStorage into in-memory singletons.
 * loadLocalJsonToObject parses a locally saved JSON snapshot into a new PersonalData and installs
 * it as the singleton, keeping only the urgency contact of the instance it replaces.
 * loadHttpJsonToObject parses a cached JSON string as PersonalDataNew and copies it field by field
 * into the existing PersonalDataOld or PersonalData singleton, with fixed default codes for some
 * empty fields. Both methods treat the stored text "{}", which is also the default for a missing
 * key, as nothing saved and leave the singletons untouched. Call order matters: a later
 * loadLocalJsonToObject replaces the PersonalData instance that loadHttpJsonToObject(false) filled
 * in.
 */
package com.obvifen.everyone.rent.utils;

import android.text.TextUtils;
import android.util.Log;

import com.android.json.JsonParser;
import com.android.utils.DataStorage;
import com.obvifen.everyone.rent.app.RentApplication;
import com.obvifen.everyone.rent.entity.PersonalData;
import com.obvifen.everyone.rent.entity.PersonalDataNew;
import com.obvifen.everyone.rent.entity.PersonalDataOld;

/**
 * Holds no state of its own; both static methods act only on DataStorage under RentApplication.app
 * and on the profile singletons.
 */
public class BaseInfoHttp {

    /**
     * Swaps the whole PersonalData singleton rather than updating it, so every field comes from
     * the local JSON except the urgency contact, which is carried over from the current instance.
     */
    public static void loadLocalJsonToObject(){
        // A missing key yields "{}", which the check below treats as empty. Only the exact text
        // "{}" counts as empty; something like "{ }" would still be parsed.
        String localJson = DataStorage.with(RentApplication.app).getString("personal_local_json", "{}");
        // Logs only the length of the cached JSON, not its content.
        Log.i("RRL","---[loadLocalJsonToObject]---->localJson:"+localJson.length());
        if (!localJson.equals("{}")){
            PersonalData personalData = JsonParser.parseJSONObject(PersonalData.class, localJson);
            // 获取可能联系人消息数据
            personalData.setUrgencyPersonContact(PersonalData.getInstance().getUrgencyPersonContact());
            // Code that kept a reference to the previous instance keeps that old object and will
            // not see the new data.
            PersonalData.setInstance(personalData);
        }
    }

    /**
     * isOld picks both the storage key and the target singleton, yet both keys are parsed with the
     * same PersonalDataNew class. Unlike the local load, the target object is mutated in place, so
     * any field not copied below keeps its previous value.
     */
    public static void loadHttpJsonToObject(boolean isOld){
        String httpJson = DataStorage.with(RentApplication.app).getString(
                isOld?"personal_http_old_json":"personal_http_json", "{}");
        // Only the non-old path logs the cached length.
        if (!isOld) Log.i("RRL","---[loadLocalJsonToObject]----> isOld = false -> httpJson:"+httpJson.length());
        // Same "{}" rule as the local load: nothing is parsed or written when the key is absent or
        // holds "{}".
        if (!httpJson.equals("{}")) {
            if (isOld){
                // The parsed object is used only as a source of values; it is not kept after this
                // branch.
                PersonalDataNew personalDataNew = JsonParser.parseJSONObject(PersonalDataNew.class, httpJson);
                // Plain fields are passed through Null.value before being set on PersonalDataOld.
                PersonalDataOld.getInstance().setCommercialTenantCode(Null.value(personalDataNew.getCommercialTenantCode()));
                PersonalDataOld.getInstance().setStoreName(Null.value(personalDataNew.getStoreName()));
                PersonalDataOld.getInstance().setRealname(Null.value(personalDataNew.getRealname()));
                PersonalDataOld.getInstance().setNation(Null.value(personalDataNew.getNation()));
                // Defaulted fields test the Null.value result with TextUtils.isEmpty (null or zero
                // length) but store the raw getter value when it is not empty. For example, an
                // empty sex in the JSON stores "1", while a sex of "2" is kept as is.
                PersonalDataOld.getInstance().setSex(
                        TextUtils.isEmpty(Null.value(personalDataNew.getSex())) ? "1" : personalDataNew.getSex());
                PersonalDataOld.getInstance().setLicenceIssuingAuthorityAddr(Null.value(personalDataNew.getLicenceIssuingAuthorityAddr()));
                PersonalDataOld.getInstance().setIdCardExpireTime(Null.value(personalDataNew.getIdCardExpireTime()));
                PersonalDataOld.getInstance().setIdCard(Null.value(personalDataNew.getIdCard()));
                // An empty ID card type falls back to "2", unlike the "1" used for most other
                // defaulted fields.
                PersonalDataOld.getInstance().setIdCardType(
                        TextUtils.isEmpty(Null.value(personalDataNew.getIdCardType())) ? "2" : personalDataNew.getIdCardType());
                PersonalDataOld.getInstance().setCommonPhone(Null.value(personalDataNew.getCommonPhone()));
                PersonalDataOld.getInstance().setStandbyPhone(Null.value(personalDataNew.getStandbyPhone()));
                PersonalDataOld.getInstance().setQqNumber(Null.value(personalDataNew.getQqNumber()));
                PersonalDataOld.getInstance().setWechatNumber(Null.value(personalDataNew.getWechatNumber()));
                // Defaults to "Y" when empty; the remark on the next line gets no default.
                PersonalDataOld.getInstance().setSelfRealNameSystem(
                        TextUtils.isEmpty(Null.value(personalDataNew.getSelfRealNameSystem())) ? "Y" : personalDataNew.getSelfRealNameSystem());
                PersonalDataOld.getInstance().setSelfRealNameSystemRemark(Null.value(personalDataNew.getSelfRealNameSystemRemark()));
                PersonalDataOld.getInstance().setCurrentFamilyResidence(Null.value(personalDataNew.getCurrentFamilyResidence()));
                // Empty family residence type becomes "1"; the related residence and time fields
                // are copied without defaults.
                PersonalDataOld.getInstance().setCurrentFamilyResidenceType(
                        TextUtils.isEmpty(Null.value(personalDataNew.getCurrentFamilyResidenceType())) ? "1" : personalDataNew.getCurrentFamilyResidenceType());
                PersonalDataOld.getInstance().setCurrentFamilyResidenceTime(Null.value(personalDataNew.getCurrentFamilyResidenceTime()));
                PersonalDataOld.getInstance().setCurrentResidenceTime(Null.value(personalDataNew.getCurrentResidenceTime()));
                PersonalDataOld.getInstance().setCurrentResidence(Null.value(personalDataNew.getCurrentResidence()));
                // Same rule for the current residence type: empty becomes "1".
                PersonalDataOld.getInstance().setCurrentResidenceType(
                        TextUtils.isEmpty(Null.value(personalDataNew.getCurrentResidenceType())) ? "1" : personalDataNew.getCurrentResidenceType());
                // Written with the condition negated, but the effect is the same as the others: a
                // non-empty value is kept, an empty one becomes "3".
                PersonalDataOld.getInstance().setEducationDegree(
                        !TextUtils.isEmpty(Null.value(personalDataNew.getEducationDegree())) ? personalDataNew.getEducationDegree() : "3");
                PersonalDataOld.getInstance().setSchoolName(Null.value(personalDataNew.getSchoolName()));
                PersonalDataOld.getInstance().setLearnedSpecialty(Null.value(personalDataNew.getLearnedSpecialty()));
                PersonalDataOld.getInstance().setGradeClass(Null.value(personalDataNew.getGradeClass()));
                PersonalDataOld.getInstance().setGraduateTime(Null.value(personalDataNew.getGraduateTime()));
                PersonalDataOld.getInstance().setParentRelationship(Null.value(personalDataNew.getParentRelationship()));
                PersonalDataOld.getInstance().setFamilyNowLiveAddress(Null.value(personalDataNew.getFamilyNowLiveAddress()));
                // Copied straight from the parsed object without Null.value, so whatever it holds,
                // null included, replaces the current contact.
                PersonalDataOld.getInstance().setUrgencyPersonContact(personalDataNew.getUrgencyPersonContact());
                PersonalDataOld.getInstance().setCompanyPersonFullName(Null.value(personalDataNew.getCompanyPersonFullName()));
                // Empty company type becomes "1".
                PersonalDataOld.getInstance().setCompanyType(
                        TextUtils.isEmpty(Null.value(personalDataNew.getCompanyType())) ? "1" : personalDataNew.getCompanyType());
                PersonalDataOld.getInstance().setIndustry(Null.value(personalDataNew.getIndustry()));
                // Empty work type becomes "2".
                PersonalDataOld.getInstance().setWorkType(!TextUtils.isEmpty(Null.value(personalDataNew.getWorkType())) ? personalDataNew.getWorkType() : "2");
                PersonalDataOld.getInstance().setDepartment(Null.value(personalDataNew.getDepartment()));
                PersonalDataOld.getInstance().setPost(Null.value(personalDataNew.getPost()));
                PersonalDataOld.getInstance().setDirectSupervisorName(Null.value(personalDataNew.getDirectSupervisorName()));
                PersonalDataOld.getInstance().setDirectSupervisorPhone(Null.value(personalDataNew.getDirectSupervisorPhone()));
                PersonalDataOld.getInstance().setDirectSupervisorPost(Null.value(personalDataNew.getDirectSupervisorPost()));
                PersonalDataOld.getInstance().setCompanyAddr(Null.value(personalDataNew.getCompanyAddr()));
                PersonalDataOld.getInstance().setCompanyLandlineTelephone(Null.value(personalDataNew.getCompanyLandlineTelephone()));
                // Empty intern flag becomes "Y", the same default as the real-name flag.
                PersonalDataOld.getInstance().setIsIntern(
                        !TextUtils.isEmpty(Null.value(personalDataNew.getIsIntern())) ? personalDataNew.getIsIntern() : "Y");
                PersonalDataOld.getInstance().setEntryTime(Null.value(personalDataNew.getEntryTime()));
                PersonalDataOld.getInstance().setPaydayOfEachMonth(Null.value(personalDataNew.getPaydayOfEachMonth()));
                PersonalDataOld.getInstance().setMonthlyIncome(Null.value(personalDataNew.getMonthlyIncome()));
                // Empty pay method becomes "1".
                PersonalDataOld.getInstance().setPayMoneyWay(!TextUtils.isEmpty(Null.value(personalDataNew.getPayMoneyWay())) ? personalDataNew.getPayMoneyWay() : "1");
                PersonalDataOld.getInstance().setHouseholdIncome(Null.value(personalDataNew.getHouseholdIncome()));
                // Household and other income are copied with no default, so an empty value stays
                // empty.
                PersonalDataOld.getInstance().setPersonOtherIncome(Null.value(personalDataNew.getPersonOtherIncome()));
            }else {
                // Mirrors the old branch field for field, with the same default codes. A change to
                // one mapping must be made in both branches, or the two targets will drift apart.
                PersonalDataNew personalDataNew = JsonParser.parseJSONObject(PersonalDataNew.class, httpJson);
                // Writes into whatever PersonalData instance is current, which may be one
                // installed earlier by loadLocalJsonToObject.
                PersonalData.getInstance().setCommercialTenantCode(Null.value(personalDataNew.getCommercialTenantCode()));
                PersonalData.getInstance().setStoreName(Null.value(personalDataNew.getStoreName()));
                PersonalData.getInstance().setRealname(Null.value(personalDataNew.getRealname()));
                PersonalData.getInstance().setNation(Null.value(personalDataNew.getNation()));
                // Empty sex becomes "1", as in the old branch.
                PersonalData.getInstance().setSex(
                        TextUtils.isEmpty(Null.value(personalDataNew.getSex())) ? "1" : personalDataNew.getSex());
                PersonalData.getInstance().setLicenceIssuingAuthorityAddr(Null.value(personalDataNew.getLicenceIssuingAuthorityAddr()));
                PersonalData.getInstance().setIdCardExpireTime(Null.value(personalDataNew.getIdCardExpireTime()));
                PersonalData.getInstance().setIdCard(Null.value(personalDataNew.getIdCard()));
                // Empty ID card type becomes "2".
                PersonalData.getInstance().setIdCardType(
                        TextUtils.isEmpty(Null.value(personalDataNew.getIdCardType())) ? "2" : personalDataNew.getIdCardType());
                PersonalData.getInstance().setCommonPhone(Null.value(personalDataNew.getCommonPhone()));
                PersonalData.getInstance().setStandbyPhone(Null.value(personalDataNew.getStandbyPhone()));
                PersonalData.getInstance().setQqNumber(Null.value(personalDataNew.getQqNumber()));
                PersonalData.getInstance().setWechatNumber(Null.value(personalDataNew.getWechatNumber()));
                // Empty real-name flag becomes "Y".
                PersonalData.getInstance().setSelfRealNameSystem(
                        TextUtils.isEmpty(Null.value(personalDataNew.getSelfRealNameSystem())) ? "Y" : personalDataNew.getSelfRealNameSystem());
                PersonalData.getInstance().setSelfRealNameSystemRemark(Null.value(personalDataNew.getSelfRealNameSystemRemark()));
                PersonalData.getInstance().setCurrentFamilyResidence(Null.value(personalDataNew.getCurrentFamilyResidence()));
                // Empty family residence type becomes "1".
                PersonalData.getInstance().setCurrentFamilyResidenceType(
                        TextUtils.isEmpty(Null.value(personalDataNew.getCurrentFamilyResidenceType())) ? "1" : personalDataNew.getCurrentFamilyResidenceType()
                );
                PersonalData.getInstance().setCurrentFamilyResidenceTime(Null.value(personalDataNew.getCurrentFamilyResidenceTime()));
                PersonalData.getInstance().setCurrentResidenceTime(Null.value(personalDataNew.getCurrentResidenceTime()));
                PersonalData.getInstance().setCurrentResidence(Null.value(personalDataNew.getCurrentResidence()));
                // Empty current residence type becomes "1".
                PersonalData.getInstance().setCurrentResidenceType(
                        TextUtils.isEmpty(Null.value(personalDataNew.getCurrentResidenceType())) ? "1" : personalDataNew.getCurrentResidenceType()
                );
                // A non-empty education degree is kept; otherwise "3" is stored.
                PersonalData.getInstance().setEducationDegree(
                        !TextUtils.isEmpty(Null.value(personalDataNew.getEducationDegree())) ? personalDataNew.getEducationDegree() : "3"
                );
                PersonalData.getInstance().setSchoolName(Null.value(personalDataNew.getSchoolName()));
                PersonalData.getInstance().setLearnedSpecialty(Null.value(personalDataNew.getLearnedSpecialty()));
                PersonalData.getInstance().setGradeClass(Null.value(personalDataNew.getGradeClass()));
                PersonalData.getInstance().setGraduateTime(Null.value(personalDataNew.getGraduateTime()));
                PersonalData.getInstance().setParentRelationship(Null.value(personalDataNew.getParentRelationship()));
                PersonalData.getInstance().setFamilyNowLiveAddress(Null.value(personalDataNew.getFamilyNowLiveAddress()));
                // Set without Null.value. A later loadLocalJsonToObject carries this contact over
                // into the instance it installs.
                PersonalData.getInstance().setUrgencyPersonContact(personalDataNew.getUrgencyPersonContact());
                PersonalData.getInstance().setCompanyPersonFullName(Null.value(personalDataNew.getCompanyPersonFullName()));
                // Empty company type becomes "1".
                PersonalData.getInstance().setCompanyType(
                        TextUtils.isEmpty(Null.value(personalDataNew.getCompanyType())) ? "1" : personalDataNew.getCompanyType());
                PersonalData.getInstance().setIndustry(Null.value(personalDataNew.getIndustry()));
                // Empty work type becomes "2".
                PersonalData.getInstance().setWorkType(
                        !TextUtils.isEmpty(Null.value(personalDataNew.getWorkType())) ? personalDataNew.getWorkType() : "2");
                PersonalData.getInstance().setDepartment(Null.value(personalDataNew.getDepartment()));
                PersonalData.getInstance().setPost(Null.value(personalDataNew.getPost()));
                PersonalData.getInstance().setDirectSupervisorName(Null.value(personalDataNew.getDirectSupervisorName()));
                PersonalData.getInstance().setDirectSupervisorPhone(Null.value(personalDataNew.getDirectSupervisorPhone()));
                PersonalData.getInstance().setDirectSupervisorPost(Null.value(personalDataNew.getDirectSupervisorPost()));
                PersonalData.getInstance().setCompanyAddr(Null.value(personalDataNew.getCompanyAddr()));
                PersonalData.getInstance().setCompanyLandlineTelephone(Null.value(personalDataNew.getCompanyLandlineTelephone()));
                // Empty intern flag becomes "Y".
                PersonalData.getInstance().setIsIntern(
                        !TextUtils.isEmpty(Null.value(personalDataNew.getIsIntern())) ? personalDataNew.getIsIntern() : "Y"
                );
                PersonalData.getInstance().setEntryTime(Null.value(personalDataNew.getEntryTime()));
                PersonalData.getInstance().setPaydayOfEachMonth(Null.value(personalDataNew.getPaydayOfEachMonth()));
                PersonalData.getInstance().setMonthlyIncome(Null.value(personalDataNew.getMonthlyIncome()));
                // Empty pay method becomes "1".
                PersonalData.getInstance().setPayMoneyWay(
                        !TextUtils.isEmpty(Null.value(personalDataNew.getPayMoneyWay())) ? personalDataNew.getPayMoneyWay() : "1"
                );
                PersonalData.getInstance().setHouseholdIncome(Null.value(personalDataNew.getHouseholdIncome()));
                // The last copied field. Anything PersonalData holds beyond this list is left as
                // it was before the call.
                PersonalData.getInstance().setPersonOtherIncome(Null.value(personalDataNew.getPersonOtherIncome()));
            }
        }
    }
}
