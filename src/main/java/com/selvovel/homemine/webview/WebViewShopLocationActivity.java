/*
 * Shows a shop's map page from the shop_map Intent extra in an X5 WebView. The title starts as
 * shop_name and then changes to each non-empty page title the WebView reports. onCreate binds the
 * top bar and the WebView in findView; initUI then applies settings, attaches the chrome and view
 * clients and loads the URL. The top bar's right icon reloads the page and its back item closes
 * the activity. The cache mode is chosen once from the connectivity at the moment the settings are
 * applied.
 */
package com.selvovel.homemine.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.utils.ApkUtils;
import com.selvovel.commonmodules.webview.basewebview.BaseWebViewActivity;
import com.selvovel.commonmodules.webview.view.X5ProgressWebView;
import com.selvovel.commontopbar.CommonSimpleTopBar;
import com.selvovel.commontopbar.TopBarLayout;
import com.selvovel.homemine.R;

/**
 * 地址导航
 */
public class WebViewShopLocationActivity extends BaseWebViewActivity {
	public TopBarLayout mTop_bar;
	public TextView tvTitle;
	/**
	 * Set by findView, and must be in place before initUI uses it.
	 */
	public X5ProgressWebView wbShopMap;
	/** 网址 */
	public String url;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview_shop_location);
		findView();
		initUI();
	}

	public final void findView() {
		mTop_bar = (TopBarLayout) this.findViewById(R.id.top_bar);// 头
		tvTitle = mTop_bar.getCommonSimpleTopBar().setLeftGroupAndListener(R.mipmap.top_bar_back_gray,
				"返回", new CommonSimpleTopBar.LeftTextClickListener() {
					@Override
					public void onClick(View v) {
						// 返回
						finish();
					}
				}).setRightImageResource(R.mipmap.top_bar_reload_gray).setRightImageListener(
						new CommonSimpleTopBar.RightImageClickListener() {

							@Override
							public void onClick(View v) {
								wbShopMap.reload();

							}
						})
				.getTitleTextView();
		tvTitle.setSingleLine(true);
        tvTitle.setMaxEms(9);
        tvTitle.setEllipsize(TextUtils.TruncateAt.END);
        wbShopMap = (X5ProgressWebView) this.findViewById(R.id.able_vehicle_android_webview);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		// When the base class's scheme helper asks to return to native, the activity closes
		// directly instead of running the default back handling.
		if (mSchemeUtils != null && mSchemeUtils.isGoBackToNative()){
			finish();
			return;
		}
		super.onBackPressed();
	}

	@Override
	public void onClick(View view) {

	}

	/**
	 * Returns false when there is no active network, when it is not connected, or when the lookup
	 * throws any exception.
	 */
	public final boolean isOnline(Context context) {
		try {
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo exNetInfo = cm.getActiveNetworkInfo();
			return exNetInfo != null && exNetInfo.isConnected();
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * 设置 wbeview
	 */
	@SuppressLint("SetJavaScriptEnabled")
	public final void setWebSettings() {
		WebSettings set = wbShopMap.getSettings();
		set.setBuiltInZoomControls(false);
		set.setJavaScriptEnabled(true); // 支持 js
		// web 中 localstorage 存储
		set.setDomStorageEnabled(true);
		// 设置 web可缩放界面
		set.setSupportZoom(true); // 支持缩放
		// 判断 网络状态
		if (isOnline(getThis())) {
			set.setCacheMode(WebSettings.LOAD_DEFAULT);
		} else {
			set.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		}
		//User agent
		String userAgentString = set.getUserAgentString() + " xinapp/" + ApkUtils.getVersionName(getThis());
		set.setUserAgentString(userAgentString);
	}

	@Override
	public void initUI() {
		tvTitle.setText(getIntent().getStringExtra("shop_name"));
		setWebSettings();
		wbShopMap.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {

				 // Feeds load progress into the X5ProgressWebView's progress display.
				 wbShopMap.setProgress(view,newProgress);
				 super.onProgressChanged(view, newProgress);
			}

			@Override
			public void onReceivedTitle(WebView view, String title) {
				// Empty titles are ignored, so the shop name stays shown until the page reports a
				// real title.
				if (!TextUtils.isEmpty(title))
					tvTitle.setText(title);
				super.onReceivedTitle(view, title);
			}
		});

		wbShopMap.setWebViewClient(new WebViewClient() {
			/**
			 * 非 http/https 链接由 WebView 拦截不加载
			 */
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// The helper is told about every URL, but the return value below depends only on
				// the scheme.
				if (mSchemeUtils != null){
					mSchemeUtils.shouldOverrideUrlLoading(url);
				}
				// Returning false lets the WebView load http and https itself. Any other scheme,
				// such as tel:, is swallowed and nothing else opens it here.
				if (url.startsWith("http:") || url.startsWith("https:")) {
					return false;
				}
				return true;
			}

			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				// On any certificate error the load is cancelled, with no prompt.
				handler.cancel();
			}
		});

		// Loaded last, after both clients are attached, so the first page's callbacks reach them.
		url = getIntent().getStringExtra("shop_map");
		wbShopMap.loadUrl(url);
	}

	@Override
	public void onResume() {
		super.onResume();
	}


	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public WebView getWebView() {
		// Gives the base activity the map WebView.
		return wbShopMap;
	}

	@Override
	public BaseActivity getThis() {
		return this;
	}
}
