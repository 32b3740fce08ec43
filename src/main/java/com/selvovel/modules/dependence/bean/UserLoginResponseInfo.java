/*
 * Holds the fields returned for a login as public strings with accessors: identity, contact and
 * display data, tokens, level, icon flags, captcha data and IM credentials. Every field, including
 * numeric codes such as level and the 0/1 flags, is a String, so checks against them compare text
 * like "1" rather than ints. toString reports only part of this state.
 */
package com.selvovel.modules.dependence.bean;

/**
 * 登录响应类
 */
public class UserLoginResponseInfo {

	/** 用户id */
	public String userid;
	/** 手机号码 */
	public String mobile;
	/** 昵称 */
	public String name;
	/** 创建时间 */
	public String createtime;
	/** 用户头像 */
	public String avatar;
	/** 用户登陆成功后的token */
	public String token;
	/** 用户登陆成功后所属等级 2 超级管理员，1 管理员，0 用户 */
	public String level;
	/**
	 * 融云token
	 */
	public String rytoken;
	/**
	 * 是否弹出问题奖励图标，0为不弹，1为弹
	 */
	public String is_icon;
	/**
	 * 是否显示问题奖励，0为不显示，1为显示
	 */
	public String is_question_icon;

	/**
	 * These six fields have accessors but are left out of toString.
	 */
	public String captcha_image;
	public String captcha_sid;
	public String x;
	public String u;
	public String im_username;
	public String im_password;

	public void setIm_username(String im_username) {
		this.im_username = im_username;
	}

	public String getIm_username() {
		return im_username;
	}

	public void setIm_password(String im_password) {
		this.im_password = im_password;
	}

	public String getIm_password() {
		return im_password;
	}

	public String getU() {
		return u;
	}

	public void setU(String u) {
		this.u = u;
	}

	public String getX() {
		return x;
	}

	public void setX(String x) {
		this.x = x;
	}

	public String getCaptcha_sid() {
		return captcha_sid;
	}

	public void setCaptcha_sid(String captcha_sid) {
		this.captcha_sid = captcha_sid;
	}

	public String getCaptcha_image() {
		return captcha_image;
	}

	public void setCaptcha_image(String captcha_image) {
		this.captcha_image = captcha_image;
	}

	public String getIs_question_icon() {
		return is_question_icon;
	}

	public void setIs_question_icon(String is_question_icon) {
		this.is_question_icon = is_question_icon;
	}

	/**
	 * Held as the text "0" or "1" per the field comment; a null value, when the field was never
	 * set, matches neither.
	 */
	public String getIs_icon() {
		return is_icon;
	}

	public void setIs_icon(String is_icon) {
		this.is_icon = is_icon;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getCreatetime() {
		return createtime;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getRytoken() {
		return rytoken;
	}

	public void setRytoken(String rytoken) {
		this.rytoken = rytoken;
	}

	@Override
	public String toString() {
		// Lists nine of the sixteen fields, userid through is_icon; is_question_icon and the six
		// fields declared after it are omitted, and unset fields print as null.
		return "UserLoginResponseInfo [userid=" + userid + ", mobile=" + mobile + ", name=" + name
				+ ", createtime=" + createtime + ", avatar=" + avatar + ", token=" + token + ", level="
				+ level + ", rytoken=" + rytoken + ", is_icon=" + is_icon + "]";
	}
}
