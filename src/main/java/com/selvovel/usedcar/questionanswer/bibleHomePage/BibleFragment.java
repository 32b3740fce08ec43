/*
 * Shows the question-and-answer home screen: a pull-to-refresh list of questions under a header
 * with an ad carousel, a baike section, a featured-article section and links to the full lists,
 * plus a search bar, an ask button and a banner for the user's own question. The fragment is the
 * view side of a presenter. It triggers loadQuestionPrompt, loadHomePage and loadQuestionList, and
 * receives results through showHomePage, showMoreQuestions, showQuestionPrompt and the two error
 * callbacks, which switch the status page and end the refresh animation. showHomePage keeps the
 * last bean in data, which the baike header clicks read, and rebuilds the header rows on each
 * load. Clicks log analytics events and open web view or list activities, and the lifecycle
 * overrides call instrumentation hooks around super.
 */
package com.selvovel.usedcar.questionanswer.bibleHomePage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.solrino.toastlib.ToastUtils;
import com.solrino.usedcar.R;
import com.solrino.usedcar.bean.resp.question.QuestionPrompt;
import com.solrino.usedcar.ui.fragment.mine.CarBibleActivity;
import com.solrino.usedcar.ui.fragment.webview.MyBibleWebViewActivity;
import com.solrino.usedcar.ui.fragment.webview.WebViewActivity;
import com.selvovel.ads.widget.XinAdsBase;
import com.selvovel.ads.widget.XinAdsCarousel;
import com.selvovel.agent.Fragmentv4Instrumentation;
import com.selvovel.commonmodules.global.ApiConfig;
import com.selvovel.commonmodules.global.ImageLoader;
import com.selvovel.commonmodules.base.BaseFragment;
import com.selvovel.commonmodules.http.HttpRequestHelper;
import com.selvovel.commonmodules.utils.AnalyticsUtils;
import com.selvovel.commonmodules.utils.ClickTracker;
import com.selvovel.commonmodules.utils.CounterUtils;
import com.selvovel.commonmodules.utils.DensityUtils;
import com.selvovel.commonmodules.utils.NetworkUtils;
import com.selvovel.commonmodules.utils.UrlUtils2;
import com.selvovel.modules.service.CityManager;
import com.selvovel.support.statuspage.view.StatusPageView;
import com.selvovel.usedcar.questionanswer.askquestion.AskQuestionActivity;
import com.selvovel.usedcar.questionanswer.bibleHomePage.bean.BibleHomePageBaikeBean;
import com.selvovel.usedcar.questionanswer.bibleHomePage.bean.BibleHomePageBean;
import com.selvovel.usedcar.questionanswer.bibleHomePage.bean.BibleHomePageInfoBean;
import com.selvovel.usedcar.questionanswer.bibleHomePage.bean.BibleHomePageQuestionBean;
import com.selvovel.usedcar.questionanswer.bibleHomePage.bean.BibleHomePageQuestionItemBean;
import com.selvovel.usedcar.questionanswer.bibleInfoList.BibleInfoListActivity;
import com.selvovel.usedcar.questionanswer.bibleQuestionList.BibleQuestionListActivity;

import java.util.ArrayList;

/**
 * 宝典 Fragment
 */
@NBSInstrumented
public class BibleFragment extends BaseFragment implements AdapterView.OnItemClickListener, BibleHomePageContract.BibleHomePageView {

    /**
     * Pull-to-refresh wrapper around the ListView; its refreshable view holds the header and the
     * question rows, so row click positions have to be corrected by the header count.
     */
    private PullToRefreshListView listView;
    private BibleHomePageAdapter adapter;
    private ViewGroup container;//container
    private ViewGroup searchView;//搜索框部分
    private LinearLayout headerView; //头文件
    private RelativeLayout questionAnswerLayout;
    private RelativeLayout askQuestionLayout;
    private TextView questionAnswerText;
    /**
     * Held only as a reference; its constructor does the work by wiring the six header section
     * clicks to itself.
     */
    private SectionClickListener headerHolder;

