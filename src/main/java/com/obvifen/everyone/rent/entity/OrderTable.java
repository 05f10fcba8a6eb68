/*
 * Holds one rental order's data as a mutable JavaBean: contract and store details, the rented
 * device and its prices, the lease terms, the renter's bank, identity, residence, education and
 * employment details, emergency contacts, and one String per uploaded image for the first and
 * second review. Every field has a plain getter and setter, with no validation, conversion or
 * cross-field checks. Callers fill an instance through the setters in any order and read it back
 * through the getters. Apart from the contact list, every value, including amounts, dates and
 * coded choices, is kept as text.
 */
package com.obvifen.everyone.rent.entity;

import java.util.List;

/**
 * Only the implicit no-argument constructor exists, so a new instance starts from the field
 * initializers below. No method is synchronized, so an instance shared between threads needs
 * outside locking.
 */
public class OrderTable {
	/**
	 * Most String fields start as the empty string, so an unset field reads as "" rather than
	 * null. That holds only until a caller passes null to its setter, because the setters accept
	 * null.
	 */
	private String contractNo="";
	private String consultantCode="";// 理财师代码
	private String merchantArea = "";// 部门出单（商圈）
	private String merchant="";// 商家名
	private String storeName="";// 门店名称
	private String storeCode="";// 门店代码
	private String storeAddress="";// 门店地址
	private String brand="";//品牌		
	private String model="";//型号
	private String color="";//颜色	
	private String memorySize="";//内存
	private String version="";//版本
	/**
	 * Prices and amounts are stored as text and never parsed here, so their number format and
	 * scale are whatever the writer supplied. Any caller that compares or adds them must parse
	 * them itself.
	 */
	private String goodPrice="";//商品价格
	private String selfPayPrice="";//自付金额
	private String orderValue="";//订单价值
	/**
	 * The listed periods are not enforced, and setRentPeriod accepts any string, for example "7"
	 * or "".
	 */
	private String rentPeriod="";//租赁期限 3,6,9,12
	private String rentMonthPrice="";//月租 
	/**
	 * The monthly and first deduction days are free text with no range check. A value such as "31"
	 * is stored as given, whatever the month.
	 */
	private String rentPayMonthOfDay="";//租金月扣租日
	private String rentFirstPayDay="";//首月扣租日  
	/**
	 * Keeping the account number as a String keeps leading zeros and digits beyond the range of a
	 * long, which a numeric type would lose.
	 */
	private String bankAccount="";//银行账号  
	private String bankName="";//开户行
	private String bankAddress="";//开户地址  
	private String realname="";//姓名  
	/**
	 * The default is "1", not empty, so a record whose sex was never set reads the same as one
	 * explicitly set to "1". Code that needs to tell unset from chosen cannot do so from this
	 * field.
	 */
	private String sex="1";// 0->男；1->女 
	private String licenceIssuingAuthorityAddr="";// 证件发证机关
	private String idCardExpireTime="";// 身份证有效期
	/**
	 * The document number is a String, so its characters are kept exactly as entered. Its format
	 * is not checked against idCardType.
	 */
	private String idCard="";// 证件号
	private String idCardType="";// 证件类型 0->身份证
	private String commonPhone="";// 手机号
	private String standbyPhone="";// 备用号
	private String qqNumber="";// Q Q
	private String wechatNumber="";// 微信
	/**
	 * Defaults to "Y" while the reason field below starts empty, so a fresh record reports a
	 * successful real-name check with no reason. Only an explicit setSelfRealNameSystem call
	 * changes this.
	 */
	private String selfRealNameSystem="Y";// 本人系统是否实名 N:否/Y:是
	private String selfRealNameSystemRemark="";// 本人姓名实名不成功原因
	private String currentFamilyResidence="";// 户口所在地,省市区
	/**
	 * Like the other coded fields, the residence nature is a code string, and values outside the
	 * listed codes are stored without complaint.
	 */
	private String currentFamilyResidenceType="";// 户口性质 1->农业户口；2->非农户口；
	private String currentResidence="";// 现居地址
	private String currentFamilyResidenceTime="";// 户籍类型年限
	private String currentResidenceTime="";// 居住时间
	private String currentResidenceType="";// 居住类型 0->自有居住；1->租赁居住；2->单位分配；3->其他居住
	/**
	 * Starts at code "1" rather than empty, so an unset record carries that education code by
	 * default.
	 */
	private String educationDegree="1";// 学历 0->高中及以下；1->中专/高中；2->
													// 大专；3->本科；4->研究生及以上；5->其他
	private String schoolName="";// 学校名称
	private String learnedSpecialty="";// 所学专业
	private String gradeClass="";// 年级班级
	private String graduateTime="";// 毕业时间
	/**
	 * This is the only field with no initializer and the only one that is not a String, so it is
	 * null until setUrgencyPersonContact is called. Callers that iterate it must check for null
	 * first.
	 */
	private List<PersonContact> urgencyPersonContact;//紧急联系人
	
