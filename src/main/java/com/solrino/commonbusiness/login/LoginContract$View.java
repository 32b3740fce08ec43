package com.solrino.commonbusiness.login;

import com.selvovel.commonmodules.base.BaseView;

/**
 * Callbacks the login presenter uses to drive loading indicators and report results.
 */
public interface LoginContract$View extends BaseView<LoginContract$Presenter> {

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
