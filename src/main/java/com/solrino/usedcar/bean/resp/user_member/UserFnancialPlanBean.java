/*
 * Keeps a user's loan-limit data, namely whether a limit exists, the maximum amount, the name, the
 * expiry date and the old-user marker, in one process-wide instance handed out by getInstance. The
 * int fields read 0 until they are set.
 */
package com.solrino.usedcar.bean.resp.user_member;

import java.io.Serializable;

public class UserFnancialPlanBean implements Serializable{
	
	private static UserFnancialPlanBean mUserFnancialPlanBean = null;
	private int status;// 用户是否有额度
	private String max_loan_amount;// 最大贷款额度
	private String username;// 用户姓名
	private String expir_date;// 过期日期
	private int isolduser ;// 用户是否为旧用户
	
	public int getIsolduser() {
		return isolduser;
	}

	public void setIsolduser(int isolduser) {
		this.isolduser = isolduser;
	}

	/**
	 * Creates the shared instance on the first call, checking for null once outside and once
	 * inside the class lock so that later calls skip the lock. Every later call returns that same
	 * object, so a setter called anywhere changes what every holder sees.
	 */
	public static UserFnancialPlanBean getInstance(){
		if(mUserFnancialPlanBean == null){
			synchronized (UserFnancialPlanBean.class) {
				if(mUserFnancialPlanBean == null){
					mUserFnancialPlanBean = new UserFnancialPlanBean();
				}
			}
		}
		return mUserFnancialPlanBean;
		
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getMax_loan_amount() {
		return max_loan_amount;
	}

	public void setMax_loan_amount(String max_loan_amount) {
		this.max_loan_amount = max_loan_amount;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getExpir_date() {
		return expir_date;
	}

	public void setExpir_date(String expir_date) {
		this.expir_date = expir_date;
	}

	
}
