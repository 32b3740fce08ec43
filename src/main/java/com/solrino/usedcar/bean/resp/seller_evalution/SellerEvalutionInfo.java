/*
 * Holds one seller evaluation as plain mutable fields that are only stored and returned through
 * getter and setter pairs, with no validation or defaults. Every field is a String apart from the
 * commented flag, which starts false as an uninitialised Java boolean.
 */
package com.solrino.usedcar.bean.resp.seller_evalution;

public class SellerEvalutionInfo {
	private String carname;// 车型
	private String dealer_name;// 员工姓名
	/**
	 * Held as text, so the recommendation arrives and stays as a String with no numeric range
	 * check; parse it before comparing ratings.
	 */
	private String degree;// 推荐度
	/**
	 * The three de_op fields are kept as raw strings with no link to each other in this class.
	 */
	private String de_op1;
	private String de_op2;
	private String de_op3;
	private String content;// 评价详情
	private boolean is_commented;// 是否评论

	
	public String getCarname() {
		return carname;
	}

	public void setCarname(String carname) {
		this.carname = carname;
	}

	public String getDealer_name() {
		return dealer_name;
	}

	public void setDealer_name(String dealer_name) {
		this.dealer_name = dealer_name;
	}

	public String getDegree() {
		return degree;
	}

	public void setDegree(String degree) {
		this.degree = degree;
	}

	public String getDe_op1() {
		return de_op1;
	}

	public void setDe_op1(String de_op1) {
		this.de_op1 = de_op1;
	}

	public String getDe_op2() {
		return de_op2;
	}

	public void setDe_op2(String de_op2) {
		this.de_op2 = de_op2;
	}

	public String getDe_op3() {
		return de_op3;
	}

	public void setDe_op3(String de_op3) {
		this.de_op3 = de_op3;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * The name follows the JavaBeans is-prefix rule applied to the field is_commented, so
	 * introspection sees a property named is_commented; renaming it changes that property name.
	 */
	public boolean isIs_commented() {
		return is_commented;
	}

	public void setIs_commented(boolean is_commented) {
		this.is_commented = is_commented;
	}

	@Override
	public String toString() {
		// Concatenates every field in declaration order; unset String fields print as null.
		return "SellerEvalutionInfo [carname=" + carname + ", dealer_name="
				+ dealer_name + ", degree=" + degree + ", de_op1=" + de_op1
				+ ", de_op2=" + de_op2 + ", de_op3=" + de_op3 + ", content="
				+ content + ", is_commented=" + is_commented + "]";
	}

}
