/*
 * Carries out payment requests by trying launch routes in order, app then web then browser, as
 * PayLauncher reports them available, falling back to the next route when one throws. When the
 * request fails its own check, or the browser route fails too, the caller's result activity is
 * started with status "300". handleIntent turns returned extras into a result and passes it on
 * only when it checks out.
 */
package com.belnelor.feifanpay.sdk;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.belnelor.feifanpay.device.PayLauncher;
import com.belnelor.feifanpay.entity.FeiFanPayRequest;
import com.belnelor.feifanpay.entity.FeiFanPayResult;

/**
 * api的实现类，业务上负责不同支付方式的派遣
 * 
 * @ClassName: FeiFanPayDispatcher
 * 
 */
class FeiFanPayDispatcher implements IFeiFanPayApi {

	private static final String logTag = "a";

	private Context context;

	public FeiFanPayDispatcher(Context context) {
		this.context = context;
	}

	/**
	 * app方式支付
	 */
	private void payWithApp(FeiFanPayRequest req) {
		// An app failure falls back to web when available, otherwise browser.
		try {
			PayLauncher.payWithApp(context, req);
		} catch (Exception e) {
			if (PayLauncher.canPayWithWeb(context)) {
				payWithWeb(req);
			} else {
				payWithBrowser(req);
			}
		}
	}

	private void returnResult(String schemeId, String resultStatus,
			String billOrderNo, String resultMessage) {
		Intent intent = new Intent();
		// The target activity is the class named by the callback scheme id inside this app's own
		// package.
		intent.setComponent(new ComponentName(context.getPackageName(), schemeId));
		intent.putExtra("resultStatus", resultStatus);
		intent.putExtra("billOrderId", billOrderNo);
		intent.putExtra("resultMessage", resultMessage);
		context.startActivity(intent);
	}

	/**
	 * 函数方式支付
	 */
	private void payWithWeb(FeiFanPayRequest req) {
		try {
			PayLauncher.payWithWeb(context, req);
		} catch (Exception e) {
			payWithBrowser(req);
		}
	}

	/**
	 * 浏览器方式支付
	 */
	private void payWithBrowser(FeiFanPayRequest req) {
		try {
			// Browser is the last route, so its failure is reported back instead of retried.
			PayLauncher.payWithBrowser(context, req);
		} catch (Exception e) {
			e.printStackTrace();
			// 未知原因导致调用统一支付失败
			returnResult(req.getCallbackSchemeId(), "300",
					req.getBillOrderNo(), "未知原因导致调用统一支付失败");
		}
	}

	@Override
	public boolean handleIntent(Intent data, IFeiFanEventHandler handler) {
		// Without a handler nothing is parsed and false is returned.
		if (handler == null)
			return false;

		FeiFanPayResult resp = new FeiFanPayResult();
		Bundle bundle = data.getExtras();
		resp.fromBundle(bundle);

		// Results that fail their own check are dropped and false is returned.
		if (resp.checkArgs()) {
			handler.onResponse(resp);
			return true;
		}

		return false;
	}

	@Override
	public void pay(FeiFanPayRequest req) {
		if (req == null)
			return;
		if (req.checkArgs()) {
			// init runs only after the check passes and before any route is launched.
			req.init(context);
			if (PayLauncher.canPayWithApp(context)) {
				// app支付有错误时降级到函数支付或浏览器支付
				payWithApp(req);
			} else {
				if (PayLauncher.canPayWithWeb(context)) {
					payWithWeb(req);
				} else {
					payWithBrowser(req);
				}
			}
			return;
		}
		// Invalid input also gets status "300"; only the message tells it apart from a launch
		// failure.
		Log.e(logTag, "请求格式异常");
		returnResult(req.getCallbackSchemeId(), "300",
				req.getBillOrderNo(), "参数不全");
	}
}
