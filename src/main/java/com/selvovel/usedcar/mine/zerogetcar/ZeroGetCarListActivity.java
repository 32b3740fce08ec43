/*
 * Shows the signed-in user's zero-cost car offers in a pull-to-refresh list, and reloads them from
 * the server on every resume and on each pull from the top. loadCarList sends the request through
 * the shared HttpRequestHelper. Its callback drives LoadingHelper, ends the pull gesture and,
 * after parsing the JSON envelope, switches between the list and the empty layout. Tapping a row
 * whose activity URL is set opens that URL in WebViewActivity. The lifecycle overrides wrap each
 * super call in ActivityInstrumentation hooks, so those hooks run before and after the framework's
 * own work.
 */
package com.selvovel.usedcar.mine.zerogetcar;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.ContentFrameLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.b.r;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.solrino.usedcar.R;
import com.solrino.usedcar.ui.fragment.webview.WebViewActivity;
import com.selvovel.agent.ActivityInstrumentation;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.base.LoadingHelper;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.config.ApiConfig;
import com.selvovel.commonmodules.http.HttpCallback;
import com.selvovel.commonmodules.http.HttpRequestHelper;
import com.selvovel.commonmodules.utils.LoginUtils;
import com.selvovel.commonmodules.utils.RequestParamsFactory;
import com.selvovel.commonmodules.utils.UrlUtils2;
import com.selvovel.support.coreutils.system.AppContextHolder;
import com.selvovel.usedcar.mine.zerogetcar.bean.ZeroGetCarBean;
import com.selvovel.xinrouter.RouterHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 领0元购车
 */
