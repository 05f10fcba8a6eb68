/*
 * Holds one person's order application data as a flat set of text fields, read and written only
 * through plain getters and setters, with no validation and no derived values. Every field except
 * urgencyPersonContact starts as an empty string, so a new instance reports "" for anything not
 * yet set. That list stays null until setUrgencyPersonContact is called. No method depends on
 * another, so fields can be set in any order and any number of times, and the last call wins.
 */
package com.obvifen.everyone.rent.entity;

import java.util.List;

/**
 * Only the implicit no-argument constructor exists, so every instance starts with the defaults and
 * is filled field by field. There is no equals or hashCode override, so two instances holding
 * identical values still compare unequal with equals.
 */
public class PersonalDataOrder {
    /**
     * The "" initializers are what callers see for unset fields. A setter called with null
     * replaces them, after which the getter returns null, so code reading these values cannot
     * assume non-null once setters have run.
     */
    private String isIntern = "";
    /**
     * Held as text like every other scalar field here. Nothing converts or range-checks it, so a
     * value such as "35" or "abc" is stored exactly as passed.
     */
    private String paydayOfEachMonth = "";
    private String orderId = "";
    private String idCard = "";
    private String currentFamilyResidenceTime = "";
    /**
     * An expiry held as a String, not a date type, so this class never compares it with the
     * current date. Any expiry or ordering check belongs to the caller.
     */
    private String idCardExpireTime = "";
    private String industry = "";
    private String qqNumber = "";
    private String selfRealNameSystem = "";
    private String currentResidenceTime = "";
    private String currentFamilyResidenceType = "";
    private String idCardType = "";
    private String payMoneyWay = "";
    private String currentResidenceType = "";
    private String post = "";
    private String nation = "";
    private String standbyPhone = "";
    private String graduateTime = "";
    private String directSupervisorName = "";
    private String storeName = "";
    private String schoolName = "";
    private String department = "";
    private String directSupervisorPhone = "";
    /**
     * Income values are strings too, so arithmetic needs a parse first. The "" default would make
     * a parse such as Integer.parseInt throw NumberFormatException.
     */
    private String householdIncome = "";
    private String monthlyIncome = "";
    /**
     * The only field without an initializer, so it is null rather than empty until set. Readers
     * should null-check before iterating.
     */
    private List<PersonContact> urgencyPersonContact;
    private String gradeClass = "";
    private String commercialTenantCode = "";
    private String companyType = "";
    private String sex = "";
    private String companyAddr = "";
    private String currentFamilyResidence = "";
    private String personOtherIncome = "";
    private String wechatNumber = "";
    private String commonPhone = "";
    private String realname = "";
    private String selfRealNameSystemRemark = "";
    private String learnedSpecialty = "";
    private String entryTime = "";
    private String directSupervisorPost = "";
    private String licenceIssuingAuthorityAddr = "";
    private String currentResidence = "";
    private String educationDegree = "";
    private String workType = "";
    private String companyPersonFullName = "";
    private String companyLandlineTelephone = "";

    /**
     * The accessors for nation sit ahead of the rest. The others follow as a block of setters and
     * then a block of getters, each in field order; this grouping is layout only.
     */
    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public void setIsIntern(String isIntern) {
        this.isIntern = isIntern;
    }

    public void setPaydayOfEachMonth(String paydayOfEachMonth) {
        this.paydayOfEachMonth = paydayOfEachMonth;
    }

    /**
     * Plain text like the personal fields, not checked for format or uniqueness, so two instances
     * may carry the same order id.
     */
    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setCurrentFamilyResidenceTime(String currentFamilyResidenceTime) {
        this.currentFamilyResidenceTime = currentFamilyResidenceTime;
    }

