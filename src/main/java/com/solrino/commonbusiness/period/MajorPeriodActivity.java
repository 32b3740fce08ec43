/*
 * Shows a list of period styles for the series id carried in the intent extra
 * "major_period_style", and sends the user back when one is picked. onCreate wires things in a
 * fixed order: presenter, view lookup, view setup, then the first load. refreshData asks
 * MajorPeriodPresenter for data, and the presenter calls back into the requestPeriodStyleData*
 * methods, which switch mStatusLayout between loading, content, empty and no-network. A row tap
 * logs an event, may add a generation bubble, sets RESULT_OK and finishes the screen.
 */
package com.solrino.commonbusiness.period;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.solrino.commonbusiness.R;
import com.solrino.commonbusiness.period.bean.PeriodStyleData;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.bean.PeriodStyleIntentBean;
import com.selvovel.commonmodules.global.BubbleHelper;
import com.selvovel.commonmodules.utils.NetworkUtils;
import com.selvovel.commonmodules.utils.SSEventParameterUtils;
import com.selvovel.commonmodules.utils.SSEventUtils;
import com.selvovel.commonmodules.view.WrappedLinearLayoutManager;
import com.selvovel.commonmodules.view.headerview.LottieRefreshHeader;
import com.selvovel.commontopbar.CommonSimpleTopBar;
import com.selvovel.commontopbar.TopBarLayout;
import com.selvovel.support.coreutils.ui.SizeUtils;
import com.selvovel.support.statuspage.model.Extra;

import java.util.ArrayList;
import java.util.List;
import com.selvovel.support.statuspage.model.LAYOUT_TYPE;

public class MajorPeriodActivity extends BaseActivity implements MajorPeriodContract.View {

    public TopBarLayout top_bar;
    public ViewGroup vgContainer;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView mRvMajorPeriod;
    /**
     * Null when the intent lacks the extra, in which case initData shows the empty state instead
     * of loading.
     */
    public PeriodStyleIntentBean periodStyleIntentBean;
    public MajorPeriodContract.Presenter presenter;
    public MajorPeriodFlowedAdapter mMajorPeriodAdapter;

