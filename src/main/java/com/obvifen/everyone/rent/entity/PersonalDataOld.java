/*
 * Holds one applicant's personal, residence, school, emergency contact and work details as string
 * fields on a lazily created shared instance, and converts them for the network and for storage.
 * makeRequestParams first rebuilds the emergency contact list from the ten name/phone fields
 * through makeUrgencyPersonContact, then sends every other declared field as a flat parameter plus
 * the list as one JSON array string. toJson and parseJson copy every String field to and from a
 * flat JSON object by reflection, always on the object returned by getInstance. The contact list
 * and the name/phone fields are kept in step by the setUrgencyPersonContact methods, which map
 * type codes back to fields.
 */
package com.obvifen.everyone.rent.entity;

import android.util.Log;

import com.android.json.JsonParser;
import com.android.net.RequestParams;
import com.android.utils.ListUtils;
import com.obvifen.everyone.rent.api.Token;
import com.obvifen.everyone.rent.utils.Null;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields are found by reflection in makeRequestParams, toJson and parseJson, so each field's
 * declared name is also its request parameter name and JSON key; renaming or adding a field
 * changes what is sent and stored.
 */
public class PersonalDataOld {

	/**
	 * Private, so code outside this class can only obtain an object through getInstance.
	 */
	private PersonalDataOld() {
	};

	/**
	 * Static and not a String, so toJson and parseJson skip it, and isNeedField keeps it out of
	 * the request parameters.
	 */
	private static PersonalDataOld instance;

	/**
	 * Creates the object on the first call while the field is null and returns that same object
	 * afterwards, until setInstance replaces it.
	 */
	public static PersonalDataOld getInstance() {
		if (instance == null) {
			synchronized (PersonalDataOld.class) {
				instance = new PersonalDataOld();
			}
		}
		return instance;
	}

	public String getCurrentFamilyResidenceTime() {
		return currentFamilyResidenceTime;
	}

	public void setCurrentFamilyResidenceTime(String currentFamilyResidenceTime) {
		this.currentFamilyResidenceTime = currentFamilyResidenceTime;
	}

	/**
	 * Builds five contacts in a fixed order, pairing names[i], phones[i] and types[i] by index:
	 * mother "2", father "1", relation "6", friend "4", workmate "5". Empty name or phone fields
	 * still produce an entry, so the returned list always holds five items.
	 */
	public List<PersonContact> makeUrgencyPersonContact() {
		List<PersonContact> urgencyPersonContact = new ArrayList<PersonContact>();
		String[] names = new String[5];
		names[0] = this.motherName;
		names[1] = this.fatherName;
		names[2] = this.relationName;
		names[3] = this.friendName;
		names[4] = this.workmateName;

		String[] phones = new String[5];
		phones[0] = this.motherTel;
		phones[1] = this.fatherTel;
		phones[2] = this.relationTel;
		phones[3] = this.friendTel;
		phones[4] = this.workmateTel;

		String[] types = new String[5];
		types[0] = "2";
		types[1] = "1";
		types[2] = "6";
		types[3] = "4";
		types[4] = "5";

		for (int i = 0; i < types.length; i++) {
			PersonContact pc = new PersonContact();
			// Only index 2, the relation, gets the relationship appended after a comma:
			// relationName "X" with relationShip "uncle" gives the real name "X,uncle".
			pc.setRealName(i == 2 ? names[i] + "," + getRelationShip() : names[i]);
			pc.setContactWay(phones[i]);
			pc.setType(types[i]);
			urgencyPersonContact.add(pc);
		}
		// Storing through the setter also copies every entry back into the name/phone fields, so
		// after this call relationName holds the combined text, "X,uncle" in the example above.
		setUrgencyPersonContact(urgencyPersonContact);
		return urgencyPersonContact;
	}