	private String companyPersonFullName="";// 工作单位全称
	/**
	 * Defaults to code "1", so a record whose company type was never set carries that code.
	 */
	private String companyType="1";// 公司类型 （1=民营企业、2=外资企业、3=事业单位、4=银行、5=国有企业、6=其他企业
											// 7=政府机关、8=私营）
	private String industry="";// 行业
	private String workType="";// 工作性质
	private String department="";// 所属部门
	private String post="";// 职务
	private String directSupervisorPost="";// 直属上司职务
	private String directSupervisorName="";// 直属上司姓名
	private String directSupervisorPhone="";// 直属上司电话
	
	private String companyAddr="";// 公司地址
	private String companyLandlineTelephone="";// 公司座机号码
	/**
	 * Defaults to "Y". Because the field is a String rather than a boolean, its accessor is
	 * getIsIntern, and the JavaBeans property name is isIntern.
	 */
	private String isIntern="Y";// 是否试用期 N:否/Y:是
	private String entryTime="";// 入职时间
	private String paydayOfEachMonth="";// 每月发工资日
	/**
	 * Income figures are free-form text, like the prices above.
	 */
	private String monthlyIncome="";// 月收入
	private String payMoneyWay="";// 发薪方式 1->转账；2->现金；3->其他
	private String householdIncome="";// 家庭收入
	private String personOtherIncome="";// 本人其它收入
	/**
	 * Each image field holds a single String. This class neither loads nor checks what the string
	 * refers to, and an empty value means none was set.
	 */
	private String idCardImgFront="";// 身份证正面
	private String idCardImgBack="";// 身份证反面
	private String bankImgFront="";// 银行卡正面
	private String bankImgBack="";// 银行卡反面
	/**
	 * The spelling holdIdCradImage is shared by the field, getter and setter. Under JavaBeans
	 * naming the property name comes from the accessor pair, so a rename has to change all three
	 * together.
	 */
	private String holdIdCradImage="";// 手持身份证照片
	private String groupPhoto="";// 订单合影-租机合影|收货合影
	private String workImgFront="";// 工牌正面
	private String workImgBack="";// 工牌反面
	private String incomeProof="";// 收入证明
	private String studentIdCard="";// 学生证
	private String firstTrialOther="";// 初审其他
	/**
	 * The IME value is text with no length or digit check.
	 */
	private String ime="";// IME
	private String imeImg="";// IME照片
	private String holdProductImg="";// 签单合影-手持商品照
	/**
	 * The spelling productComfirmImg is used consistently by the field and its accessors, and the
	 * same rule applies as for holdIdCradImage.
	 */
	private String productComfirmImg="";// 商品确认照
	private String secondTrialOther="";// 复审其他

	/**
	 * Each getter returns the stored reference directly. For the String fields this is harmless
	 * because String is immutable.
	 */
	public String getContractNo() {
		return contractNo;
	}

	/**
	 * Each setter stores its argument unchanged, including null or surrounding whitespace, and
	 * replaces any initializer default.
	 */
	public void setContractNo(String contractNo) {
		this.contractNo = contractNo;
	}

	public String getConsultantCode() {
		return consultantCode;
	}

	public void setConsultantCode(String consultantCode) {
		this.consultantCode = consultantCode;
	}

	public String getMerchantArea() {
		return merchantArea;
	}

	public void setMerchantArea(String merchantArea) {
		this.merchantArea = merchantArea;
	}

	public String getMerchant() {
		return merchant;
	}

	public void setMerchant(String merchant) {
		this.merchant = merchant;
	}

