/*
 * Shows a paged car list for a direct search or for one subscription and lets the user pull down
 * to reload or pull up (or tap a footer) to fetch the next page. Every load goes through loadData,
 * which first calls initSubscriptionData to rebuild the request parameters, adds the paging
 * cursors and a city id, and posts to the car list URL. The response updates the paging cursors
 * shared across calls, fills or extends the SeriesAdapter and rebuilds its packed display list.
 * The intent extra "origin" picks between subscription and ordinary behaviour, and onBackPressed
 * reports the subscription id back to the caller.
 */
package com.solrino.usedcar.ui.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.ContentFrameLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.solrino.usedcar.R;
import com.solrino.usedcar.ui.adapter.SeriesAdapter;
import com.selvovel.agent.ActivityInstrumentation;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.bean.Brand;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.bean.SearchView;
import com.selvovel.commonmodules.bean.SearchViewListPackingData;
import com.selvovel.commonmodules.bean.Serie;
import com.selvovel.commonmodules.global.ApiConfig;
import com.selvovel.commonmodules.global.LoginUser;
import com.selvovel.commonmodules.http.HttpCallback;
import com.selvovel.commonmodules.http.HttpRequestHelper;
import com.selvovel.commonmodules.utils.ClickTracker;
import com.selvovel.commonmodules.utils.NumberUtils;
import com.selvovel.commonmodules.utils.PushUtils;
import com.selvovel.commonmodules.utils.RequestParamsFactory;
import com.selvovel.commonmodules.utils.SearchParamsUtils;
import com.selvovel.modules.city.CityManager;
import com.selvovel.modules.dependence.bean.MySubscriptionBean;
import com.selvovel.support.statuspage.view.StatusPageView;
import com.selvovel.u2market.helper.PackingDataHelper;
import com.selvovel.u2market.view.AutoLineFeedLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.TreeMap;

/**
 * 
 * 直接查询页面
 * 
 */
@NBSInstrumented
public class DirectActivity extends BaseActivity {

	private ViewGroup container;
	private Button manageButton;
	private TextView titleView;
	private PullToRefreshListView listView;
	private RelativeLayout emptyStatusLayout;
	private RelativeLayout vehicleEmptyLayout;
	private AutoLineFeedLayout searchHistoryLayout;
	private TextView searchResultView;
	private FrameLayout footerView;

	/**
	 * Holds every loaded car; refresh loads replace its list and next-page loads append to it.
	 */
	private SeriesAdapter listAdapter;

	/**
	 * Rebuilt from scratch at the start of every loadData call, so parameters never pile up across
	 * pages.
	 */
	private RequestParams requestParams;

	private HttpRequestHelper dataRequester;

	/**
	 * 订阅详情携带过来的订阅数据
	 */
	private MySubscriptionBean.MySubscriptionItemBean subscriptionItem;

	/**
	 * Parsed from the response's local_total and passed to PackingDataHelper.packData on every
	 * successful non-empty load.
	 */
	private int totalCount;

	private ImageButton backButton;

	/**
	 * Read once in onCreate; "subscript_item_enter_direct" turns on subscription behaviour and
	 * "brand_filter_direct" turns on result-total recording.
	 */
	private String origin;

	public ActivityInstrumentation activityInstrumentation = new ActivityInstrumentation();

	@Override
	public Object getContext() {
		return getActivityContext();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		NBSTraceEngine.startTracing(getClass().getName());
		if (activityInstrumentation != null) {
			activityInstrumentation.onCreateBefore(this);
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_direct);
		dataRequester = new HttpRequestHelper(getActivityContext());
		origin = getIntent().getStringExtra("origin");
		bindViews();
		PackingDataHelper.setSubscribe(false);
		// For subscription entries the packing helper is put in subscribe mode and any string list
		// carried in the intent is shown as fixed tags.
		if ("subscript_item_enter_direct".equals(origin)) {
			PackingDataHelper.setSubscribe(true);
			ArrayList<String> historyArray = getIntent().getStringArrayListExtra("");
			if (historyArray != null && historyArray.size() > 0) {
				showSearchHistory(historyArray);
			}
		}
		initListView();
		initStatusPage();
		setListeners();
		// The first load runs only after the list, status page and listeners exist, because its
		// callbacks touch all of them.
		loadData(true);
		// The instrumentation object is attached to the content root only when that root is a
		// ContentFrameLayout.
		View contentView = findViewById(android.R.id.content);
		if (contentView instanceof ContentFrameLayout) {
			((ContentFrameLayout) contentView).b = activityInstrumentation;
		}
		if (activityInstrumentation != null) {
			activityInstrumentation.onCreateAfter();
		}
		NBSTraceEngine.exitMethod();
	}