	/**
	 * Copies the stored list back into the ten name/phone fields by type code and does nothing
	 * while the list is null. Each entry needs a non-null type because equals is called on it;
	 * codes outside the five are ignored, and a later entry with the same code overwrites an
	 * earlier one.
	 */
	public void setUrgencyPersonContact() {
		if (this.urgencyPersonContact != null) {
			for (int i = 0; i < ListUtils.getSize(this.urgencyPersonContact); i++) {
				PersonContact pc = this.urgencyPersonContact.get(i);
				if (pc.getType().equals("2")) {
					setMotherName(pc.getRealName());
					setMotherTel(pc.getContactWay());
				}
				if (pc.getType().equals("1")) {
					setFatherName(pc.getRealName());
					setFatherTel(pc.getContactWay());
				}
				if (pc.getType().equals("6")) {
					setRelationName(pc.getRealName());
					setRelationTel(pc.getContactWay());
				}
				if (pc.getType().equals("4")) {
					setFriendName(pc.getRealName());
					setFriendTel(pc.getContactWay());
				}
				if (pc.getType().equals("5")) {
					setWorkmateName(pc.getRealName());
					setWorkmateTel(pc.getContactWay());
				}
			}
		}
	}

	/**
	 * Produces the request for submitting this data: a token header, a json content type, one
	 * parameter per non-excluded field and the contact list serialised under
	 * "urgencyPersonContact".
	 */
	public RequestParams makeRequestParams() {
		// Runs first so the contact list reflects the current name/phone fields, since isNeedField
		// keeps those fields out of the flat parameters.
		makeUrgencyPersonContact();
		RequestParams params = new RequestParams();
		params.addHeader("token", Token.value());
		params.add(RequestParams.REQUEST_CONTENT_TYPE, "json");
		// getDeclaredFields returns the private and static fields declared in this class, so each
		// one that isNeedField accepts becomes a parameter named after the field.
		Field[] fields = this.getClass().getDeclaredFields();
		Field field = null;
		for (int i = 0; i < fields.length; i++) {
			field = fields[i];
			String name = field.getName();
			if (isNeedField(name)) {
				// 设置是否允许访问,不是修改原来的访问权限修饰词。
				field.setAccessible(true);
				try {
					// Values are read from getInstance(), not from this. A null field, such as
					// orderId before it is set, is sent as the text "null" because of
					// String.valueOf.
					params.add(name, String.valueOf(field.get(getInstance())));
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}
			}
		}
		// Joins each contact's JsonParser.parseObject text with commas inside brackets: two
		// contacts give "[a,b]" and an empty list gives "[]".
		StringBuffer urgencyPersonContacts = new StringBuffer("[");
		for (int i = 0; i < ListUtils.getSize(getUrgencyPersonContact()); i++) {
			urgencyPersonContacts.append(JsonParser.parseObject(getUrgencyPersonContact().get(i)));
			urgencyPersonContacts.append(",");
		}
		// The comma removed is the last one appended, even when a contact's own text contains
		// commas, because lastIndexOf finds the final separator.
		if (urgencyPersonContacts.toString().contains(",")) {
			urgencyPersonContacts = urgencyPersonContacts.deleteCharAt(urgencyPersonContacts.lastIndexOf(","));
		}
		urgencyPersonContacts.append("]");
		String urgencyContact = urgencyPersonContacts.toString().trim();
		params.add("urgencyPersonContact", urgencyContact);
		// Logs only the parameter names from keySet, not their values.
		Log.i("RRL", this.getClass().getSimpleName() + "----[makeRequestParams]---->" + params.getStringParams().keySet());
		return params;
	}

	/**
	 * Returns false for the twelve names listed: the shared instance, the contact list and the ten
	 * name/phone fields carried inside urgencyPersonContact. Matching is exact and case-sensitive;
	 * every other field name, relationShip included, is sent on its own.
	 */
	private boolean isNeedField(String name) {
		String[] exceptField = { "instance", "urgencyPersonContact", "motherName", "motherTel", "fatherName", "fatherTel", "relationName", "relationTel",
				"friendName", "friendTel", "workmateName", "workmateTel" };
		for (int i = 0; i < exceptField.length; i++) {
			if (name.equals(exceptField[i])) {
				return false;
			}
		}
		return true;
	}

