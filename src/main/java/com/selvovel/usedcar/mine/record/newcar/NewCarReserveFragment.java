/*
 * Shows a pull-to-refresh list of new-car reservation records, seeded from a bean passed in the
 * fragment arguments and extended page by page through a page loader. onCreateView binds the views
 * and then runs setupList, which creates the presenter, reads the arguments and wires the
 * pull-down and pull-up listeners to pageLoader. The View2 callbacks below update the adapter, the
 * refresh widget and the status page. currentPage is shared between the listeners and
 * onDataLoaded: a pull-down resets it to 1, and each loaded page moves it to the next page number.
 * Tapping a row opens that item's rent URL in a web view.
 */
package com.selvovel.usedcar.mine.record.newcar;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.solrino.toastlib.ToastUtils;
import com.solrino.usedcar.R;
import com.solrino.usedcar.bean.resp.newcar_reserve.NewCarResveBean;
import com.solrino.usedcar.ui.fragment.webview.WebViewActivity;
import com.selvovel.commonmodules.base.BaseFragment;
import com.selvovel.commonmodules.http.HttpRequestHelper;
import com.selvovel.commonmodules.view.WrappedLinearLayoutManager;
import com.selvovel.support.statuspage.view.StatusPageView;

@NBSInstrumented
public class NewCarReserveFragment extends BaseFragment implements NewCarReserveContract.View2 {

    /**
     * The wrapper handles the pull gestures, and its inner RecyclerView holds the adapter.
     */
    PullToRefreshRecyclerView pullRefreshList;

    private LayoutInflater inflater;
    private NewCarReserveAdapter adapter;

    /**
     * Both refresh listeners call this loader, and it is assigned only through setPageLoader, so
     * it must be set before the first pull.
     */
    private NewCarReserveContract.PageLoader pageLoader;
    /**
     * Read from the "origin" argument, which newInstance does not put, so it stays null unless a
     * caller adds that key.
     */
    private String origin;
    /**
     * setupList replaces a missing bean with an empty one, so onActivityCreated can read its list
     * without a null check on the bean.
     */
    private NewCarResveBean reserveBean;
    /**
     * The status page is laid over this view, which is bound from vgContainer.
     */
    ViewGroup container;

    @Override
    public Object getHost() {
        return getThisFragment();
    }

    /**
     * Holds the next page to request, and 1 means a fresh load; after page 2 arrives, onDataLoaded
     * sets it to 3.
     */
    private int currentPage = 1;


    /**
     * The bean is stored under "newcarreserve", and setupList reads it back under that same key,
     * so the two must match.
     */
    public static NewCarReserveFragment newInstance(NewCarResveBean bean) {
        Bundle args = new Bundle();
        args.putSerializable("newcarreserve", bean);
        NewCarReserveFragment fragment = new NewCarReserveFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        this.inflater = inflater;
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_newcar_reserve_list, container, false);
        // bindViews must run before setupList, because setupList uses pullRefreshList.
        bindViews(rootView);
        initSubviews();
        setupList();
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        statusPage.setContentContainer(container);

        // Status 12 is set only when the first page handed to the fragment has a null or empty
        // list.
        if (reserveBean.list == null || reserveBean.list.size() == 0) {
            statusPage.setStatus(12);
        }