	private void initStatusPage() {
		setNoNetView(com.selvovel.commonmodules.R.drawable.nonet_nonet, "网络开小差了", "别紧张，试试看刷新页面", "刷新");
		// Only the no-network reload button triggers anything; it repeats a full refresh load.
		statusPage.setOnStatusClickListener(new StatusPageView.StatusPageListener() {
			@Override
			public void onStatusClick(View view, int id) {
				switch (view.getId()) {
					case com.selvovel.commonmodules.R.id.empty_reload:
						break;
					case com.selvovel.commonmodules.R.id.nonet_reload:
						loadData(true);
						break;
				}
			}
		});
	}

	private void bindViews() {
		container = (ViewGroup) findViewById(R.id.vgContainer);
		manageButton = (Button) findViewById(R.id.btManage);
		titleView = (TextView) findViewById(R.id.tvTitle);
		listView = (PullToRefreshListView) findViewById(R.id.ptrListViewDirect);
		emptyStatusLayout = (RelativeLayout) findViewById(R.id.directStatusNull);
		vehicleEmptyLayout = (RelativeLayout) findViewById(R.id.rl_vehicle_empty);
		searchHistoryLayout = (AutoLineFeedLayout) findViewById(R.id.sub_list_content_headid);
		searchResultView = (TextView) findViewById(R.id.tvDirectSearchResult);
		backButton = (ImageButton) findViewById(R.id.imgBtBack);
	}

