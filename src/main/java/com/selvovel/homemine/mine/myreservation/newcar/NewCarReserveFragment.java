/*
 * Shows the logged-in user's new-car reservations as a pull-to-refresh list that a presenter fills
 * page by page through the view contract. Loading starts once the activity is created. Each result
 * comes back in onDataLoaded or onLoadFailed, and these switch the shared status layout between
 * loading, content, empty and no-network pages. pageNum holds the next page to request: pull-down
 * resets it to 1, and each successful load sets it one past the page received. Tapping a row opens
 * that row's direct-rent URL in the in-app web view.
 */
package com.selvovel.homemine.mine.myreservation.newcar;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;
import com.solrino.usedcar.R;
import com.solrino.toastlib.ToastUtils;
import com.selvovel.commonmodules.base.BaseFragment;
import com.selvovel.commonmodules.utils.LoginChecker;
import com.selvovel.commonmodules.utils.NetworkUtils;
import com.selvovel.commonmodules.view.WrappedLinearLayoutManager;
import com.selvovel.homemine.mine.myreservation.bean.NewCarResveBean;
import com.selvovel.router.RouteBuilder;
import com.selvovel.router.RouteNavigator;
import com.selvovel.support.statuspage.model.LAYOUT_TYPE;
import com.selvovel.support.statuspage.view.StatusPageLayout;

import java.util.ArrayList;

/**
 * 我的预约 - 新车预约列表 Fragment
 */
public class NewCarReserveFragment extends BaseFragment implements NewCarReserveContract.NewCarReserveView {

    PullToRefreshRecyclerView refreshView;
    ViewGroup container;

