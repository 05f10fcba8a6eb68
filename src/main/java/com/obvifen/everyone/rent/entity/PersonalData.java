/*
 * Holds one shared applicant profile of personal, residence, education, family-contact and
 * employment details, all as strings, and converts it to and from wire formats by reflecting over
 * its own declared fields. The five family and social contacts are kept twice: as flat name and
 * phone fields, and as a list of PersonContact entries tagged with type codes.
 * makeUrgencyPersonContact builds the list from the flat fields, and both forms of
 * setUrgencyPersonContact copy a list back into them. makeRequestParams sends the flat fields as
 * request parameters and the contacts as one JSON array string. toJson and parseJson move every
 * String field through a single JSON object, and all reflective reads and writes go to the object
 * returned by getInstance.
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
 * Instances come only from the private constructor through getInstance, or from outside through
 * setInstance. The reflective helpers read and write field values on whichever object getInstance
 * currently returns.
 */
public class PersonalData {
	/**
	 * Shared profile returned by getInstance. makeRequestParams excludes it by name, and toJson
	 * and parseJson skip it because its type is not String.
	 */
	private static PersonalData instance;
	private String commercialTenantCode = "";//商户号
	private String storeName = "";//租赁物名称
	private String realname = "";//姓名
	private String sex = "1";//性别
	private String nation = "";//民族
	private String licenceIssuingAuthorityAddr = "";//签发机关
	private String idCardExpireTime = "";//有效时间
	private String idCard = ""; //身份证号
	private String idCardType = "";//证件类型
	private String commonPhone = "";//常用电话
	private String standbyPhone = "";//备用电话
	private String qqNumber = "";//QQ号码
	private String wechatNumber = "";//微信号码
	private String selfRealNameSystem = "Y";//本人实名制
	private String selfRealNameSystemRemark = "";//实名制备注
	private String currentFamilyResidence = "";//家庭现住地址
	private String currentFamilyResidenceType = "";//现住址类型
	private String currentFamilyResidenceTime = "";//现住址字符串时间
	private String currentResidenceTime = "";//现住址居住时间
	private String currentResidence = "";//本人现住地址
	private String currentResidenceType = "";//现住址类型
	private String educationDegree = "1";//教育程度
	private String schoolName = "";//学校名称
	private String learnedSpecialty = "";//学习的专业
	private String gradeClass = "";
	private String gradeClassBefore = "";
	private String gradeClassAfter = "";
	private String graduateTime = "";//毕业时间字符串格式
	private String motherName = "";//母亲姓名
	private String motherTel = "";//母亲电话
	private String fatherName = "";//父亲姓名
	private String fatherTel = "";//父亲电话
	private String relationName = "";//其他联系人姓名
	private String relationShip = "";//其他联系人关系
	private String relationTel = "";//其他联系人电话
	private String friendName = "";//朋友联系人姓名
	private String friendTel = "";//朋友联系人电话
	private String workmateName = "";//同事
	private String workmateTel = "";//同事电话
	private String parentRelationship = "";//父母关系
	private String familyNowLiveAddress = ""; //家庭现住地址
	private String companyPersonFullName = "";//单位全称
	private String companyType = "1";//单位性质
	private String industry = "";//所属行业
	private String workType = "";//工作类型
	private String department = "";//所属部门
	private String post = "";//本人岗位/职务
	private String directSupervisorPost = "";//直接上级岗位/职务
	private String directSupervisorName = "";//直接上级
	private String directSupervisorPhone = "";//直接上级电话
	private String companyAddr = "";//单位地址
	private String companyLandlineTelephone = "";//单位固定电话
	private String isIntern = "Y";//是否实习
	private String entryTime = "";//入职时间
	private String paydayOfEachMonth = "";//每月工资发放日
	private String monthlyIncome = "";//月收入
	private String payMoneyWay = "";//付款方式
	private String householdIncome = "";//家庭总收入
	private String personOtherIncome = "";//个人其他收入
	/**
	 * Contact entries in type-coded form. This stays null until it is set, or until
	 * getUrgencyPersonContact lazily creates an empty list. makeRequestParams sends it as a JSON
	 * array rather than as a plain parameter.
	 */
	private List<PersonContact> urgencyPersonContact = null;
	/**
	 * Unlike the other String fields, this one has no default. Until it is set, makeRequestParams
	 * sends it as the text "null" produced by String.valueOf, and toJson passes that same text to
	 * Null.value.
	 */
	private String orderId;
	private PersonalData() {
	}
	/**
	 * Creates the profile on the first call and returns that same object afterwards, until
	 * setInstance installs another one. The creation step runs inside a lock on the class object.
	 */
	public static PersonalData getInstance(){
		if(instance==null){
			synchronized (PersonalData.class) {
				instance=new PersonalData();
			}
		}
		return instance;
	}
	
	
	/**
	 * @return the currentFamilyResidenceTime
	 */
	public String getCurrentFamilyResidenceTime() {
		return currentFamilyResidenceTime;
	}
	/**
	 * @param currentFamilyResidenceTime the currentFamilyResidenceTime to set
	 */
	public void setCurrentFamilyResidenceTime(String currentFamilyResidenceTime) {
		this.currentFamilyResidenceTime = currentFamilyResidenceTime;
	}
	/**
	 * 构造紧急联系人
	 * @return
	 */
	public List<PersonContact> makeUrgencyPersonContact(){
		List<PersonContact> contacts = new ArrayList<PersonContact>();
		String[] names = new String[5];
		names[0] = motherName;
		names[1] = fatherName;
		names[2] = relationName;
		names[3] = friendName;
		names[4] = workmateName;
		String[] tels = new String[5];
		tels[0] = motherTel;
		tels[1] = fatherTel;
		tels[2] = relationTel;
		tels[3] = friendTel;
		tels[4] = workmateTel;
		// Type codes by position: mother "2", father "1", other relation "6", friend "4", workmate
		// "5". Both setUrgencyPersonContact methods use the same mapping in reverse.
		String[] types = new String[5];
		types[0] = "2";
		types[1] = "1";
		types[2] = "6";
		types[3] = "4";
		types[4] = "5";
		for (int i = 0; i < types.length; i++) {
			PersonContact pc = new PersonContact();
			// Only the other-relation entry carries the relationship, joined to the name by a
			// comma. For example, relationName "Wang" and relationShip "uncle" give "Wang,uncle".
			// Installing the list then copies that joined value into relationName.
			if (i==2) {
				names[i] = names[i]+","+relationShip;
			}
			pc.setRealName(names[i]);
			pc.setContactWay(tels[i]);
			pc.setType(types[i]);
			contacts.add(pc);
		}
		// Installing the list also writes the names and phones back into the flat fields, so the
		// list and the fields agree when this returns.
		setUrgencyPersonContact(contacts);
		return contacts;
	}
	
	
	/**
	 * Copies the currently held contact list into the flat name and phone fields by type code, and
	 * does nothing when the list is null. Entries with other codes are ignored, and when two
	 * entries share a code the later one wins. Each entry's type must be non-null, because equals
	 * is called on it.
	 */
	public void setUrgencyPersonContact() {
		
		if (urgencyPersonContact!=null) {
			for (int i = 0; i < ListUtils.getSize(urgencyPersonContact); i++) {
				PersonContact personContact = urgencyPersonContact.get(i);
				if (personContact.getType().equals("2")) {
					setMotherName(personContact.getRealName());
					setMotherTel(personContact.getContactWay());
				}
				if (personContact.getType().equals("1")) {
					setFatherName(personContact.getRealName());
					setFatherTel(personContact.getContactWay());
				}
				
				
				if (personContact.getType().equals("6")) {
					setRelationName(personContact.getRealName());
					setRelationTel(personContact.getContactWay());
				}
				if (personContact.getType().equals("4")) {
					setFriendName(personContact.getRealName());
					setFriendTel(personContact.getContactWay());
				}
				
				if (personContact.getType().equals("5")) {
					setWorkmateName(personContact.getRealName());
					setWorkmateTel(personContact.getContactWay());
				}
				
			}
		}
		
	}
	
	
	/**
	 * 构造提交服务器的个人资料 参数列表
	 */
	public RequestParams makeRequestParams() {
		
		// Refreshes the contact list from the flat fields first, so the array built below reflects
		// the latest edits rather than an older list.
		makeUrgencyPersonContact();
		RequestParams params = new RequestParams();
		params.addHeader("token", Token.value());
		params.add(RequestParams.REQUEST_CONTENT_TYPE, "json");
		// Every declared field is considered, static ones included. isNeedField drops the
		// singleton, the contact list and the ten contact name and phone fields, which travel
		// inside the urgencyPersonContact array instead.
		Field[] fields = this.getClass().getDeclaredFields();
		for (int i = 0; i < fields.length; i++) {
			Field field = fields[i];
			String fName = field.getName();
			if (isNeedField(fName)) {
				field.setAccessible(true);
				try {
					// Values are read from the getInstance() object, not from this. String.valueOf
					// turns a null field into the text "null".
					String fValue = String.valueOf(field.get(getInstance()));
					params.add(fName, fValue);
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}
			}
		}
		// Builds the JSON array by hand: each entry's JsonParser output is followed by a comma,
		// and the last comma is then removed. Two contacts A and B give "[A,B]". An empty list
		// leaves no comma in the buffer, so the result is "[]".
		StringBuffer buffer = new StringBuffer("[");
		for (int i = 0; i < ListUtils.getSize(getUrgencyPersonContact()); i++) {
			buffer.append(JsonParser.parseObject(getUrgencyPersonContact().get(i)));
			buffer.append(",");
		}
		if (buffer.toString().contains(",")) {
			buffer.deleteCharAt(buffer.lastIndexOf(","));
		}
		buffer.append("]");
		params.add("urgencyPersonContact", buffer.toString().trim());
		// Only the parameter names are logged, not their values.
		Log.i("RRL", this.getClass().getSimpleName()+"----[makeRequestParams]---->"+params.getStringParams().keySet());
		return params;
	}
	/**
	 * Returns false for field names that must not be sent as standalone parameters, and true for
	 * all others. relationShip is not listed, so it is sent on its own and also inside the
	 * other-relation contact name.
	 */
	private boolean isNeedField(String fName) {
		String[] fields = {"instance","urgencyPersonContact","motherName","motherTel",
				"fatherName","fatherTel","relationName","relationTel",
				"friendName","friendTel","workmateName","workmateTel"};
		for (int j = 0; j < fields.length; j++) {
			if (fName.equals(fields[j])) {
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
	public String getOrderId() {
		return orderId;
	}
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	/**
	 * Replaces the profile that getInstance, toJson, parseJson and makeRequestParams read. Passing
	 * null makes the next getInstance call create a fresh profile with default values.
	 */
	public static void setInstance(PersonalData instance) {
		PersonalData.instance = instance;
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
	 * Never returns null: a missing list is replaced by a new empty one, which is stored, so later
	 * callers see the same object.
	 */
	public List<PersonContact> getUrgencyPersonContact() {
		if (urgencyPersonContact==null) {
			urgencyPersonContact = new ArrayList<PersonContact>();
		}
		return urgencyPersonContact;
	}
	/**
	 * Stores the given list itself and copies each entry's name and phone into the flat fields
	 * chosen by its type code. Flat fields whose code does not appear in the list keep their old
	 * values.
	 */
	public void setUrgencyPersonContact(List<PersonContact> urgencyPersonContact) {
		this.urgencyPersonContact = urgencyPersonContact;
		
		// Checks run in list order and are independent, so a later entry with the same code
		// overwrites an earlier one.
		for (int i = 0; i < ListUtils.getSize(urgencyPersonContact); i++) {
			PersonContact personContact = urgencyPersonContact.get(i);
			if (personContact.getType().equals("2")) {
				setMotherName(personContact.getRealName());
				setMotherTel(personContact.getContactWay());
			}
			if (personContact.getType().equals("1")) {
				setFatherName(personContact.getRealName());
				setFatherTel(personContact.getContactWay());
			}
			
			
			if (personContact.getType().equals("6")) {
				setRelationName(personContact.getRealName());
				setRelationTel(personContact.getContactWay());
			}
			if (personContact.getType().equals("4")) {
				setFriendName(personContact.getRealName());
				setFriendTel(personContact.getContactWay());
			}
			
			if (personContact.getType().equals("5")) {
				setWorkmateName(personContact.getRealName());
				setWorkmateTel(personContact.getContactWay());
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
	 * Serialises every String field of the shared profile into one JSON object keyed by field
	 * name. This includes the contact name and phone fields that makeRequestParams leaves out.
	 */
	public static String toJson() {
		Field[] fs = getInstance().getClass().getDeclaredFields();
		StringBuffer buffer = new StringBuffer("");
		buffer.append("{");
		for (int i = 0; i < fs.length; i++) {
			Field f = fs[i];
			f.setAccessible(true);
			// The static instance and the contact list fail this check, because their types are
			// not String, so they never appear in the output.
			if (f.getType()==String.class) {
				buffer.append("\""+f.getName()+"\"");
				buffer.append(":");
				try {
					// Each value goes through String.valueOf, then Null.value, then
					// JSONObject.quote, which adds the surrounding quotes and escapes special
					// characters.
					buffer.append(JSONObject.quote(Null.value(String.valueOf(f.get(getInstance())))));
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}
				buffer.append(",");
			}
		}
		// Every String field adds a trailing comma, and lastIndexOf finds that final comma even
		// when a quoted value itself contains commas. Removing it before the closing brace keeps
		// the object valid.
		if (buffer.toString().contains(",")) {
			buffer.deleteCharAt(buffer.lastIndexOf(","));
		}
		buffer.append("}");
		return buffer.toString();
	}
	
	/**
	 * Fills every String field of the shared profile from the matching key of a JSON object, as
	 * the inverse of toJson. A missing key or a JSON null yields the text "null" from
	 * String.valueOf before Null.value is applied. The contact list is not restored here. A
	 * malformed string leaves the profile unchanged, because the JSONException is raised before
	 * any field is set.
	 */
	public static synchronized void parseJson(String json) {
		try {
			JSONObject jsonObject = new JSONObject(json);
			Field[] fs = getInstance().getClass().getDeclaredFields();
			for (int i = 0; i < fs.length; i++) {
				Field f = fs[i];
				f.setAccessible(true);
				// Every declared field here is a String, a List or the PersonalData singleton, so
				// in practice only String fields pass this check.
				if (f.getType()==String.class||f.getType()==Character.class) {
					String key = f.getName();
					Log.i("RRL", "[parseJson] -> "+key);
					f.set(getInstance(), Null.value(String.valueOf(jsonObject.opt(key))));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		
	}
	
}
