/*
 * Fills a wrapping tag layout with either hot keyword tags or hot search labels fetched from the
 * server, chosen by the mode field. onCreateView keeps the inflater and views. loadData runs from
 * onResume, and from setMode once the view exists; it picks the endpoint and posts a request. The
 * callback parses a JsonBean, toggles the empty view and container, and hands the list to
 * showKeywords or showHotSearches. Those rebuild the layout from scratch and attach taps that
 * either call the listeners the host set, or log an event and start a route to a web view or a
 * search results page.
 */
package com.selvovel.u2market.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.solrino.usedcar.R;
import com.selvovel.commonmodules.base.BaseFragment;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.global.JsonParser;
import com.selvovel.commonmodules.http.HttpSender;
import com.selvovel.commonmodules.utils.EventLogger;
import com.selvovel.commonmodules.utils.RequestParamsUtilsU2Market;
import com.selvovel.modules.dependence.base.BaseU2HttpCallback;
import com.selvovel.modules.dependence.bean.SearchForHotKeywordBean;
import com.selvovel.modules.dependence.bean.UrlBean;
import com.selvovel.router.RouteBuilder;
import com.selvovel.u2market.bean.SearchHot;
import com.selvovel.u2market.bean.SearchTip;
import com.selvovel.commonmodules.utils.RouteStats;
import com.selvovel.u2market.view.AutoLineFeedLayout;
import com.sankuai.waimai.router.common.DefaultUriRequest;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 提示
 *
 */
public class HotTipsFragment extends BaseFragment{

    /**
     * Selects what loadData fetches: 0 loads hot keyword tags, 2 loads hot searches, and any other
     * value leaves the views untouched. showHotSearches also reads it to decide what a tap does.
     */
    private int mode = 0;

    private View container;

    /**
     * Each holds the last list parsed by its request; if the parser returns null the field keeps
     * its earlier value.
     */
    private ArrayList<SearchHot> hotList;
    private ArrayList<SearchForHotKeywordBean> keywordList;

    /**
     * Only used by the mode 0 branch of showHotSearches, and only if set before the tags are
     * built.
     */
    private SearchTipsFragment.OnChooseTipsListener tipsListener;

    /**
     * Receives taps on keyword tags whose type is "1", together with the hot keyword source
     * constant.
     */
    private KeywordClickListener clickListener;

    private LayoutInflater layoutInflater;
    private AutoLineFeedLayout keywordLayout;
    private TextView emptyView;
    /**
     * Read at tap time in mode 2: "search_from_baodian" logs the baodian event name; any other
     * value, including null, logs the qa one.
     */
    private String  sourceTag;

    protected void initView() {

    }

    protected void initData() {

    }

    @Override
    public BaseFragment getThis() {
        return self();
    }

    public void setClickListener(KeywordClickListener listener) {
        this.clickListener = listener;
    }

    public static interface KeywordClickListener {
        void onKeywordClick(SearchForHotKeywordBean keywordBean ,String source);
    }

    /**
     * layoutInflater is set only in onCreateView, so before the view exists this just stores the
     * mode and the load happens in onResume; afterwards it reloads at once.
     */
    public void setMode(int mode) {
        this.mode = mode;
        if (layoutInflater != null) {
            loadData();
        }
    }

