/*
 * Hosts a MarketFragment that lists cars for a search built from the launching intent, and also
 * offers the app update prompt. onCreate inflates the layout and calls initViews, which binds the
 * sort-guide overlay views, then runs parseIntent to copy extras into fields, then showFragment.
 * showFragment creates the fragment once and hands it one SearchParamBean, picked by priority from
 * those fields. onNewIntent replaces three of the fields and refreshes the same fragment. When
 * AppConfig.abGroup is "b", onResume starts an update check whose listener stores versionInfo, and
 * a sticky preload event later shows the dialog once per process through
 * LoginUser.updateDialogShown.
 */
package com.selvovel.u2market.market;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import com.selvovel.agent.ContentFrameLayout;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.selvovel.agent.ActivityInstrumentation;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.bean.OpenAppLinkData;
import com.selvovel.commonmodules.config.ApiConfig;
import com.selvovel.commonmodules.config.AppConfig;
import com.selvovel.commonmodules.config.LoginUser;
import com.selvovel.commonmodules.utils.AnalyticsUtils;
import com.selvovel.commonmodules.utils.ActivityManagerHelper;
import com.selvovel.commonmodules.utils.ApkUtils;
import com.selvovel.commonmodules.utils.BeanUtils;
import com.selvovel.commonmodules.utils.DensityUtils;
import com.selvovel.commonmodules.utils.SPUtils;
import com.selvovel.commonmodules.utils.ScreenUtils;
import com.selvovel.commonmodules.update.ICustomUpdateDialogShowListener;
import com.selvovel.commonmodules.update.VersionUpdateDialogUtils;
import com.selvovel.imageloader.ImageLoader;
import com.selvovel.modules.dependence.bean.SearchForHotKeywordBean;
import com.selvovel.modules.dependence.bean.BubbleBean;
import com.selvovel.modules.dependence.bean.KeywordBean;
import com.selvovel.modules.dependence.bean.SearchParamBean;
import com.selvovel.support.appupdate.common.http.bean.VersionInfoBean;
import com.selvovel.support.appupdate.preload.common.event.ApkPreloadEvent;
import com.selvovel.support.coreutils.system.AppContextHolder;
import com.selvovel.u2market.R;
import com.selvovel.u2market.config.U2MarketConfig;
import com.selvovel.xinrouter.RouterHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@NBSInstrumented
public class IndependentMarketActivity extends BaseActivity {
	/**
	 * Each lifecycle override calls this object's before and after hooks around the super call, so
	 * the hooks bracket the framework work; the null checks let the field be cleared without
	 * breaking those overrides.
	 */
	public ActivityInstrumentation instrumentation = new ActivityInstrumentation();

    private MarketFragment fragment;
    private SearchParamBean searchParamBean;
    private boolean fromHome;
    private OpenAppLinkData openAppLinkData;
    SearchForHotKeywordBean searchForHotKeywordBean;
    private String searchKeyword;
    private String origin;
    /**
     * brandId, seriesId, mortgage and qualityQueryType are only filled when the intent carries
     * OpenAppLinkData, and then they feed the filter bean built in parseIntent.
     */
    String brandId;
    String seriesId;
    String mortgage;
    String qualityQueryType;

    /**
     * Stays null until the update check's updateDialogIsShow callback fires; showUpdateDialog
     * returns early on null, so a preload event that arrives first shows nothing.
     */
    private VersionInfoBean versionInfo;
    private ICustomUpdateDialogShowListener versionListener;

    /**
     * 排序引导浮层相关
     */
    private View guideFloatBg;
	private RelativeLayout guideFloatLayout;
	private TextView sortFloatText;
	private LinearLayout guideSortLayout;
	private TextView guideKnowButton;
	private RelativeLayout sortGuideLayout;

	public Object getHostObject(){
		return getSelf();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		if (instrumentation != null) {
			instrumentation.onCreateBefore(this);
		}

		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_independent_market);
		// Must follow setContentView because initViews looks views up by id, and it also parses
		// the intent and attaches the fragment.
		initViews();

	    // When the content root is a ContentFrameLayout, it shares this activity's instrumentation
	    // object.
	    View root = findViewById(android.R.id.content);
	    if (root instanceof ContentFrameLayout) {
	      ((ContentFrameLayout) root).instrumentation = instrumentation;
	    }

