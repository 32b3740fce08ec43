/*
 * Shows a paged car list for a subscription, or for another origin passed in the intent, and
 * returns the subscription id to the caller on back. onCreate wires the views, builds the adapter
 * in initUI, then calls loadData(true). Later loads come from pull-down (first page), from pull-up
 * or a footer tap (next page), or from the no-network reload button. loadData rebuilds the request
 * parameters from the intent on every call and posts them. Its callbacks update the offset/n_p/c_p
 * cursor fields, the adapter, packingDataList and the status layout.
 */
package com.selvovel.u2market.direct;

import android.content.Intent;
import android.os.Bundle;
import com.selvovel.agent.ContentFrameLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.selvovel.support.statuspage.model.LAYOUT_TYPE;
import com.solrino.usedcar.R;
import com.selvovel.agent.ActivityInstrumentation;
import com.selvovel.commonmodules.global.CityInfoProvider;
import com.selvovel.commonmodules.global.FilterConstants;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.bean.Brand;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.bean.SearchView;
import com.selvovel.commonmodules.bean.SearchViewListPackingData;
import com.selvovel.commonmodules.bean.Serie;
import com.selvovel.commonmodules.http.HttpSender;
import com.selvovel.commonmodules.utils.RequestParamsUtilsU2Market;
import com.selvovel.commonmodules.utils.ViewUtils;
import com.selvovel.commonmodules.utils.RouteStats;
import com.selvovel.commonmodules.utils.QueryDataUtils;
import com.selvovel.commonmodules.utils.TypeConversionUtils;
import com.selvovel.commontopbar.CommonSimpleTopBar;
import com.selvovel.commontopbar.TopBarLayout;
import com.selvovel.modules.bean.MySubscriptionBean;
import com.selvovel.modules.dependence.base.BaseU2HttpCallback;
import com.selvovel.support.statuspage.view.StatusPageView;
import com.selvovel.u2market.utils.ListPackingUtils;
import com.selvovel.u2market.view.AutoLineFeedLayout;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

public class DirectActivity extends BaseActivity {

	public ActivityInstrumentation instrumentation = new ActivityInstrumentation();

	private TopBarLayout topBar;

	private ViewGroup contentContainer;
	private RelativeLayout emptyLayout;
	private PullToRefreshListView listView;
	private AutoLineFeedLayout tagLayout;
	private RelativeLayout placeholderLayout;

	private MySubscriptionBean.MySubscriptionItemBean subscriptionItem;

	/**
	 * 订阅详情的ListView尾部错误布局
	 */
	private FrameLayout footerErrorLayout;
	private TextView countText;
	private int localTotal;

	private DirectAdapter adapter;
	private ArrayList<SearchViewListPackingData> packingDataList = null;
	private TreeMap<String, String> queryParams;

	/**
	 * Paging cursor sent with every request: all three are reset to "0" on a refresh and replaced
	 * from each successful response, so a pull-up continues from where the last page ended.
	 */
	private String offset = "0";
	private String nPage = "0";
	private String cPage = "0";

	/**
	 * Cleared after the first non-empty successful load, so the new-car tip item is inserted at
	 * most once.
	 */
	private boolean isFirstLoad = true;

	private String origin;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Each lifecycle method notifies the instrumentation before and after the super call.
		if (instrumentation != null) {
			instrumentation.onCreateBefore(this);
		}

		super.onCreate(savedInstanceState);
		setContentView(R.layout.ae);
		origin = getIntent().getStringExtra("origin");
		initViews();
		// The flag is reset to false before the origin check, so it ends up true only when this
		// screen was opened from a subscription item.
		ListPackingUtils.setFromSubscription(false);
		if ("subscript_item_enter_direct".equals(origin)) {
			ListPackingUtils.setFromSubscription(true);
			ArrayList<String> tags = getIntent().getStringArrayListExtra("");
			if (tags != null && tags.size() > 0) {
				showTags(tags);
			}
		}
		// initViews must run before showTags and initUI, and initUI must run before loadData,
		// because loadData's callbacks use the adapter that initUI creates.
		initUI();
		initNoNetView();
		loadData(true);