    public void setTipsListener(SearchTipsFragment.OnChooseTipsListener listener) {
        this.tipsListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.k3, container, false);
        // Kept mainly as the sign that the view exists, which setMode checks before loading.
        layoutInflater = inflater;
        keywordLayout = view.findViewById(R.id.s2);
        emptyView = view.findViewById(R.id.b45);
        this.container = view.findViewById(R.id.b30);
        return view;
    }

    /**
     * Needs onCreateView to have run, since both branches touch container. The container is shown
     * before the request so that the callback can hide it again when the list comes back empty.
     */
    public void loadData() {
        switch (mode) {
            case 0:// 加载热门标签
                container.setVisibility(View.VISIBLE);
                loadTipKeywords(Global.urlConfig.url_search_hot_keyword());
                break;
            case 2:// 加载热门搜索
                container.setVisibility(View.VISIBLE);
                loadHotSearches(Global.urlConfig.url_search_hot());
                break;
            default:break;
        }
    }

    /**
     * 加载热门标签
     */
    private void loadTipKeywords(UrlBean urlBean) {
        // With no URL configured no request is sent and the views keep their state.
        if (urlBean == null) {
            return;
        }

        // The callback writes keywordList and all three views, so it relies on the views found in
        // onCreateView.
        HttpSender.sendPost(urlBean, RequestParamsUtilsU2Market.getBaseRequestParams(), new BaseU2HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int statusCode, String response, String extra) {

                // Any exception from parsing or from the view updates is swallowed, leaving the
                // views in whatever state they had reached.
                try {
                    //解析数据，提取中间小bean
                    Type type = new TypeToken<JsonBean<ArrayList<SearchForHotKeywordBean>>>() {
                    }.getType();
                    JsonBean jsonBean = (JsonBean) JsonParser.getInstance().fromJson(response, type);

                    if (jsonBean != null) {
                        // The unchecked cast holds because the TypeToken told the parser to build
                        // a list of SearchForHotKeywordBean as the data.
                        keywordList = (ArrayList<SearchForHotKeywordBean>) jsonBean.getData();
                    }

                    // A missing or empty list hides the whole container, not just the tag layout.
                    if (keywordList == null || keywordList.size() == 0) {
                        emptyView.setVisibility(View.VISIBLE);
                        keywordLayout.setVisibility(View.GONE);
                        container.setVisibility(View.GONE);
                        return;
                    }

                    emptyView.setVisibility(View.GONE);
                    keywordLayout.setVisibility(View.VISIBLE);
                    container.setVisibility(View.VISIBLE);
                    showKeywords(keywordList);

                } catch (Exception e) {
                    //解析异常时忽略
                }
            }

            @Override
            public void onFailure(int statusCode, Exception error, String content, String solveMessage) {
                // The container keeps the visibility loadData gave it.
                emptyView.setVisibility(View.VISIBLE);
                keywordLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 加载热门搜索
     */
    private void loadHotSearches(UrlBean urlBean) {
        if (urlBean == null) {
            return;
        }

        HttpSender.sendPost(urlBean, RequestParamsUtilsU2Market.getBaseRequestParams(), new BaseU2HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int statusCode, String response, String extra) {
                //解析数据，提取中间小bean
                Type type = new TypeToken<JsonBean<ArrayList<SearchHot>>>() {
                }.getType();
                // Same parse as for keywords but with SearchHot elements; this handler has no try
                // block around it.
                JsonBean jsonBean = (JsonBean) JsonParser.getInstance().fromJson(response, type);

                if (jsonBean != null) {
                    hotList = (ArrayList<SearchHot>) jsonBean.getData();
                }

                if (hotList == null || hotList.size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                    keywordLayout.setVisibility(View.GONE);
                    container.setVisibility(View.GONE);
                    return;
                }

                emptyView.setVisibility(View.GONE);
                keywordLayout.setVisibility(View.VISIBLE);
                container.setVisibility(View.VISIBLE);
                showHotSearches(hotList);
            }

            @Override
            public void onFailure(int statusCode, Exception error, String content, String solveMessage) {
                emptyView.setVisibility(View.VISIBLE);
                keywordLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 展示热门标签
     */
    private void showKeywords(List<SearchForHotKeywordBean> keywords) {
        // Both callers already check for empty input; this keeps the method usable on its own.
        if (keywords == null || keywords.size() == 0) {
            return;
        }

        // getResources and getActivity below need the fragment attached; a response arriving after
        // detach is dropped.
        if (!isAdded()) {
            return;
        }

        // Each load (every onResume) rebuilds the tags, so clearing first stops duplicates piling
        // up.
        keywordLayout.removeAllViews();
        keywordLayout.setChildHeightSpace(getResources().getDimensionPixelSize(R.dimen.f1));
        keywordLayout.setChildViewWidthSpace(getResources().getDimensionPixelSize(R.dimen.f1));

        for (int i = 0; i < keywords.size(); i++) {
            final SearchForHotKeywordBean keywordBean = keywords.get(i);
            if (keywordBean == null) {
                continue;
            }

            // Rank is the 1-based index in the received list, so skipped entries still use up a
            // number: if the first element is null, the third still gets rank 3.
            final int rank = i + 1;

            View searchTipView = View.inflate(getActivity(), R.layout.mz, null);
            final TextView tv = searchTipView.findViewById(R.id.b58);

            // Only the string "1" picks the highlighted colour and background; any other value,
            // null included, gets the plain style.
            if ("1".equals(keywordBean.getIs_color())) {
                tv.setTextColor(getResources().getColor(R.color.d));
                tv.setBackgroundDrawable(getResources().getDrawable(2131230920));
            } else {
                tv.setTextColor(getResources().getColor(R.color.d1));
                tv.setBackgroundDrawable(getResources().getDrawable(2131230919));
            }

            // The style is applied before this check, but continue skips addView, so an entry with
            // no title is never shown.
            if (TextUtils.isEmpty(keywordBean.getTitle())) {
                continue;
            }

            tv.setText(keywordBean.getTitle());

            // Entries with a title but no param or type are dropped entirely as well, not shown
            // unclickable.
            if (keywordBean.getParam() == null || TextUtils.isEmpty(keywordBean.getType())) {
                continue;
            }

            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The word is read from the TextView, which holds the title set above.
                    String word = tv.getText().toString();
                    String ssInfo = "rank=" + rank + "/word=" + word;
                    // Stored on the bean so the listener receives it; for the third tag titled
                    // "SUV" this gives "rank=3/word=SUV".
                    keywordBean.setSsInfo(ssInfo);


                    // Type "1" hands the bean to clickListener and "2" opens a web page; any other
                    // type only sets ssInfo.
                    switch (keywordBean.getType()) {
                        case "1"://搜索符合搜索词的车源

                            // Without a listener the tap sets ssInfo but logs nothing and starts
                            // no search.
                            if (clickListener != null && keywordBean != null && keywordBean.getParam() != null) {

                                EventLogger.log("c", "search_car_click#word=" + word + "/rank=" + rank + "/type=4", "u2_20");
                                clickListener.onKeywordClick(keywordBean,SearchConstant.ISHOTKEYWORD);
                            }
                            break;
                        case "2"://跳转至落地页
                            EventLogger.log("c", "a_home/search_click/rank/" + rank + "/word/" + word);

                            // An empty URL means the tap is logged but no page opens.
                            if (!TextUtils.isEmpty(keywordBean.getParam().getUrl())) {
                                // Opens the web view route with a share button, the target URL and
                                // this class name as the previous page.
                                new DefaultUriRequest(getActivity(), RouteBuilder.build("webView", "/webView"))
                                        .activityRequestCode(-1).putExtra("SHOW_SHARE_BUTTON", 1)
                                        .putExtra("webview_goto_url", keywordBean.getParam().getUrl())
                                        .putExtra("prev_class_name", getClass().getSimpleName())
                                        .overridePendingTransition(R.anim.o, 0).start();
                            }
                            break;
                    }
                }
            });
            keywordLayout.addView(searchTipView);
        }
    }

    /**
     * Only read when a hot search tag is tapped, so it can be set any time before that.
     */
    public void setSourceTag(String tag) {
        this.sourceTag = tag;
    }

    /**
     * 展示热门搜索
     */
    private void showHotSearches(List<SearchHot> hots) {
        if (hots == null || hots.size() == 0) {
            return;
        }

        // Same attachment guard as in showKeywords.
        if (!isAdded()) {
            return;
        }

        // Rebuilt from scratch, as in showKeywords, so repeated loads do not duplicate tags.
        keywordLayout.removeAllViews();
        keywordLayout.setChildHeightSpace(getResources().getDimensionPixelSize(R.dimen.f1));
        keywordLayout.setChildViewWidthSpace(getResources().getDimensionPixelSize(R.dimen.f1));

        // Unlike showKeywords, elements are not null-checked and every label is shown.
        for (int i = 0; i < hots.size(); i++) {
            View searchTipView = View.inflate(getActivity(), R.layout.mz, null);
            TextView tv = searchTipView.findViewById(R.id.b58);
            tv.setText(hots.get(i).getLabel());

            // Mode is read while building, so each tag keeps the behaviour of the mode in force
            // when the list arrived.
            switch (mode) {
                case 0:
                    // The tip carries the label and query; its position is the 0-based index.
                    final SearchTip tip = new SearchTip(hots.get(i).getLabel(), hots.get(i).getQuery(), null, null);

                    tip.setTipPostion(i);

                    // A listener set after the tags are built is not picked up until the next
                    // rebuild.
                    if (tipsListener != null) {
                        tv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tipsListener.onChooseTips(tip);
                            }
                        });
                    }
                    break;
                case 2:
                    final String keyword = hots.get(i).getLabel();
                    // The 0-based index is kept in the view tag and read back on tap.
                    tv.setTag(i);
                    tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The tag holds the 0-based index, so the first label logs rank=1.
                            int rank = (int) v.getTag();
                            if("search_from_baodian".equals(sourceTag) ){
                                EventLogger.log("c", "search_select_baodian#rank=" + (rank + 1));
                            } else {
                                EventLogger.log("c", "search_select_qa#rank=" + (rank + 1));
                            }

                            // Opens search results with the tapped label as question_keyword.
                            new DefaultUriRequest(getActivity(), RouteBuilder.build("searchResult", "/searchResult"))
                                    .putExtra("question_keyword", keyword).activityRequestCode(-1)
                                    .putExtra("prev_class_name", getClass().getSimpleName())
                                    .overridePendingTransition(R.anim.o, 0).start();
                        }
                    });
                    break;
            }

            keywordLayout.addView(searchTipView);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        RouteStats.onPageResume("HotTipsFragment", getActivity());
        // Reloads on every resume so the tags refresh when the user comes back to the page.
        loadData();
    }

    @Override
    public void onPause() {
        super.onPause();
        RouteStats.onPagePause("HotTipsFragment", getActivity());
    }

    public String getPageId() {
        return "";
    }

    public BaseFragment self() {
        return this ;
    }

    @Override
    public void onClick(View v) {
    }
}
