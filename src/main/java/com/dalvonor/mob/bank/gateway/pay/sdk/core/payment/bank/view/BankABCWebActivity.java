/*
 * Runs a payment page in a WebView and hands its token to the bank's app. start() stores the
 * callback statically and opens the activity, whose onCreate() calls loadPage() to POST the
 * form-encoded epccGwMsg to the given URL. PayWebViewClient arms a timeout on each page start and
 * routes main-frame errors and timeouts to handleWebError(). A redirect whose URL contains TOKEN
 * goes through launchAbcPay() when the app is installed: the call parameters are RSA-encrypted
 * with a built-in public key, wrapped in JSON and sent to the app. The callback then hears
 * onComplete or onError, and the activity finishes.
 */
package com.dalvonor.mob.bank.gateway.pay.sdk.core.payment.bank.view;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dalvonor.mob.bank.gateway.pay.sdk.R;
import com.dalvonor.mob.bank.gateway.pay.sdk.api.model.BLBankType;
import com.dalvonor.mob.bank.gateway.pay.sdk.basic.util.BankAppChecker;
import com.dalvonor.mob.bank.gateway.pay.sdk.basic.util.SignatureUtil;
import com.dalvonor.mob.bank.gateway.pay.sdk.core.base.model.business.ResponseMessages;
import com.dalvonor.mob.bank.gateway.pay.sdk.core.base.model.business.SDKRspCode;
import com.dalvonor.mob.bank.gateway.pay.sdk.core.payment.bank.consume.app.AppConsumeCallback;
import com.dalvonor.mob.core.log.DebugLogger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class BankABCWebActivity extends Activity {

	/**
	 * 超时时间
	 */
	private static final int timeoutSeconds = 20;

	/**
	 * Sent as Method=pay inside the encrypted parameter string.
	 */
	private static final String payMethod = "pay";

	/**
	 * Everything after the first '=' of a redirect URL containing TOKEN; passed to launchAbcPay()
	 * as TokenID.
	 */
	private String token;

	private WebView webView;

	/**
	 * Static so that start() can hand the callback to the activity instance the system creates.
	 * Only one payment can be in flight at a time, and a later start() replaces the callback;
	 * leaving the page releases it.
	 */
	private static AppConsumeCallback callback;
	// 置位后不再处理页面跳转，避免重复跳出银行app
	private boolean intentHandled = false;

	/**
	 * 对字符串进行 RSA 加密
	 */
	private String encryptParam (String privateParam) {
		String returnStr = "";
		byte[] data = null;
		try {
			data = privateParam.getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} // 返回字符串的字节数组

		//读取公钥
		byte[] publicKey = Base64.decode("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA59D5YKIxd6oTGOQAnwpeeJGDWMJDFN6kjLmX32fLjETFaPIszuqoiKgs7YaZdvL8LtvSMhdcVca3qm6h6JZO9AP7pweo+rQgFar5ZuA/0pf3tKnGD2WJbs/XbnXrWDqUH6N3TTjjYY7BBPGrJHSfK1JaIbi2kp00VKsB5EWM2owblXBcQ/AOhiRfV6aqVLLvrm5jryLmO9GxJg3wsoxjGQ19BVhK1jg/HnqsdomKBdQlka+SE82I3tq3JEv8umZzGhxOV/YXIlUnNJzAkzLOWU96r5Bn/nQzjtqzhU1svHnPGt6XEWVAMI/9vUNERA8QUhEHcxgnospP9yllntKLyQIDAQAB", Base64.DEFAULT);

		// 得到公钥
		X509EncodedKeySpec priPKCS8 = new X509EncodedKeySpec(publicKey);
		KeyFactory keyf;
		// limitSize is the key's modulus length in bytes minus the 11 bytes PKCS#1 padding takes.
		// For a 2048-bit key, each block then holds 245 bytes of input.
		int keySize;
		int limitSize;   //加密块大小

		int inputLen = data.length;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		int offset = 0;
		byte[] cache = null;
		int i = 0;

		try {
			keyf = KeyFactory.getInstance("RSA");
			PublicKey priKey = keyf.generatePublic(priPKCS8);
			// Modulus length in whole bytes, rounding bits up: a 2047-bit modulus gives (2047 + 7)
			// / 8 = 256.
			keySize = (((RSAPublicKey) priKey).getModulus().bitLength() + 7) / 8;
			limitSize = keySize - 11;

			// 对数据分段加密
			Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			cipher.init(Cipher.ENCRYPT_MODE, priKey);
			// Input is split into limitSize chunks, each encrypted on its own, and the cipher
			// blocks are joined. For 600 bytes and a limit of 245, this gives chunks of 245, 245
			// and 110 bytes.
			while (inputLen - offset > 0) {
				if (inputLen - offset > limitSize) {
					cache = cipher.doFinal(data, offset, limitSize);
				} else {
					cache = cipher.doFinal(data, offset, inputLen - offset);
				}
				out.write(cache, 0, cache.length);
				i++;
				// offset is recomputed from the block count, so after the last short block it
				// passes inputLen and the loop ends. For 600 bytes that is 3 * 245 = 735.
				offset = i * limitSize;
			}
			byte[] encryptedData = out.toByteArray();
			out.close();
			// NO_WRAP keeps the Base64 text on one line with no line breaks, so launchAbcPay() can
			// place it inside a JSON string.
			return Base64.encodeToString(encryptedData, Base64.NO_WRAP);
		} catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeySpecException | InvalidKeyException |
				IllegalBlockSizeException | BadPaddingException | IOException e) {
			// Any crypto failure yields an empty string rather than an exception; the caller then
			// does not launch the bank app.
			return returnStr;
		}
	}

	/**
	 * Ends the flow on a main-frame error or timeout. It tears down the WebView, sets
	 * intentHandled so later navigations are ignored, reports SDK_CLIENT_1014 and clears the
	 * callback so it fires once, then finishes.
	 */
	private void handleWebError (int errorCode, String description) {
		DebugLogger.tag("SDK_REQUEST").debug(
				"handleWebError errorCode is:" + errorCode + ";description is:" + description);
		destroyWebView();
		intentHandled = true;
		if (null != callback) {
			callback.onError(ResponseMessages.buildResponse(SDKRspCode.SDK_CLIENT_1014));
			callback = null;
		}
		finish();
	}

	/**
	 * 隐藏键盘
	 */
	private void hideKeyboard (Activity activity) {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);
		if (imm != null) {
			View currentFocus = activity.getCurrentFocus();
			if (currentFocus != null) {
				IBinder windowToken = currentFocus.getApplicationWindowToken();
				if (windowToken != null) {
					imm.hideSoftInputFromWindow(
							windowToken,
							InputMethodManager.HIDE_NOT_ALWAYS
					);
				}
			}
		}
	}

	/**
	 * 拉起和处理页面
	 *
	 * @param no                 epccGwMsg 报文
	 * @param consumeCallback    下单回调事件
	 */
	public static void start (
			Activity activity,
			String url,
			String no,
			AppConsumeCallback consumeCallback
	) {
		// Must be set before startActivity so the new instance finds it when its WebView client
		// reports.
		callback = consumeCallback;

		Intent intent = new Intent(activity, BankABCWebActivity.class);
		intent.putExtra("INTENT_KEY_URL", url);
		intent.putExtra("INTENT_KEY_EPCCWGMSG", no);
		activity.startActivity(intent);
	}

	/**
	 * 打开其他 application
	 */
	private boolean launchBankApp (Activity activity, String param) {
		try {
			PackageManager packageManager = activity.getPackageManager();
			// Throws NameNotFoundException when the bank package isn't installed. That returns
			// false, which launchAbcPay() passes up and shouldOverrideUrlLoading reports as
			// SDK_CLIENT_1013.
			PackageInfo packageInfo = packageManager.getPackageInfo("com.android.bankabc", 0);
			Intent intentToResolve = new Intent(Intent.ACTION_MAIN, null);
			intentToResolve.addCategory(Intent.CATEGORY_LAUNCHER);
			intentToResolve.setPackage(packageInfo.packageName);

			// Finds the package's launcher activity so it can be started by explicit component
			// with the encrypted parameters attached.
			List<ResolveInfo> ris = packageManager.queryIntentActivities(intentToResolve, 0);

			ResolveInfo ri = ris.iterator().next();
			if (ri != null) {
				String packageName = ri.activityInfo.packageName;
				String className = ri.activityInfo.name;

				Intent launchIntent = new Intent(Intent.ACTION_MAIN);
				launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
				ComponentName cn = new ComponentName(packageName, className);

				launchIntent.putExtra("to_bankabc_param", param);        //请求中添加此 Extra
				launchIntent.setComponent(cn);
				activity.startActivity(launchIntent);
			}
			return true;

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * 拉起农行
	 */
	private boolean launchAbcPay (Activity activity, String appId, String callBackId, String method, String tokenId) {
		// 拉起前隐藏软键盘
		hideKeyboard(activity);

		// 参数,遵循URL传参规范
		String data = "CallbackID=" + callBackId + "&Method=" + method + "&TokenID=" + tokenId + "&TimeStamp=" + System.currentTimeMillis();
		DebugLogger.tag("SDK_REQUEST").debug("ABC params   data is:" + data);
		// The plaintext is CallbackID=<caller class>&Method=pay&TokenID=<token>&TimeStamp=<current
		// millis>, and it is encrypted as a whole.
		String encrypted = encryptParam(data);
		// An empty result means encryption failed. The app is not launched, and the caller reports
		// SDK_CLIENT_1013.
		if (encrypted.isEmpty()) {
			return false;
		}
		// Only the parameters are encrypted; appID travels in clear. The Base64 text has no quotes
		// or line breaks that could break the JSON literal.
		data = "{\"appID\":\"" + appId + "\",\"param\":\"" + encrypted + "\"}";
		DebugLogger.tag("SDK_REQUEST").debug("ABC params Json data is:" + data);

		return launchBankApp(activity, data);
	}

	/**
	 * Reads the extras set by start() and POSTs the gateway message as a form body. The client is
	 * installed before the load, so the first onPageStarted already arms the timeout.
	 */
	private void loadPage () {
		Intent intent = getIntent();
		String url = intent.getStringExtra("INTENT_KEY_URL");
		String no = intent.getStringExtra("INTENT_KEY_EPCCWGMSG");
		webView.setWebViewClient(new PayWebViewClient(this, timeoutSeconds));
		WebSettings settings = webView.getSettings();

		// Caching is off, so each visit fetches the page again rather than replaying a stored
		// copy.
		settings.setAppCacheEnabled(false);
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		settings.setJavaScriptEnabled(true);

		try {
			// Form-encodes the message: a value a+b&c becomes epccGwMsg=a%2Bb%26c, so the server
			// reads it as one field.
			no = "epccGwMsg=" + URLEncoder.encode(no, "UTF-8");
			webView.postUrl(url, no.getBytes());
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}


	/**
	 * Stops any load, clears the cache and pauses WebView timers, then drops the reference so a
	 * second call does nothing.
	 */
	private void destroyWebView () {
		if (null != webView) {
			DebugLogger.tag("SDK_REQUEST").debug("BankBOCAppConsume destroyWebView");
			webView.stopLoading();
			webView.clearCache(true);
			webView.pauseTimers();
			webView = null;
		}
	}

	@Override
	public void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Window features must be requested before setContentView, or the call throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.bill99_bank_activity_transparent);

		webView = (WebView) findViewById(R.id.bill99_bank_webview);

		loadPage();
	}

	@Override
	protected void onDestroy () {
		super.onDestroy();
		// Leaving the page ends the flow: the callback is released, so a timeout still pending
		// reports nothing.
		if (isFinishing()) {
			callback = null;
		}
	}

	/**
	 * onPageStarted arms a delayed TIMEOUT_MSG and onPageFinished cancels it. errorOccurred and
	 * pageLoaded let the handler tell a stalled load from one that already ended or failed.
	 */
	private class PayWebViewClient extends WebViewClient {
		private static final int TIMEOUT_MSG = 100;
		boolean pageLoaded = false;
		boolean errorOccurred = false;
		private Activity activity;
		private int timeoutSec;
		private Handler timeoutHandler = new Handler(Looper.myLooper()) {
			@Override
			public void handleMessage (Message msg) {
				if (msg.what == TIMEOUT_MSG) {
					// Fires only if the load neither failed nor finished within the delay; -8 and
					// TIMEOUT go only to the log.
					if (!errorOccurred && !pageLoaded) {
						handleWebError(-8, "TIMEOUT");
					}
					return;
				}
			}
		};

		private PayWebViewClient (Activity activity, int timeoutSec) {
			this.activity = activity;
			this.timeoutSec = timeoutSec;
			reset();
		}

		private void reset () {
			errorOccurred = false;
			pageLoaded = true;
		}

		@Override
		public void onLoadResource (WebView view, String url) {
			DebugLogger.tag("SDK_REQUEST").debug("onLoadResource url is:" + url);
			super.onLoadResource(view, url);
		}

		@Override
		public void onPageFinished (WebView view, String url) {
			DebugLogger.tag("SDK_REQUEST").debug("onPageFinished  start url is:" + url);
			super.onPageFinished(view, url);
			timeoutHandler.removeCallbacksAndMessages(null);
			if (errorOccurred) {
				return;
			}
			pageLoaded = true;
		}

		@Override
		public void onPageStarted (WebView view, String url, Bitmap favicon) {
			DebugLogger.tag("SDK_REQUEST").debug("onPageStarted url is:" + url);
			super.onPageStarted(view, url, favicon);
			// No timeout is armed once an error was recorded or handleWebError ran, so a closing
			// page can't report a second error.
			if (errorOccurred || intentHandled) {
				return;
			}
			pageLoaded = false;
			timeoutHandler.sendEmptyMessageDelayed(TIMEOUT_MSG, timeoutSec * 1000);
		}

		@Override
		public void onReceivedError (WebView view, int errorCode, String description, String failingUrl) {
			DebugLogger.tag("SDK_REQUEST").debug(
					"onReceivedError url is: " + failingUrl + ";errorCode is;" + errorCode + ";description is:" + description);
			super.onReceivedError(view, errorCode, description, failingUrl);
		}

		@Override
		public void onReceivedError (WebView view, WebResourceRequest request, WebResourceError error) {
			DebugLogger.tag("SDK_REQUEST").debug("onReceivedError new is: " + error.getErrorCode());
			super.onReceivedError(view, request, error);
			// Only main-frame failures end the flow; failed sub-resources such as images or
			// scripts are ignored. errorOccurred is set first so onPageFinished and the timeout
			// skip this load.
			if (request.isForMainFrame()) {
				errorOccurred = true;
				// 主页面加载失败时按错误处理
				handleWebError(error.getErrorCode(), error.getDescription().toString());
			}
		}


		@Override
		public boolean shouldOverrideUrlLoading (WebView view, String url) {
			DebugLogger.tag("SDK_REQUEST").debug(
					"BankBOCAppConsume shouldOverrideUrlLoading url-->" + url + ";isHandleIntent-->" + intentHandled);
			// Once an error was handled, every navigation is swallowed so the page doesn't keep
			// loading while it closes.
			if (intentHandled) return true;

			if (url.contains("TOKEN")) {
				// The token is everything after the first '=' in the URL: pay?TOKEN=ab12 gives
				// ab12.
				token = url.substring(url.indexOf("=") + 1, url.length());
			} else if (null != callback) {
				callback.onError(ResponseMessages.buildResponse(SDKRspCode.SDK_CLIENT_1012));
			}

			// Without the bank app, nothing more is reported here, and the URL falls through to
			// the default handling.
			if (BankAppChecker.isBankAppInstalled(BLBankType.BANK_TYPE_ABC, activity)) {
				if (!url.contains("TOKEN")) {
					finish();
					return true;
				}
				// appID is the host's package name and CallbackID is this activity's class name.
				// onComplete reports the launch, not the payment outcome.
				if (launchAbcPay(activity, SignatureUtil.getPackageName(activity), activity.getClass().getName(), payMethod, token)) {
					//成功拉起
					if (null != callback) {
						callback.onComplete();
					}
				} else {
					if (null != callback) {
						callback.onError(ResponseMessages.buildResponse(SDKRspCode.SDK_CLIENT_1013));
					}
				}
				finish();
			}
			// Also reached after finish() when the app is installed. The default returns false, so
			// the WebView loads the URL itself.
			return super.shouldOverrideUrlLoading(view, url);
		}
	}
}
