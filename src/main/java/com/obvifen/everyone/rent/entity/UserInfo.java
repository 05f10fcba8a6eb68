package com.obvifen.everyone.rent.entity;

import android.text.TextUtils;

public class UserInfo {

	private String headPortraitUri;
	private String nickname;
	private String birthday;
	private String sex;
	
	public String getBirthday() {
		return birthday.equals("null") ? "" : birthday;
	}
	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}
	public String getHeadPortraitUri() {
		return headPortraitUri;
	}
	public void setHeadPortraitUri(String headPortraitUri) {
		this.headPortraitUri = headPortraitUri;
	}
	public String getNickname() {
		return TextUtils.isEmpty(nickname) ? "昵称" : nickname;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public String getSex() {
		return sex;
	}
	public void setSex(String sex) {
		this.sex = sex;
	}
}
