/*
 * Holds one seller evaluation record as public mutable fields with a getter and setter for each,
 * plus a toString that prints every field in declaration order.
 */
package com.selvovel.sellcar.function.evaluate.bean;

public class SellerEvalutionInfo {
	/**
	 * Fields are public and also reachable through the accessors below, so either path can change
	 * them; none is validated, and every String starts as null.
	 */
	public String carname;
	public String dealer_name;
	public String degree;
	public String de_op1;
	public String de_op2;
	public String de_op3;
	public String content;
	/**
	 * This is a primitive, so it is false until set; the boolean getter pattern gives the doubled
	 * name isIs_commented.
	 */
	public boolean is_commented;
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
	public boolean isIs_commented() {
		return is_commented;
	}
	public void setIs_commented(boolean is_commented) {
		this.is_commented = is_commented;
	}
	@Override
	public String toString() {
		return "SellerEvalutionInfo [carname=" + carname + ", dealer_name="
				+ dealer_name + ", degree=" + degree + ", de_op1=" + de_op1
				+ ", de_op2=" + de_op2 + ", de_op3=" + de_op3 + ", content="
				+ content + ", is_commented=" + is_commented + "]";
	}
}
