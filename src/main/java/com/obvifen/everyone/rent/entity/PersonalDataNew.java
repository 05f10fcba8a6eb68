/*
 * Holds one tenant's personal profile as a mutable bean: schooling, identity document, residence
 * and household-registration addresses, contact channels, employment and income details, and a
 * list of emergency contacts. Callers build it with the implicit no-argument constructor, fill it
 * through the setters in any order, and read it back with the matching getters; no method depends
 * on another or on call order. Every scalar value is a String, so dates, incomes and the monthly
 * payday are kept exactly as supplied, with no parsing or range checks. Only familyNowLiveAddress
 * and parentRelationship start non-null.
 */
package com.obvifen.everyone.rent.entity;

import java.util.List;

/**
 * 租客个人资料
 */

public class PersonalDataNew {

    /**
     * Ties this profile to an order; like every field without an initializer it stays null until
     * its setter runs, and nothing here checks for that.
     */
    private String orderId;
    //毕业院校
    private String schoolName;
    //所学专业
    private String learnedSpecialty;
    //入学时间
    private String entryTime;
    //用户姓名
    private String realname;
    /**
     * Stored and returned unchanged; the class gives this code no format or meaning of its own.
     */
    private String commercialTenantCode;
    //销售门店
    private String storeName;
    //性别
    private String sex;
    //个人身份证到期时间
    private String idCardExpireTime;
    //租客证件类型
    private String idCardType;
    //租客民族
    private String nation;
    //租客身份证号
    private String idCard;
    //租客当前居住地址
    private String currentResidence;
    //租客当前居住地址类型
    private String currentResidenceType;
    //租客目前居住地址递交时间
    private String currentResidenceTime;
    //当前户籍地址
    private String currentFamilyResidence;
    //当前户籍地址类型
    private String currentFamilyResidenceType;
    //家属现居地址
    private String familyNowLiveAddress = "";
    //与家属关系
    private String parentRelationship = "";
    //当前户籍地址递交时间
    private String currentFamilyResidenceTime;

    //租客常用电话
    private String commonPhone;
    //租客微信
    private String wechatNumber;
    //租客工作电话
    private String companyLandlineTelephone;
    //租客QQ
    private String qqNumber;




    //是否实习
    private String isIntern;
    /**
     * Free text like the rest; no fixed set of degree values is enforced.
     */
    private String educationDegree;
    //职务
    private String post;
    //所在部门
    private String department;
    //所在行业
    private String industry;
    /**
     * Kept apart from companyPersonFullName and companyType, and none of the three is checked
     * against the others.
     */
    private String companyAddr;
    //工作单位类型
    private String companyType;
    //用工单位
    private String companyPersonFullName;



    /**
     * None of the employment and income fields from here down has an inline label; each is a plain
     * String passed straight through its setter and getter.
     */
    private String workType;
    private String selfRealNameSystem;
    private String selfRealNameSystemRemark;
    private String payMoneyWay;
    private String householdIncome;
    /**
     * Kept as text, so a value such as "8000" must be parsed by the reader before any arithmetic,
     * and a non-numeric string is stored just the same.
     */
    private String monthlyIncome;
    private String personOtherIncome;
    /**
     * Also text, so nothing keeps it within the days of a month; "31" and "abc" are both stored as
     * given.
     */
    private String paydayOfEachMonth;
    private String directSupervisorName;
    private String directSupervisorPhone;
    private String directSupervisorPost;
    private String standbyPhone;
    //紧急联系人信息
    private List<PersonContact> urgencyPersonContact;


    //毕业时间
    private String graduateTime;
    /**
     * Set alongside schoolName, entryTime and graduateTime, but no order between the entry and
     * graduation times is enforced.
     */
    private String gradeClass;
    //证件签发机关地址
    private String licenceIssuingAuthorityAddr;


    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    /**
     * Takes a String rather than a boolean, so whatever flag encoding callers choose is stored
     * verbatim.
     */
    public void setIsIntern(String isIntern) {
        this.isIntern = isIntern;
    }

    public void setPaydayOfEachMonth(String paydayOfEachMonth) {
        this.paydayOfEachMonth = paydayOfEachMonth;
    }



    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * Stored without checking it against idCardType, so a number whose form does not match the
     * chosen document type is still accepted.
     */
    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    /**
     * Each address's submission time is set apart from the address itself, so one can be filled
     * while the other is still null.
     */
    public void setCurrentFamilyResidenceTime(String currentFamilyResidenceTime) {
        this.currentFamilyResidenceTime = currentFamilyResidenceTime;
    }

    /**
     * The expiry is not compared with any date here; a past value is stored the same way as a
     * future one.
     */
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
     * Keeps the caller's list reference itself, so later changes to that list show through
     * getUrgencyPersonContact; passing null leaves the contacts null rather than empty.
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
     * Returns "" rather than null when the setter has never run, because the field starts as an
     * empty string; a caller who explicitly sets null gets null back.
     */
    public String getParentRelationship() {
        return parentRelationship;
    }

    public void setParentRelationship(String parentRelationship) {
        this.parentRelationship = parentRelationship;
    }

    /**
     * Same rule as parentRelationship: "" by default, null only if a caller sets it so, which
     * spares readers a null check for profiles that never set it.
     */
    public String getFamilyNowLiveAddress() {
        return familyNowLiveAddress;
    }

    public void setFamilyNowLiveAddress(String familyNowLiveAddress) {
        this.familyNowLiveAddress = familyNowLiveAddress;
    }

    /**
     * Returns the raw flag string, so callers must compare it against their own encoding rather
     * than treat it as a boolean.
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

    /**
     * Returned apart from selfRealNameSystemRemark; nothing ties the remark to any particular
     * value of this field.
     */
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

    /**
     * monthlyIncome, householdIncome and personOtherIncome are separate strings; this class never
     * combines them, so any total is computed by the caller after parsing each.
     */
    public String getMonthlyIncome() {
        return monthlyIncome;
    }

    /**
     * Hands out the stored list itself, so adding to or removing from the result changes this
     * profile's emergency contacts; it is null if the setter never ran.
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
     * The landline is kept apart from commonPhone and standbyPhone, and none of the three numbers
     * is checked for format or uniqueness.
     */
    public String getCompanyLandlineTelephone() {
        return companyLandlineTelephone;
    }

}