    public void setIdCardExpireTime(String idCardExpireTime) {
        this.idCardExpireTime = idCardExpireTime;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public void setQqNumber(String qqNumber) {
        this.qqNumber = qqNumber;
    }

    public void setSelfRealNameSystem(String selfRealNameSystem) {
        this.selfRealNameSystem = selfRealNameSystem;
    }

    public void setCurrentResidenceTime(String currentResidenceTime) {
        this.currentResidenceTime = currentResidenceTime;
    }

    public void setCurrentFamilyResidenceType(String currentFamilyResidenceType) {
        this.currentFamilyResidenceType = currentFamilyResidenceType;
    }

    public void setIdCardType(String idCardType) {
        this.idCardType = idCardType;
    }

    public void setPayMoneyWay(String payMoneyWay) {
        this.payMoneyWay = payMoneyWay;
    }

    public void setCurrentResidenceType(String currentResidenceType) {
        this.currentResidenceType = currentResidenceType;
    }

    public void setPost(String post) {
        this.post = post;
    }

    public void setStandbyPhone(String standbyPhone) {
        this.standbyPhone = standbyPhone;
    }

    public void setGraduateTime(String graduateTime) {
        this.graduateTime = graduateTime;
    }

    public void setDirectSupervisorName(String directSupervisorName) {
        this.directSupervisorName = directSupervisorName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public void setDirectSupervisorPhone(String directSupervisorPhone) {
        this.directSupervisorPhone = directSupervisorPhone;
    }

    public void setHouseholdIncome(String householdIncome) {
        this.householdIncome = householdIncome;
    }

    public void setMonthlyIncome(String monthlyIncome) {
        this.monthlyIncome = monthlyIncome;
    }

    /**
     * Stores the caller's list reference itself, not a copy, so later changes the caller makes to
     * that list show through getUrgencyPersonContact. Passing null returns the field to its unset
     * state.
     */
    public void setUrgencyPersonContact(List<PersonContact> urgencyPersonContact) {
        this.urgencyPersonContact = urgencyPersonContact;
    }

    public void setGradeClass(String gradeClass) {
        this.gradeClass = gradeClass;
    }

    public void setCommercialTenantCode(String commercialTenantCode) {
        this.commercialTenantCode = commercialTenantCode;
    }

    public void setCompanyType(String companyType) {
        this.companyType = companyType;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setCompanyAddr(String companyAddr) {
        this.companyAddr = companyAddr;
    }

    public void setCurrentFamilyResidence(String currentFamilyResidence) {
        this.currentFamilyResidence = currentFamilyResidence;
    }

    public void setPersonOtherIncome(String personOtherIncome) {
        this.personOtherIncome = personOtherIncome;
    }

    public void setWechatNumber(String wechatNumber) {
        this.wechatNumber = wechatNumber;
    }

    public void setCommonPhone(String commonPhone) {
        this.commonPhone = commonPhone;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public void setSelfRealNameSystemRemark(String selfRealNameSystemRemark) {
        this.selfRealNameSystemRemark = selfRealNameSystemRemark;
    }

    public void setLearnedSpecialty(String learnedSpecialty) {
        this.learnedSpecialty = learnedSpecialty;
    }

    public void setEntryTime(String entryTime) {
        this.entryTime = entryTime;
    }

    public void setDirectSupervisorPost(String directSupervisorPost) {
        this.directSupervisorPost = directSupervisorPost;
    }

    public void setLicenceIssuingAuthorityAddr(String licenceIssuingAuthorityAddr) {
        this.licenceIssuingAuthorityAddr = licenceIssuingAuthorityAddr;
    }

    public void setCurrentResidence(String currentResidence) {
        this.currentResidence = currentResidence;
    }

    public void setEducationDegree(String educationDegree) {
        this.educationDegree = educationDegree;
    }

    public void setWorkType(String workType) {
        this.workType = workType;
    }

    public void setCompanyPersonFullName(String companyPersonFullName) {
        this.companyPersonFullName = companyPersonFullName;
    }

    public void setCompanyLandlineTelephone(String companyLandlineTelephone) {
        this.companyLandlineTelephone = companyLandlineTelephone;
    }

    /**
     * A String rather than a boolean, so any flag encoding is left to the caller, and an unset
     * value reads as "", not false.
     */
    public String getIsIntern() {
        return isIntern;
    }

    public String getPaydayOfEachMonth() {
        return paydayOfEachMonth;
    }

    public String getOrderId() {
        return orderId;
    }

    /**
     * Returns the stored value as-is. Nothing here trims or masks it, so surrounding spaces passed
     * to the setter come back unchanged.
     */
    public String getIdCard() {
        return idCard;
    }

    public String getCurrentFamilyResidenceTime() {
        return currentFamilyResidenceTime;
    }

    public String getIdCardExpireTime() {
        return idCardExpireTime;
    }

    public String getIndustry() {
        return industry;
    }

    public String getQqNumber() {
        return qqNumber;
    }

    public String getSelfRealNameSystem() {
        return selfRealNameSystem;
    }

    public String getCurrentResidenceTime() {
        return currentResidenceTime;
    }

    public String getCurrentFamilyResidenceType() {
        return currentFamilyResidenceType;
    }

    public String getIdCardType() {
        return idCardType;
    }

    public String getPayMoneyWay() {
        return payMoneyWay;
    }

    public String getCurrentResidenceType() {
        return currentResidenceType;
    }

    public String getPost() {
        return post;
    }

    public String getStandbyPhone() {
        return standbyPhone;
    }

    public String getGraduateTime() {
        return graduateTime;
    }

    public String getDirectSupervisorName() {
        return directSupervisorName;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public String getDepartment() {
        return department;
    }

    public String getDirectSupervisorPhone() {
        return directSupervisorPhone;
    }

    public String getHouseholdIncome() {
        return householdIncome;
    }

    public String getMonthlyIncome() {
        return monthlyIncome;
    }

    /**
     * Returns the held reference directly, so a caller that modifies the returned list changes
     * this object's contents. The result is null when the setter was never called or was given
     * null.
     */
    public List<PersonContact> getUrgencyPersonContact() {
        return urgencyPersonContact;
    }

    public String getGradeClass() {
        return gradeClass;
    }

    public String getCommercialTenantCode() {
        return commercialTenantCode;
    }

    public String getCompanyType() {
        return companyType;
    }

    public String getSex() {
        return sex;
    }

    public String getCompanyAddr() {
        return companyAddr;
    }

    public String getCurrentFamilyResidence() {
        return currentFamilyResidence;
    }

    public String getPersonOtherIncome() {
        return personOtherIncome;
    }

    public String getWechatNumber() {
        return wechatNumber;
    }

    public String getCommonPhone() {
        return commonPhone;
    }

    public String getRealname() {
        return realname;
    }

    public String getSelfRealNameSystemRemark() {
        return selfRealNameSystemRemark;
    }

    public String getLearnedSpecialty() {
        return learnedSpecialty;
    }

    public String getEntryTime() {
        return entryTime;
    }

    public String getDirectSupervisorPost() {
        return directSupervisorPost;
    }

    public String getLicenceIssuingAuthorityAddr() {
        return licenceIssuingAuthorityAddr;
    }

    public String getCurrentResidence() {
        return currentResidence;
    }

    public String getEducationDegree() {
        return educationDegree;
    }

    public String getWorkType() {
        return workType;
    }

    public String getCompanyPersonFullName() {
        return companyPersonFullName;
    }

    /**
     * Like the other getters, this returns the stored value unchanged. A result of "" means either
     * never set or explicitly set to empty, and the two cases cannot be told apart.
     */
    public String getCompanyLandlineTelephone() {
        return companyLandlineTelephone;
    }
}