    private HttpRequestHelper httpHelper;
    /**
     * Last bean passed to showHomePage, possibly null; the baike section click reads its URL and
     * does nothing while it is null or the URL is empty.
     */
    private BibleHomePageBean data;
    private LayoutInflater inflater;
    /**
     * Question page counter. Pull-down resets it to 1, pull-up increments it before loading more,
     * and showMoreQuestions logs it as the position once it exceeds 1.
     */
    private int page = 1;
    /**
     * Assigned only in setPresenter; the presenter built in onCreateView is not stored here, so
     * every presenter call depends on that callback having run first.
     */
    private BibleHomePageContract.BibleHomePagePresenter presenter;

    private XinAdsCarousel adCarousel;
    private LinearLayout contentLayout;
    private View spaceView;

    public Fragmentv4Instrumentation instrumentation = new Fragmentv4Instrumentation();

    @Override
    public Object getFragmentHost() {
        return asBaseFragment();
    }

    /**
     * Sends the search bar, question banner and ask button to this fragment's onClick and list
     * rows to onItemClick; it must run after initViews has found those views.
     */
    private void bindClickListeners() {
        searchView.setOnClickListener(this);
        questionAnswerLayout.setOnClickListener(this);
        askQuestionLayout.setOnClickListener(this);
        listView.setOnItemClickListener(this);
    }

