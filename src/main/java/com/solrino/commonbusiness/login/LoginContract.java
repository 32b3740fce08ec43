/*
 * Declares the login screen's presenter and view. The view's callbacks fall into four groups:
 * login progress (starting, handling and its error), the HX login result, a light loading
 * indicator with its dismissal, and a convert result that is delivered as a raw response string.
 */
package com.solrino.commonbusiness.login;

import com.selvovel.commonmodules.base.BasePresenter;
import com.selvovel.modules.dependence.bean.UserLoginResponseInfo;
import com.selvovel.commonmodules.base.BaseView;

public interface LoginContract {

	/**
	 * Presenter side of the login screen: one-key login, IM login binding, and follow-up requests.
	 */
	public interface Presenter extends BasePresenter {

		void doFastLogin(String token, String operator);

		void requestWorldCupVerifi();

		/**
		 * 进行环信登陆
		 */
		void doLoginBindHX(UserLoginResponseInfo bean);

		void requestConvertCashData();
	}

	/**
	 * Callbacks the login presenter uses to drive loading indicators and report results.
	 */
	public interface View extends BaseView<LoginContract.Presenter> {

		void onLoginStarting();

		void onLoginHanding(String msg, String data);

		void onLoginHandingErr(String msg);

		void onLoginHXSuccess();

		void onLoginHXFail(String msg);

		void onLoadingLightShow();

		void onLoadingDismiss();

		void onRequestConvertSuccess(String response);

		void onRequestConverFailure();
	}
}
