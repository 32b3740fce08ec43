/*
 * Shows locally stored search history as tappable tags and hosts a HotTipsFragment child for hot
 * keyword tags. onCreateView creates the DAO, finds the views and the child, wires the child to
 * the hosting SearchActivity and calls loadHistory; onResume and setMode call it again.
 * loadHistory reads the DAO on the disk executor and builds the tags on the main executor through
 * showHistory. Tapping a tag marks the activity as coming from history, sets static fields on
 * SearchConstant and calls the SearchListener. The clear icon opens a confirmation dialog that
 * deletes all history on the disk executor and notifies the ClearListener.
 */
package com.selvovel.u2market.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrino.usedcar.R;
import com.selvovel.commonmodules.base.BaseFragment;
import com.selvovel.commonmodules.database.AppExecutors;
import com.selvovel.commonmodules.utils.EventLogger;
import com.selvovel.commonmodules.utils.DensityUtils2;
import com.selvovel.commonmodules.view.CommonDialog;
import com.selvovel.modules.dependence.bean.SearchHistoryBean;
import com.selvovel.u2market.listener.ClearListener;
import com.selvovel.u2market.listener.ModeSwitchable;
import com.selvovel.u2market.listener.SearchListener;
import com.selvovel.u2market.db.SearchHistoryDao;
import com.selvovel.commonmodules.utils.RouteStats;
import com.selvovel.u2market.view.AutoLineFeedLayout;
import com.selvovel.support.coreutils.system.AppContextHolder;

import java.util.List;

/**
 * 搜索历史
 *
 */
public class SearchHistoryFragment extends BaseFragment implements ModeSwitchable {

    private LayoutInflater layoutInflater;
    private RelativeLayout historyContainer;//历史container
    private AutoLineFeedLayout historyLayout;
    private TextView emptyView;
    private ViewGroup tagsWrapper;
    private ImageView clearButton;

    /**
     * Created in onCreateView; both reading and clearing go through it on the disk executor, not
     * the main thread.
     */
    private SearchHistoryDao historyDao;

    private SearchListener searchListener;

    private ClearListener clearListener;

    private HotTipsFragment hotTipsFragment;

    /**
     * Kept in a field so the click listener shared by both buttons can dismiss it.
     */
    private CommonDialog dialog;

    /**
     * Only mode 0 loads history and only mode 0 deletes it on clear; other values leave the list
     * untouched.
     */
    private int mode = 0;

    /**
     * Both are refilled from the fragment arguments each time loadHistory runs.
     */
    private boolean independentMarket;
    private String origin;

    protected void initView() {

    }

    protected void initData() {

    }

    @Override
    public BaseFragment getThis() {
        return self();
    }

    public void setSearchListener(SearchListener listener) {
        this.searchListener = listener;
    }

    public void setClearListener(ClearListener listener) {
        this.clearListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflaterview, ViewGroup container, Bundle savedInstanceState) {
        View view = inflaterview.inflate(R.layout.jv, container, false);

        // Built on the application context, so it does not hold on to the activity.
        historyDao = new SearchHistoryDao(AppContextHolder.getContext().getApplicationContext());

        layoutInflater = inflaterview;
        emptyView = view.findViewById(R.id.b44);
        historyContainer = view.findViewById(R.id.an2);
        tagsWrapper = view.findViewById(R.id.lj);
        clearButton = view.findViewById(R.id.xb);
        historyLayout = view.findViewById(R.id.s1);

        // The casts need the child in R.id.s6 to be a HotTipsFragment and the host to be a
        // SearchActivity implementing both listener types; otherwise they throw
        // ClassCastException.
        hotTipsFragment = (HotTipsFragment) getChildFragmentManager().findFragmentById(R.id.s6);
        hotTipsFragment.setTipsListener((SearchActivity) getActivity());
        hotTipsFragment.setClickListener((SearchActivity) getActivity());
        // Mode 0 makes the child load hot keyword tags, at once if its view already exists,
        // otherwise on its onResume.
        hotTipsFragment.setMode(0);

        // onResume also calls loadHistory, so the first display queries history twice.
        loadHistory();


        return view;
    }