    private LayoutInflater inflater;
    private NewCarReserveAdapter adapter;
    private NewCarReserveContract.NewCarReservePresenter presenter;
    private NewCarResveBean reserveBean;
    /**
     * Next page to request. It starts at 1, is reset by pull-down and is advanced only in
     * onDataLoaded.
     */
    private int pageNum = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        View rootView = inflater.inflate(R.layout.jy, container, false);
        refreshView = rootView.findViewById(R.id.am_);
        this.container = rootView.findViewById(R.id.bse);
        // The new instance is not kept here. The presenter field is assigned only in
        // bindPresenter, which is reached through setPresenter, so it has to arrive that way
        // before onActivityCreated calls loadPage.
        new NewCarReservePresenterImpl(this);
        setupRecyclerView();
        return rootView;
    }


    @Override
    public void onActivityCreated(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Hooks the container into the status layout before any status is set below.
        mStatusLayout.addArbitraryViewToStatusView(container);
        // A logged-out user gets no request, and the status layout is left as it is.
        if (!LoginChecker.isLoggedIn()) {
            return;
        }
        mStatusLayout.setStatus(LAYOUT_TYPE.LOADING);
        presenter.loadPage(1);//拉取新车预约列表
    }


    /**
     * 显示无网络错误页面
     */
    private void showNetworkError() {
        mStatusLayout.setStatus(LAYOUT_TYPE.NO_NETWORK);
        setNonetView(R.drawable.aya, "网络开小差了", "别紧张，试试看刷新页面", "刷新");
        mStatusLayout.setOnReloadListener(new StatusPageLayout.OnReloadListener() {
            @Override
            public void onReload(View reloadView, int position) {
                // Only the no-network reload button acts. It re-checks login, then shows loading
                // and requests page 1 again.
                int id = reloadView.getId();
                if (id == R.id.empty_reload) {
                    return;
                }
                if (id == R.id.nonet_reload) {
                    if (!LoginChecker.isLoggedIn()) {
                        return;
                    }
                    mStatusLayout.setStatus(LAYOUT_TYPE.LOADING);
                    if (presenter != null) {
                        presenter.loadPage(1);
                    }
                }
            }
        });
    }

    /**
     * 显示空页面
     */
    private void showEmptyState() {
        setEmptyView(R.drawable.xx, "您还没有预约纪录", "", "");
        mStatusLayout.setOnReloadListener(new StatusPageLayout.OnReloadListener() {
            @Override
            public void onReload(View reloadView, int position) {
                reloadView.getId();
            }
        });
    }


    /**
     * RecyclerView 设置
     */
    public void setupRecyclerView() {
        // A fresh bean with an empty list gives the adapter zero rows, which lets showLoading
        // treat the first load as an empty list.
        if (reserveBean == null) {
            reserveBean = new NewCarResveBean();
            reserveBean.list = new ArrayList<>();
        }
        adapter = new NewCarReserveAdapter(reserveBean.list, getContext());
        WrappedLinearLayoutManager layoutManager = new WrappedLinearLayoutManager(getContext());
        refreshView.getRefreshableView().setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        refreshView.getRefreshableView().setAdapter(adapter);
        // BOTH enables pull-down, which reloads page 1, and pull-up, which loads pageNum, the next
        // page.
        refreshView.setMode(PullToRefreshBase.Mode.BOTH);
        refreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                pageNum = 1;//重置页码
                presenter.loadPage(pageNum);//重新拉取数据
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                presenter.loadPage(pageNum);
            }
        });
        // 设置item监听
        adapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NewCarResveBean.NewCarItemBean item = adapter.getItem(position);
                openRentPage(item); //跳转 直租详情网页。
            }
        });
    }


    /**
     * 跳转到直租链接对应的网页。
     */
    private void openRentPage(NewCarResveBean.NewCarItemBean item) {
        if(item == null){
            return;
        }
        // Rows with an empty URL ignore the tap. Otherwise the URL is passed to the web-view route
        // as webview_goto_url.
        if (!TextUtils.isEmpty(item.direct_rent_url)) {
            String commuWebBuilder = RouteBuilder.build("webView", "/webView");
            RouteNavigator.navigate(getContext(), commuWebBuilder).withString("webview_goto_url", item.direct_rent_url).go();
        }
    }

    public void bindPresenter(NewCarReserveContract.NewCarReservePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showLoading() {
            //如果是第一页，并且adapter没有数据、未加载内容时，显示加载动画
        if (pageNum == 1 && adapter!=null && adapter.getItemCount() == 0) {
            // The full-page loader appears only before the first page arrives. Once page 1 has
            // loaded, pageNum is 2, so later pages load behind the pull indicator instead.
            mStatusLayout.setIsShowContentViewInLoadingValue(true);
            mStatusLayout.setStatus(LAYOUT_TYPE.LOADING);
        }
    }

    @Override
    public void showContent() {
        mStatusLayout.setStatus(LAYOUT_TYPE.CONTENT);
    }

    @Override
    public void onDataLoaded(int page, NewCarResveBean data) {
        // An empty first page switches to the empty page and disables both pull directions,
        // returning before the adapter is touched.
        if (page == 1 && (data.list == null || data.list.size() == 0)) {
            mStatusLayout.setStatus(LAYOUT_TYPE.EMPTY);
            showEmptyState();
            refreshView.setMode(PullToRefreshBase.Mode.DISABLED);
            return;
        }
        // Page 1 goes to setItems, and any later page goes to appendItems.
        if (page == 1) {
            adapter.setItems(data.list);
        } else {
            adapter.appendItems(data.list);
        }
        // Moves past the page just received. For example, after page 2 arrives pageNum becomes 3,
        // which the next pull-up requests. An empty later page still advances it.
        pageNum = page + 1;
        // Ends the pull indicator and turns both directions back on, since an empty result or a
        // failure may have set them to DISABLED.
        refreshView.onRefreshComplete();
        refreshView.setMode(PullToRefreshBase.Mode.BOTH);
        mStatusLayout.setStatus(LAYOUT_TYPE.CONTENT);
    }

    @Override
    public void onLoadFailed() {
        // Any failure disables both pull directions; showNetworkError's reload is the recovery
        // path when offline. When online, content shows and pulling is turned back on.
        refreshView.setMode(PullToRefreshBase.Mode.DISABLED);
        refreshView.onRefreshComplete();
        if (!NetworkUtils.isConnected(getContext())) {
            showNetworkError();
        } else {
            refreshView.setMode(PullToRefreshBase.Mode.BOTH);
            mStatusLayout.setStatus(LAYOUT_TYPE.CONTENT);
        }
    }

    @Override
    public void setPresenter(Object presenter) {
        // The presenter arrives as an Object and is cast to the contract type before being stored.
        bindPresenter((NewCarReserveContract.NewCarReservePresenter) presenter);
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public BaseFragment getThis() {
        return asBaseFragment();
    }

    public BaseFragment asBaseFragment() {
        return this;
    }

    @Override
    public void onClick(View v) {

    }
}