		// Hands the instrumentation to the content frame when the root content view is that custom
		// layout type.
		View content = findViewById(android.R.id.content);
		if (content instanceof ContentFrameLayout) {
			((ContentFrameLayout) content).instrumentation = instrumentation;
		}
		if (instrumentation != null) {
			instrumentation.onCreateAfter();
		}

	}


	/**
	 * Returns this activity, since getBaseActivity returns this.
	 */
	@Override
	public BaseActivity getThis() {
		return this.getBaseActivity();
	}


	private void initNoNetView() {
		// Of the two reload buttons, only the no-network one does anything; it reloads from the
		// first page.
		setNonetView(2131232015, "网络开小差了", "别紧张，试试看刷新页面", "刷新");
		mStatusLayout.setOnReloadListener(new StatusPageView.StatusPageListener() {
			@Override
			public void onReload(View view, int status) {
				switch (view.getId()) {
					case R.id.empty_reload:
						break;
					case R.id.nonet_reload:
						loadData(true);
						break;
				}
			}
		});
	}

	private void initViews() {
		topBar = (TopBarLayout) findViewById(R.id.axz);
		contentContainer = (ViewGroup) findViewById(R.id.bpz);

		listView = (PullToRefreshListView) findViewById(R.id.ag0);
		emptyLayout = (RelativeLayout) findViewById(R.id.ld);
		placeholderLayout = (RelativeLayout) findViewById(R.id.aql);

		tagLayout = (AutoLineFeedLayout) findViewById(R.id.avk);

		countText = (TextView) findViewById(R.id.b08);
	}


	/**
	 * Replaces any existing tags and lays them out at most two lines deep. Each tag view is
	 * disabled, so the tags are display-only.
	 */
	public void showTags(ArrayList<String> tags) {
		tagLayout.removeAllViews();
		tagLayout.setChildHeightSpace(getResources().getDimensionPixelSize(R.dimen.f1));
		int space = getResources().getDimensionPixelSize(R.dimen.lk);
		tagLayout.setChildViewWidthSpace(space);
		tagLayout.setLines(2);

		for (int i = 0; i < tags.size(); i++) {
			View tagView = View.inflate(getBaseActivity(), R.layout.mq, null);
			TextView tvTag = (TextView) tagView.findViewById(R.id.b3_);
			tvTag.setBackgroundResource(2131231881);
			tvTag.setText(tags.get(i));
			tvTag.setEnabled(false);
			//设置一下高度
			RelativeLayout.LayoutParams params =
					new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
							getResources().getDimensionPixelSize(R.dimen.f8));
			tvTag.setLayoutParams(params);
			int padding = getResources().getDimensionPixelSize(R.dimen.kw);
			tvTag.setGravity(Gravity.CENTER);
			tvTag.setPadding(padding, 0, padding, 0);
			tagLayout.addView(tagView);
		}
	}

	@Override
	public void onClick(View view) {

	}


	@Override
	public void initUI() {

		// The back button goes through onBackPressed, so a tap on it returns the same result as
		// the system back key.
		topBar.getCommonSimpleTopBar().setTitleText("订阅详情").setLeftButtonAndListener(backButtonImgRes, new BackOnClkLsn());

		// Registers the content container with the status view, so the LOADING, NO_NETWORK and
		// CONTENT states set in loadData's callbacks can switch against it.
		mStatusLayout.addArbitraryViewToStatusView(contentContainer);

		FrameLayout containFooter = (FrameLayout) getLayoutInflater().inflate(
				R.layout.jm, null);
		ListView refreshList = listView.getRefreshableView();
		refreshList.addFooterView(containFooter);

		// The footer acts as a retry for a failed next-page load; its error layout stays hidden
		// until onFailure shows it.
		containFooter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				loadData(false);
			}
		});

		footerErrorLayout = (FrameLayout) containFooter
				.findViewById(R.id.q1);
		footerErrorLayout.setVisibility(View.GONE);

		// Sets the count text's top margin by editing its existing layout params in place.
		FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) countText.getLayoutParams();
		int height = getResources().getDimensionPixelSize(R.dimen.lh);
		param.setMargins(0, height, 0, 0);

		// Mode.BOTH enables pull-down refresh and pull-up load-more. onFailure disables it after a
		// failed next page, and a non-empty successful load sets it back.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				loadData(true);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				loadData(false);
			}
		});
		// The adapter starts with no data, so isEmpty is true and the first request shows the
		// LOADING status.
		adapter = new DirectAdapter(null, null, getBaseActivity());
		adapter.setPageName(TAG);
		adapter.setOrigin(origin);
		listView.setAdapter(adapter);
	}

	/**
	 * Page name used by the adapter and by RouteStats. Field initializers run before onCreate, so
	 * it is set before initUI reads it.
	 */
	private String TAG = "DirectActivity";

	/**
	 * Starts from fresh base parameters on every call, so nothing from an earlier request carries
	 * over except the cursor fields. It then overlays the subscription's query data when the
	 * intent JSON parses to an item.
	 */
	private void loadSubscriptionItem() {
		queryParams = RequestParamsUtilsU2Market.getBaseRequestParams();
		String MySubscriptionItemJson = getIntent().getStringExtra("subscript_item_json");
		subscriptionItem = (MySubscriptionBean.MySubscriptionItemBean) U2Gson.getInstance().fromJson(MySubscriptionItemJson, new TypeToken<MySubscriptionBean.MySubscriptionItemBean>() {
		}.getType());
		if (subscriptionItem != null) {
			queryParams = QueryDataUtils.toParams(subscriptionItem.getQuery_data(), queryParams);
		}
	}

	private class BackOnClkLsn implements CommonSimpleTopBar.LeftButtonClickListener {

		@Override
		public void onClick(View v) {
			onBackPressed();
		}

	}

	@Override
	public void onBackPressed() {

		Intent intent = new Intent();
		// subscriptionItem is set by the first loadData call in onCreate and is null when no
		// subscription JSON was passed; otherwise the caller receives the sub_id that was shown.
		if (subscriptionItem != null) {
			intent.putExtra("subid", subscriptionItem.getSub_id());
		}
		// RESULT_OK is returned even when no subscription item was parsed, in which case the
		// intent carries no subid.
		setResult(RESULT_OK, intent);
		super.onBackPressed();
	}

	/**
	 * 请求网络获取数据 （带上请求参数）
	 *
	 * @param isRefresh true为刷新，反之则为加载更多
	 */
	private void loadData(final boolean isRefresh) {
		loadSubscriptionItem();
		if (isRefresh) {
			offset = "0";
			nPage = "0";
			cPage = "0";
		}
		// Example: a refresh sends offset 0, n_p 0, c_p 0. If the response has offset "20", n_p
		// "2" and c_p null, the next pull-up sends 20, 2, 0.
		queryParams.put("offset", offset);
		queryParams.put("n_p", nPage);
		queryParams.put("c_p", cPage);
		queryParams.put("list_type", "10");

		// The city comes from the subscription's query data only when both the origin matches and
		// an item was parsed; otherwise the current city is used. is_subscribe depends on the
		// origin alone.
		if ("subscript_item_enter_direct".equals(origin) && subscriptionItem != null) {

			queryParams.put("search_cityid", subscriptionItem.getQuery_data().getSearch_cityid());
			queryParams.put("areaid", subscriptionItem.getQuery_data().getAreaid());
			queryParams.put("provinceid", subscriptionItem.getQuery_data().getProvinceid());
			adapter.setSearchCityId(subscriptionItem.getQuery_data().getSearch_cityid());
		} else {
			queryParams.put("search_cityid", CityInfoProvider.getCityView(getBaseActivity()).getSearch_cityid());
		}
		if ("subscript_item_enter_direct".equals(origin)) {
			queryParams.put("is_subscribe", "1");
		}
		Map<String, String> headers = new TreeMap<>();

		HttpSender.sendPost(Global.urlConfig.url_search_car_list(),
				queryParams, new BaseU2HttpCallback() {

					@Override
					public void onStart() {
						// The full-page loading state is shown only when the list has no rows, so
						// refreshing or extending an existing list keeps it visible.
						if (adapter.isEmpty()) {
							mStatusLayout.setStatus(LAYOUT_TYPE.LOADING);
						}

					}

					@Override
					public void onSuccess(int statusCode, String json, String msg) {

						mStatusLayout.setStatus(LAYOUT_TYPE.CONTENT);
						SearchView bean = ((JsonBean<SearchView>) U2Gson.getInstance().fromJson(json,
								new TypeToken<JsonBean<SearchView>>() {
								}.getType())).getData();

						offset = bean.getOffset();
						// A missing n_p or c_p falls back to "0"; offset is taken as returned.
						nPage = bean.getN_p() == null ? "0" : bean.getN_p();
						cPage = bean.getC_p() == null ? "0" : bean.getC_p();

						localTotal = TypeConversionUtils.string2Int(bean.getLocal_total());

						// The tag row is hidden when local_total is null or "0".
						if (bean.getLocal_total() == null || "0".equals(bean.getLocal_total())) {
							tagLayout.setVisibility(View.GONE);
						} else {
							tagLayout.setVisibility(View.VISIBLE);
						}

						// Re-reads the same origin extra that onCreate stored in the origin field.
						if ("brand_filter_direct".equals(
								getIntent().getStringExtra("origin"))) {
							ViewUtils.setBrandFilterTotal(getBaseActivity(), String.valueOf(bean.getTotal()));
						}
						if (bean.getList() != null && bean.getList().size() > 0) {
							placeholderLayout.setVisibility(View.GONE);
							emptyLayout.setVisibility(View.GONE);
							listView.setVisibility(View.VISIBLE);
							footerErrorLayout.setVisibility(View.GONE);

							listView.setMode(PullToRefreshBase.Mode.BOTH);
							if (isRefresh) {
								adapter.setCarList(bean.getList());

							} else {
								adapter.appendCarList(bean.getList());
							}

							adapter.setBrandSerie(new Brand(FilterConstants.FilterOption.pin_pai.getId(), FilterConstants.FilterOption.pin_pai.getText()), new Serie(FilterConstants.FilterOption.che_xi.getId(), FilterConstants.FilterOption.che_xi
									.getText()));

							// Subscription entries always pass -1 as the wish-list location; other
							// origins use the server's wish_list_location.
							if ("subscript_item_enter_direct".equals(origin)) {
								ListPackingUtils.setWishListLocation(-1);

							} else {
								int wishListLocation = TypeConversionUtils.string2Int(bean.getWish_list_location());
								ListPackingUtils.setWishListLocation(wishListLocation);
							}

							//直卖列表传入直卖列表需要的参数
							packingDataList = ListPackingUtils.packList(null, adapter.getCarList(), null, localTotal, null, null, -1, -1, null, null, null, null, null, false);
							//首次加载时在新增车源的位置插入提示项
							if (isFirstLoad) {
								isFirstLoad = false;
								// Example: increment_car "3" with 10 packed items inserts a
								// type-18 tip at index 3, shifting the rest down. With exactly 3
								// items, or a value of 0, nothing is inserted, because the size
								// must exceed the position.
								if (subscriptionItem != null && !TextUtils.isEmpty(subscriptionItem.getIncrement_car())) {
									int incrementPosition = Integer.parseInt(subscriptionItem.getIncrement_car());
									if (incrementPosition > 0 && packingDataList.size() > incrementPosition) {
										SearchViewListPackingData subTip = new SearchViewListPackingData();
										subTip.setType(18);
										packingDataList.add(incrementPosition, subTip);
									}
								}
							}
							adapter.setPackingDataList(packingDataList);
							mStatusLayout.setStatus(LAYOUT_TYPE.CONTENT);


							listView.onRefreshComplete();
						} else {
							// An empty response shows the empty layout on a refresh or when the
							// adapter has no rows. An empty next page leaves the current rows in
							// view.
							if ("0".equals(String.valueOf(adapter.getCount())) || isRefresh) {
								emptyLayout.setVisibility(View.VISIBLE);
								listView.setVisibility(View.GONE);
							}
							mStatusLayout.setStatus(LAYOUT_TYPE.CONTENT);

							listView.onRefreshComplete();
						}

					}

					@Override
					public void onFailure(int statusCode, Exception error,
										  String content, String msg) {
						// A failed refresh switches to the no-network page only when there are no
						// rows; otherwise the old list stays on screen.
						if (isRefresh) {
							if (adapter.isEmpty()) {
								adapter.clearData();
								mStatusLayout.setStatus(LAYOUT_TYPE.NO_NETWORK);
							}

						} else {
							// A failed next page shows the footer retry and disables pulling until
							// a later non-empty load sets Mode.BOTH again.
							footerErrorLayout.setVisibility(View.VISIBLE);
							listView.onRefreshComplete();
							listView.setMode(PullToRefreshBase.Mode.DISABLED);
							mStatusLayout.setStatus(LAYOUT_TYPE.CONTENT);

						}

						listView.onRefreshComplete();

					}
				});
	}


	@Override
	public void onResume() {
		if (instrumentation != null) {
			instrumentation.onResumeBefore();
		}
		super.onResume();
		// Reports this page to RouteStats under TAG; onPause reports the matching pause.
		RouteStats.onPageResume(TAG, this);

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
		RouteStats.onPagePause(TAG, this);

		if (instrumentation != null) {
			instrumentation.onPauseAfter();
		}
	}

	/**
	 * Returns this; getThis and the adapter's context both go through it.
	 */
	public BaseActivity getBaseActivity() {
		return this;
	}


	@Override
	public void onDestroy() {
		// The instrumentation is notified after the super call here, unlike the other lifecycle
		// methods.
		super.onDestroy();
		if (instrumentation != null) {
			instrumentation.onDestroy();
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
	public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
		if (instrumentation != null) {
			// The instrumentation sees every launched intent before the launch is delegated to
			// super.
			instrumentation.startActivityForResult(intent);
		}
		super.startActivityForResult(intent, requestCode, options);
	}
}