		if (instrumentation != null) {
			instrumentation.onCreateAfter();
		}
	}

	@Override
	public void onStart() {
		if (instrumentation != null) {
			instrumentation.onStartBefore();
		}

		super.onStart();
		// The activity is registered with ActivityManagerHelper while started and removed again in
		// onStop.
		ActivityManagerHelper.getInstance().addActivity(this);

		if (instrumentation != null) {
			instrumentation.onStartAfter();
		}
	}

	@Override
	public void onStop() {
		ActivityManagerHelper.getInstance().removeActivity(this);
		super.onStop();
	}

	public void initViews() {
		guideFloatBg = findViewById(R.id.v_guide_float_bg);
		guideFloatLayout = (RelativeLayout) findViewById(R.id.rl_guide_float);
		sortFloatText = (TextView) findViewById(R.id.tv_sort_float);
		guideSortLayout = (LinearLayout) findViewById(R.id.ll_guide_sort);
		guideKnowButton = (TextView) findViewById(R.id.tv_guide_know);
		sortGuideLayout = (RelativeLayout) findViewById(R.id.include_sort_guide);
		// Must run before showFragment, which reads the fields that parseIntent sets.
		parseIntent();
        showFragment();
	}

	//预加载成功后，展示弹窗
	@Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
	public void onApkPreloaded(ApkPreloadEvent event) {
		// Sticky, so an event posted before this subscriber registers is still delivered at
		// registration; the dialog shows only in group "b" and only if no update dialog has been
		// shown yet in this process.
		if ("b".equals(AppConfig.abGroup) && !LoginUser.updateDialogShown) {
			showUpdateDialog(versionInfo);
		}
	}

	@Override
	public void onClick(View view) {
		NBSActionInstrumentation.onClickEventEnter(view, this);
		NBSActionInstrumentation.onClickEventExit();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Log.e("devuser8765 ", " onNewIntent");
		// An extra missing from the new intent yields null, so a keyword-only intent clears the
		// previous filter bean and search param. Fields such as origin and the app-link values
		// keep their old values.
		searchForHotKeywordBean = (SearchForHotKeywordBean) intent.getSerializableExtra("home_recommend_item");
		searchKeyword = intent.getStringExtra("home_search_keyword");
		searchParamBean = intent.getParcelableExtra("key_search_param_bean");
		showFragment();
		// fragment is already non-null here because onCreate created it, so showFragment only
		// pushes the new params before the refresh.
		fragment.refrshPage();
	}

	/**
	 * 获取数据
	 */
	private void parseIntent() {
		Intent intent = this.getIntent();
		origin = intent.getStringExtra("origin");
		searchParamBean = intent.getParcelableExtra("key_search_param_bean");
		fromHome = intent.getBooleanExtra("FROM_HOME", false);
		openAppLinkData = (OpenAppLinkData) intent.getSerializableExtra("OpenAppLinkData");
		// Only one branch runs, in this priority: app link, then recommended item, then search
		// keyword, then the "user_credit" origin.
		if (openAppLinkData != null) {
			brandId = openAppLinkData.getBrandid();
			seriesId = openAppLinkData.getSeriesid_xin();
			mortgage = openAppLinkData.getMortgage();
			qualityQueryType = openAppLinkData.getQuality_query_type();
			searchForHotKeywordBean = new SearchForHotKeywordBean();
			// ParamBean is an inner class, so it is created through the outer bean instance.
			SearchForHotKeywordBean.ParamBean paramBean = searchForHotKeywordBean.new ParamBean();
			// Empty or null link values are skipped, which leaves that param unset rather than
			// empty.
			if (!TextUtils.isEmpty(brandId)) {
				paramBean.setBrandid(brandId);
			}
			if (!TextUtils.isEmpty(seriesId)) {
				paramBean.setSerieid(seriesId);
			}
			if (!TextUtils.isEmpty(mortgage)) {
				paramBean.setMortgage(mortgage);
			}
			if (!TextUtils.isEmpty(qualityQueryType)) {
				paramBean.setQuality_query_type(qualityQueryType);
			}
			searchForHotKeywordBean.setParam(paramBean);
		} else if (intent.getSerializableExtra("home_recommend_item") != null) {
			searchForHotKeywordBean = (SearchForHotKeywordBean) intent.getSerializableExtra("home_recommend_item");
		} else if (intent.hasExtra("home_search_keyword")) {
			searchKeyword = intent.getStringExtra("home_search_keyword");
		} else if ("user_credit".equals(origin)) {
			searchForHotKeywordBean = new SearchForHotKeywordBean();
			SearchForHotKeywordBean.ParamBean paramBean = searchForHotKeywordBean.new ParamBean();
			// The credit origin opens the list pre-filtered with mortgage "1" under the title
			// "分期购".
			paramBean.setMortgage("1");
			searchForHotKeywordBean.setParam(paramBean);
			searchForHotKeywordBean.setTitle("分期购");
		}
	}

	private void showFragment() {
		// The fragment is created and placed in flContent only once; fromHome is therefore applied
		// at creation and not updated by onNewIntent.
		if (fragment == null) {
			fragment = new MarketFragment();
			fragment.setFromHome(fromHome);
			getSupportFragmentManager().beginTransaction().replace(R.id.flContent, fragment).commit();
		}

		// 有关键字时按关键字搜索，否则按筛选条件展示
		if (searchParamBean != null) {
			// An explicit SearchParamBean wins over a keyword, and a keyword wins over the filter
			// bean. For keyword "X" the fragment gets SearchParamBean("X", KeywordBean("X", "",
			// "X", "", "")).
			fragment.setHomeParams(searchParamBean);
		} else if (!TextUtils.isEmpty(searchKeyword)) {
			fragment.setHomeParams(new SearchParamBean(searchKeyword, new KeywordBean(searchKeyword, "", searchKeyword, "", "")));
		} else {
			// This may pass null when none of the intent sources gave a filter bean.
			fragment.setHomeParams(toSearchParamBean(searchForHotKeywordBean));
		}
	}

	/**
	 * The app-link, recommend-item and credit filters as one bubble whose param holds each value
	 * that is set; null for none.
	 */
	private SearchParamBean toSearchParamBean(SearchForHotKeywordBean bean) {
		if (bean == null || bean.getParam() == null) {
			return null;
		}
		SearchForHotKeywordBean.ParamBean p = bean.getParam();
		// Key/value pairs, so one loop can skip empty values. Example: brandid "5", mortgage "1"
		// and the rest empty give param {brandid=5, mortgage=1}.
		String[][] values = {{"brandid", p.getBrandid()}, {"serieid", p.getSerieid()}, {"mortgage", p.getMortgage()},
				{"quality_query_type", p.getQuality_query_type()}};
		HashMap<String, String> param = new HashMap<>();
		for (String[] value : values) {
			if (!TextUtils.isEmpty(value[1])) {
				param.put(value[0], value[1]);
			}
		}
		ArrayList<BubbleBean> bubbles = new ArrayList<>();
		// A null title becomes "" for the bubble, while the SearchParamBean itself still gets the
		// raw title, which may be null.
		bubbles.add(new BubbleBean(bean.getTitle() == null ? "" : bean.getTitle(), param, -1));
		return new SearchParamBean(bean.getTitle(), bubbles);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		AnalyticsUtils.track("c", "return_resultcarlist", getPid(), true);
		// If this activity is the root of its task, going back would leave the app, so when
		// canToMainActivity allows it the main page is opened through the router with a slide-in
		// animation.
		if (isTaskRoot() && canToMainActivity()) {
			new DefaultUriRequest(AppContextHolder.get().getApplicationContext(),
					RouterHelper.buildUri("main", "/main")).overridePendingTransition(com.selvovel.commonmodules.R.anim.base_slide_right_in, 0).start();
			finish();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Restores the global request config to a clone of the base config and clears the shop
		// flag, so getPid and any later API calls no longer see this screen's settings.
		ApiConfig.activeConfig = BeanUtils.clone(ApiConfig.baseConfig);
		U2MarketConfig.isShopMarket = false;

		if (instrumentation != null) {
			instrumentation.onDestroy();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results are forwarded only to an attached fragment; before attachment or after removal
		// they are dropped.
		if (fragment == null || !fragment.isAdded()) {
			return;
		}
		fragment.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public String getPid() {
		// The pid follows the static shop flag, which onDestroy resets to false.
		return U2MarketConfig.isShopMarket ? "u2_91" : "u2_2";
	}

	/**
	 * location holds the anchor's on-screen x and y, and each element of sortName is cast to
	 * String for one row of the guide list.
	 */
	public void showSortGuide(int[] location, String title, List sortName) {
		sortGuideLayout.setVisibility(View.VISIBLE);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) guideFloatLayout.getLayoutParams();
		int guideFloatLayoutX = location[0];
		//动态显示提示框的位置,注意 这里需要-掉状态栏高度
		int guideFloatLayoutY = location[1] - ScreenUtils.getStatusBarHeight(this);
		params.leftMargin = guideFloatLayoutX;
		params.topMargin = guideFloatLayoutY;
		sortFloatText.setText(title);
		for (int i = 0; i < sortName.size(); i++) {
			TextView textView = new TextView(this);
			textView.setTextColor(Color.BLACK);
			textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			// Each row is 33dp tall, centred, with 14sp black text.
			textView.setHeight(DensityUtils.dpToPx(this, 33));
			textView.setGravity(Gravity.CENTER);
			textView.setText((String) sortName.get(i));
			guideSortLayout.addView(textView);
		}
		// The "know" button hides the whole included guide layout.
		guideKnowButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSActionInstrumentation.onClickEventEnter(v, this);
				sortGuideLayout.setVisibility(View.GONE);
				NBSActionInstrumentation.onClickEventExit();
			}
		});
	}

    @Override
	public void onResume() {
		if (instrumentation != null) {
			instrumentation.onResumeBefore();
		}

		super.onResume();
		// Image requests are paused in onPause and resumed here.
		ImageLoader.INSTANCE.with(this).resumeRequests();
		// This check repeats on every resume until a dialog has been shown in this process.
		if ("b".equals(AppConfig.abGroup) && !LoginUser.updateDialogShown) {
			checkNewVersion();
		}

		if (instrumentation != null) {
			instrumentation.onResumeAfter();
		}
	}

	@Override
	public void onPause() {
		if (instrumentation != null) {
			instrumentation.onPauseBefore();
		}

		super.onPause();
		ImageLoader.INSTANCE.with(this).pauseRequests();

		if (instrumentation != null) {
			instrumentation.onPauseAfter();
		}
	}

	/**
	 * 检查新版本
	 */
	private void checkNewVersion() {
		// Only updateDialogIsShow acts: it keeps the version info so that onApkPreloaded can show
		// the dialog later.
		versionListener = new ICustomUpdateDialogShowListener() {

			@Override
			public void updateDialogIsShow(VersionInfoBean versionInfoBean) {
				versionInfo = versionInfoBean;

			}

			@Override
			public void updateDialogNotShow() {
			}

			@Override
			public void updateDialogClose() {
			}
		};
		VersionUpdateDialogUtils.checkUpdate(getSelf(), versionListener, false);
	}

	/**
	 * 显示更新弹窗
	 */
	private void showUpdateDialog(final VersionInfoBean versionInfo) {
		if (versionInfo == null) {
			return;
		}

		// Exposure is tracked before the dialog is shown.
		AnalyticsUtils.trackWithExtras("e", "", "new_version_expo", "", "", false);
		// The app's update prompt; its "去升级" starts the download and install.
		VersionUpdateDialogUtils.showVersionUpdateDialog(this);
		// Stores the current version code and -1 as the update marker, then sets the flag that
		// stops both onResume and onApkPreloaded from triggering again.
		applyNewVersion();
		LoginUser.updateDialogShown = true;
	}

	private void applyNewVersion() {
		SPUtils.setAppVersionCode(ApkUtils.getVersionCode(this));
		SPUtils.setAppVersionUpdate(-1);
	}

	/**
	 * Used by getHostObject and as the context handed to the update check.
	 */
	public BaseActivity getSelf() {
		return this;
	}

	@Override
	public BaseActivity getThis() {
		return this;
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
		// The instrumentation sees each launch intent before the activity starts it.
		if (instrumentation != null) {
			instrumentation.startActivityForResult(intent);
		}
		super.startActivityForResult(intent, requestCode, options);
	}

}
