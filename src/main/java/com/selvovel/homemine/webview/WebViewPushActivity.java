/*
 * Shows a web page in an X5 WebView, taking its URL and title from the launching Intent, under a
 * top bar with back, share and refresh controls. onCreate binds the views, hooks the container
 * into the status layout, reads the Intent extras and loads the page. A load error switches the
 * status layout to its no-network view, and that view's reload button calls showWebView again. The
 * WebView client turns tel: links into a view intent and car pages into a native car-detail
 * screen. When the activity was launched with the isFromPush flag, back opens the main screen
 * before the page finishes.
 */
package com.selvovel.homemine.webview;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.socialize.UMShareAPI;
import com.solrino.lib.bean.ShareBean;
import com.solrino.lib.share.ShareAllUtils;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.share.ShowShareBoardUtils;
import com.selvovel.commonmodules.utils.ApkUtils;
import com.selvovel.commonmodules.utils.FileUtils;
import com.selvovel.commonmodules.utils.KeyEventUtils;
import com.selvovel.commonmodules.utils.MD5Util;
import com.selvovel.commonmodules.utils.URLUtils;
import com.selvovel.commonmodules.webview.basewebview.BaseWebViewActivity;
import com.selvovel.commonmodules.webview.view.X5ProgressWebView;
import com.selvovel.commontopbar.CommonSimpleTopBar;
import com.selvovel.commontopbar.TopBarLayout;
import com.selvovel.homemine.R;
import com.selvovel.support.coreutils.system.Utils;
import com.selvovel.support.statuspage.model.Extra;
import com.selvovel.support.statuspage.model.LAYOUT_TYPE;
import com.selvovel.xinrouter.XRouterConstant;
import com.selvovel.xinrouter.XRouterUtil;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;

public class WebViewPushActivity extends BaseWebViewActivity {

