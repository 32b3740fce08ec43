/*
 * Shows a wrapping row of tappable keyword chips, filled from one of two server endpoints chosen
 * by tabType. Each onResume, and each setTabType once the view exists, calls refreshData.
 * refreshData picks the endpoint and sends the request through CarListRequestBuilder; its callback
 * switches the title, the chips and the empty-state text, then builds the chips in showTips or
 * showHotSearch. A chip tap either goes out through OnKeywordSelectListener or
 * SearchTips.TipClickListener, or starts a web view or question search activity directly. The host
 * must set the listeners; while a listener is unset, the chips that depend on it do nothing when
 * tapped.
 */
package com.solrino.usedcar.ui.fragment.market.search;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.b.a.c.TypeToken;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.solrino.usedcar.R;
import com.solrino.usedcar.bean.resp.JsonBean;
import com.solrino.usedcar.bean.resp.UrlBean;
import com.solrino.usedcar.bean.resp.search_hot.SearchHot;
import com.solrino.usedcar.bean.resp.search_tip.SearchTip;
import com.solrino.usedcar.http.CarListRequestBuilder;
import com.solrino.usedcar.http.JsonCallback;
import com.solrino.usedcar.image.AppGlobals;
import com.solrino.usedcar.ui.base.BaseFragment;
import com.solrino.usedcar.ui.fragment.market.search.bean.SearchForHotKeywordBean;
import com.solrino.usedcar.ui.fragment.webview.WebViewActivity;
import com.solrino.usedcar.ui.view.AutoLineFeedLayout;
import com.solrino.usedcar.utils.HttpParamsUtils;
import com.solrino.usedcar.utils.PageLogUtils;
import com.solrino.usedcar.utils.StatisticsUtils;
import com.selvovel.usedcar.questionanswer.searchresult.SearchResultActivity;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class HotTipsFragment extends BaseFragment{

    /**
     * Saved in onCreateView and used here only as a sign that the views have been injected;
     * setTabType checks it before refreshing.
     */
    private LayoutInflater inflater;

    @ViewInject(R.id.flowLayoutHotTip)
    private AutoLineFeedLayout flowLayout;

    /**
     * Read by refreshData to choose what to load and by showHotSearch to choose each chip's click
     * action. Values other than 0, 1 and 2 make refreshData change nothing.
     */
    private int tabType = 0;

    /**
     * Rebuilt with AppGlobals.baseUrl on every refreshData call.
     */
    private CarListRequestBuilder apiClient;

    /**
     * Each list holds the data from the latest response of its endpoint. It is assigned only when
     * the parsed wrapper is non-null.
     */
    private ArrayList<SearchForHotKeywordBean> hotKeywordList;
    private ArrayList<SearchHot> searchHotList;

    private SearchTips.TipClickListener tipListener;
    @ViewInject(R.id.tvHot)
    private View hotTitleView;
    @ViewInject(R.id.tvNoHot)
    private TextView noHotView;

    private OnKeywordSelectListener keywordListener;

    @Override
    public Object getThis() {
        return getFragment();
    }

    public void setKeywordListener(OnKeywordSelectListener keywordListener) {
        this.keywordListener = keywordListener;
    }

    /**
     * If the view already exists, this reloads at once. Otherwise the new type takes effect
     * through the refresh in onResume.
     */
    public void setTabType(int tabType) {
        this.tabType = tabType;

        if (inflater != null) {
            refreshData();
        }
    }

    public void setTipListener(SearchTips.TipClickListener tipListener) {
        this.tipListener = tipListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hot, container, false);
        // Fills the @ViewInject fields. refreshData and the response callbacks use these fields,
        // so they must not run before this call.
        ViewUtils.inject(this, view);

        // Set after injection, so a non-null inflater means the views are ready for setTabType.
        this.inflater = inflater;

        return view;
    }

    public BaseFragment getFragment() {
        return this;
    }

    public void refreshData() {
        apiClient = new CarListRequestBuilder(AppGlobals.baseUrl);

        // 0: hot keywords, 1: nothing shown, 2: hot searches
        switch (tabType) {
            case 0:
                hotTitleView.setVisibility(View.VISIBLE);
                loadTips(AppGlobals.urlConfig.getTipUrl());
                break;
            // No request is sent here. Chips from an earlier tab stay in the layout but are hidden
            // with it.
            case 1:
                flowLayout.setVisibility(View.GONE);
                hotTitleView.setVisibility(View.GONE);
                noHotView.setVisibility(View.GONE);
                break;
            case 2:
                hotTitleView.setVisibility(View.VISIBLE);
                loadHotSearch(AppGlobals.urlConfig.getHotUrl());
                break;
        }
    }

    /**
     * Does nothing when the tip endpoint is not configured, which leaves the visibility that
     * refreshData set.
     */
    private void loadTips(UrlBean urlConfig) {
        if (urlConfig != null) {
            if (apiClient == null) {
                apiClient = new CarListRequestBuilder(AppGlobals.baseUrl);
            }

            RequestParams params = HttpParamsUtils.create();
            apiClient.send(urlConfig, params, new JsonCallback() {
                @Override
                public void onSuccess(int code, String info) {
                    try {
                        // Parses the whole body as a JsonBean that wraps a list. The anonymous
                        // TypeToken subclass keeps the full generic type, so Gson builds
                        // SearchForHotKeywordBean elements rather than maps.
                        JsonBean<ArrayList<SearchForHotKeywordBean>> tips = AppGlobals.gson.fromJson(info, new TypeToken<JsonBean<ArrayList<SearchForHotKeywordBean>>>(){}.getType());
                        if (tips != null) {
                            hotKeywordList = tips.getData();
                        }

                        // A missing or empty list shows the no-hot text and hides both the title
                        // and the chips.
                        if (hotKeywordList == null || hotKeywordList.size() == 0) {
                            noHotView.setVisibility(View.VISIBLE);
                            flowLayout.setVisibility(View.GONE);
                            hotTitleView.setVisibility(View.GONE);
                        } else {
                            noHotView.setVisibility(View.GONE);
                            flowLayout.setVisibility(View.VISIBLE);
                            hotTitleView.setVisibility(View.VISIBLE);
                            showTips(hotKeywordList);
                        }

                    } catch (Exception e) {

                    }
                }

                @Override
                public void onFailure(int code, HttpException error, String msg) {
                    // On failure the title keeps whatever refreshData set, which is visible, while
                    // the chips are hidden and the empty text is shown.
                    noHotView.setVisibility(View.VISIBLE);
                    flowLayout.setVisibility(View.GONE);
                }
            });
        }
    }

    private void loadHotSearch(UrlBean urlConfig) {
        if (urlConfig != null) {
            if (apiClient == null) {
                apiClient = new CarListRequestBuilder(AppGlobals.baseUrl);
            }

            RequestParams params = HttpParamsUtils.create();
            apiClient.send(urlConfig, params, new JsonCallback() {
                @Override
                public void onSuccess(int code, String info) {
                    JsonBean<ArrayList<SearchHot>> hots = AppGlobals.gson.fromJson(info, new TypeToken<JsonBean<ArrayList<SearchHot>>>(){}.getType());
                    if (hots != null) {
                        searchHotList = hots.getData();
                    }
                    // Same rule as for tips: with no entries the empty text replaces both the
                    // title and the chips.
                    if (searchHotList == null || searchHotList.size() == 0) {
                        noHotView.setVisibility(View.VISIBLE);
                        flowLayout.setVisibility(View.GONE);
                        hotTitleView.setVisibility(View.GONE);
                    } else {
                        noHotView.setVisibility(View.GONE);
                        flowLayout.setVisibility(View.VISIBLE);
                        hotTitleView.setVisibility(View.VISIBLE);
                        showHotSearch(searchHotList);
                    }
                }

                @Override
                public void onFailure(int code, HttpException error, String msg) {
                    noHotView.setVisibility(View.VISIBLE);
                    flowLayout.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * The isAdded check matters because getResources and getActivity below need an attached
     * fragment, and the response may arrive after the fragment was detached.
     */
    private void showTips(final List<SearchForHotKeywordBean> hots) {
        if (hots == null || hots.size() == 0 || !isAdded()) {
            return;
        }

        // Clears chips from a previous load so that repeated refreshes do not stack duplicates.
        flowLayout.removeAllViews();

        flowLayout.setChildHeightSpace(getResources().getDimensionPixelSize(R.dimen.c2));
        flowLayout.setChildViewWidthSpace(getResources().getDimensionPixelSize(R.dimen.c2));

        for (int i = 0; i < hots.size(); ++i) {
            final SearchForHotKeywordBean keyword = hots.get(i);
            if (null != keyword) {
                View view = View.inflate(getActivity(),
                        R.layout. item_search_history_text, null);
                TextView textView = (TextView) view
                        .findViewById(R. id.tvSearchHistory);
                // Rank is the 1-based position in the response list and is counted before any
                // entry is skipped, so skipped entries leave gaps. For example, if entry 2 has no
                // title, the third chip still reports rank=3.
                final int rank = i + 1;

                String color = keyword.getIs_color();

                // Only the exact string "1" gets the highlighted style; any other value, including
                // null, gets the normal style, and putting the literal first avoids a null check.
                if ("1".equals(color)) {
                    textView.setTextColor(getResources().getColor(R.color.a4));
                    textView.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_item_gridview_selector_highlight));
                } else {
                    textView.setTextColor(getResources().getColor(R.color.color_585858));
                    textView.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_item_gridview_selector));
                }

                // An entry without a title is skipped, and so is one without a param or type
                // (below). In both cases its inflated view is never added.
                if (!TextUtils.isEmpty(keyword.getTitle())) {
                    textView.setText(keyword.getTitle());
                } else {
                    continue;
                }

                final TextView titleView = textView;
                if (keyword.getParam() != null && !TextUtils.isEmpty(keyword.getType())) {
                    titleView.setOnClickListener( new View. OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSEventTraceEngine.onClickEventEnter(v, this);
                            String word = titleView.getText().toString();
                            // For rank 3 and the word "SUV" this builds "rank=3/word=SUV", which
                            // is stored on the bean before any branch uses it.
                            String previousCode = "rank="+rank+"/word="+word ;
                            keyword.setSsInfo(previousCode);
                            // Type "1" hands the keyword to the listener and type "2" opens its
                            // URL. Any other type only records the ssInfo.
                            switch (keyword.getType()) {
                                case "1":
                                    if (keywordListener != null) {
                                        if (keyword != null && keyword.getParam() != null) {
                                            // Clears the shared AppGlobals.searchParam before the
                                            // listener receives the keyword, which is tagged with
                                            // SearchSource.HOT_TIPS.
                                            AppGlobals.searchParam = null;
                                        }
                                          keywordListener.onKeywordSelected(keyword, SearchSource. HOT_TIPS);
                                    }

                                    break;
                                case "2":
                                    StatisticsUtils.onEvent("c", "a_home/search_click/rank/" + rank + "/word/" + word);
                                    // Opens WebViewActivity only when the URL is non-empty,
                                    // passing it under webview_goto_url; type "2" logs the
                                    // statistics event either way.
                                    if (!TextUtils.isEmpty(keyword.getParam().getUrl())) {
                                        Intent intent = new Intent( getActivity(), WebViewActivity.class);
                                        intent.putExtra("SHOW_SHARE_BUTTON", 1);
                                        intent.putExtra("webview_goto_url", keyword.getParam().getUrl());
                                        getActivity().startActivity(intent);
                                    }
                                    break;
                            }
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    });
                } else {
                    continue;
                }

                flowLayout.addView(view);
            }
        }
    }

    /**
     * Builds one chip per entry and, unlike showTips, skips none. The click action depends on
     * tabType at build time: 0 sends a SearchTip to tipListener, and 2 logs the position and opens
     * SearchResultActivity.
     */
    private void showHotSearch(List<SearchHot> hots) {
        if (hots == null || hots.size() == 0 || !isAdded()) {
            return;
        }

        flowLayout.removeAllViews();

        flowLayout.setChildHeightSpace(getResources().getDimensionPixelSize(R.dimen.c2));
        flowLayout.setChildViewWidthSpace(getResources().getDimensionPixelSize(R.dimen.c2));

        for (int i = 0; i < hots.size(); ++i) {
            View view = View.inflate(getActivity(), R.layout.item_search_history_text, null);

            TextView textView = (TextView) view.findViewById(R.id.tvSearchHistory);
            textView.setText(hots.get(i).getLabel());

            switch (tabType) {
                case 0:
                    // The label serves both as the chip text and as the tip's first argument; the
                    // query is passed along with it, and index i is recorded as the tip's
                    // position.
                    final SearchTip tip = new SearchTip(hots.get(i).getLabel(), hots.get(i).getQuery(), null, null);
                    tip.setTipPostion(i);
                    if (tipListener != null) {
                        textView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                NBSEventTraceEngine.onClickEventEnter(v, this);
                                tipListener.onTipClick(tip);
                                NBSEventTraceEngine.onClickEventExit();
                            }
                        });
                    }

                    break;
                case 2:
                    final String word = hots.get(i).getLabel();

                    // The index is stored in the tag so that the handler can read it from the
                    // clicked view. The handler adds 1, so the first chip logs 1.
                    textView.setTag(i);
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSEventTraceEngine.onClickEventEnter(v, this);
                            StatisticsUtils.onEvent("c", "baodian/search_select/"
                                    + (((Integer) v.getTag()).intValue() + 1));


                            Intent intent = new Intent(getActivity(), SearchResultActivity.class);
                            intent.putExtra("question_keyword", word);
                            startActivity(intent);
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    });
                    break;
            }

            flowLayout.addView(view);
        }
    }

    /**
     * Contains only the click-trace enter and exit calls; this fragment does not route any view
     * clicks through it.
     */
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Starts page timing here, and onPause ends it.
        PageLogUtils.onPageStart(HotTipsFragment.class.getSimpleName(), getActivity());

        // Reloads on every resume, so returning to the screen fetches the chips again.
        refreshData();
    }

    @Override
    public void onPause() {
        super.onPause();

        PageLogUtils.onPageEnd(HotTipsFragment.class.getSimpleName(), getActivity());
    }

    @Override
    public String getPageTitle() {
        return "";
    }

    /**
     * The host implements this to receive type "1" keyword chips; this fragment always passes
     * SearchSource.HOT_TIPS as the source.
     */
    public interface OnKeywordSelectListener {
        void onKeywordSelected(SearchForHotKeywordBean param, String source);
    }
}