	public String getNation() {
		return nation;
	}

	public void setNation(String nation) {
		this.nation = nation;
	}

	// 1基本信息
	private String orderId; // 订单号
	/**
	 * orderId above has no initial value, unlike the fields that start as "", so it is sent and
	 * serialised as "null" until setOrderId is called.
	 */
	private String commercialTenantCode = "";// 商户code
	private String storeName = "";// 店铺名称
	private String realname = "";// 姓名
	private String sex = "1";// 性别
	private String licenceIssuingAuthorityAddr = "";// 证件签发地/省
	private String nation = "";// 民族
	private String idCardExpireTime = "";// 身份证到期日
	private String idCard = "";// 身份证
	private String idCardType = "";// 证件类型
	private String commonPhone = "";// 常用手机号
	private String standbyPhone = "";// 备用手机号
	private String qqNumber = "";// QQ号
	private String wechatNumber = "";// 微信号
	private String selfRealNameSystem = "Y"; // 是否自带实名系统或者本人不在实名系统
	private String selfRealNameSystemRemark = "";// 个人实名系统备注

	// 基本信息/现在所在家庭住址
	private String currentFamilyResidence = "";// 现在所在家庭住址
	private String currentFamilyResidenceType = "";// 现在所在家庭住址类型
	private String currentFamilyResidenceTime = "";// 现在所在家庭住址开始居住时间
	// 基本信息/现居住地
	private String currentResidenceTime = "";// 本人现居住地开始居住时间
	private String currentResidence = "";// 现居住地
	private String currentResidenceType = "";// 现居住地类型
	// 2 基本信息/学校基本信息
	private String educationDegree = "1";// 本人受教育程度
	private String schoolName = "";// 学校名称
	private String learnedSpecialty = "";// 所学专业
	private String gradeClass = "";// 现年级及班级
	private String gradeClassBefore = "";// 往年1年级
	private String gradeClassAfter = "";// 来年一年级
	private String graduateTime = "";// 毕业时间
	// 3.1 基本信息/紧急联系人(亲属1)
	private List<PersonContact> urgencyPersonContact;// 紧急联系人信息
	// 3.2 基本信息/紧急联系人(亲属2)
	private String motherName = "";// 母亲姓名
	/**
	 * With motherName above, the mother, father, relation, friend and workmate name/phone pairs
	 * are mirrored by urgencyPersonContact and are never sent as separate request parameters.
	 */
	private String motherTel = "";// 母亲手机号
	private String fatherName = "";// 父亲姓名
	private String fatherTel = "";// 父亲手机号
	private String relationName = "";// 亲属姓名
	/**
	 * Not filled in by the contact setters and not excluded by isNeedField, so it is sent as its
	 * own parameter and is also appended to the relation contact's name.
	 */
	private String relationShip = "";// 亲属关系
	private String relationTel = "";// 亲属手机号

	// 3.3 基本信息/紧急联系人(非亲属)
	private String friendName = "";// 朋友姓名
	private String friendTel = "";// 朋友手机号
	private String workmateName = "";// 同事姓名
	private String workmateTel = "";// 同事手机号
	private String parentRelationship = "";// 家属关系
	private String familyNowLiveAddress = "";