    /**
     * Builds the layout, creates the presenter, sets up list refresh and the header, then sizes
     * the content area for the host activity; loading data starts later, in onActivityCreated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (null != instrumentation) {
            instrumentation.onCreateViewBefore();
        }
        this.inflater = inflater;
        View resourceView = inflater.inflate(R.layout.fragment_bible, container, false);
        initViews(resourceView);
        bindClickListeners();

        httpHelper = new HttpRequestHelper(getActivity());
        // The new presenter gets this view and the request helper; the object is kept in neither a
        // local nor a field here.
        new BibleHomePagePresenterImpl(this, httpHelper);

        adapter = new BibleHomePageAdapter(null, getActivity());
        // BOTH allows pull-down (full reload) and pull-up (next page); onHomePageError turns
        // refreshing off and showHomePage turns it back on.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down starts again from the first page: it refreshes the ad carousel and
                // reloads the whole home page, which showHomePage then hands to the adapter.
                if (adCarousel != null) {
                    adCarousel.request();
                }
                page = 1;
                presenter.loadHomePage();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page advances before the request, so the first pull-up after a load leaves
                // page at 2 when showMoreQuestions appends the result.
                page++;
                presenter.loadQuestionList(false);
            }
        });
        listView.setAdapter(adapter);

        //head view
        headerView = (LinearLayout) this.inflater.inflate(R.layout.include_bible_homepage_header, null);

        adCarousel = (XinAdsCarousel) headerView.findViewById(R.id.ad_carousel);
        adCarousel.setAdLocation(3);
        // Ads with an empty click URL are ignored; the others open in the in-app web view with the
        // URL passed through UrlUtils2.wrapUrl and sharing switched off.
        adCarousel.setOnAdClickListener(new XinAdsBase.OnAdClickListener() {
            @Override
            public void onAdClicked(String adId, String clickUrl, int position) {
                if (TextUtils.isEmpty(clickUrl)) {
                    return;
                }
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("webview_goto_url", UrlUtils2.wrapUrl(clickUrl));
                intent.putExtra("webview_show_loading", true);
                intent.putExtra("SHOW_SHARE_BUTTON", 0);
                startActivity(intent);
            }
        });
        adCarousel.request();

        headerHolder = new SectionClickListener(headerView);
        ((ListView) listView.getRefreshableView()).addHeaderView(headerView);//添加listview header。

        // The content area fills its parent, and only its bottom margin depends on the host below.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);

        // Inside CarBibleActivity the spacer is hidden and there is no bottom margin; in any other
        // host the spacer shows and 49 dp, converted to pixels for the screen, is kept free at the
        // bottom.
        if (getActivity() instanceof CarBibleActivity) {
            spaceView.setVisibility(View.GONE);
            lp.setMargins(0, 0, 0, 0);
        } else {
            spaceView.setVisibility(View.VISIBLE);
            lp.setMargins(0, 0, 0, DensityUtils.dip2px(getActivity(), 49.0f));
        }

        contentLayout.setLayoutParams(lp);
        if (null != instrumentation) {
            instrumentation.onCreateViewAfter();
        }
        // Returns the layout as wrapped by the instrumentation helper when there is one, otherwise
        // the inflated view itself.
        return null != instrumentation ? instrumentation.injectContentView(resourceView) : resourceView;
    }

    /**
     * Handles the three header sections (baike, articles, questions), each reachable from a top
     * area and a title row; the title row logs a "more" event, the top area a plain one, and both
     * open the same target.
     */
    @NBSInstrumented
    private class SectionClickListener implements View.OnClickListener {
        public SectionClickListener(View headerView) {
            headerView.findViewById(R.id.rlBibleQuestionTop).setOnClickListener(this);
            headerView.findViewById(R.id.rlBibleInfoTop).setOnClickListener(this);
            headerView.findViewById(R.id.rlBibleBaikeTop).setOnClickListener(this);
            headerView.findViewById(R.id.rlBibleBaikeTitle).setOnClickListener(this);
            headerView.findViewById(R.id.rlBaikeInfoTitle).setOnClickListener(this);
            headerView.findViewById(R.id.rlBibleQuestionTitle).setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view, this);
            Intent intent;
            int id = view.getId();
            if (id == R.id.rlBibleBaikeTop || id == R.id.rlBibleBaikeTitle) {
                // Baike clicks need a loaded bean with a baike URL; before the first successful
                // load they neither log an event nor open a page.
                if (null != data && !TextUtils.isEmpty(data.getBaike_wap_url())) {
                    if (view.getId() == R.id.rlBibleBaikeTitle) {
                        AnalyticsUtils.onEvent("c", "wiki_more_baodian", getPageId(), true);
                    } else
                        AnalyticsUtils.onEvent("c", "wiki_baodian", getPageId(), true);
                    intent = new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra("webview_goto_url", data.getBaike_wap_url());
                    intent.putExtra("webview_default_title", "百科");
                    intent.putExtra("webview_show_loading", true);
                    getActivity().startActivity(intent);

                }
            } else if (id == R.id.rlBibleInfoTop || id == R.id.rlBaikeInfoTitle) {
                // The article and question sections navigate on every click, whether or not home
                // page data has loaded.
                if (view.getId() == R.id.rlBaikeInfoTitle)
                    AnalyticsUtils.onEvent("c", "information_more_baodian", getPageId(), true);
                else
                    AnalyticsUtils.onEvent("c", "information_baodian", getPageId(), true);

                intent = new Intent(getActivity(), BibleInfoListActivity.class);
                getActivity().startActivity(intent);

            } else if (id == R.id.rlBibleQuestionTop || id == R.id.rlBibleQuestionTitle) {
                if (view.getId() == R.id.rlBibleQuestionTitle)
                    AnalyticsUtils.onEvent("c", "qa_more_baodian", getPageId(), true);
                else
                    AnalyticsUtils.onEvent("c", "qa_baodian", getPageId(), true);

                intent = new Intent(getActivity(), BibleQuestionListActivity.class);
                getActivity().startActivity(intent);
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    }

    /**
     * Finds the views by id in the inflated layout; the casts assume the layout's view types match
     * these fields.
     */
    private void initViews(View mBibleView) {
        container = (ViewGroup) mBibleView.findViewById(R.id.vgContainer);
        searchView = (ViewGroup) mBibleView.findViewById(R.id.vgSearch);
        questionAnswerLayout = (RelativeLayout) mBibleView.findViewById(R.id.rlQuestionAnswer);
        questionAnswerText = (TextView) mBibleView.findViewById(R.id.tvQuestionAnswer);
        listView = (PullToRefreshListView) mBibleView.findViewById(R.id.ptrListViewBible);
        contentLayout = (LinearLayout) mBibleView.findViewById(R.id.ll_container);
        spaceView = mBibleView.findViewById(R.id.v_space);
        askQuestionLayout = (RelativeLayout) mBibleView.findViewById(R.id.llAskQuestion);
    }