    /**
     * 品牌名
     */
    public String brandName;
    /**
     * 车系名
     */
    public String seriesName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_major_period);
        // initData must run after findViews and initViews, because it may reach showEmpty or
        // refreshData, which use mStatusLayout, the presenter and the views set up before it.
        periodStyleIntentBean = getIntent().getParcelableExtra("major_period_style");
        initPresenter();
        findViews();
        initViews();
        initData();
    }

    public final void initPresenter() {
        this.presenter = new MajorPeriodPresenter(this);
    }

    public final void findViews() {
        vgContainer = findViewById(R.id.vg_container);
        top_bar = findViewById(R.id.top_bar);
        refreshLayout = findViewById(R.id.refreshLayout);
        mRvMajorPeriod = findViewById(R.id.rv_major_period);
    }

    public final void initViews() {
        // Registering the container lets the status layout cover it with loading, empty or
        // no-network pages; reloading from those pages refreshes with the center loading state.
        mStatusLayout.addArbitraryViewToStatusView(vgContainer);
        mStatusLayout.setOnReloadListener(new Extra.OnReloadListener() {
            @Override
            public void onReload(View view, int position) {
                refreshData(true);
            }
        });
        TextView tvTitle = top_bar.getCommonSimpleTopBar().getTitleTextView();
        // The cast requires the title's parent to be a RelativeLayout; only the left and right
        // margins change, to 51dp, and the top and bottom margins are kept.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tvTitle.getLayoutParams();
        params.setMargins(SizeUtils.dp2px(51f), params.topMargin, SizeUtils.dp2px(51f), params.bottomMargin);
        tvTitle.setLayoutParams(params);
        top_bar.getCommonSimpleTopBar().setButtomLineVisible(false).setLeftButtonAndListener(R.drawable.back_black, new CommonSimpleTopBar.LeftButtonClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        LottieRefreshHeader refreshHeader = new LottieRefreshHeader(this);
        // "#00000000" is fully transparent ARGB, so the header's first child gets no background of
        // its own; the guard skips this when the header has no children.
        if (refreshHeader.getChildCount() > 0) {
            refreshHeader.getChildAt(0).setBackgroundColor(Color.parseColor("#00000000"));
        }
        // A pull-to-refresh reloads without the center loading page, since the header already
        // shows progress; load-more is off, so refreshData never asks for a next page.
        refreshLayout
            .setEnableRefresh(true)
            .setRefreshHeader(refreshHeader)
            .setHeaderHeight(60f)
            .setReboundDuration(800)
            .setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    refreshData(false);
                }
            })
            .setEnableLoadMore(false);
        mRvMajorPeriod.setHasFixedSize(true);
        mRvMajorPeriod.setLayoutManager(new WrappedLinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // With change animations off, a row whose content changes after a diff is redrawn in place
        // instead of cross-fading.
        SimpleItemAnimator itemAnimator = new DefaultItemAnimator();
        itemAnimator.setSupportsChangeAnimations(false);
        mRvMajorPeriod.setItemAnimator(itemAnimator);
        mMajorPeriodAdapter = new MajorPeriodFlowedAdapter();
        mMajorPeriodAdapter.setOnItemViewClickListener(new MajorPeriodFlowedAdapter.OnItemViewClickListener() {
            @Override
            public void onItemClicked(int position) {
                // The position comes from the holder's adapter position at click time, so it
                // indexes the list the adapter currently shows.
                PeriodStyleData.PeriodStyleBean bean = mMajorPeriodAdapter.getCurrentList().get(position);
                if(bean != null){
                    ArrayMap<String, String> params = new ArrayMap<>();
                    // The rank is 1-based, so the first row sends "1"; the period text joins
                    // brand, series and gen_info with no separator.
                    params.put("rank", String.valueOf(position + 1) );
                    params.put("period",brandName + seriesName + bean.getGen_info());
                    SSEventUtils.sendGetOnEventUxinUrl("c",SSEventParameterUtils.initialization()
                            .builderEventParameter("period_card", params), "u2_219", false);
                    // A bubble is added only when both generation and crumb are non-empty; the
                    // event above is sent either way.
                    if(!TextUtils.isEmpty(bean.getGeneration()) && !TextUtils.isEmpty(bean.getCrumb())){
                        BubbleHelper.addBubble(BubbleHelper.createGenerationBubble(
                                bean.getGeneration(), bean.getSerieid(), bean.getCrumb(),
                                bean.getPrice_info(), bean.getYear_info(), bean.getGen_info()));
                    }
                }
                // RESULT_OK is set with no data Intent, even when the bean was null, and
                // onBackPressed then finishes the screen.
                setResult(Activity.RESULT_OK, null);
                onBackPressed();
            }
        });
        mRvMajorPeriod.setAdapter(mMajorPeriodAdapter);
    }

    public final void initData() {
        if (periodStyleIntentBean != null) {
            // Empty or null names become "", so the click handler's concatenation never contains
            // the text "null".
            brandName = TextUtils.isEmpty(periodStyleIntentBean.getBrandName()) ? "" : periodStyleIntentBean.getBrandName();
            seriesName = TextUtils.isEmpty(periodStyleIntentBean.getSeriename()) ? "" : periodStyleIntentBean.getSeriename();
            refreshData(true);
        } else {
            showEmpty();
        }
    }

    /**
     * 刷新数据
     *
     * @param showCenterLoading 是否显示Loading
     */
    public final void refreshData(boolean showCenterLoading) {
        // When offline, no request is made and the no-network page is shown; retrying from that
        // page calls back into this method.
        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            presenter.requestPeriodStyleData(periodStyleIntentBean.getSerieid(), false, showCenterLoading);
        } else {
            mStatusLayout.setStatus(LAYOUT_TYPE.NO_NETWORK);
        }
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * 显示无数据文案
     */
    public final void showEmpty() {
        setEmptyView(R.drawable.icon_fangan_empty, "抱歉，没有找到相符的大年代款", "", "");
        setEmptyViewBg(Color.WHITE);
        mStatusLayout.setStatus(LAYOUT_TYPE.EMPTY);
    }

    @Override
    public void requestPeriodStyleDataSuccess(PeriodStyleData data, boolean loadMore) {
        // CONTENT is set first so the list is visible; the empty-list branch then switches the
        // status again to EMPTY.
        mStatusLayout.setStatus(LAYOUT_TYPE.CONTENT);
        if (!loadMore) {
            // Stops the pull-to-refresh header whether or not data came back.
            refreshLayout.finishRefresh();
            if(data != null && data.getList() != null && data.getList().size() > 0){
                // The screen title is taken from the response, and only when the list has rows.
                top_bar.getCommonSimpleTopBar().setTitleText(data.getTitle());
                mMajorPeriodAdapter.submitList(data.getList());
            } else {
                showEmpty();
            }
        } else {
            if (data != null && data.getList() != null && data.getList().size() > 0) {
                // getCurrentList is read-only, so the current rows are copied before the new page
                // is appended.
                List<PeriodStyleData.PeriodStyleBean> list = new ArrayList<>(mMajorPeriodAdapter.getCurrentList());
                list.addAll(data.getList());
                // finishLoadMore runs in the commit callback, so the footer stops only once the
                // merged list is shown.
                mMajorPeriodAdapter.submitList(list, new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.finishLoadMore();
                    }
                });
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    @Override
    public void requestPeriodStyleDataFailure(String message) {
        // On failure the list is replaced by the no-network page, whatever the message says.
        if (mStatusLayout != null) {
            mStatusLayout.setStatus(LAYOUT_TYPE.NO_NETWORK);
        }
    }

    @Override
    public void requestPeriodStyleDataStart(boolean showCenterLoading) {
        // The loading page is shown only for first loads and reloads; pull-to-refresh passes false
        // and relies on its header.
        if (showCenterLoading && mStatusLayout != null) {
            mStatusLayout.setStatus(LAYOUT_TYPE.LOADING);
        }
    }

    @Override
    public BaseActivity getThis() {
        return this;
    }
}