	// 4其他资料
	// 4.1其他资料/工作信息
	private String companyPersonFullName = "";// 本人所在公司全称
	private String companyType = "1";// 所在公司分类
	private String industry = "";// 所在行业
	private String workType = "";// 从事工作性质
	private String department = "";// 所在部门
	private String post = "";// 职务(岗位)
	private String directSupervisorPost = "";// 直接上级职务/主管岗位
	private String directSupervisorName = "";// 直接上级名称
	private String directSupervisorPhone = "";// 直接上级电话
	private String companyAddr = "";// 公司地址
	private String companyLandlineTelephone = "";// 公司固话
	private String isIntern = "Y";// 是否正式员工
	private String entryTime = "";// 入职时间
	private String paydayOfEachMonth = "";// 每月发工资时间
	private String monthlyIncome = "";// 月收入
	private String payMoneyWay = "";// 工资领取方式
	private String householdIncome = "";// 家庭成员年收入
	private String personOtherIncome = "";// 本人其他收入

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	/**
	 * Replaces the shared object; makeRequestParams, toJson and parseJson all read or write
	 * through getInstance, so they act on whatever is set here.
	 */
	public static void setInstance(PersonalDataOld instance) {
		PersonalDataOld.instance = instance;
	}

	public String getCommercialTenantCode() {
		return commercialTenantCode;
	}

	public void setCommercialTenantCode(String commercialTenantCode) {
		this.commercialTenantCode = commercialTenantCode;
	}

	public String getStoreName() {
		return storeName;
	}