    /**
     * Runs after onCreateView, so the presenter reference and views already exist. The status page
     * is attached to the container and given its failure content before the banner and home page
     * requests go out.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (null != instrumentation) {
            instrumentation.onActivityCreatedBefore();
        }
        super.onActivityCreated(savedInstanceState);
        statusPage.attachTo(container);
        showNoNetworkPage();//加载框加载网络错误页面
        presenter.loadQuestionPrompt();
        presenter.loadHomePage();
        if (null != instrumentation) {
            instrumentation.onActivityCreatedAfter();
        }
    }

    /**
     * Sets the failure page's image, texts and button; its retry reloads only the home page, not
     * the question banner.
     */
    private void showNoNetworkPage() {
        initStatusPage(com.selvovel.commonmodules.R.drawable.nonet_nonet,
                "网络开小差了",
                "别紧张，试试看刷新页面",
                "刷新");
        statusPage.setOnRetryClickListener(new StatusPageView.StatusPageListener() {

            @Override
            public void onRetryClick(View view, int btnId) {
                presenter.loadHomePage();
            }
        });
    }

    @Override
    public void setPresenter(BibleHomePageContract.BibleHomePagePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void hideQuestionPrompt() {
        questionAnswerLayout.setVisibility(View.GONE);
    }

    /**
     * Shows the banner with the question text after the "我的提问：" prefix; hideQuestionPrompt removes
     * the banner from the layout with GONE.
     */
    @Override
    public void showQuestionPrompt(String question) {
        questionAnswerLayout.setVisibility(View.VISIBLE);
        questionAnswerText.setText("我的提问：" + question);
    }

    @Override
    public void showToast(String param) {
        ToastUtils.makeText(ApiConfig.appContext, param, 0).show();
    }

    /**
     * Status 10 is set only when the adapter has no rows, so a reload on top of an existing list
     * leaves the list visible.
     */
    @Override
    public void showLoadingIfEmpty() {
        if (adapter != null && adapter.getCount() == 0) {
            statusPage.setStatus(10);
        }
    }

    @Override
    public void onHomePageError(String msg) {
        // Clearing the rows means a later showLoadingIfEmpty sees an empty adapter again.
        adapter.clear();
        // Status 14 is the failed page with a retry button. Pull-to-refresh is then disabled, and
        // showHomePage sets the mode back to BOTH after a later successful load.
        statusPage.setStatus(14);//加载失败，显示刷新加载页面
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        listView.onRefreshComplete();
        ToastUtils.makeText(ApiConfig.appContext, msg, 0).show();
    }

    /**
     * Turns pull-to-refresh back on and stores the bean before the null checks, so data becomes
     * null on a null result. When the bean or its question list is null, the header keeps its
     * previous rows.
     */
    @Override
    public void showHomePage(BibleHomePageBean bean) {
        statusPage.setStatus(11);
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.onRefreshComplete();
        data = bean;
        if (bean == null || bean.getQuestion_list() == null) {
            return;
        }
        // The first page of questions goes to the adapter, then the header is rebuilt from the
        // same bean.
        adapter.setData(bean.getQuestion_list().getList());//加载首页问答列表
        fillHomePage(bean);
    }

    @Override
    public void showMoreQuestions(BibleHomePageQuestionBean result) {
        statusPage.setStatus(11);
        listView.onRefreshComplete();
        // A null result or list ends the refresh with no message; an empty list shows the "没有更多~"
        // toast instead of appending.
        if (result == null || result.getList() == null) {
            return;
        }
        int dataCount = result.getList().size();
        if (dataCount > 0) {

            adapter.addData(result.getList());
            // Position events are logged only for pages after the first, so the first pull-up logs
            // pos=2.
            if (page > 1) {
                AnalyticsUtils.onEvent("c", "qa_baodian_pos#pos=" + page, "u2_23", true);
            }
        } else {
            ToastUtils.show("没有更多~");
        }
    }

    @Override
    public void onQuestionListError(String error) {
        statusPage.setStatus(11);
        listView.onRefreshComplete();
        // The toast text depends on connectivity when the error arrives: a fixed retry hint when
        // offline, otherwise the error message passed in. The status and refresh are reset in both
        // cases.
        if (!NetworkUtils.isNetworkAvailable(ApiConfig.appContext)) {
            ToastUtils.makeText(ApiConfig.appContext, "网络不稳定，请稍后重试~", 0).show();
        } else {
            ToastUtils.makeText(ApiConfig.appContext, error, 0).show();
        }
    }

    /**
     * 填充首页：百科 精选等
     */
    private void fillHomePage(BibleHomePageBean data) {
        // Both fills write into the stored headerView, so this must run after onCreateView has
        // inflated the header.
        if (null != data) fillBaikeList(headerView, data.getBaike_list());
        if (null != data) fillInfoList(headerView, data.getInformation_list());
    }

    private void fillBaikeList(View headerView, ArrayList<BibleHomePageBaikeBean> baikeBeanList) {
        ViewGroup baikeContainer = (ViewGroup) headerView.findViewById(R.id.vgBibleHomepageBaike);//百科container

        // A null or empty list hides the whole baike block, and the row container below is still
        // cleared, so no old rows remain.
        if (baikeBeanList == null || baikeBeanList.size() == 0) {
            baikeContainer.setVisibility(View.GONE);
        } else {
            baikeContainer.setVisibility(View.VISIBLE);
        }

        LinearLayout baikeList = (LinearLayout) headerView.findViewById(R.id.llBibleBaikeList);
        // Clearing before adding keeps each reload from doubling the rows.
        baikeList.removeAllViews();

        for (int i = 0; baikeBeanList != null && i < baikeBeanList.size(); i++) {
            // Held in a final local so that each row's click handler opens its own item's URL.
            final BibleHomePageBaikeBean baikeBean = baikeBeanList.get(i);
            View baikeItem = inflater.inflate(R.layout.item_listview_bible_homepage_baike, null);
            // The tag is the 1-based rank sent with the click event, so the third item logs
            // "rank=3".
            baikeItem.setTag(i + 1);
            ImageView baikeImageView = (ImageView) baikeItem.findViewById(R.id.ivBibleBaikeItem);
            TextView baikeTitleView = (TextView) baikeItem.findViewById(R.id.tvBibleBaikeItem);
            TextView baikeTypeView = (TextView) baikeItem.findViewById(R.id.tvBibleBaikeItemTag);
            baikeItem.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    AnalyticsUtils.onEvent("c", "wiki_detail_baodian#rank=" + v.getTag(), getPageId(), true);
                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra("webview_goto_url", UrlUtils2.wrapUrl(baikeBean.getWap_url()));
                    intent.putExtra("webview_show_loading", true);
                    intent.putExtra("webview_default_title", "百科详情");
                    getActivity().startActivity(intent);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            ImageLoader.display(baikeImageView, baikeBean.getImg());
            baikeTitleView.setText(baikeBean.getTitle());
            baikeTypeView.setText(baikeBean.getType());
            baikeList.addView(baikeItem);
        }
    }

    private void fillInfoList(View headerView, ArrayList<BibleHomePageInfoBean> infoBeanList) {

        ViewGroup infoContainer = (ViewGroup) headerView.findViewById(R.id.vgBibleHomepageInfo);//最新精选container

        // As with baike, a null or empty list hides the whole article block, while the rows are
        // still cleared below.
        if (infoBeanList == null || infoBeanList.size() == 0) {
            infoContainer.setVisibility(View.GONE);
        } else {
            infoContainer.setVisibility(View.VISIBLE);
        }

        LinearLayout infoList = (LinearLayout) headerView.findViewById(R.id.llBibleHomepageArticleList);
        infoList.removeAllViews();
        for (int i = 0; infoBeanList != null && i < infoBeanList.size(); i++) {
            final BibleHomePageInfoBean info = infoBeanList.get(i);
            View infoItem = inflater.inflate(R.layout.item_bible_homepage_article, null);
            ImageView infoImageView = (ImageView) infoItem.findViewById(R.id.ivBibleArticleImg);
            TextView infoTitleView = (TextView) infoItem.findViewById(R.id.tvBibleTitle);
            TextView line = (TextView) infoItem.findViewById(R.id.buttom_line);
            // A 1-based rank tag, read back by the click handler for its analytics event.
            infoItem.setTag(i + 1);
            infoItem.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    AnalyticsUtils.onEvent("c", "information_detail_baodian#rank=" + v.getTag(), getPageId(), true);
                    Intent intent = new Intent(getActivity(), MyBibleWebViewActivity.class);
                    intent.putExtra("webview_goto_url", UrlUtils2.wrapUrl(info.getWap_url()));
                    intent.putExtra("webview_pump_show", false);
                    intent.putExtra("tag", "3");//精选详情页
                    startActivity(intent);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            ImageLoader.display(infoImageView, info.getImg_url());
            infoTitleView.setText(info.getTitle());
            // The divider is made visible on every row except the last, and only while the host
            // activity is not finishing; with three items, rows 1 and 2 show it.
            if (i != infoBeanList.size() - 1 && !hostActivity.isFinishing())
                line.setVisibility(View.VISIBLE);
            infoList.addView(infoItem);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        NBSActionInstrumentation.onItemClickEnter(view, position, this);
        // ListView positions count header views first, so the header count is subtracted; with two
        // headers, a tap at position 5 reads question row 3.
        position = position - ((ListView) listView.getRefreshableView()).getHeaderViewsCount();//headerView部分不计数
        final BibleHomePageQuestionItemBean info = adapter.getQuestionItem(position);
        // A null item ends the click after closing the instrumentation event, without opening a
        // page.
        if (info == null) {
            NBSActionInstrumentation.onItemClickExit();
            return;
        }
        Intent intent = new Intent(getActivity(), MyBibleWebViewActivity.class);
        intent.putExtra("webview_goto_url", UrlUtils2.wrapUrl(info.getWap_url()));
        // The bubble flag is true only when qa_status_bool is exactly "1"; any other value, null
        // included, gives false.
        intent.putExtra("webview_pump_show", ("1".equals(info.getQa_status_bool())));//已回答,展示气泡,否则不显示
        intent.putExtra("tag", "2");
        intent.putExtra("webview_tv_title", "车辆问答");
        intent.putExtra("webview_bible_id", info.getQuestion_id());
        startActivity(intent);

        NBSActionInstrumentation.onItemClickExit();
    }

    /**
     * Handles the search bar, question banner and ask button, closing the instrumentation event on
     * every path, the early return included.
     */
    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        Intent intent;
        if (view.getId() == R.id.vgSearch) {
            AnalyticsUtils.onEvent("c", "search_bar_baodian", "u2_6", true);
            intent = new Intent();
            intent.putExtra("search_from", "search_from_baodian");
            intent.putExtra("origin", "find_search");

            // Search opens only when a CityManager instance exists, and it receives an intent that
            // carries only the origin extras.
            if (CityManager.getInstance() != null) {
                CityManager.getInstance().openSearch(getActivity(), intent);
            }
        } else if (view.getId() == R.id.rlQuestionAnswer) {
            // The presenter is told first; then the banner's details come from the JSON cached
            // under "promptQuestion", parsed with the shared Gson instance.
            presenter.onQuestionPromptClicked();
            Object obj = null;
            String prompt_message_json = CounterUtils.getString("promptQuestion");
            QuestionPrompt questionPrompt = null;
            try {
                obj = ApiConfig.gson.fromJson(
                        prompt_message_json,
                        new TypeToken<QuestionPrompt>() {
                        }
                                .getType());
                if (obj instanceof QuestionPrompt) {
                    questionPrompt = (QuestionPrompt) obj;
                }

            } catch (Exception e) {
                // A parse failure ends the click without opening a page; if parsing yields no
                // QuestionPrompt, the web view still opens, but without a URL, read marking or
                // question id.
                NBSActionInstrumentation.onClickEventExit();
                return;
            }

            intent = new Intent(getActivity(), MyBibleWebViewActivity.class);
            if (questionPrompt != null) {
                // Marks the message as read by its id before opening; the URL is wrapped first and
                // then has parameters appended.
                presenter.readPromptMessage(questionPrompt.getMessage_id());
                if (!TextUtils.isEmpty(questionPrompt.getWap_url())) {
                    intent.putExtra("webview_goto_url", UrlUtils2.appendParams(UrlUtils2.wrapUrl(questionPrompt.getWap_url())));
                }
            }
            intent.putExtra("webview_tv_title", "车辆问答");
            intent.putExtra("tag", "1");//未回复
            intent.putExtra("webview_pump_show",true);
            // The question id string is turned into an Integer for the extra, and the extra is
            // left out when the id is null.
            if (null != questionPrompt && questionPrompt.getQuestion_id() != null) {
                intent.putExtra("webview_bible_id", Integer.valueOf(questionPrompt.getQuestion_id()));
            }
            startActivity(intent);
            // The banner is hidden straight after launching, without waiting for a new
            // loadQuestionPrompt.
            questionAnswerLayout.setVisibility(View.GONE);
        } else if (view.getId() == R.id.llAskQuestion) {
            ClickTracker.onEvent(getActivity().getApplicationContext(), "Qa_ask");
            AnalyticsUtils.onEvent("c", "ask_baodian", getPageId(), true);
            getActivity().startActivity(new Intent(getActivity(), AskQuestionActivity.class));
        }

        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Ends the page timing that onResume starts, under the same page name.
     */
    @Override
    public void onPause() {
        if (null != instrumentation) {
            instrumentation.onPauseBefore();
        }
        super.onPause();
        ClickTracker.onPageEnd("BibleFragment", getActivity());
        if (null != instrumentation) {
            instrumentation.onPauseAfter();
        }
    }

    @Override
    public void onResume() {
        if (null != instrumentation) {
            instrumentation.onResumeBefore();
        }
        super.onResume();
        ClickTracker.onPageStart("BibleFragment", getActivity());
        if (null != instrumentation) {
            instrumentation.onResumeAfter();
        }
    }

    /**
     * Becoming visible again reloads both the banner and the home page; unlike a pull-down, it
     * does not reset page to 1.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            //刷新析问答状态
            presenter.loadQuestionPrompt();
            presenter.loadHomePage();
        }
    }

    public BaseFragment asBaseFragment() {
        return BibleFragment.this;
    }

    /**
     * Page id passed with most of this screen's analytics events.
     */
    @Override
    public String getPageId() {
        return "u2_6";
    }

    @Override
    public String getPageName() {
        return "baodian";
    }

    /**
     * The lifecycle overrides from here on only call super between the instrumentation's before
     * and after hooks; onDestroy calls its single hook after super.
     */
    @Override
    public void onAttach(Activity activity) {
        if (null != instrumentation) {
            instrumentation.onAttachBefore(this);
        }
        super.onAttach(activity);
        if (null != instrumentation) {
            instrumentation.onAttachAfter();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (null != instrumentation) {
            instrumentation.onCreateBefore();
        }
        super.onCreate(savedInstanceState);
        if (null != instrumentation) {
            instrumentation.onCreateAfter();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != instrumentation) {
            instrumentation.onDestroy();
        }
    }

    @Override
    public void onStart() {
        if (null != instrumentation) {
            instrumentation.onStartBefore();
        }
        super.onStart();
        if (null != instrumentation) {
            instrumentation.onStartAfter();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (null != instrumentation) {
            instrumentation.onViewCreatedBefore();
        }
        super.onViewCreated(view, savedInstanceState);
        if (null != instrumentation) {
            instrumentation.onViewCreatedAfter();
        }
    }
}