@NBSInstrumented
public class ZeroGetCarListActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	private ImageButton backButton;
	private TextView titleText;
	private PullToRefreshListView listView;
	private ViewGroup container;
	private ImageView emptyIcon;
	private TextView emptyTopText;
	private TextView emptyBelowText;
	private Button emptyButton;
	private ViewGroup emptyLayout;
	/**
	 * Built over carList in setupList; each load passes new data to the adapter through setData,
	 * and carList itself is never filled here.
	 */
	private ZeroGetCarAdapter adapter;
	private ArrayList<ZeroGetCarBean> carList = new ArrayList<>();
	/**
	 * Created in setupList over the container view group; it is shown when a request starts and
	 * hidden on both success and failure.
	 */
	private LoadingHelper loadingHelper;
	private HttpRequestHelper requestHelper;
	private int pageSize = 10;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		if (instrumentation != null) {
			instrumentation.onCreateBefore(this);
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zero_get_car_list);
		// initViews must run first, because setupList and bindListeners use the views it looks up
		// and would find null fields otherwise.
		initViews();
		setupList();
		bindListeners();
		View contentView = findViewById(android.R.id.content);
		if (contentView instanceof ContentFrameLayout) {
			((ContentFrameLayout) contentView).b = instrumentation;
		}
		if (instrumentation != null) {
			instrumentation.onCreateAfter();
		}
	}

	private void initViews() {
		backButton = (ImageButton) findViewById(R.id.imgBtBack);
		titleText = (TextView) findViewById(R.id.tvTitle);
		listView = (PullToRefreshListView) findViewById(R.id.ptrListViewPublish);
		container = (ViewGroup) findViewById(R.id.vgContainer);
		emptyIcon = (ImageView) findViewById(R.id
				.ivEmptyMsgIcon);
		emptyTopText = (TextView) findViewById(R.id.tvEmptyMsgTextTop);
		emptyBelowText = (TextView) findViewById(R.id.tvEmptyMsgTextBelow);
		emptyButton = (Button) findViewById(R.id.btEmptyMsgButton);
		emptyLayout = (ViewGroup) findViewById(R.id.vgZeroEmpty);
	}

	public void setupList() {
		titleText.setText("");
		loadingHelper = new LoadingHelper(container, getLayoutInflater());
		requestHelper = new HttpRequestHelper(getBaseActivity());
		adapter = new ZeroGetCarAdapter(getBaseActivity(), carList);
		listView.setAdapter(adapter);
		// Only a pull down from the top is enabled, so a pull always reloads the whole list and
		// there is no paging from the bottom.
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);//顶部下拉
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// Each pull sends a fresh request, and the callback ends the refresh indicator
				// through onRefreshComplete.
				loadCarList();
			}
		});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		NBSActionInstrumentation.onItemClickEnter(view, position, this);
		ZeroGetCarBean item = (ZeroGetCarBean) parent.getAdapter().getItem(position);
		// Rows without an activity URL do nothing when tapped; only a non-empty URL is formatted
		// and opened.
		if (!TextUtils.isEmpty(item.getActivity_url())) {
			//点击跳转到webviewActivity
			Intent intent;
			intent = new Intent(getBaseActivity(), WebViewActivity.class);
			intent.putExtra("", UrlUtils2.formatUrl(item.getActivity_url()));
			intent.putExtra("SHOW_HIDE_REFRESH_BUTTON", false);
			startActivity(intent);
		}
		NBSActionInstrumentation.onItemClickExit();
	}

	private void bindListeners() {
		// The activity itself listens for both kinds of event, which onClick and onItemClick then
		// handle.
		backButton.setOnClickListener(this);
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		int viewId = v.getId();
		// The back button goes through onBackPressed so that the push-launch handling there
		// applies too.
		if (R.id.imgBtBack == viewId) {//返回按钮
			onBackPressed();
		}
		NBSActionInstrumentation.onClickEventExit();
	}

	@Override
	public void onBackPressed() {
		// When the screen was launched from a push (isFromPush extra true), a router request for
		// the main route is built with a slide-in animation before the default back handling runs.
		if (getIntent().getBooleanExtra("isFromPush", false)) {
			new com.sankuai.waimai.router.b.b_2(AppContextHolder.getContext().getApplicationContext(), RouterHelper.buildUri("main", "/main"))
					.a(com.selvovel.commonmodules.R.anim.base_slide_right_in, 0).h();
		}
		super.onBackPressed();
	}

	/**
	 * 领0元获取车的数据
	 */

	private void loadCarList() {

		// Params come from the shared factory, and nothing specific to this page is added.
		RequestParams params = RequestParamsFactory.create();

		// Without a login no request is sent, so the loading, list and empty views keep whatever
		// state they already had.
		if (!LoginUtils.isLogin()) {
			return;
		}

		// Call order: onStart shows the loader, then either onSuccess or onFailure hides it and
		// ends the pull refresh.
		requestHelper.request(ApiConfig.ApiUrls.getZeroGetCarListUrl(), params,
				new HttpCallback() {
					@Override
					public void onStart() {
						super.onStart();
						loadingHelper.show();
					}

					@Override
					public void onSuccess(int statusCode, String result) {
						loadingHelper.hide();
						listView.onRefreshComplete();

						JsonBean<List<ZeroGetCarBean>> jBean = null;
						try {
							Gson gson = ApiConfig.gson;
							// The anonymous TypeToken subclass keeps the nested generic type, so
							// Gson builds ZeroGetCarBean elements inside the envelope's list.
							Type type = new TypeToken<JsonBean<List<ZeroGetCarBean>>>() {
							}.getType();
							// When the configured instance is a Gson, parsing goes through the
							// monitoring agent's Gson wrapper.
							jBean = (JsonBean<List<ZeroGetCarBean>>) (!(gson instanceof Gson) ? gson.fromJson(result, type)
									: NBSGsonInstrumentation.fromJson((Gson) gson, result, type));
						} catch (r e) {
							// A parse failure of this type is only logged, so jBean stays null and
							// the empty layout is shown below.
							e.printStackTrace();
						}

						if (jBean == null) {
							emptyLayout.setVisibility(View.VISIBLE);
							listView.setVisibility(View.INVISIBLE);
							return;
						}

						// Gson fills List types with ArrayList by default, and this cast relies on
						// that.
						ArrayList<ZeroGetCarBean> carInfoList = (ArrayList<ZeroGetCarBean>) jBean.getData();

						// Null or zero-size data counts as empty: data [] hides the list and shows
						// emptyLayout, while one or more items replace the adapter's data.
						if (carInfoList == null || carInfoList.size() < 1) {
							emptyLayout.setVisibility(View.VISIBLE);
							listView.setVisibility(View.INVISIBLE);
						} else {
							emptyLayout.setVisibility(View.INVISIBLE);
							listView.setVisibility(View.VISIBLE);
							adapter.setData(carInfoList);
							adapter.notifyDataSetChanged();
						}
					}

					@Override
					public void onFailure(int statusCode, HttpException throwable, String reason) {

						// Any HTTP failure ends the refresh, hides the loader and falls back to
						// the empty layout, even if rows were shown before.
						listView.onRefreshComplete();
						loadingHelper.hide();
						emptyLayout.setVisibility(View.VISIBLE);
						listView.setVisibility(View.INVISIBLE);

					}
				});
	}

	@Override
	protected void onResume() {

		if (instrumentation != null) {
			instrumentation.onResumeBefore();
		}
		super.onResume();
		// Reloading here means the list is fetched when the screen first appears and again after
		// the user comes back from the web page or any other screen.
		loadCarList();
		if (instrumentation != null) {
			instrumentation.onResumeAfter();
		}
	}

	@Override
	public String getPageName() {
		return "";
	}

	public BaseActivity getBaseActivity() {
		return this;
	}

	/**
	 * Assigned at construction, so the null checks in the lifecycle methods pass unless the public
	 * field is reassigned.
	 */
	public ActivityInstrumentation instrumentation = new ActivityInstrumentation();

	@Override
	public Object getHostObject() {
		return getBaseActivity();
	}

	@Override
	public void onDestroy() {
		// The destroy hook runs after super, while the other lifecycle hooks wrap their super
		// call.
		super.onDestroy();
		if (instrumentation != null) {
			instrumentation.onDestroy();
		}
	}

	@Override
	public void onPause() {
		if (instrumentation != null) {
			instrumentation.onPauseBefore();
		}
		super.onPause();
		if (instrumentation != null) {
			instrumentation.onPauseAfter();
		}
	}

	@Override
	public void onStart() {
		if (instrumentation != null) {
			instrumentation.onStartBefore();
		}
		super.onStart();
		if (instrumentation != null) {
			instrumentation.onStartAfter();
		}
	}

	@Override
	public void startActivityForResult(Intent intent, int i, Bundle bundle) {
		if (instrumentation != null) {
			// The intent is reported to the instrumentation before the framework starts the
			// activity.
			instrumentation.startActivityForResult(intent);
		}
		super.startActivityForResult(intent, i, bundle);
	}

}
