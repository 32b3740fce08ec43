/*
 * Presenter for the login screen. Each method posts a request, or starts the IM login, and reports
 * loading state and results to the LoginContract.View passed to the constructor. The constructor
 * registers itself with that view, so the view can call back once the presenter exists. Responses
 * are handed to the view as raw strings; this class does no parsing.
 */
package com.solrino.commonbusiness.login;

import android.text.TextUtils;

import com.sankuai.waimai.router.Router;
import com.solrino.event.listener.MyEMCallBack;
import com.solrino.toastlib.XinToast;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.http.HttpCallback;
import com.selvovel.commonmodules.http.HttpSender;
import com.selvovel.commonmodules.service.IEaseNotify;
import com.selvovel.commonmodules.utils.RequestParamsUtils;
import com.selvovel.commonmodules.utils.SPUtils;
import com.selvovel.modules.dependence.bean.UserLoginResponseInfo;

import java.util.TreeMap;

/**
 * 登录注册界面逻辑
 */

public class LoginPresenter implements LoginContract.Presenter {

	public LoginContract.View view;

	public LoginPresenter(LoginContract.View view) {
		this.view = view;
		this.view.setPresenter(this);
	}

	@Override
	public void start() {

	}

	/**
	 * 一键登录
	 * @param token token
	 */
	@Override
	public void doFastLogin(String token,String operator) {

		TreeMap<String, String> params = RequestParamsUtils.getBaseRequestParamsWithoutCityId();

		//设置token和运营商类型
		params.put("token", token);
		params.put("operator", operator);
		//记录一下登录时的设备信息
		params.put("device_name", "");
		params.put("device_model", "");
		params.put("type", "2");
		//　上报设备信息
		if (!TextUtils.isEmpty(SPUtils.getDeviceToken())) {
			// Added only when a device token is stored, so the key is absent rather than empty
			// otherwise.
			params.put("device", SPUtils.getDeviceToken());
		}
		HttpSender.sendPost(Global.urlConfig.url_user_one_key_login(), params, new HttpCallback() {
			@Override
			public void onStart() {
				super.onStart();
				view.onLoginStarting();
				view.onLoadingLightShow();
			}

			@Override
			public void onSuccess(int statusCode, String response) {
				view.onLoadingDismiss();
				// Passes an empty first argument and the raw response; reading the login data is
				// left to the view.
				view.onLoginHanding("", response);
			}

			@Override
			public void onFailure(int statusCode, Exception error, String msg) {
				view.onLoadingDismiss();
				// On failure the view is notified first, then the server message is shown as a
				// toast.
				view.onLoginHandingErr("");
				XinToast.showMessage(msg);
			}
		});
	}

	/**
	 * 进行环信的登陆
	 */
	@Override
	public void doLoginBindHX(UserLoginResponseInfo bean) {
		view.onLoadingLightShow();
		// Logs in with the IM username and password from the login response through the
		// IEaseNotify service registered under "ease_notify". When no such service exists, neither
		// onLoginHXSuccess nor onLoginHXFail is called.
		if (Router.getService(IEaseNotify.class, "ease_notify") != null) {
			Router.getService(IEaseNotify.class, "ease_notify").loginEM(bean.getIm_username(),
					bean.getIm_password(),
					new MyEMCallBack() {
						@Override
						public void onSuccess() {
							view.onLoginHXSuccess();
						}

						@Override
						public void onError(int code, String error) {
							view.onLoginHXFail(error);
						}

						@Override
						public void onProgress(int progress, String status) {

						}
					});
		}
	}

	@Override
	public void requestConvertCashData() {
			TreeMap<String, String> params = RequestParamsUtils.getBaseRequestParamsWithoutCityId();
			HttpSender.sendPost(Global.urlConfig.url_convert_cash_enter(), params,
					new HttpCallback() {
						@Override
						public void onStart() {
							super.onStart();
							view.onLoadingDismiss();
						}

						@Override
						public void onSuccess(int statusCode, String response) {
							view.onLoadingDismiss();
							// The raw response string goes to the view unparsed.
							view.onRequestConvertSuccess(response);
						}

						@Override
						public void onFailure(int statusCode, Exception error, String msg) {
							view.onLoadingDismiss();
							XinToast.showMessage(msg);
							view.onRequestConverFailure();
						}
					});

	}

	/**
	 * 世界杯投票激活请求
	 */
	@Override
	public void requestWorldCupVerifi() {
		// Unlike the other requests here, this uses the full base parameter set.
		TreeMap<String, String> params = RequestParamsUtils.getBaseRequestParams();
		// Both callbacks are empty, so the response and any failure are ignored and the view is
		// not updated.
		HttpSender.sendPost(Global.urlConfig.getUrl_worldcup_activate_vote(), params, new HttpCallback() {
			@Override
			public void onSuccess(int statusCode, String response) {

			}

			@Override
			public void onFailure(int statusCode, Exception error, String msg) {

			}
		});
	}

}
