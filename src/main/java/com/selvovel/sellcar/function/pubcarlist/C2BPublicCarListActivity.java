/*
 * Shows the list of cars sold, under the title 我卖的车, in a RecyclerView that refreshes on
 * pull-down. C2BPublicCarListPresenter fetches the data and reports back through
 * onRequestCarListSuccess or onRequestCarListFailure. The shared mStatusLayout switches the page
 * between loading, content, empty and no-network states, and its reload buttons either route to
 * the main screen or request the list again. initUI must run before initDefaultView and before any
 * request, because it creates mPresenter and mAdapter. The list is requested in onCreate and again
 * on every onResume, including the first one.
 */
package com.selvovel.sellcar.function.pubcarlist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.solrino.toastlib.XinToast;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.utils.NetworkUtils;
import com.selvovel.commonmodules.utils.SSEventUtils;
import com.selvovel.commonmodules.view.WrappedLinearLayoutManager;
import com.selvovel.commontopbar.CommonSimpleTopBar;
import com.selvovel.commontopbar.TopBarLayout;
import com.selvovel.sellcar.R;
import com.selvovel.sellcar.function.pubcarlist.bean.C2BPublicCarListBean;
import com.selvovel.support.coreutils.system.Utils;
import com.selvovel.support.statuspage.model.Extra;
import com.selvovel.support.statuspage.model.LAYOUT_TYPE;
import com.selvovel.xinrouter.XRouterConstant;

import java.util.ArrayList;
import java.util.List;

/**
 * 卖过的车
 */
public class C2BPublicCarListActivity extends BaseActivity implements C2BPublicCarListContract.View {

    public TopBarLayout mTop_bar;
    public ViewGroup fl_pub_car_list_container;
    public PullToRefreshRecyclerView ptrlistview_pub_car_list;

