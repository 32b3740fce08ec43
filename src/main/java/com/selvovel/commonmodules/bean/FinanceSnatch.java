/*
 * Holds two string fields, s0 and s1, each read and written through its own getter and setter.
 */
package com.selvovel.commonmodules.bean;

/**
 * 
 * @Description 金融抢单标识
 */
public class FinanceSnatch {
	public String s0;
	public String s1;
	public void setS0(String s0) {
		this.s0 = s0;
	}
	public String getS0() {
		return s0;
	}
	public void setS1(String s1) {
		this.s1 = s1;
	}
	public String getS1() {
		return s1;
	}

}