	public String gotoUrl;
	public String webtitle;
	public TopBarLayout mTop_bar;
	public TextView tvTitle;
	public ImageView ivRefresh;
	public ImageView ivShare;
	public X5ProgressWebView wvView;
	public ViewGroup vgContainer;
	/**
	 * Rebuilt by setShareContent on every share tap, just before the share board reads it.
	 */
	public ShareBean bean;
	/**
	 * Maps the MD5 of a URL to a title. initUI stores only the launch URL, so onPageFinished puts
	 * back the Intent title only when the finished URL hashes the same; a redirect to a different
	 * URL leaves the shown title unchanged.
	 */
	public HashMap<String,String> titleMap = new HashMap<>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web_view_push);
		findView();
		// Runs after findView because it needs vgContainer to be set.
		mStatusLayout.addArbitraryViewToStatusView(vgContainer);
		// initUI starts loading the page at once, so the status layout's reload listener is only
		// attached after the first load has begun.
		initUI();
		initDefaultView();
		setOnClickListener();
	}


	/**
	 * 初始化
	 */
	public final void initDefaultView() {

		// Sets up the no-network view that onReceivedError switches to; its nonet_reload button
		// calls showWebView again.
		setNonetView(R.mipmap.default_page_transform, "网络开小差了", "别紧张，试试看刷新页面", "刷新");
		mStatusLayout.setOnReloadListener(new Extra.OnReloadListener() {
			@Override
			public void onReload(View v, int status) {
				switch (v.getId()) {
					// bt_one is matched here but does nothing.
					case R.id.bt_one:
						break;
					case R.id.nonet_reload:
						//刷新 web 页面
						showWebView();
						break;
				}
			}
		});
	}

	/**
	 * 初始化控件
	 */
	public final void findView() {

		// The share and refresh icons sit in a separately inflated view that is added to the right
		// of the top bar, so they are looked up in that view rather than in the activity layout.
		View v_right_corner = View.inflate(this,R.layout.view_top_bar_recomend_mycar_share,null);
		ivShare = (ImageView) v_right_corner.findViewById(R.id.iv_corner_share);
		ivRefresh = (ImageView) v_right_corner.findViewById(R.id.iv_corner_refresh);
		mTop_bar = (TopBarLayout) this.findViewById(R.id.top_bar);
		tvTitle = mTop_bar.getCommonSimpleTopBar().setLeftGroupAndListener(R.mipmap.top_bar_back_gray,
				"返回", new CommonSimpleTopBar.LeftTextClickListener() {
					@Override
					public void onClick(View v) {
						//返回
						Intent intent = getIntent();
						boolean isFromPush = intent.getBooleanExtra("isFromPush",false);

						// For a push launch, back opens the main screen with a slide-down
						// transition and closes this page; otherwise a back press is sent through
						// KeyEventUtils.
						if (isFromPush){
							DefaultUriRequest request = new DefaultUriRequest(Utils.getApp().getApplicationContext(),
									XRouterConstant.getUri("main","/main"));
							request.overridePendingTransition(R.anim.activity_stay,R.anim.activity_slide_down);
							request.start();
							finish();
						}else {
							KeyEventUtils.pressBack();
						}

					}
				}).addCustomRightView(v_right_corner,0,0)
				.getTitleTextView();
		// Keeps the title to one line of at most nine ems, cut with an ellipsis.
		tvTitle.setSingleLine(true);
		tvTitle.setMaxEms(9);
		tvTitle.setEllipsize(TextUtils.TruncateAt.END);
		vgContainer = (ViewGroup) this.findViewById(R.id.vg_container);
		wvView = (X5ProgressWebView) this.findViewById(R.id.web_view);
	}

	@Override
	public void onBackPressed() {
		// mSchemeUtils comes from the base activity; when it asks to go back to native, the page
		// closes and skips the base class's back handling.
		if (mSchemeUtils != null && mSchemeUtils.isGoBackToNative()){
			finish();
			return;
		}
		super.onBackPressed();
	}

	@Override
	public void initUI() {
		webtitle = getIntent().getStringExtra("webview_tv_title");
		gotoUrl = getIntent().getStringExtra("webview_goto_url");
		// Stores the Intent title under the hashed launch URL so that onPageFinished can restore
		// it once the page loads.
		titleMap.put(MD5Util.MD5(gotoUrl),webtitle);
		//是否显示分享按钮
		ivShare.setVisibility(View.VISIBLE);
		// SHOW_SHARE_BUTTON defaults to 1, which hides the share icon; any other value shows it.
		int isShare = getIntent().getIntExtra("SHOW_SHARE_BUTTON", 1);
		if (isShare!=1){
			ivShare.setVisibility(View.VISIBLE);
		}else{
			ivShare.setVisibility(View.GONE);
		}
		tvTitle.setText(webtitle);
		showWebView();
	}

	public final void setOnClickListener() {
		// The activity itself is the listener, and onClick dispatches by view id.
		ivShare.setOnClickListener(this);
		ivRefresh.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_corner_share:
			// bean must be filled before the share board is shown, because the board reads it.
			setShareContent();
			//分享
			ShowShareBoardUtils.showShareCutomBoard(layout, getThis(), bean,null);
			break;
		case R.id.iv_corner_refresh:
			//刷新页面
			wvView.reload();
			break;
		default:
			break;
		}

	}
	
	/**
	 * 设置分享的信息
	 */
	public final void setShareContent() {
		bean = new ShareBean();
		bean.setTitle(webtitle);
		bean.setShareContent(webtitle);
		Bitmap clickbitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.share_logo);
		bean.setBitmapImage(clickbitmap);
		bean.setTargetUrl(gotoUrl);

		ShareAllUtils.init(getThis(), bean);

	}

	/**
	 * 展示 webview
	 */
	@SuppressLint("JavascriptInterface")
	public final void showWebView() {
		// Nothing loads when the Intent had no URL, and the no-network reload then does nothing
		// either.
		if(TextUtils.isEmpty(gotoUrl))
			return;
		setWebSettings();
		wvView.loadUrl(gotoUrl);
		wvView.setWebViewClient(new WebViewClient() {

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// Titles are looked up by the hash of the finished URL. The launch URL maps to the
				// Intent title, while a page reached through a link has no entry and keeps the
				// current title.
				String md5url = MD5Util.MD5(url);
				if (!TextUtils.isEmpty(titleMap.get(md5url))){
					tvTitle.setText(titleMap.get(md5url));
				}

			}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			if (mSchemeUtils != null){
				// The scheme helper sees every URL first, but its result is not used, so the
				// checks below always run.
				mSchemeUtils.shouldOverrideUrlLoading(url);
			}
			if (url.startsWith("tel:")) { //拨打电话
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				startActivity(intent);
				return true;
			}
			// The intercept URL closes the activity and then falls through to the default return
			// at the end.
			if (url.contains("selvovel.com/intercept/back")){
				//登录拦截跳转，点击返回按钮直接回退到上一页
				getThis().finish();
			} else if (url.startsWith(Global.urlConfig.mRoot() + "/c/") || url.startsWith("http://m.selvovel.com/c/")
					|| url.contains(URLUtils.getRootWithoutHttp(Global.urlConfig.shareRoot()))|| url.contains(URLUtils.getRootWithoutHttp("http://che.m.selvovel.com"))) {
				// Reached for URLs under the configured mobile root or the fixed host followed by
				// /c/, or for URLs containing the share root or the che host without its scheme;
				// these open the native car-detail screen.
				Intent mIntent = new Intent();
				// Takes the car id from between the last '/' and the last '.', e.g.
				// ".../c/12345.html" gives "12345". A URL with no '.' after the last '/' is loaded
				// as it is.
				if (url.lastIndexOf('.') < url.lastIndexOf('/') + 1) {
					return super.shouldOverrideUrlLoading(view, url);
				}
				mIntent.putExtra("car_id", url.substring(url.lastIndexOf('/') + 1, url.lastIndexOf('.')));
				// car_id travels in the Intent handed to the router. Returning true keeps the
				// WebView on its current page.
				XRouterUtil util = XRouterUtil.factory(getThis(), XRouterConstant.getUri("carDetail",
						"/carDetail"), mIntent);
				util.overridePendingTransition(R.anim.activity_stay,R.anim.activity_slide_down);
				util.start();
				return true;
			}
			return super.shouldOverrideUrlLoading(view, url);
		}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				// Any reported load error switches to the no-network view, whatever the error
				// code.
				mStatusLayout.setStatus(LAYOUT_TYPE.NO_NETWORK);
			}

			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
	 			// On any certificate error the load is cancelled, with no prompt.
	 			handler.cancel();
			};

			@Override
			public void onLoadResource(WebView view, String url) {
				super.onLoadResource(view, url);
			};
		});

	}

	/**
	 * 设置 wbeview
	 */
	@SuppressLint("SetJavaScriptEnabled")
	public final void setWebSettings() {
		WebSettings set = wvView.getSettings();
		set.setJavaScriptEnabled(true); // 支持 js
		set.setBuiltInZoomControls(false); // true触摸缩放, 设为 false 禁止放大缩小
		// 设置 web可缩放界面
		set.setSupportZoom(true); // 支持缩放
		// web 中 localstorage 存储
		set.setDomStorageEnabled(true);
		set.setDatabaseEnabled(true);
		// The web database and the app cache share one folder under the app cache directory; the
		// app cache is capped at 8 MB (8 * 1024 * 1024 bytes).
		String path = FileUtils.getCacheDir(getThis()) + "/webcache";
		set.setDatabasePath(path);
		set.setAppCachePath(path);
		set.setAppCacheMaxSize(8 * 1024 * 1024);
		set.setAllowFileAccess(true);
		set.setAppCacheEnabled(true);
		// LOAD_NO_CACHE sends each load to the network, even though the app cache is enabled
		// above.
		set.setCacheMode(WebSettings.LOAD_NO_CACHE);
		//User agent
		String userAgentString = set.getUserAgentString() + " xinapp/" + ApkUtils.getVersionName(getThis());
		set.setUserAgentString(userAgentString);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first walks the WebView history; the push and main-screen logic runs only for back
		// when there is no history left.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && wvView.canGoBack()) {
			wvView.goBack();
			return true;
		}
		//从推送进入时按下返回键直接跳转到首页
		Intent intent = getIntent();

		// Read on every key press from the current Intent rather than cached.
		boolean isFromPush = intent.getBooleanExtra("isFromPush",false);

		// For a launch from a push, back opens the main screen and is consumed; other keys get
		// the default handling.
		if (isFromPush && keyCode == KeyEvent.KEYCODE_BACK){
			DefaultUriRequest request = new DefaultUriRequest(Utils.getApp().getApplicationContext(),
					XRouterConstant.getUri("main","/main"));
			request.overridePendingTransition(R.anim.activity_stay,R.anim.activity_slide_down);
			request.start();
			finish();
			return true;
		}else {
			return super.onKeyDown(keyCode, event);
		}



	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Passes activity results on to the Umeng share API as well as to the base class.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onResume() {
		super.onResume();
		try {
			// onResume is called by reflection on the WebView's runtime class. Any reflection
			// failure is only printed, so the activity still resumes.
			wvView.getClass().getMethod("onResume").invoke(wvView);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}
	}


	@Override
	public void onPause() {
		super.onPause();
		try {
			// The same reflective call for onPause; failures are printed and otherwise ignored.
			wvView.getClass().getMethod("onPause").invoke(wvView);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}
	}

	@Override
	public WebView getWebView() {
		// Gives the base activity the WebView it works with.
		return wvView;
	}

	@Override
	public BaseActivity getThis() {
		return this;
	}
}
