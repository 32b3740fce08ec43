/*
 * Shows the signed-in user's contract orders in a ListView backed by ContractAdapter, inside the
 * base activity's status layout for the loading, empty and no-network pages. Each onResume either
 * posts a request with the user's mobile number or, when offline, switches to the no-network page;
 * that page's reload button retries only once the network is back. A successful reply is parsed
 * into ContractListBean and handed to the adapter, while parse errors, request failures and empty
 * lists all show the empty page. Tapping a signing entry's button opens its URL in a routed
 * screen.
 */
package com.selvovel.homemine.mine.contract;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.bean.ContractListBean;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.commonmodules.http.HttpCallback;
import com.selvovel.commonmodules.http.HttpSender;
import com.selvovel.commonmodules.utils.NetworkUtils;
import com.selvovel.commonmodules.utils.RequestParamsUtils;
import com.selvovel.commonmodules.utils.ScreenUtils;
import com.selvovel.commonmodules.utils.UserUtils;
import com.selvovel.commontopbar.CommonSimpleTopBar;
import com.selvovel.commontopbar.TopBarLayout;
import com.selvovel.support.coreutils.system.Utils;
import com.selvovel.support.statuspage.model.Extra;
import com.selvovel.support.statuspage.model.LAYOUT_TYPE;
import com.selvovel.xinrouter.XRouterConstant;
import com.selvovel.homemine.R;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class ContractListActivity extends BaseActivity{

	public ListView listView;
	public ContractAdapter adapter;
	public View view_root;

	public List<ContractListBean.ListBean> mList = new ArrayList<ContractListBean.ListBean>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contract_list);
		initUI();
	}

	@Override
	public void initUI() {
		TopBarLayout topBarLayout = ((TopBarLayout) findViewById(R.id.topBarLayout));
		topBarLayout.getCommonSimpleTopBar().setTitleText("合同列表").setLeftButtonAndListener(backButtonImgRes, new CommonSimpleTopBar.LeftButtonClickListener() {
			@Override
			public void onClick(View view) {
				onBackPressed();
			}
		});
		listView = (ListView) findViewById(R.id.simplelistview);
		view_root = findViewById(R.id.content_view);

		// This must run after view_root is looked up, because it registers that view with the
		// status layout.
		initDefaultView();// 初始化包括无网和默认布局

		// A 10dp spacer view is added as header and another as footer, giving blank space at the
		// top and bottom of the list.
		View listHeaderView = new TextView(this);
		listHeaderView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(this, 10.0F)));
		listView.addHeaderView(listHeaderView);
		View listFooterView = new TextView(this);
		listFooterView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(this, 10.0F)));
		listView.addFooterView(listFooterView);
		// Opens the tapped entry's URL in the screen routed by the mineYangCheKX key, with the
		// share button flag set.
		adapter = new ContractAdapter(getThis(), new ContractAdapter.OnContractDetailClickListener() {
			@Override
			public void onContractDetailClick(String url) {
				DefaultUriRequest postcard = new DefaultUriRequest(Utils.getApp().getApplicationContext(), XRouterConstant.getUri("mineYangCheKX", "/mineYangCheKX"));
				// The request starts from the application context rather than an Activity, which
				// Android only allows with FLAG_ACTIVITY_NEW_TASK.
				postcard.setIntentFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				postcard.putExtra("webview_goto_url", url);
				postcard.putExtra("SHOW_SHARE_BUTTON", 1);
				postcard.overridePendingTransition(R.anim.activity_anim_slide_right_in, R.anim.activity_anim_slide_left_out);
				postcard.start();
			}
		});
		listView.setAdapter(adapter);

		// mList is still empty at this point, so the list starts blank until refreshData supplies
		// the data.
		adapter.setDatas(mList);
	}

	/**
	 * 初始化包括无网和默认布局
	 */
	public final void initDefaultView() {
		mStatusLayout.addArbitraryViewToStatusView(view_root);
		// 设置空页面布局提示文字--（可选设置）
		this.setEmptyView(com.selvovel.commonmodules.R.drawable.img_no_data, "还没有相关记录", "", "");
		// 设置无网络布局提示文字--（可选设置）
		this.setNonetView(com.selvovel.commonmodules.R.drawable.img_no_net, "网络开小差了", "别紧张，试试看刷新页面", "刷新");
		// 设置刷新点击事件（区别默认重新onStart()）
		mStatusLayout.setOnReloadListener(new Extra.OnReloadListener() {
			@Override
			public void onReload(View v, int status) {
				// While offline the click does nothing, and the no-network page stays on screen.
				if(NetworkUtils.isNetworkAvailable(Utils.getApp().getApplicationContext())){
					refreshData();
				}
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		// This runs on every return to the foreground, so the list is fetched again after the user
		// comes back from a contract page.
		if(NetworkUtils.isNetworkAvailable(Utils.getApp().getApplicationContext())){
			refreshData();
		}else{
			mStatusLayout.setStatus(LAYOUT_TYPE.NO_NETWORK);	// 显示无网页面
		}
	}

	public final void refreshData(){
		TreeMap<String, String> param = RequestParamsUtils.getBaseRequestParams();		// 调用公共获取参数
		// Without user info, the mobile parameter is sent as an empty string.
		param.put("mobile", UserUtils.getUserInfo()!=null?UserUtils.getUserInfo().getMobile():"");

		HttpSender.sendPost(Global.urlConfig.getUrl_user_contract_new(), param, new HttpCallback() {

			@Override
			public void onStart() {
				super.onStart();
				mStatusLayout.setIsShowContentViewInLoadingValue(true);
				mStatusLayout.setStatus(LAYOUT_TYPE.LOADING);	// 设置成loading状态
			}

			@Override
			public void onSuccess(int statusCode, String response) {
				// Loading is cleared before parsing, so every outcome below starts from the
				// content state.
				mStatusLayout.setStatus(LAYOUT_TYPE.CONTENT);	// 隐藏loading状态
				try {
					JsonBean<ContractListBean> jsonBean = U2Gson.getInstance().fromJson(response, new TypeToken<JsonBean<ContractListBean>>() {}.getType());
					if(jsonBean != null && jsonBean.getData() != null) {
						// The response list replaces mList and may be null; only a non-empty list
						// is handed to the adapter.
						mList = jsonBean.getData().getList();
						if(mList != null && mList.size() > 0){
							adapter.setDatas(mList);
						}else{
							mStatusLayout.setStatus(LAYOUT_TYPE.EMPTY);		// 显示空页面
						}
					} else {
						// 没有数据
						mStatusLayout.setStatus(LAYOUT_TYPE.EMPTY);		// 显示空页面
					}
				} catch (Exception e) {
					e.printStackTrace();
					mStatusLayout.setStatus(LAYOUT_TYPE.EMPTY);		// 显示空页面
				}
			}

			@Override
			public void onFailure(int statusCodeOut, Exception error, String responseString) {
				// A failed request also shows the empty page, not the no-network page.
				mStatusLayout.setStatus(LAYOUT_TYPE.EMPTY);		// 显示空页面
			}
		});
	}

	@Override
	public void onClick(View view) {

	}

	@Override
	public BaseActivity getThis() {
		return ContractListActivity.this;
	}

}