	public void setStoreName(String storeName) {
		this.storeName = storeName;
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

	public String getGradeClassBefore() {
		return gradeClassBefore;
	}

	public void setGradeClassBefore(String gradeClassBefore) {
		this.gradeClassBefore = gradeClassBefore;
	}

	public String getGradeClassAfter() {
		return gradeClassAfter;
	}

	public void setGradeClassAfter(String gradeClassAfter) {
		this.gradeClassAfter = gradeClassAfter;
	}

	public String getGraduateTime() {
		return graduateTime;
	}

	public void setGraduateTime(String graduateTime) {
		this.graduateTime = graduateTime;
	}

	/**
	 * Creates an empty list on first access, so callers such as makeRequestParams never receive
	 * null from this getter.
	 */
	public List<PersonContact> getUrgencyPersonContact() {
		if (urgencyPersonContact == null) {
			urgencyPersonContact = new ArrayList<PersonContact>();
		}
		return urgencyPersonContact;
	}

	/**
	 * Stores the list as given and copies each entry's name and phone into the matching fields by
	 * type code, with the same rules as the no-argument form: unknown codes are ignored and later
	 * duplicates win.
	 */
	public void setUrgencyPersonContact(List<PersonContact> urgencyPersonContact) {
		this.urgencyPersonContact = urgencyPersonContact;
		for (int i = 0; i < ListUtils.getSize(urgencyPersonContact); i++) {
			PersonContact pc = urgencyPersonContact.get(i);
			if (pc.getType().equals("2")) {
				setMotherName(pc.getRealName());
				setMotherTel(pc.getContactWay());
			}
			if (pc.getType().equals("1")) {
				setFatherName(pc.getRealName());
				setFatherTel(pc.getContactWay());
			}
			if (pc.getType().equals("6")) {
				setRelationName(pc.getRealName());
				setRelationTel(pc.getContactWay());
			}
			if (pc.getType().equals("4")) {
				setFriendName(pc.getRealName());
				setFriendTel(pc.getContactWay());
			}
			if (pc.getType().equals("5")) {
				setWorkmateName(pc.getRealName());
				setWorkmateTel(pc.getContactWay());
			}
		}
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

	public String getMotherName() {
		return motherName;
	}

	public void setMotherName(String motherName) {
		this.motherName = motherName;
	}

	public String getMotherTel() {
		return motherTel;
	}

	public void setMotherTel(String motherTel) {
		this.motherTel = motherTel;
	}

	public String getFatherName() {
		return fatherName;
	}

	public void setFatherName(String fatherName) {
		this.fatherName = fatherName;
	}

	public String getFatherTel() {
		return fatherTel;
	}

	public void setFatherTel(String fatherTel) {
		this.fatherTel = fatherTel;
	}

	public String getRelationName() {
		return relationName;
	}

	public String getRelationShip() {
		return relationShip;
	}

	public void setRelationShip(String relationShip) {
		this.relationShip = relationShip;
	}

	public void setRelationName(String relationName) {
		this.relationName = relationName;
	}

	public String getRelationTel() {
		return relationTel;
	}

	public void setRelationTel(String relationTel) {
		this.relationTel = relationTel;
	}

	public String getFriendName() {
		return friendName;
	}

	public void setFriendName(String friendName) {
		this.friendName = friendName;
	}

	public String getFriendTel() {
		return friendTel;
	}

	public void setFriendTel(String friendTel) {
		this.friendTel = friendTel;
	}

	public String getWorkmateName() {
		return workmateName;
	}

	public void setWorkmateName(String workmateName) {
		this.workmateName = workmateName;
	}

	public String getWorkmateTel() {
		return workmateTel;
	}

	public void setWorkmateTel(String workmateTel) {
		this.workmateTel = workmateTel;
	}

	public String getIsIntern() {
		return isIntern;
	}

	public void setIsIntern(String isIntern) {
		this.isIntern = isIntern;
	}

	public String getDirectSupervisorPhone() {
		return directSupervisorPhone;
	}

	public void setDirectSupervisorPhone(String directSupervisorPhone) {
		this.directSupervisorPhone = directSupervisorPhone;
	}

	public String getParentRelationship() {
		return parentRelationship;
	}

	public void setParentRelationship(String parentRelationship) {
		this.parentRelationship = parentRelationship;
	}

	public String getFamilyNowLiveAddress() {
		return familyNowLiveAddress;
	}

	public void setFamilyNowLiveAddress(String familyNowLiveAddress) {
		this.familyNowLiveAddress = familyNowLiveAddress;
	}

	/**
	 * Serialises only the String-typed fields of the shared object into one flat JSON object, so
	 * the contact list and the instance reference are left out while the name/phone fields are
	 * included.
	 */
	public static String toJson() {
		Field[] fields = getInstance().getClass().getDeclaredFields();
		StringBuffer json = new StringBuffer("");
		json.append("{");
		for (Field field : fields) {
			field.setAccessible(true);
			if (field.getType() == String.class) {
				// Field names are written without escaping; Java identifiers contain no characters
				// that need it.
				json.append("\"" + field.getName() + "\"");
				json.append(":");
				try {
					// Each value goes through String.valueOf, then Null.value, then
					// JSONObject.quote, which adds the surrounding quotes and escapes characters
					// such as quotes and backslashes.
					json.append(JSONObject.quote(Null.value(String.valueOf(field.get(getInstance())))));
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}
				json.append(",");
			}
		}
		// Drops the trailing separator after the last pair; with no String fields the result would
		// be "{}".
		if (json.toString().contains(",")) {
			json = json.deleteCharAt(json.lastIndexOf(","));
		}
		json.append("}");
		return json.toString();
	}

	/** jsonStr--->parse form bean */
	public static synchronized void parseJson(String json) {
		// Overwrites every String field of the shared object from the JSON key of the same name. A
		// missing key makes opt return null, which String.valueOf turns into the text "null"
		// before Null.value receives it. Being static synchronized, this holds the class lock, the
		// same lock getInstance takes when it creates the object.
		Field[] fields = getInstance().getClass().getDeclaredFields();
		try {
			// Invalid JSON throws here, before any field is changed, and the exception is only
			// printed, so the object keeps its previous values.
			JSONObject jsonObject = new JSONObject(json);
			for (Field field : fields) {
				field.setAccessible(true);
				// The contact list is not restored, but its name/phone fields are, and
				// makeUrgencyPersonContact rebuilds the list from them on the next
				// makeRequestParams call.
				if (field.getType() == String.class || field.getType() == Character.class) {
					Log.i("RRL", "[parseJson] -> " + field.getName());
					field.set(getInstance(), Null.value(String.valueOf(jsonObject.opt(field.getName()))));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}
}
