/*
 * Carries one user's credit record as plain strings: identity and card details, image addresses,
 * timestamps, a review status and the result of a successful application. Every field is public
 * and also has a getter and setter, so reads through either path see the same value. Nothing is
 * parsed or checked here, so amounts, times and status codes all stay text.
 */
package com.selvovel.commonmodules.bean.resp.user_member;

/**
 * 授信信息
 */
public class UserCreditBean {
		/**
	 * xx授信金额(元)（此字段有可能是0，如果是0表示未授信，下面都可以不用看了）
	 */
		public String hide_pay_half;
	/**
	 * Like every other field here, creditid stays null until assigned; no default is filled in.
	 */
	public String creditid;
	/**
	 * 用户id
	 */
	public String uid;
	/**
	 * 姓名
	 */
	public String fullname;
	/**
	 * 手机号
	 */
	public String tel;
	/**
	 * 信用卡号
	 */
	public String card_no;
	/**
	 * 身份证号
	 */
	public String id_card_num;
	/**
	 * 身份证正面地址
	 */
	public String id_card_pic1;
	/**
	 * 身份证反面地址
	 */
	public String id_card_pic2;
	/**
	 * 信用卡正面照地址
	 */
	public String credit_pic;
	/**
	 * 手持信用卡照地址
	 */
	public String take_credit_pic;
	/**
	 * 居住地址
	 */
	public String address;
	/**
	 * 信息创建时间
	 */
	public String createtime;
	/**
	 * 最后一次更新时间
	 */
	public String updatetime;
	/**
	 * 1：失败 ；2：数据提交完成，等待审核；3：审核完成，授信成功
	 */
	public String status;
	/**
	 * 授信失败信息
	 */
	public String credit_msg;
	/**
	 * 审核完成，授信成功:授信申请ID
	 */
	public String apply_id;
	/**
	 * 审核完成，授信成功:授信总额
	 */
	public String credit_time;
	public void setCreditid(String creditid) {
		this.creditid = creditid;
	}
	public String getCreditid() {
		return creditid;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	public String getUid() {
		return uid;
	}
	public void setFullname(String fullname) {
		this.fullname = fullname;
	}
	public String getFullname() {
		return fullname;
	}
	public void setTel(String tel) {
		this.tel = tel;
	}
	public String getTel() {
		return tel;
	}
	public void setCard_no(String card_no) {
		this.card_no = card_no;
	}
	public String getCard_no() {
		return card_no;
	}
	public void setId_card_num(String id_card_num) {
		this.id_card_num = id_card_num;
	}
	public String getId_card_num() {
		return id_card_num;
	}
	public void setId_card_pic1(String id_card_pic1) {
		this.id_card_pic1 = id_card_pic1;
	}
	public String getId_card_pic1() {
		return id_card_pic1;
	}
	public void setId_card_pic2(String id_card_pic2) {
		this.id_card_pic2 = id_card_pic2;
	}
	public String getId_card_pic2() {
		return id_card_pic2;
	}
	public void setCredit_pic(String credit_pic) {
		this.credit_pic = credit_pic;
	}
	public String getCredit_pic() {
		return credit_pic;
	}
	public void setTake_credit_pic(String take_credit_pic) {
		this.take_credit_pic = take_credit_pic;
	}
	public String getTake_credit_pic() {
		return take_credit_pic;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getAddress() {
		return address;
	}
	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}
	public String getCreatetime() {
		return createtime;
	}
	public void setUpdatetime(String updatetime) {
		this.updatetime = updatetime;
	}
	public String getUpdatetime() {
		return updatetime;
	}
	/**
	 * The status codes are strings, so callers must compare against "1", "2" or "3" as text; an
	 * int comparison or a null status matches none of them.
	 */
	public void setStatus(String status) {
		this.status = status;
	}
	public String getStatus() {
		return status;
	}
	public void setCredit_msg(String credit_msg) {
		this.credit_msg = credit_msg;
	}
	public String getCredit_msg() {
		return credit_msg;
	}
	public void setApply_id(String apply_id) {
		this.apply_id = apply_id;
	}
	public String getApply_id() {
		return apply_id;
	}
	public void setCredit_time(String credit_time) {
		this.credit_time = credit_time;
	}
	public String getCredit_time() {
		return credit_time;
	}

	/**
	 * Returns the amount as text. By its field comment, "0" means no credit was granted, and that
	 * test has to be a string comparison, because a value such as "0.00" or "" does not equal "0".
	 */
	public String getHide_pay_half() {
		return hide_pay_half;
	}

	public void setHide_pay_half(String hide_pay_half) {
		this.hide_pay_half = hide_pay_half;
	}
}
