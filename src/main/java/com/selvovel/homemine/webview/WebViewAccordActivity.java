/*
 * Shows a web page taken from the "webview_goto_url" extra in an X5 WebView, under a top bar with
 * back and refresh buttons. initWebViewRelative puts the status layout into loading, installs the
 * chrome and view clients, then posts the URL through WebviewJumpHelper.postUrlByX5. The
 * no-network reload button calls initWebViewRelative again, so the whole setup runs afresh. Error
 * and success views are switched by a loadFailed flag shared between onReceivedError and
 * onPageFinished.
 */
package com.selvovel.homemine.webview;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.webview.WebviewJumpHelper;
import com.selvovel.commonmodules.webview.basewebview.BaseWebViewActivity;
import com.selvovel.commonmodules.webview.view.X5ProgressWebView;
import com.selvovel.commontopbar.CommonSimpleTopBar;
import com.selvovel.commontopbar.TopBarLayout;
import com.selvovel.homemine.R;
import com.selvovel.support.statuspage.model.Extra;
import com.selvovel.support.statuspage.model.LAYOUT_TYPE;

public class WebViewAccordActivity extends BaseWebViewActivity {

	public TextView tvTitle;
	public X5ProgressWebView wvView;
	public ViewGroup vgContainer;

	public String gotoUrl;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.av_common_content_layout);
		findView();
		// Must follow findView, which assigns vgContainer, and come before initUI, which sets the
		// status layout's state.
		mStatusLayout.addArbitraryViewToStatusView(vgContainer);
		initUI();
		initDefaultView();
	}

	/**
	 * 默认显示视图
	 */
	public final void initDefaultView() {
		setNonetView(R.drawable.bg_network_no, "网络开小差了", "别紧张，试试看刷新页面", "刷新");
		mStatusLayout.setOnReloadListener(new Extra.OnReloadListener() {
			@Override
			public void onReload(View v, int type) {
				// Only the no-network button is handled; it re-runs the full setup, which posts
				// the URL again rather than calling reload.
				if (v.getId() == R.id.nonet_reload) {//网络不给力，重新加载
					
					initWebViewRelative();
					
				}
			}
		});

	}

	/**
	 * 调用findViewById方法实例化视图
	 */
	public final void findView() {
		TopBarLayout topBar = (TopBarLayout) findViewById(R.id.top_bar);
		CommonSimpleTopBar commonSimpleTopBar = topBar.getCommonSimpleTopBar();
		tvTitle = commonSimpleTopBar.setLeftGroupAndListener(R.drawable.btn_top_back_black, "返回", new CommonSimpleTopBar.LeftTextClickListener() {
					@Override
					public void onClick(View v) {
						// The top-bar back finishes directly, bypassing onBackPressed and the
						// scheme helper's check.
						WebViewAccordActivity.this.finish();
					}
				})
				.setRightImageResource(R.drawable.btn_top_refresh_blue)
				.setRightImageListener(new CommonSimpleTopBar.RightImageClickListener() {
					@Override
					public void onClick(View v) {
						wvView.reload();
					}
				})
				.getTitleTextView();
		tvTitle.setSingleLine(true);
		tvTitle.setMaxEms(9);
		tvTitle.setEllipsize(TextUtils.TruncateAt.END);
		vgContainer = (ViewGroup) findViewById(R.id.common_content_layout);
		wvView = (X5ProgressWebView) findViewById(R.id.wv_view);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		// When the scheme helper asks to go back to native, the activity closes; otherwise the
		// base class decides.
		if (null != mSchemeUtils && mSchemeUtils.isGoBackToNative()) {
			finish();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void initUI() {
		gotoUrl = getIntent().getStringExtra("webview_goto_url");

		initWebViewRelative();
	}

	@Override
	public void onClick(View v) {
	}

	public final void initWebViewRelative() {

		mStatusLayout.setIsShowContentViewInLoadingValue(true);
		mStatusLayout.setStatus(LAYOUT_TYPE.LOADING);

		wvView.setWebChromeClient(new WebChromeClient() {

			@Override
			public void onProgressChanged(WebView webView, int newProgress) {
				wvView.setProgress(webView, newProgress);
				super.onProgressChanged(webView, newProgress);
			}

			@Override
			public void onReceivedTitle(WebView webview, String title) {
				// An empty title leaves the previous text in place.
				if (!TextUtils.isEmpty(title)) {
					tvTitle.setText(title);
				}
				super.onReceivedTitle(webview, title);
			}

		});
		wvView.setWebViewClient(new WebViewClient() {
			private boolean loadFailed;

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {

				// The scheme helper sees each URL, but its result is ignored and the default
				// handling decides.
				if (null != mSchemeUtils) {
					mSchemeUtils.shouldOverrideUrlLoading(url);
				}

				return super.shouldOverrideUrlLoading(view, url);
			}

			@Override
			public void onPageFinished(WebView webView, String url) {
				super.onPageFinished(webView, url);
				// loadFailed is cleared after this check rather than when a page starts, so a
				// failed load keeps the no-network view and the next load begins clean.
				if (!loadFailed) {
					setWebViewStatusPageSuccessStatus();
				}
				loadFailed = false;
			}
			
			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				loadFailed = true;
				mStatusLayout.setStatus(LAYOUT_TYPE.NO_NETWORK);
			}
			
			/**
			 * 证书校验失败时中止加载
			 * @param view 
			 * @param handler
			 * @param error
			 */
			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				handler.cancel();
			}

		});
		// The URL goes out last, after both clients are installed, so the callbacks of the first
		// page reach them.
		WebviewJumpHelper.postUrlByX5(getThis(), wvView, gotoUrl, null);
	}

	@Override
	public WebView getWebView() {
		return wvView;
	}

	@Override
	public BaseActivity getThis() {
		return this;
	}
}