    public C2BPublicCarListPresenter mPresenter;
    public C2BPublicCarListAdapter mAdapter;
    public ArrayList<C2BPublicCarListBean> mList;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK result for request code 39 also closes this screen; any other code or result is
        // ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 39) {
            finish();
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_c2b_public_car_list);
        initUI();
        initDefaultView();
        // Passes true, so the first result replaces the adapter contents rather than adding to
        // them.
        mPresenter.requestCarList(true);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void initUI() {
        mTop_bar = findViewById(R.id.top_bar);
        fl_pub_car_list_container =  findViewById(R.id.fl_pub_car_list_container);
        ptrlistview_pub_car_list =  findViewById(R.id.ptrlistview_pub_car_list);
        LinearLayout llyt_wj_city =  findViewById(R.id.llyt_wj_city);
        TextView tv_wj_city =  findViewById(R.id.tv_wj_city);
        LinearLayout llyt_wj_country =  findViewById(R.id.llyt_wj_country);
        TextView tv_wj_country =  findViewById(R.id.tv_wj_country);
        LinearLayout llyt_wj_filter =  findViewById(R.id.llyt_wj_filter);
        ImageView img_filter_defualt =  findViewById(R.id.img_filter_defualt);
        TextView tv_wj_filter =  findViewById(R.id.tv_wj_filter);
        ImageView img_filter_defualt_country =  findViewById(R.id.img_filter_defualt_country);
        TextView tv_wj_country_big =   findViewById(R.id.tv_wj_country_big);
        Button btn_wj_call_client =  findViewById(R.id.btn_wj_call_client);

        // Logs a page view whose from value is the launching intent's user_publish_car_list_from
        // extra, or -1 when that extra is missing.
        SSEventUtils.sendGetOnEventUxinUrl("w", "sellcar_record_page#from=" + getIntent().getIntExtra("user_publish_car_list_from", -1), getPid());

        mTop_bar.getCommonSimpleTopBar().setTitleText("我卖的车").setLeftButtonAndListener(backButtonImgRes, new CommonSimpleTopBar.LeftButtonClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        mStatusLayout.addArbitraryViewToStatusView(fl_pub_car_list_container);
        // Created here rather than in onCreate, so initDefaultView's reload handler and the first
        // request both depend on initUI having run.
        mPresenter = new C2BPublicCarListPresenter(this);
        mList = new ArrayList<>();
        // The adapter starts from an empty list, and fetched rows arrive later through setList or
        // addAllList.
        mAdapter = new C2BPublicCarListAdapter(getThis(), mList);
        WrappedLinearLayoutManager layoutManager = new WrappedLinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        ptrlistview_pub_car_list.getRefreshableView().setLayoutManager(layoutManager);
        ptrlistview_pub_car_list.getRefreshableView().setAdapter(mAdapter);
        // Only pull-down refreshes, and each pull asks for a full refresh.
        ptrlistview_pub_car_list.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        ptrlistview_pub_car_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                mPresenter.requestCarList(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {

            }
        });
    }



    /**
     * 初始化空页面 和 出错页面显示
     */
    public final void initDefaultView() {
        setEmptyView(R.drawable.default_view_no_content, "您还没有卖车记录", "老板，旧的不去新的不来～", "");
        mStatusLayout.setOnReloadListener(new Extra.OnReloadListener() {
            @Override
            public void onReload(View v, int type) {
                int id = v.getId();
                // The goto button opens the main route with to_sellcar set, sliding it in over
                // this screen.
                if (id == R.id.btn_goto_click) {
                    DefaultUriRequest sellCarReq = new DefaultUriRequest(getThis(), XRouterConstant.getUri("main", "/main"));
                    sellCarReq.putExtra("to_sellcar", true);
                    sellCarReq.overridePendingTransition(R.anim.slide_in, R.anim.no_anim);
                    sellCarReq.start();
                } else if (id == R.id.nonet_reload) {
                    // Without a network the tap does nothing, and the no-network page stays.
                    if (NetworkUtils.isNetworkAvailable(Utils.getApp().getApplicationContext())) {
                        mPresenter.requestCarList(true);
                    }
                }
            }
        });
    }

    @Override
    public void showLoading(boolean bShowloading) {
        // Loading keeps the current content visible under the loading state instead of blanking
        // it.
        if (bShowloading) {
            mStatusLayout.setIsShowContentViewInLoadingValue(true);
            mStatusLayout.setStatus(LAYOUT_TYPE.LOADING);
        } else {
            mStatusLayout.setStatus(LAYOUT_TYPE.CONTENT);
        }
    }

    @Override
    public int getCarListSize() {
        // Returns 0 before initUI has created the adapter.
        return null == mAdapter ? 0 : mAdapter.getItemCount();
    }

    @Override
    public void onRequestCarListSuccess(List<C2BPublicCarListBean> datas, boolean mIsRefresh) {
        // Stopping the refresh indicator first ends the spinner on both the empty path and the
        // filled path.
        ptrlistview_pub_car_list.onRefreshComplete();
        if (null == datas || 0 == datas.size()) {
            // A null or empty result turns off pulling altogether and shows the empty page, and
            // the adapter keeps whatever rows it already had.
            ptrlistview_pub_car_list.setMode(PullToRefreshBase.Mode.DISABLED);
            showEmptyLayout(true);
            return;
        }
        // A non-empty result turns pull-down back on, since an earlier empty result may have
        // disabled it.
        ptrlistview_pub_car_list.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        showEmptyLayout(false);
        // A refresh hands the rows to setList; otherwise they go to addAllList.
        if (mIsRefresh) {
            mAdapter.setList(datas);
        } else {
            mAdapter.addAllList(datas);
        }
    }

    @Override
    public void onRequestCarListFailure(String msg) {
        ptrlistview_pub_car_list.onRefreshComplete();
        // Every failure, whatever msg says, switches to the no-network page, whose reload button
        // retries only when a network is available.
        mStatusLayout.setStatus(LAYOUT_TYPE.NO_NETWORK);
        XinToast.makeText(getThis(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 设置页面为空页面
     *
     * @param isShowEmpty false:显示正常页面，true：显示空页面
     */
    public final void showEmptyLayout(boolean isShowEmpty) {
        if (isShowEmpty) {
            mStatusLayout.setStatus(LAYOUT_TYPE.EMPTY);
        } else {
            mStatusLayout.setStatus(LAYOUT_TYPE.CONTENT);
        }
    }

    public void getC2bVisitingCity(String citycode) {
        // Forwards the city code to the presenter unchanged.
        mPresenter.getC2bVisitingCity(citycode);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to this screen, for example coming back from another activity, reloads the
        // list from the start.
        mPresenter.requestCarList(true);
    }

    @Override
    public BaseActivity getThis() {
        // Serves as the context for the adapter, routing and toasts.
        return this;
    }
}
