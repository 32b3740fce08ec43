/*
 * Drives a RecyclerView of comments through AppraiseListContract: the presenter reports loading
 * start and end, success with a page of data, or failure. The activity keeps page, loading and
 * noMore to decide when the scroll listener may ask for more. Refreshes (first open, and reload
 * after a network error) clear the list and start from page 1 with "0" as the last id, while later
 * pages pass the adapter's last comment id. Only a failure with no rows shows the no-network page.
 */
package com.selvovel.u2market.appraise;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.support.statuspage.model.LAYOUT_TYPE;
import com.selvovel.support.statuspage.view.StatusPageView;
import com.selvovel.u2market.R;
import com.selvovel.u2market.appraise.adapter.AppraiseOrderListAdapter;
import com.selvovel.u2market.appraise.bean.AppraiseListData;
import com.selvovel.u2market.appraise.bean.AppraiseListItemBean;
import com.solrino.toastlib.XinToast;

import java.util.ArrayList;

/**
 * Buyers' comments (route appraiseList): the first page on opening, the next one (after the last
 * comment id) when the list is scrolled to its end, a "no more" row once a page comes back empty.
 */
public class AppraiseListActivity extends BaseActivity implements AppraiseListContract.View {

    private AppraiseListContract.Presenter presenter;
    private AppraiseOrderListAdapter adapter;
    /**
     * Number of the last page loaded; it advances only when a page arrives, not when it is
     * requested.
     */
    private int page = 1;
    /**
     * True from requestLoadingShow until requestLoadingFinsh or a failure; it stops the scroll
     * listener from sending duplicate requests while one is pending.
     */
    private boolean loading;
    private boolean noMore;

    @Override
    public BaseActivity getThis() {
        return this;
    }

    @Override
    public void setPresenter(AppraiseListContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appraise_list);
        findViewById(R.id.iv_appraise_list_back).setOnClickListener(this);
        // Status pages cover only the list container, so the back button and the title outside it
        // stay usable.
        mStatusLayout.addArbitraryViewToStatusView((ViewGroup) findViewById(R.id.fl_appraise_list_container));
        setNonetView(com.selvovel.commonmodules.R.drawable.nonet_nonet, "网络开小差了", "别紧张，试试看刷新页面", "刷新");
        mStatusLayout.setOnReloadListener(new StatusPageView.StatusPageListener() {
            @Override
            public void onReload(View view, int status) {
                presenter.requestCommentsList(true, 1, "0");
            }
        });
        RecyclerView list = (RecyclerView) findViewById(R.id.rv_appraise_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AppraiseOrderListAdapter(this, new ArrayList<AppraiseListItemBean>());
        list.setAdapter(adapter);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Fires once the user scrolls down and the list can no longer move down, that is,
                // the last row is reached; loading and noMore keep it from repeating.
                if (!loading && !noMore && dy > 0 && !recyclerView.canScrollVertically(1)) {
                    presenter.requestCommentsList(false, page + 1, adapter.getLastId());
                }
            }
        });
        // presenter is assigned only through setPresenter, so the next line relies on this
        // constructor having called it.
        new AppraiseListPresenter(this);
        presenter.requestCommentsList(true, 1, "0");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_appraise_list_back) {
            finish();
        }
    }

    @Override
    public void showToastTv(String msg) {
        XinToast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void requestCommentsListSuccess(AppraiseListData data, boolean isRefresh) {
        if (isRefresh) {
            // A refresh replaces everything, including an earlier footer, and turns paging back
            // on.
            adapter.clear();
            page = 1;
            noMore = false;
        } else {
            page++;
        }
        ((TextView) findViewById(R.id.tv_appraise_list_title)).setText("用户评价（" + (data.getCount() == null ? "0" : data.getCount()) + "）");
        // An empty page marks the end and appends a single item of type 1 as the no-more row.
        if (data.getList() == null || data.getList().isEmpty()) {
            noMore = true;
            AppraiseListItemBean footer = new AppraiseListItemBean();
            footer.setType(1);
            adapter.addItem(footer);
        } else {
            adapter.addAllmList(data.getList());
        }
        // Status 12 when the footer is the only row, which happens when the first page comes back
        // empty; 11 otherwise.
        mStatusLayout.setStatus(adapter.getItemCount() == 1 && noMore ? 12 : 11);
    }

    @Override
    public void requestCommentsListFail() {
        loading = false;
        // A failed next page keeps the rows already shown; only an empty list switches to the
        // no-network page, whose refresh button reloads page 1.
        if (adapter.getItemCount() == 0) {
            mStatusLayout.setStatus(LAYOUT_TYPE.NO_NETWORK);
        }
    }

    @Override
    public void requestLoadingShow() {
        loading = true;
        // Every request, next-page ones included, puts the status layout into LOADING.
        mStatusLayout.setStatus(LAYOUT_TYPE.LOADING);
    }

    @Override
    public void requestLoadingFinsh() {
        loading = false;
    }
}