	public String getStoreName() {
		return storeName;
	}

	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}

	public String getStoreCode() {
		return storeCode;
	}

	public void setStoreCode(String storeCode) {
		this.storeCode = storeCode;
	}

	public String getStoreAddress() {
		return storeAddress;
	}

	public void setStoreAddress(String storeAddress) {
		this.storeAddress = storeAddress;
	}

	public String getBrand() {
		return brand;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public String getModel() {
		return model;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public String getMemorySize() {
		return memorySize;
	}

	public void setMemorySize(String memorySize) {
		this.memorySize = memorySize;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getGoodPrice() {
		return goodPrice;
	}

	public void setGoodPrice(String goodPrice) {
		this.goodPrice = goodPrice;
	}

	public String getSelfPayPrice() {
		return selfPayPrice;
	}

	public void setSelfPayPrice(String selfPayPrice) {
		this.selfPayPrice = selfPayPrice;
	}

	public String getOrderValue() {
		return orderValue;
	}

	public void setOrderValue(String orderValue) {
		this.orderValue = orderValue;
	}

	public String getRentPeriod() {
		return rentPeriod;
	}

	public void setRentPeriod(String rentPeriod) {
		this.rentPeriod = rentPeriod;
	}

	public String getRentMonthPrice() {
		return rentMonthPrice;
	}

	public void setRentMonthPrice(String rentMonthPrice) {
		this.rentMonthPrice = rentMonthPrice;
	}

	public String getRentPayMonthOfDay() {
		return rentPayMonthOfDay;
	}

	public void setRentPayMonthOfDay(String rentPayMonthOfDay) {
		this.rentPayMonthOfDay = rentPayMonthOfDay;
	}

	public String getRentFirstPayDay() {
		return rentFirstPayDay;
	}

	public void setRentFirstPayDay(String rentFirstPayDay) {
		this.rentFirstPayDay = rentFirstPayDay;
	}

	public String getBankAccount() {
		return bankAccount;
	}

	public void setBankAccount(String bankAccount) {
		this.bankAccount = bankAccount;
	}

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public String getBankAddress() {
		return bankAddress;
	}

	public void setBankAddress(String bankAddress) {
		this.bankAddress = bankAddress;
	}

	public String getRealname() {
		return realname;
	}

	public void setRealname(String realname) {
		this.realname = realname;
	}

	public String getSex() {
		return sex;
	}

	/**
	 * Accepts any string. Nothing limits the value to the two codes in the field comment.
	 */
	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getLicenceIssuingAuthorityAddr() {
		return licenceIssuingAuthorityAddr;
	}

	public void setLicenceIssuingAuthorityAddr(String licenceIssuingAuthorityAddr) {
		this.licenceIssuingAuthorityAddr = licenceIssuingAuthorityAddr;
	}

	public String getIdCardExpireTime() {
		return idCardExpireTime;
	}

	public void setIdCardExpireTime(String idCardExpireTime) {
		this.idCardExpireTime = idCardExpireTime;
	}

	public String getIdCard() {
		return idCard;
	}

	public void setIdCard(String idCard) {
		this.idCard = idCard;
	}

	public String getIdCardType() {
		return idCardType;
	}

	public void setIdCardType(String idCardType) {
		this.idCardType = idCardType;
	}

	public String getCommonPhone() {
		return commonPhone;
	}

	public void setCommonPhone(String commonPhone) {
		this.commonPhone = commonPhone;
	}

	public String getStandbyPhone() {
		return standbyPhone;
	}

	public void setStandbyPhone(String standbyPhone) {
		this.standbyPhone = standbyPhone;
	}

	public String getQqNumber() {
		return qqNumber;
	}

	public void setQqNumber(String qqNumber) {
		this.qqNumber = qqNumber;
	}

	public String getWechatNumber() {
		return wechatNumber;
	}

	public void setWechatNumber(String wechatNumber) {
		this.wechatNumber = wechatNumber;
	}

	public String getSelfRealNameSystem() {
		return selfRealNameSystem;
	}

	public void setSelfRealNameSystem(String selfRealNameSystem) {
		this.selfRealNameSystem = selfRealNameSystem;
	}

	public String getSelfRealNameSystemRemark() {
		return selfRealNameSystemRemark;
	}

	public void setSelfRealNameSystemRemark(String selfRealNameSystemRemark) {
		this.selfRealNameSystemRemark = selfRealNameSystemRemark;
	}

	public String getCurrentFamilyResidence() {
		return currentFamilyResidence;
	}

	public void setCurrentFamilyResidence(String currentFamilyResidence) {
		this.currentFamilyResidence = currentFamilyResidence;
	}

	public String getCurrentFamilyResidenceType() {
		return currentFamilyResidenceType;
	}

	public void setCurrentFamilyResidenceType(String currentFamilyResidenceType) {
		this.currentFamilyResidenceType = currentFamilyResidenceType;
	}

	public String getCurrentFamilyResidenceTime() {
		return currentFamilyResidenceTime;
	}

	public void setCurrentFamilyResidenceTime(String currentFamilyResidenceTime) {
		this.currentFamilyResidenceTime = currentFamilyResidenceTime;
	}

	public String getCurrentResidenceTime() {
		return currentResidenceTime;
	}

	public void setCurrentResidenceTime(String currentResidenceTime) {
		this.currentResidenceTime = currentResidenceTime;
	}

	public String getCurrentResidence() {
		return currentResidence;
	}

	public void setCurrentResidence(String currentResidence) {
		this.currentResidence = currentResidence;
	}

	public String getCurrentResidenceType() {
		return currentResidenceType;
	}

	public void setCurrentResidenceType(String currentResidenceType) {
		this.currentResidenceType = currentResidenceType;
	}

	public String getEducationDegree() {
		return educationDegree;
	}

	/**
	 * Accepts any string. Nothing limits the value to the codes in the field comment.
	 */
	public void setEducationDegree(String educationDegree) {
		this.educationDegree = educationDegree;
	}

	public String getSchoolName() {
		return schoolName;
	}

	public void setSchoolName(String schoolName) {
		this.schoolName = schoolName;
	}

	public String getLearnedSpecialty() {
		return learnedSpecialty;
	}

	public void setLearnedSpecialty(String learnedSpecialty) {
		this.learnedSpecialty = learnedSpecialty;
	}

	public String getGradeClass() {
		return gradeClass;
	}

	public void setGradeClass(String gradeClass) {
		this.gradeClass = gradeClass;
	}

	public String getGraduateTime() {
		return graduateTime;
	}

	public void setGraduateTime(String graduateTime) {
		this.graduateTime = graduateTime;
	}

	/**
	 * Returns the same List object that was stored, not a copy. A caller that adds or removes
	 * contacts through it changes this record. It returns null if no list was ever set.
	 */
	public List<PersonContact> getUrgencyPersonContact() {
		return urgencyPersonContact;
	}

	/**
	 * Stores the caller's list without copying, so later changes the caller makes to that list
	 * also appear here. Passing null puts the field back into its initial unset state.
	 */
	public void setUrgencyPersonContact(List<PersonContact> urgencyPersonContact) {
		this.urgencyPersonContact = urgencyPersonContact;
	}

	public String getCompanyPersonFullName() {
		return companyPersonFullName;
	}

	public void setCompanyPersonFullName(String companyPersonFullName) {
		this.companyPersonFullName = companyPersonFullName;
	}

	public String getCompanyType() {
		return companyType;
	}

	/**
	 * Accepts any string, so codes outside the listed range are stored unchanged.
	 */
	public void setCompanyType(String companyType) {
		this.companyType = companyType;
	}

	public String getIndustry() {
		return industry;
	}

	public void setIndustry(String industry) {
		this.industry = industry;
	}

	public String getWorkType() {
		return workType;
	}

	public void setWorkType(String workType) {
		this.workType = workType;
	}

	public String getDepartment() {
		return department;
	}

	public void setDepartment(String department) {
		this.department = department;
	}

	public String getPost() {
		return post;
	}

	public void setPost(String post) {
		this.post = post;
	}

	public String getDirectSupervisorPost() {
		return directSupervisorPost;
	}

	public void setDirectSupervisorPost(String directSupervisorPost) {
		this.directSupervisorPost = directSupervisorPost;
	}

	public String getDirectSupervisorName() {
		return directSupervisorName;
	}

	public void setDirectSupervisorName(String directSupervisorName) {
		this.directSupervisorName = directSupervisorName;
	}

	public String getDirectSupervisorPhone() {
		return directSupervisorPhone;
	}

	public void setDirectSupervisorPhone(String directSupervisorPhone) {
		this.directSupervisorPhone = directSupervisorPhone;
	}

	public String getCompanyAddr() {
		return companyAddr;
	}

	public void setCompanyAddr(String companyAddr) {
		this.companyAddr = companyAddr;
	}

	public String getCompanyLandlineTelephone() {
		return companyLandlineTelephone;
	}

	public void setCompanyLandlineTelephone(String companyLandlineTelephone) {
		this.companyLandlineTelephone = companyLandlineTelephone;
	}

	/**
	 * Returns the stored String, so a comparison with "Y" or "N" belongs to the caller. A
	 * never-set record returns "Y".
	 */
	public String getIsIntern() {
		return isIntern;
	}

	/**
	 * Accepts any string, not only Y or N. Lowercase or empty values are stored as given.
	 */
	public void setIsIntern(String isIntern) {
		this.isIntern = isIntern;
	}

	public String getEntryTime() {
		return entryTime;
	}

	public void setEntryTime(String entryTime) {
		this.entryTime = entryTime;
	}

	public String getPaydayOfEachMonth() {
		return paydayOfEachMonth;
	}

	public void setPaydayOfEachMonth(String paydayOfEachMonth) {
		this.paydayOfEachMonth = paydayOfEachMonth;
	}

	/**
	 * Returns the income text exactly as set, with no unit or scale attached.
	 */
	public String getMonthlyIncome() {
		return monthlyIncome;
	}

	public void setMonthlyIncome(String monthlyIncome) {
		this.monthlyIncome = monthlyIncome;
	}

	public String getPayMoneyWay() {
		return payMoneyWay;
	}

	public void setPayMoneyWay(String payMoneyWay) {
		this.payMoneyWay = payMoneyWay;
	}

	public String getHouseholdIncome() {
		return householdIncome;
	}

	public void setHouseholdIncome(String householdIncome) {
		this.householdIncome = householdIncome;
	}

	public String getPersonOtherIncome() {
		return personOtherIncome;
	}

	public void setPersonOtherIncome(String personOtherIncome) {
		this.personOtherIncome = personOtherIncome;
	}

	public String getIdCardImgFront() {
		return idCardImgFront;
	}

	public void setIdCardImgFront(String idCardImgFront) {
		this.idCardImgFront = idCardImgFront;
	}

	public String getIdCardImgBack() {
		return idCardImgBack;
	}

	public void setIdCardImgBack(String idCardImgBack) {
		this.idCardImgBack = idCardImgBack;
	}

	public String getBankImgFront() {
		return bankImgFront;
	}

	public void setBankImgFront(String bankImgFront) {
		this.bankImgFront = bankImgFront;
	}

	public String getBankImgBack() {
		return bankImgBack;
	}

	public void setBankImgBack(String bankImgBack) {
		this.bankImgBack = bankImgBack;
	}

	public String getHoldIdCradImage() {
		return holdIdCradImage;
	}

	/**
	 * The setter name keeps the holdIdCradImage spelling. A caller must use this exact name for
	 * the value to land in the field.
	 */
	public void setHoldIdCradImage(String holdIdCradImage) {
		this.holdIdCradImage = holdIdCradImage;
	}

	public String getGroupPhoto() {
		return groupPhoto;
	}

	public void setGroupPhoto(String groupPhoto) {
		this.groupPhoto = groupPhoto;
	}

	public String getWorkImgFront() {
		return workImgFront;
	}

	public void setWorkImgFront(String workImgFront) {
		this.workImgFront = workImgFront;
	}

	public String getWorkImgBack() {
		return workImgBack;
	}

	public void setWorkImgBack(String workImgBack) {
		this.workImgBack = workImgBack;
	}

	public String getIncomeProof() {
		return incomeProof;
	}

	public void setIncomeProof(String incomeProof) {
		this.incomeProof = incomeProof;
	}

	public String getStudentIdCard() {
		return studentIdCard;
	}

	public void setStudentIdCard(String studentIdCard) {
		this.studentIdCard = studentIdCard;
	}

	/**
	 * firstTrialOther collects any first-review image not covered by the named fields above.
	 * secondTrialOther does the same for the second review.
	 */
	public String getFirstTrialOther() {
		return firstTrialOther;
	}

	public void setFirstTrialOther(String firstTrialOther) {
		this.firstTrialOther = firstTrialOther;
	}

	public String getIme() {
		return ime;
	}

	public void setIme(String ime) {
		this.ime = ime;
	}

	public String getImeImg() {
		return imeImg;
	}

	public void setImeImg(String imeImg) {
		this.imeImg = imeImg;
	}

	public String getHoldProductImg() {
		return holdProductImg;
	}

	public void setHoldProductImg(String holdProductImg) {
		this.holdProductImg = holdProductImg;
	}

	public String getProductComfirmImg() {
		return productComfirmImg;
	}

	/**
	 * Stores the product confirmation image string as given. No check ties it to holdProductImg or
	 * groupPhoto.
	 */
	public void setProductComfirmImg(String productComfirmImg) {
		this.productComfirmImg = productComfirmImg;
	}

	public String getSecondTrialOther() {
		return secondTrialOther;
	}

	/**
	 * This is the last accessor pair. Any field added to this class needs its own getter and
	 * setter following the same getX/setX naming to be visible as a bean property.
	 */
	public void setSecondTrialOther(String secondTrialOther) {
		this.secondTrialOther = secondTrialOther;
	}

}
