package com.solrino.commonbusiness.login;

import com.selvovel.commonmodules.base.BasePresenter;
import com.selvovel.modules.dependence.bean.UserLoginResponseInfo;

/**
 * Presenter side of the login screen: one-key login, IM login binding, and follow-up requests.
 */
public interface LoginContract$Presenter extends BasePresenter {

	void doFastLogin(String token, String operator);

	void requestWorldCupVerifi();

	/**
	 * 进行环信登陆
	 */
	void doLoginBindHX(UserLoginResponseInfo bean);

	void requestConvertCashData();
}