    public void loadHistory() {

        if(getArguments() != null){
            independentMarket = getArguments().getBoolean("is_independent_market");
            origin = getArguments().getString("origin");
        }

        // Reassigned on every call; the new listener replaces the old one.
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showClearDialog();
            }
        });

        // In any other mode nothing is queried and the container's visibility is not changed.
        if (mode == 0) {

            // The query runs on the IO executor. The result is posted to the main executor because
            // views may only be touched on the UI thread; a pane that has left its screen by then drops it.
            AppExecutors.getInstance().diskIO().execute(new Runnable() {
                @Override
                public void run() {
                    final List<SearchHistoryBean> localHistory = queryHistory();

                    AppExecutors.getInstance().mainThread().execute(new Runnable() {
                        @Override
                        public void run() {
                            if (!isAdded()) {
                                return;
                            }
                            // This check hides historyLayout, while showHistory's own empty check
                            // hides tagsWrapper.
                            if (localHistory == null || localHistory.size() == 0) {
                                historyLayout.setVisibility(View.GONE);
                                emptyView.setVisibility(View.VISIBLE);
                                return;
                            }
                            historyLayout.setVisibility(View.VISIBLE);
                            emptyView.setVisibility(View.GONE);

                            showHistory(localHistory);

                        }
                    });

                }
            });

            // Shown at once, before the query returns.
            historyContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same pattern as HotTipsFragment.setMode: before onCreateView this only stores the mode.
     */
    @Override
    public void setMode(int mode) {
        this.mode = mode;
        if (layoutInflater != null) {
            loadHistory();
        }
    }

    private List<SearchHistoryBean> queryHistory() {
        return historyDao.getAllHistory();
    }

    /**
     * 展示历史搜索记录
     */
    private void showHistory(List<SearchHistoryBean> history) {
        // Callers already filter out empty lists; here an empty list hides the whole tag wrapper.
        if (history == null || history.size() == 0) {
            tagsWrapper.setVisibility(View.GONE);
            return;
        }

        tagsWrapper.setVisibility(View.VISIBLE);

        historyLayout.removeAllViews();
        historyLayout.setLines(4);
        historyLayout.setChildHeightSpace(getResources().getDimensionPixelSize(R.dimen.f1));
        historyLayout.setChildViewWidthSpace(getResources().getDimensionPixelSize(R.dimen.f1));


        for (int i = 0; i < history.size(); i++) {
            View historyTipView = View.inflate(getActivity(), R.layout.mz, null);
            TextView tv = historyTipView.findViewById(R.id.b58);
            // Caps each tag at the screen width minus three spacings; with a 1080 px screen and f1
            // of 20 px the maximum is 1020 px. Widths of 80 px or less leave the cap unset.
            int ScreenWidthNew = DensityUtils2.getScreenWidth(AppContextHolder.getContext().getApplicationContext());
            if (ScreenWidthNew > 80) {
                tv.setMaxWidth(ScreenWidthNew - 3 * getResources().getDimensionPixelSize(R.dimen.f1));
            }
            final String keyword;
            final String query;
            final Integer id;
            final String type;

            final String filterJson;

            // The values are final so the click listener can capture them; every other case sets
            // them all to null.
            if (mode == 0) {
                SearchHistoryBean historyBean = history.get(i);
                if (historyBean != null) {
                    keyword = historyBean.word;
                    query = historyBean.getQuery();
                    id = historyBean.id;
                    type = historyBean.getType();

                    // An empty filter string is turned into null, so the filter flag below is set
                    // only when there is real filter JSON.
                    if (!TextUtils.isEmpty(historyBean.getFilteUIBean())) {
                        filterJson = historyBean.getFilteUIBean();
                    } else {
                        filterJson = null;
                    }
                } else {
                    keyword = null;
                    query = null;
                    id = null;
                    type = null;
                    filterJson = null;
                }
            } else {
                keyword = null;
                query = null;
                id = null;
                type = null;
                filterJson = null;
            }

            // A 1-based string, so the first tag reports rank 1.
            final String rank = "" + (i + 1);
            // Entries whose id is -1 or missing (a null bean, or a mode other than 0) are still
            // added to the layout but get no text and no click handler.
            if (id != null && id != -1) {
                tv.setText(keyword);
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // If the host is not a SearchActivity the exception is swallowed and the
                        // search still goes ahead.
                        try{
                            SearchActivity activity = (SearchActivity) getActivity();
                            if(activity != null){
                                activity.fromHistory = true;
                            }
                        }catch (Exception e){

                        }

                        // These are static fields, shared with any other code that reads
                        // SearchConstant.
                        SearchConstant.SEARCHTYPE = SearchConstant.ISCHOOSEHISTORYITEM;
                        SearchConstant.SS_SEARCHINFO = "word=" + keyword + "/rank=" + rank;

                        if (searchListener != null) {
                            EventLogger.log("c", "search_car_click#word=" + keyword + "/type=" + type, "u2_20");
                            // "1" is passed as the filter flag only when filter JSON exists;
                            // otherwise both it and the JSON are null.
                            searchListener.onSearch(keyword, query, null, type, null, TextUtils.isEmpty(filterJson) ? null : "1", filterJson);
                        }
                    }
                });
            }
            historyLayout.addView(historyTipView);
        }
    }


    /**
     * One listener serves both buttons and branches on the view id.
     */
    private void showClearDialog() {
        View.OnClickListener clearListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.fe) {//取消
                    dialog.dismiss();
                } else if (id == R.id.ff) {//清空
                    // The listener is notified and the dialog closed even in other modes, where
                    // nothing is deleted; the tags are not rebuilt here.
                    if (mode == 0) {

                        AppExecutors.getInstance().diskIO().execute(new Runnable() {
                            @Override
                            public void run() {
                                historyDao.removeAllHistory();
                            }
                        });
                    }

                    if (SearchHistoryFragment.this.clearListener != null) {
                        SearchHistoryFragment.this.clearListener.onClear();
                    }
                    dialog.dismiss();
                }
            }
        };

        CommonDialog.Builder builder = new CommonDialog.Builder(getActivity());
        builder.setMessage("是否清除搜索历史?");
        builder.setNegativeButton("取消", clearListener);
        builder.setPositiveButton("删除", clearListener);

        dialog = builder.create();
        dialog.show();
    }


    @Override
    public void onResume() {
        super.onResume();
        RouteStats.onPageResume("SearchHistoryFragment", getActivity());
        // Reloads on every resume, so history added by a search shows up when the user returns.
        loadHistory();
    }

    @Override
    public void onPause() {
        super.onPause();
        RouteStats.onPagePause("SearchHistoryFragment", getActivity());
    }

    public String getPageId() {
        return "";
    }

    public BaseFragment self() {
        return this;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // androidx replaces the child fragment manager itself right after onDetach (it reads the
        // field then), so the support-library reset to null by reflection would end in a crash.
    }
}