	/**
	 * Draws each entry as a disabled, centred text tag, with spacing and height taken from
	 * dimension resources and the layout set to two lines; earlier tags are removed first, so
	 * calling it again replaces rather than adds.
	 */
	public void showSearchHistory(ArrayList<String> historyArray) {
		searchHistoryLayout.removeAllViews();
		searchHistoryLayout.setChildHeightSpace(this.getResources().getDimensionPixelSize(R.dimen.c2));
		int childwv = this.getResources().getDimensionPixelSize(R.dimen.me_fragment_linLayTopText_marginLeft);
		searchHistoryLayout.setChildViewWidthSpace(childwv);
		searchHistoryLayout.setLines(2);
		for (int i = 0; i < historyArray.size(); i++) {
			View view = View.inflate(this.getActivityContext(),
					R.layout.marketbase_item_search_history_text, null);
			TextView textView = (TextView) view.findViewById(R.id.tvSearchHistory);
			//设置tag的样式
			textView.setBackgroundResource(R.drawable.marketbase_bg_mystu_tag_item);
			textView.setText(historyArray.get(i));
			textView.setEnabled(false);
			RelativeLayout.LayoutParams tvItemParams = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, this.getResources().getDimensionPixelSize(R.dimen.c29));
			textView.setLayoutParams(tvItemParams);
			int lp = this.getResources().getDimensionPixelSize(R.dimen.item_list_pic_padding);
			textView.setGravity(Gravity.CENTER);
			textView.setPadding(lp, 0, lp, 0);

			searchHistoryLayout.addView(view);
		}
	}

	public void initListView() {
		manageButton.setText("其他条件");
		statusPage.bindContainer(container);
		LayoutInflater inflater = getLayoutInflater();
		// Tapping the footer loads the next page; its inner frame starts hidden and is shown only
		// after a next-page load fails, giving the user a manual retry.
		FrameLayout footerLayout = (FrameLayout) inflater.inflate(R.layout.footer_vehiclelist, null);
		((ListView) listView.getRefreshableView()).addFooterView(footerLayout);
		footerLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				NBSActionInstrumentation.onClickEventEnter(v, this);
				loadData(false);
				NBSActionInstrumentation.onClickEventExit();
			}
		});
		footerView = (FrameLayout) footerLayout.findViewById(R.id.flVehiclelistFooter);
		footerView.setVisibility(View.GONE);
		FrameLayout.LayoutParams tvparams = (FrameLayout.LayoutParams) searchResultView.getLayoutParams();
		// Pushes the search result text down by the tab bar height.
		tvparams.setMargins(0, this.getResources().getDimensionPixelSize(R.dimen.market_tabbar_height), 0, 0);

		// Both pull directions are enabled here; a failed next-page load disables them, and the
		// next non-empty success turns them back on.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
				loadData(true);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
				loadData(false);
			}
		});
		listAdapter = new SeriesAdapter(null, null, getActivityContext());
		listAdapter.setPageName("DirectActivity");
		listAdapter.setOrigin(origin);
		listView.setAdapter(listAdapter);
	}

	/**
	 * Runs at the start of every load, not once: it creates a fresh parameter set, sets the title,
	 * hides the manage button and, when the subscription JSON in the intent parses to an object,
	 * merges its query data into the parameters.
	 */
	private void initSubscriptionData() {
		requestParams = RequestParamsFactory.create();
		titleView.setText("订阅详情");
		hideManageButton();
		Gson gson = ApiConfig.gson;
		String subscriptionJson = getIntent().getStringExtra("subscript_item_json");
		Type type = new TypeToken<MySubscriptionBean.MySubscriptionItemBean>() {}.getType();
		// When ApiConfig.gson is a Gson instance, parsing goes through the NBS instrumentation
		// wrapper.
		subscriptionItem = (MySubscriptionBean.MySubscriptionItemBean) (!(gson instanceof Gson)
				? gson.fromJson(subscriptionJson, type)
				: NBSGsonInstrumentation.fromJson(gson, subscriptionJson, type));
		if (subscriptionItem != null) {
			requestParams =
					SearchParamsUtils.putQueryData(subscriptionItem.getQuery_data(), requestParams);
		}

	}

	/**
	 * The caller always gets RESULT_OK; the "subid" extra is added only when subscription data was
	 * parsed.
	 */
	@Override
	public void onBackPressed() {
		Intent data = new Intent();
		if (subscriptionItem != null) {
			data.putExtra("subid", subscriptionItem.getSub_id());
		}
		setResult(RESULT_OK, data);
		super.onBackPressed();
	}

	/**
	 * Paging cursors returned by the server and sent back on the next request; a refresh resets
	 * all three to "0".
	 */
	private String offset = "0";
	private String nPage = "0";
	private String cPage = "0";

	/**
	 * Rebuilt from the adapter's whole list after every non-empty response.
	 */
	private ArrayList<SearchViewListPackingData> packingDataList = null;

	/**
	 * Ensures the extra type 18 entry is inserted only on the first non-empty response; it stays
	 * true after empty responses.
	 */
	private boolean firstLoad = true;

	private void loadData(final boolean refresh) {
		initSubscriptionData();
		if (refresh) {
			offset = "0";
			nPage = "0";
			cPage = "0";
		}
		// list_type is always "10"; the cursors carry over from the last response unless this call
		// is a refresh.
		requestParams.addBodyParameter("offset", offset);
		requestParams.addBodyParameter("n_p", nPage);
		requestParams.addBodyParameter("c_p", cPage);
		requestParams.addBodyParameter("list_type", "10");//列表样式
		// Subscription loads take city, area and province from the subscription's query data and
		// tell the adapter which city to use; every other load uses only the current city from
		// CityManager.
		if ("subscript_item_enter_direct".equals(origin)&&subscriptionItem != null) {
			requestParams.addBodyParameter("search_cityid", subscriptionItem.getQuery_data().getSearch_cityid());
			requestParams.addBodyParameter("areaid", subscriptionItem.getQuery_data().getAreaid());
			requestParams.addBodyParameter("provinceid", subscriptionItem.getQuery_data().getProvinceid());
			listAdapter.setCityId(subscriptionItem.getQuery_data().getSearch_cityid());
		} else {
			requestParams.addBodyParameter("search_cityid", CityManager.getInstance().getCity(getActivityContext())
					.getSearch_cityid());
		}
		if ("subscript_item_enter_direct".equals(origin)) {
			requestParams.addBodyParameter("is_subscribe", "1");
		}
		// Wraps the finished parameters with an empty TreeMap, and the result replaces
		// requestParams before sending.
		requestParams = RequestParamsFactory.wrapParams(new TreeMap<String, String>(), requestParams);
		dataRequester.sendRequest(ApiConfig.urlConfig.getCarListUrl(), requestParams, new HttpCallback() {

			@Override
			public void onStart() {
				super.onStart();
				// Status 10 is set only when nothing is on screen yet, so a next-page load keeps
				// the current rows visible.
				if (listAdapter.isEmpty()) {
					statusPage.setStatus(10);
				}
			}

			@Override
			public void onSuccess(int statusCode, String content) {
				statusPage.setStatus(11);
				Gson gson = ApiConfig.gson;
				Type type = new TypeToken<JsonBean<SearchView>>() {}.getType();
				SearchView data = (SearchView) ((JsonBean) (!(gson instanceof Gson)
						? gson.fromJson(content, type)
						: NBSGsonInstrumentation.fromJson(gson, content, type))).getData();
				offset = data.getOffset();
				// Missing n_p or c_p fall back to "0" so the next request still carries a value;
				// offset is copied as returned.
				nPage = data.getN_p() == null ? "0" : data.getN_p();
				cPage = data.getC_p() == null ? "0" : data.getC_p();
				totalCount = NumberUtils.parseInt(data.getLocal_total());
				// The tag area is hidden whenever local_total is absent or "0", even for
				// subscription entries that filled it.
				if (data.getLocal_total() == null || data.getLocal_total().equals("0")) {
					searchHistoryLayout.setVisibility(View.GONE);
				} else {
					searchHistoryLayout.setVisibility(View.VISIBLE);
				}
				if ("brand_filter_direct".equals(getIntent().getStringExtra("origin"))) {
					// 品牌页结果总数统计
					PushUtils.recordResultTotal(getActivityContext(),
							String.valueOf(data.getTotal()));
				}
				if (data.getList() != null && data.getList().size() > 0) {
					vehicleEmptyLayout.setVisibility(View.GONE);
					emptyStatusLayout.setVisibility(View.GONE);
					listView.setVisibility(View.VISIBLE);
					footerView.setVisibility(View.GONE);
					listView.setMode(PullToRefreshBase.Mode.BOTH);
					// A refresh replaces the adapter contents; a next-page load appends, so the
					// adapter holds all pages seen so far.
					if (refresh) {
						listAdapter.setList(data.getList());
					} else {
						listAdapter.addList(data.getList());
					}
					// Brand and series for the adapter come from the global search filter, not
					// from this response.
					listAdapter.setBrandSerie(new Brand(LoginUser.searchFilter.pin_pai.getId(), LoginUser.searchFilter.pin_pai.getText()), new Serie(LoginUser.searchFilter.che_xi.getId(),LoginUser.searchFilter.che_xi.getText()));
					if ("subscript_item_enter_direct".equals(origin)) {
						// Subscription lists pass -1 as the wish list location; other lists use
						// the server's wish_list_location parsed to an int.
						PackingDataHelper.setWishListLocation(-1);
					} else {
						PackingDataHelper.setWishListLocation(NumberUtils.parseInt(data.getWish_list_location()));
					}
					packingDataList = PackingDataHelper.packData(null,
							listAdapter.getList(), null, totalCount, null,
							null, -1, -1, null, null, null, null, null, false);

					//首次加载时，在 increment_car 指定的位置插入一条类型为18的条目
					if (firstLoad) {
						firstLoad = false;
						// The extra entry goes in only when the subscription has a non-empty
						// increment_car. Example: increment_car "3" with 10 packed items inserts a
						// type 18 item at index 3 and shifts the old index-3 item to 4; "0", or a
						// position equal to or past the list size, inserts nothing.
						if (subscriptionItem != null&&!TextUtils.isEmpty(subscriptionItem.getIncrement_car())) {

							int pos = Integer.parseInt(subscriptionItem.getIncrement_car());

							if (pos>0 && packingDataList.size() > pos) {
								SearchViewListPackingData packingData = new SearchViewListPackingData();
								packingData.setType(18);
								packingDataList.add(pos,packingData);
							}

						}

					}


					listAdapter.setPackingDataList(packingDataList);
					statusPage.setStatus(11);
					listView.onRefreshComplete();
				} else {
					// The empty layout replaces the list when nothing has been loaded or this was
					// a refresh; an empty next page on a filled list keeps the rows already shown.
					if ("0".equals(String.valueOf(listAdapter.getCount())) || refresh) {
						emptyStatusLayout.setVisibility(View.VISIBLE);
						listView.setVisibility(View.GONE);
						manageButton.setVisibility(View.GONE);
					}
					statusPage.setStatus(11);
					listView.onRefreshComplete();
				}
			}

			@Override
			public void onFailure(int statusCode, HttpException error, String msg) {
				// A failed refresh switches to status 14 only when the adapter is empty, so rows
				// that are already loaded stay on screen.
				if (refresh) {
					if (listAdapter.isEmpty()) {
						listAdapter.clear();
						statusPage.setStatus(14);
					}
				} else {
					// After a failed next-page load, pulling is disabled and the footer is shown,
					// so the footer tap becomes the way to retry.
					footerView.setVisibility(View.VISIBLE);
					listView.onRefreshComplete();
					listView.setMode(PullToRefreshBase.Mode.DISABLED);
					statusPage.setStatus(11);
				}
				listView.onRefreshComplete();
			}
		});
	}

	private void setListeners() {
		// The activity itself handles the click; onClick reacts only to the back button id.
		backButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		switch (v.getId()) {
			case R.id.imgBtBack:
				onBackPressed();
				break;
			default:
				break;
		}
		NBSActionInstrumentation.onClickEventExit();
	}

	private void hideManageButton() {
		manageButton.setVisibility(View.GONE);
	}

	@Override
	public void onResume() {
		NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
		if (activityInstrumentation != null) {
			activityInstrumentation.onResumeBefore();
		}
		super.onResume();
		// Page resume and pause are reported under the fixed name "DirectActivity", the same name
		// given to the adapter.
		ClickTracker.onPageResume("DirectActivity", this);
		if (activityInstrumentation != null) {
			activityInstrumentation.onResumeAfter();
		}
	}

	@Override
	public void onPause() {
		if (activityInstrumentation != null) {
			activityInstrumentation.onPauseBefore();
		}
		super.onPause();
		ClickTracker.onPagePause("DirectActivity", this);
		if (activityInstrumentation != null) {
			activityInstrumentation.onPauseAfter();
		}
	}

	/**
	 * Returns the activity itself; getContext and the request helper both use this value.
	 */
	public BaseActivity getActivityContext() {
		return this;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (activityInstrumentation != null) {
			activityInstrumentation.onDestroy();
		}
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		NBSAppInstrumentation.onPostCreateEvent(getClass().getName());
		super.onPostCreate(savedInstanceState);
	}

	@Override
	protected void onPostResume() {
		NBSAppInstrumentation.onPostResumeEvent(getClass().getName());
		super.onPostResume();
	}

	@Override
	protected void onRestart() {
		NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
		super.onRestart();
		NBSAppInstrumentation.activityRestartEndIns();
	}

	@Override
	public void onStart() {
		NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
		if (activityInstrumentation != null) {
			activityInstrumentation.onStartBefore();
		}
		super.onStart();
		if (activityInstrumentation != null) {
			activityInstrumentation.onStartAfter();
		}
	}

	@Override
	protected void onStop() {
		NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
		super.onStop();
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
		if (activityInstrumentation != null) {
			activityInstrumentation.startActivityForResult(intent);
		}
		super.startActivityForResult(intent, requestCode, options);
	}
}
