/*
 * Maps a sell-car status string from the server to the page to open, and wraps that in a login
 * step and a network request. helpSellCarIntroSkip2Activity hands a Runnable to loginAndRun, whose
 * run calls requestC2BSellCarStatus. That method posts the base request parameters, parses the
 * reply into a C2BStatusBean and passes it to skip2ActivityByStatus, which picks one route per
 * status value. skipC2bWap stands apart: it copies two query parameters from a page URL into a
 * route started for a result.
 */
package com.solrino.commonbusiness.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.solrino.toastlib.XinToast;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.commonmodules.http.HttpCallback;
import com.selvovel.commonmodules.http.HttpSender;
import com.selvovel.commonmodules.utils.RequestParamsUtils;
import com.selvovel.commonmodules.utils.UserUtils;
import com.selvovel.xinrouter.XRouterConstant;
import com.selvovel.xinrouter.XRouterUtil;

import java.util.TreeMap;

public class C2Bskip2AcitvityHelper {
	/**
	 * Status codes compared against the server's status string with equals; a status matching none
	 * of them opens no page and shows no message.
	 */
	public static String STATUS_WAIT_CALL_CENTER = "2";

	public static String STATUS_NO_SELL_CAR = "1";

	public static String STATUS_PRICE_WAIT_CONFIRM_FIRST = "3";
	public static String STATUS_PRICE_AGREE_FIRST = "5";

	public static String STATUS_PRICE_WAIT_CONFIRM_SECOND = "6";
	public static String STATUS_PRICE_AGREE_SECOND = "8";

	public static String STATUS_PRICE_REFUSE_FIRST = "4";
	public static String STATUS_PRICE_REFUSE_SECOND = "7";

	/**一个月只能卖一辆车 */
	public static String STATUS_MONTH_CANNOT_SELL_CAR = "-1";

	/**
	 * Picks a page by status: "1" opens the fast-sell page, "2" the call-center page with the car
	 * name, "3", "5", "6" and "8" the convert-cash result page with the car id, "4" and "7" the
	 * help-sell intro, and "-1" a short toast. A null status matches nothing, because each test
	 * calls equals on the constant.
	 */
	public static void skip2ActivityByStatus(Context context, C2BStatusBean item) {
		String status = item.getStatus();

		if (STATUS_NO_SELL_CAR.equals(status)) {
			if (context != null) {
				XRouterUtil.factory(context, XRouterConstant.getUri("FastSellCar", "/FastSellCar")).start();
			}
		} else if (STATUS_WAIT_CALL_CENTER.equals(status)) {
			if (context != null) {
				XRouterUtil util = XRouterUtil.factory(context, XRouterConstant.getUri("FastSellCarCallcenter", "/FastSellCarCallcenter"));
				util.putExtra("carName", item.getCar_name());
				util.start();
			}
		} else if (STATUS_PRICE_WAIT_CONFIRM_FIRST.equals(status) || STATUS_PRICE_AGREE_FIRST.equals(status) || STATUS_PRICE_WAIT_CONFIRM_SECOND.equals(status) || STATUS_PRICE_AGREE_SECOND.equals(status)) {
			// Here the extras travel in a plain Intent handed to the router factory, so the result
			// page receives fromActivity set to c2b_convert_cash together with cash_carid.
			Intent intent = new Intent();
			intent.putExtra("fromActivity", "c2b_convert_cash");
			intent.putExtra("cash_carid", item.getCar_id());
			if (context != null) {
				XRouterUtil util = XRouterUtil.factory(context, XRouterConstant.getUri("convertCashResult", "/convertCashResult"), intent);
				util.overridePendingTransition(2130771982, 2130772018);
				util.start();
			}
		} else if (STATUS_PRICE_REFUSE_FIRST.equals(status) || STATUS_PRICE_REFUSE_SECOND.equals(status)) {
			if (context != null) {
				XRouterUtil.factory(context, XRouterConstant.getUri("HelpSellCarIntro", "/HelpSellCarIntro")).start();
			}
		} else if (STATUS_MONTH_CANNOT_SELL_CAR.equals(status)) {
			XinToast.makeText(context.getApplicationContext(), "老板，一个月只能卖一辆车哦", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 获取用户车辆的状态
	 *
	 * @param context
	 */
	public static void requestC2BSellCarStatus(final Context context) {
		// Without a logged-in user no request is sent and nothing is shown.
		if (!UserUtils.isLogin())
			return;
		TreeMap<String, String> params = RequestParamsUtils.getBaseRequestParams();

		HttpSender.sendPost(Global.urlConfig.url_c2b_sell_car_status(), params, new HttpCallback() {
			@Override
			public void onSuccess(int statusCode, String responseString) {
				// A body that fails to parse, or has no data, leaves bean or item null, and
				// then no page is opened.
				JsonBean<C2BStatusBean> bean = U2Gson.getInstance().fromJson(responseString, new TypeToken<JsonBean<C2BStatusBean>>() {
				}.getType());

				if (bean == null || bean.getData() == null) {
					return;
				}
				C2BStatusBean item = bean.getData();
				skip2ActivityByStatus(context, item);
			}

			@Override
			public void onFailure(int statusCode, Exception error, String msg) {
				// On failure the message from the callback is shown as a toast and no page opens.
				XinToast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
			}
		});
	}

    /**
     * 登录后获取用户卖车状态并跳转对应页面
     *
     * @param context
     */
    public static void helpSellCarIntroSkip2Activity(final Context context) {
        // These bundle entries go to the login flow with the Runnable, and the status fetch and
        // page jump happen only when loginAndRun runs it.
        String from_activity = "fromC2BSellCar";
        String from_ss = "";
        Bundle bundle = new Bundle();
        bundle.putString("login_from_activity", from_activity);
        bundle.putString("login_from_ss", from_ss);
		UserUtils.loginAndRun(context, bundle, new Runnable() {
			@Override
			public void run() {
				C2Bskip2AcitvityHelper.requestC2BSellCarStatus(context);
			}
		});
    }

	/**
	 * Opens the car-evaluate page for a result with requestCode. enterType and mobile come from
	 * the button and mobile query parameters of c2bUrl, and stay empty strings when c2bUrl is null
	 * or empty. A URL that lacks one of those parameters makes getQueryParameter return null, and
	 * that null is passed on as the extra.
	 */
	public static void skipC2bWap(Activity activity, String c2bUrl, int requestCode) {
		if (activity == null) {
			return;
		}
		String enterType = "";
		String mobile = "";

		if (!TextUtils.isEmpty(c2bUrl)) {
			Uri uri = Uri.parse(c2bUrl);
			enterType = uri.getQueryParameter("button");
			mobile = uri.getQueryParameter("mobile");
		}

		XRouterUtil util = XRouterUtil.factory(activity, XRouterConstant.getUri("carEvaluate", "/carEvaluate"));
		util.putExtra("enterType", enterType);
		util.putExtra("mobile", mobile);
		util.start(requestCode);
	}
}
