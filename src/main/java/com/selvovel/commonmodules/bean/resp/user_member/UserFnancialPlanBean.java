/*
 * Holds one user's plan status, maximum loan amount, name, expiry date and old-user flag, and
 * hands out a shared instance through getInstance.
 */
package com.selvovel.commonmodules.bean.resp.user_member;

import java.io.Serializable;

public class UserFnancialPlanBean implements Serializable
{

	public static UserFnancialPlanBean mUserFnancialPlanBean = null;

	/**
	 * Checks for null outside and again inside the class lock, so only a first call takes the lock
	 * and only one instance is created; assigning null to the public field makes the next call
	 * build a new one.
	 */
	public static UserFnancialPlanBean getInstance(){
		if (mUserFnancialPlanBean==null) {
			synchronized (UserFnancialPlanBean.class) {
				if (mUserFnancialPlanBean==null) {
					mUserFnancialPlanBean=new UserFnancialPlanBean();
				}
			}
		}
		return mUserFnancialPlanBean;
	}

	public int status;
	public String max_loan_amount;
	public String username;
	public String expir_date;
	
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

	public int isolduser;  //0      新半价用户1  老半价用户

	
	public int getIsolduser() {
		return isolduser;
	}

	public void setIsolduser(int isolduser) {
		this.isolduser = isolduser;
	}



}