        showEmptyState();
    }

    private void showEmptyState() {
        setEmptyViewContent(com.selvovel.commonmodules.R.drawable.empty_new_car, "您还没有预约纪录", "", "");
        statusPage.setOnStatusClickListener(new StatusPageView.StatusPageListener() {
            @Override
            public void onViewClick(View view, int status) {
                int viewId = view.getId();
                if (viewId ==
                        com.selvovel.commonmodules.R.id.empty_reload) {
                } else if (viewId ==
                        com.selvovel.commonmodules.R.id.nonet_reload) {
                }
            }
        });
    }


    private void bindViews(View rootView) {
        pullRefreshList = (PullToRefreshRecyclerView) rootView.findViewById(R.id.newcar_res_lists);
        container = (ViewGroup) rootView.findViewById(R.id.vgContainer);
    }

    private void initSubviews() {

    }

    /**
     * 设置列表等.
     */
    public void setupList() {
        new NewCarReservePresenter(this, new HttpRequestHelper(context));//并在合适的位置赋值成员变量pageloader
        // Without arguments, origin stays null and reserveBean falls through to the empty bean
        // below.
        if (getArguments() != null) {
            origin = getArguments().getString("origin");
            reserveBean = (NewCarResveBean) getArguments().getSerializable("newcarreserve");
        }
        if (reserveBean == null) {
            reserveBean = new NewCarResveBean();
        }
        adapter = new NewCarReserveAdapter(reserveBean.list, context);
        applyOrigin(origin);
        final WrappedLinearLayoutManager manager = new WrappedLinearLayoutManager(context);
        pullRefreshList.getRefreshableView().setLayoutManager(manager);
        manager.b(1);
        pullRefreshList.getRefreshableView().setAdapter(adapter);
        // BOTH turns on pull-down and pull-up, but showNoData switches to DISABLED and nothing
        // here turns them back on.
        pullRefreshList.setMode(PullToRefreshBase.Mode.BOTH);//设置支持上下拉
        pullRefreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                //下拉刷新逻辑
                currentPage = 1;
                // Restarting at page 1 makes onDataLoaded replace the rows instead of appending to
                // them.
                pageLoader.loadPage(currentPage);
            }

            // Pull-up requests currentPage unchanged, because onDataLoaded has already moved it
            // past the last page loaded.
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                //上拉加载更多逻辑
                pageLoader.loadPage(currentPage);
            }
        });
        adapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getItem may return null, and openDirectRent ignores null items.
                openDirectRent(adapter.getItem(position));
            }
        });
    }

    /**
     * Items with a null or empty direct_rent_url are ignored, since TextUtils.isEmpty treats both
     * as empty.
     */
    private void openDirectRent(NewCarResveBean.NewCarItemBean itemBean) {
        if (itemBean == null) {
            return;
        }
        if (!TextUtils.isEmpty(itemBean.direct_rent_url)) {
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("webview_goto_url", itemBean.direct_rent_url);
            startActivity(intent);
        }
    }

    private void applyOrigin(String origin) {
    }

    @Override
    public void setPageLoader(NewCarReserveContract.PageLoader pageLoader) {
        this.pageLoader = pageLoader;
    }

    @Override
    public void showLoading() {
        // The full-page loading state appears only on a first load into an empty adapter, so later
        // pages show just the pull indicator.
        if (currentPage == 1 && adapter != null && adapter.getDataCount() == 0) {
            statusPage.setIsShowContentViewInLoadingValue(true);
            statusPage.setStatus(10);
        }
    }

    @Override
    public void showContent() {
        statusPage.setStatus(11);
    }

    @Override
    public void onDataLoaded(int page, NewCarResveBean data) {
        // Page 1 replaces the adapter data and later pages append to it; loading pages 1 and 2
        // leaves currentPage at 3.
        if (page == 1) {
            adapter.setData(data.list);
        } else {
            adapter.addData(data.list);
        }
        currentPage = page + 1;
        // Ends the refresh animation that either pull direction started.
        pullRefreshList.onRefreshComplete();
        statusPage.setStatus(11);
    }

    @Override
    public void showNoData() {
        // DISABLED stops both pull directions, so no further pages are requested after an empty
        // result.
        pullRefreshList.setMode(PullToRefreshBase.Mode.DISABLED);
        statusPage.setStatus(11);
        pullRefreshList.onRefreshComplete();
    }

    @Override
    public void showToast(String toast) {
        ToastUtils.show(toast);
    }

    /**
     * Returned by getHost as this view's host.
     */
    public BaseFragment getThisFragment() {
        return this;
    }

    @Override
    public void onClick(View view) {
    }
}
