/*
 * Shows the question-and-answer home screen: a pull-to-refresh list of questions under a header
 * that holds an ad carousel, a baike list and a news list, plus a search bar, an ask button and a
 * banner for the user's pending question. onCreateView builds the views, the listeners and the
 * presenter. onActivityCreated and onHiddenChanged ask the presenter for the banner and the home
 * data, and the presenter answers through the BibleView callbacks, which fill the adapter and the
 * header rows. homePageBean keeps the last home response so header taps can read its baike URL,
 * and pageIndex counts pages loaded by pull-up.
 */
package com.selvovel.homemine.mine.questionanswer.bibleHomePage;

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
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solrino.toastlib.ToastUtils;
import com.solrino.usedcar.R;
import com.selvovel.ads.widget.XinAdsBase;
import com.selvovel.ads.data.DataConfig;
import com.selvovel.ads.widget.XinAdsCarousel;
import com.selvovel.commonmodules.base.BaseFragment;
import com.selvovel.commonmodules.global.ImageLoader;
import com.selvovel.commonmodules.global.JsonParser;
import com.selvovel.commonmodules.utils.DensityUtils2;
import com.selvovel.commonmodules.utils.EventLogger;
import com.selvovel.commonmodules.utils.EventTracker;
import com.selvovel.commonmodules.utils.NetworkUtils;
import com.selvovel.commonmodules.utils.PreferenceUtils;
import com.selvovel.commonmodules.utils.URLUtils;
import com.selvovel.homemine.mine.CarBibleActivity;
import com.selvovel.homemine.mine.questionanswer.askquestion.AskQuestionActivity;
import com.selvovel.homemine.mine.questionanswer.bibleHomePage.bean.BibleHomePageBaikeBean;
import com.selvovel.homemine.mine.questionanswer.bibleHomePage.bean.BibleHomePageBean;
import com.selvovel.homemine.mine.questionanswer.bibleHomePage.bean.BibleHomePageInfoBean;
import com.selvovel.homemine.mine.questionanswer.bibleHomePage.bean.BibleHomePageQuestionBean;
import com.selvovel.homemine.mine.questionanswer.bibleHomePage.bean.BibleHomePageQuestionItemBean;
import com.selvovel.homemine.mine.questionanswer.bibleHomePage.bean.QuestionPrompt;
import com.selvovel.homemine.mine.questionanswer.bibleInfoList.BibleInfoListActivity;
import com.selvovel.homemine.mine.questionanswer.bibleQuestionList.BibleQuestionListActivity;
import com.selvovel.router.RouteBuilder;
import com.selvovel.router.RouteNavigator;
import com.selvovel.support.coreutils.system.AppContextHolder;
import com.selvovel.support.statuspage.model.Extra;
import com.selvovel.support.statuspage.model.LAYOUT_TYPE;

import java.util.ArrayList;

/**
 * 宝典首页：问答、百科、资讯列表
 */
public class BibleFragment extends BaseFragment implements AdapterView.OnItemClickListener, BibleContract.BibleView {

    private RelativeLayout promptLayout;
    private TextView promptText;
    private PullToRefreshListView listView;
    private ViewGroup searchBar;
    private LinearLayout contentLayout;
    private RelativeLayout askButton;
    /**
     * Page counter for pull-up loading: it is reset to 1 on pull-down and incremented on each
     * pull-up. Within this class only appendQuestions reads it, to tag the page event.
     */
    private int pageIndex = 1;
    /**
     * Set only through setPresenter or attachPresenter. The refresh, reload, click and visibility
     * handlers call it without a null check, so it must be set before those events arrive.
     */
    private BibleContract.BiblePresenter presenter;
    private LayoutInflater inflater;
    private LinearLayout headerView;
    private XinAdsCarousel adCarousel;
    private HeaderClickListener headerClickListener;
    /**
     * Last response passed to showHomePage, possibly null; the header's baike entries read their
     * URL from it.
     */
    private BibleHomePageBean homePageBean;

    public BaseFragment asBaseFragment() {
        return this;
    }

    @Override
    public BaseFragment getThis() {
        return asBaseFragment();
    }

    @Override
    public void setPresenter(Object presenter) {
        attachPresenter((BibleContract.BiblePresenter) presenter);
    }

    private ViewGroup container;
    private BibleAdapter adapter;
    private View tabBar;

    /**
     * The fragment itself handles clicks on the search bar, the prompt banner and the ask button
     * in onClick, and taps on question rows in onItemClick.
     */
    private void setListeners() {
        searchBar.setOnClickListener(this);
        promptLayout.setOnClickListener(this);
        askButton.setOnClickListener(this);
        listView.setOnItemClickListener(this);
    }

    @Override
    public String getPageName() {
        return "baodian";
    }

    @Override
    public String getPid() {
        return "u2_6";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        View view = inflater.inflate(R.layout.fragment_bible, container, false);

        // The views must be looked up before setListeners runs and before the list is configured,
        // since both read these fields.
        findViews(view);
        setListeners();

        // The presenter is built with this view as its argument; the presenter field itself is
        // assigned only via setPresenter.
        new BiblePresenterImpl(this);
        // The adapter starts with no data; showHomePage and appendQuestions fill it later.
        adapter = new BibleAdapter(null, getActivity());
        // BOTH enables pull-down to reload page one and pull-up to load more questions.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down also refreshes the carousel, then restarts paging at page one before
                // it requests the home data.
                if (adCarousel != null)
                    adCarousel.request();//请求一次轮播图
                pageIndex = 1;
                presenter.requestHomeData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up advances the counter before asking for more questions; no page number is
                // passed to requestQuestions from here.
                pageIndex++;
                presenter.requestQuestions(false);
            }
        });
        listView.setAdapter(adapter);

        // The header holds the carousel and the baike and news sections. It is added to the inner
        // ListView, so it scrolls with the questions and shifts item positions (see onItemClick).
        headerView = (LinearLayout) inflater.inflate(R.layout.include_bible_homepage_header, null);
        adCarousel = (XinAdsCarousel) headerView.findViewById(R.id.ad_carousel);
        adCarousel.setAdLocation(DataConfig.ADS_CAROUSEL_USEDCAR_BAODIAN);
        adCarousel.setOnAdClickListener(new XinAdsBase.OnAdClickListener() {
            @Override
            public void onAdClicked(String adId, String linkUrl, int position) {
                // An ad without a link does nothing. Any other ad opens in the web view route,
                // with its link passed through URLUtils.contactFromApp.
                if (TextUtils.isEmpty(linkUrl))
                    return;
                Intent intent = new Intent();
                intent.putExtra("webview_goto_url", URLUtils.contactFromApp(linkUrl));
                intent.putExtra("webview_show_loading", true);
                intent.putExtra("SHOW_SHARE_BUTTON", 0);
                RouteNavigator.navigate(mActivity, RouteBuilder.build("webView", "/webView"), intent).start();
            }
        });
        adCarousel.request();
        // The listener registers itself on the six header entry views in its constructor.
        headerClickListener = new HeaderClickListener(headerView);
        listView.getRefreshableView().addHeaderView(headerView);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Inside CarBibleActivity the spacer is hidden and the content fills the screen. Elsewhere
        // the spacer is shown, and a 49dp bottom margin keeps the list clear of the bottom area.
        if (getActivity() instanceof CarBibleActivity) {
            //这个页面的时候不需要底部的tab以及距底部的间距
            tabBar.setVisibility(View.GONE);
            params.setMargins(0, 0, 0, 0);
        } else {
            tabBar.setVisibility(View.VISIBLE);
            params.setMargins(0, 0, 0, DensityUtils2.dip2px(getActivity(), 49.0F));
        }
        contentLayout.setLayoutParams(params);
        return view;
    }

    private void findViews(View view) {
        container = (ViewGroup) view.findViewById(R.id.vgContainer);
        searchBar = (ViewGroup) view.findViewById(R.id.vgSearch);
        promptLayout = (RelativeLayout) view.findViewById(R.id.rlQuestionAnswer);
        promptText = (TextView) view.findViewById(R.id.tvQuestionAnswer);
        listView = (PullToRefreshListView) view.findViewById(R.id.ptrListViewBible);
        contentLayout = (LinearLayout) view.findViewById(R.id.ll_container);
        tabBar = view.findViewById(R.id.v_space);
        askButton = (RelativeLayout) view.findViewById(R.id.llAskQuestion);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The status layout and its no-network view with a reload button are set up before the
        // first requests, so a failed first load can switch to that view.
        mStatusLayout.addArbitraryViewToStatusView(container);
        initStatusPage();
        presenter.requestPrompt();//请求提问信息
        presenter.requestHomeData();//请求首页数据信息
    }

    private void initStatusPage() {
        setNonetView(R.drawable.img_no_net, "网络开小差了", "别紧张，试试看刷新页面", "刷新");
        mStatusLayout.setOnReloadListener(new Extra.OnReloadListener() {
            @Override
            public void onReload(View view, int status) {
                // Reloading from the no-network view repeats only the home data request, not the
                // prompt request.
                presenter.requestHomeData();
            }
        });
    }

    public void attachPresenter(BibleContract.BiblePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void hidePrompt() {
        promptLayout.setVisibility(View.GONE);
    }

    @Override
    public void showPrompt(String msg) {
        promptLayout.setVisibility(View.VISIBLE);
        promptText.setText("我的提问：" + msg);
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.makeText(AppContextHolder.getContext().getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoadFailedIfEmpty() {
        // The status changes only when the adapter holds no questions, so loaded rows stay on
        // screen.
        if (adapter != null && adapter.getCount() == 0) {
            mStatusLayout.setStatus(LAYOUT_TYPE.LOADING);
        }
    }

    @Override
    public void onFirstLoadFailed(String error) {
        //先清空一下原有的数据
        adapter.clear();
        //然后设置页面状态
        mStatusLayout.setStatus(LAYOUT_TYPE.NO_NETWORK);
        //让列表不可刷新
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        // With the mode DISABLED the list cannot be pulled again until showHomePage restores BOTH,
        // so recovery goes through the status page's reload.
        listView.onRefreshComplete();
        ToastUtils.makeText(AppContextHolder.getContext().getApplicationContext(), error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showHomePage(BibleHomePageBean bean) {
        // Any successful home response restores the content status and both pull modes and ends
        // the refresh indicator, even when the body is empty.
        mStatusLayout.setStatus(LAYOUT_TYPE.CONTENT);
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.onRefreshComplete();
        homePageBean = bean;
        // homePageBean is replaced before this check, so a null response also disables the
        // header's baike links. A missing question list leaves the existing rows and header as
        // they were.
        if (bean == null || bean.getQuestion_list() == null)
            return;
        //只要问答模块有数据，就刷新页面
        adapter.setData(bean.getQuestion_list().getList());
        //添加headerView的数据
        fillHeader(bean);


    }


    @Override
    public void appendQuestions(BibleHomePageQuestionBean bean) {
        mStatusLayout.setStatus(LAYOUT_TYPE.CONTENT);
        listView.onRefreshComplete();
        // A null page keeps the current rows. An empty page shows a no-more toast and leaves
        // pageIndex advanced.
        if (bean == null || bean.getList() == null)
            return;
        if (bean.getList().size() > 0) {
            adapter.addData(bean.getList());
            // The page event is logged only past page one. For example, the first pull-up after a
            // reset raises pageIndex to 2 and logs pos=2.
            if (pageIndex > 1) {
                EventLogger.logEvent("c", "qa_baodian_pos#pos=" + pageIndex, "u2_23");
            }
        } else {
            ToastUtils.show("没有更多~");
        }
    }

    @Override
    public void onLoadMoreFailed(String error) {
        mStatusLayout.setStatus(LAYOUT_TYPE.CONTENT);
        listView.onRefreshComplete();
        // Without a network the toast shows a fixed retry message; otherwise it shows the error
        // text from the presenter. The existing rows remain in either case.
        if (!NetworkUtils.isNetworkAvailable(AppContextHolder.getContext().getApplicationContext())) {
            ToastUtils.makeText(AppContextHolder.getContext().getApplicationContext(), "网络不稳定，请稍后重试~", Toast.LENGTH_SHORT).show();
        } else {
            ToastUtils.makeText(AppContextHolder.getContext().getApplicationContext(), error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Handles the header's three sections. Each has a top entry and a title entry that lead to the
     * same place and differ only in the event name logged.
     */
    private class HeaderClickListener implements View.OnClickListener {
        public HeaderClickListener(View headerView) {
            headerView.findViewById(R.id.rlBibleQuestionTop).setOnClickListener(this);
            headerView.findViewById(R.id.rlBibleInfoTop).setOnClickListener(this);
            headerView.findViewById(R.id.rlBibleBaikeTop).setOnClickListener(this);
            headerView.findViewById(R.id.rlBibleBaikeTitle).setOnClickListener(this);
            headerView.findViewById(R.id.rlBaikeInfoTitle).setOnClickListener(this);
            headerView.findViewById(R.id.rlBibleQuestionTitle).setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            //百科入口跳转
            if (id == R.id.rlBibleBaikeTop || id == R.id.rlBibleBaikeTitle) {
                // A tap needs a loaded home response with a non-empty baike URL; otherwise it is
                // ignored without any message.
                if (homePageBean == null)
                    return;
                if (TextUtils.isEmpty(homePageBean.getBaike_wap_url()))
                    return;
                //打百科统计点
                if (v.getId() == R.id.rlBibleBaikeTitle) {
                    EventLogger.logEvent("c", "wiki_more_baodian", getPid());
                } else {
                    EventLogger.logEvent("c", "wiki_baodian", getPid());
                }
                Intent intent = new Intent();
                intent.putExtra("webview_goto_url", homePageBean.getBaike_wap_url());
                intent.putExtra("webview_default_title", "百科");
                intent.putExtra("webview_show_loading", true);
                RouteNavigator.navigate(mActivity, RouteBuilder.build("webView", "/webView"), intent).start();
            } else if (id == R.id.rlBibleInfoTop || id == R.id.rlBaikeInfoTitle) {
                //打统计点
                if (v.getId() == R.id.rlBaikeInfoTitle) {
                    EventLogger.logEvent("c", "information_more_baodian", getPid());
                } else {
                    EventLogger.logEvent("c", "information_baodian", getPid());
                }
                //新闻详情更多，进入一个资讯列表
                Intent i = new Intent(getActivity(), BibleInfoListActivity.class);
                getActivity().startActivity(i);
            } else if (id == R.id.rlBibleQuestionTop || id == R.id.rlBibleQuestionTitle) {
                if (v.getId() == R.id.rlBibleQuestionTitle) {
                    EventLogger.logEvent("c", "qa_more_baodian", getPid());
                } else {
                    EventLogger.logEvent("c", "qa_baodian", getPid());
                }
                //问答
                Intent it = new Intent(getActivity(), BibleQuestionListActivity.class);
                getActivity().startActivity(it);
            }
        }
    }

    /**
     * 首页第一个百科列表
     */
    private void fillBaikeList(View headerView, ArrayList<BibleHomePageBaikeBean> baikeBeanList) {
        // The section is hidden for a null or empty list. Rows are removed before refilling, so
        // repeated refreshes do not stack duplicate rows.
        ViewGroup viewGroup = (ViewGroup) headerView.findViewById(R.id.vgBibleHomepageBaike);
        if (baikeBeanList == null || baikeBeanList.size() == 0) {
            viewGroup.setVisibility(View.GONE);
        } else {
            viewGroup.setVisibility(View.VISIBLE);
        }
        LinearLayout baikeListView = (LinearLayout) headerView.findViewById(R.id.llBibleBaikeList);
        baikeListView.removeAllViews();
        if (baikeBeanList == null) {
            return;
        }

        for (int i = 0; i < baikeBeanList.size(); i++) {
            BibleHomePageBaikeBean baikeBean = baikeBeanList.get(i);
            View bikeItemview = inflater.inflate(R.layout.item_listview_bible_homepage_baike, null);
            // The tag is the 1-based row position reported in the click event; for example, the
            // third row logs rank=3.
            bikeItemview.setTag(i + 1);
            ImageView icon = (ImageView) bikeItemview.findViewById(R.id.ivBibleBaikeItem);
            TextView baikeTitle = (TextView) bikeItemview.findViewById(R.id.tvBibleBaikeItem);
            TextView baikeType = (TextView) bikeItemview.findViewById(R.id.tvBibleBaikeItemTag);
            // Each listener captures its own baikeBean, so a tap opens the URL of the row it
            // belongs to.
            bikeItemview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //统计点击的是百科列表的第几个
                    EventLogger.logEvent("c", "wiki_detail_baodian#rank=" + v.getTag(), getPid());
                    Intent intent = new Intent();
                    intent.putExtra("webview_goto_url", URLUtils.contactFromApp(baikeBean.getWap_url()));
                    intent.putExtra("webview_show_loading", true);
                    intent.putExtra("webview_default_title", "百科详情");
                    RouteNavigator.navigate(mActivity, RouteBuilder.build("webView", "/webView"), intent).start();
                }
            });
            ImageLoader.display(icon, baikeBean.getImg());
            baikeTitle.setText(baikeBean.getTitle());
            baikeType.setText(baikeBean.getType());
            baikeListView.addView(bikeItemview);
        }
    }

    /**
     * 首页第二个资讯列表
     */
    private void fillInformationList(View headerView, ArrayList<BibleHomePageInfoBean> infoBeanList) {
        ViewGroup viewGroup = (ViewGroup) headerView.findViewById(R.id.vgBibleHomepageInfo);
        // Same hide-and-rebuild rule as the baike list.
        if (infoBeanList == null || infoBeanList.size() == 0) {
            viewGroup.setVisibility(View.GONE);
        } else {
            viewGroup.setVisibility(View.VISIBLE);
        }
        LinearLayout informationList = (LinearLayout) headerView.findViewById(R.id.llBibleHomepageArticleList);
        informationList.removeAllViews();
        if (infoBeanList == null) {
            return;
        }
        //填充
        for (int i = 0; i < infoBeanList.size(); i++) {
            BibleHomePageInfoBean infoBean = infoBeanList.get(i);
            View infoItemview = inflater.inflate(R.layout.item_bible_homepage_article, null);
            ImageView icon = (ImageView) infoItemview.findViewById(R.id.ivBibleArticleImg);
            TextView infoTitle = (TextView) infoItemview.findViewById(R.id.tvBibleTitle);
            TextView line = (TextView) infoItemview.findViewById(R.id.buttom_line);
            infoItemview.setTag(i + 1);
            // News rows open the bible web view route with tag "3", while question rows pass "2"
            // and the prompt banner passes "1".
            infoItemview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventLogger.logEvent("c", "information_detail_baodian#rank=" + v.getTag(), getPid());
                    Intent intent = new Intent();
                    intent.putExtra("webview_goto_url", URLUtils.contactFromApp(infoBean.getWap_url()));
                    intent.putExtra("webview_pump_show", false);
                    intent.putExtra("tag", "3");
                    RouteNavigator.navigate(getActivity(), RouteBuilder.build("MyBibleWebView", "/MyBibleWebView"), intent).start();
                }
            });
            ImageLoader.display(icon, infoBean.getImg_url());
            infoTitle.setText(infoBeanList.get(i).getTitle());
            // The divider is made visible on every row except the last. With three rows, only the
            // first two show it, and the last keeps the layout's own visibility.
            if (i != infoBeanList.size() - 1) {
                if (!mActivity.isFinishing()) {
                    line.setVisibility(View.VISIBLE);
                }
            }
            informationList.addView(infoItemview);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions from the inner ListView include its header views, and subtracting their count
        // turns a position into an adapter index. With one header, a tap at position 3 reads
        // question 2. A null item ends the method.
        int headerCount = listView.getRefreshableView().getHeaderViewsCount();
        position = position - headerCount;
        BibleHomePageQuestionItemBean bean = adapter.getQuestionItem(position);
        if (bean == null) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("webview_goto_url", URLUtils.contactFromApp(bean.getWap_url()));
        // webview_pump_show is true only when getQa_status_bool returns exactly "1".
        intent.putExtra("webview_pump_show", "1".equals(bean.getQa_status_bool()));
        intent.putExtra("tag", "2");
        intent.putExtra("webview_tv_title", "车辆问答");
        intent.putExtra("webview_bible_id", bean.getQuestion_id());
        RouteNavigator.navigate(getActivity(), RouteBuilder.build("MyBibleWebView", "/MyBibleWebView"), intent).start();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.vgSearch) {
            EventLogger.logEvent("c", "search_bar_baodian", "u2_6");
            Intent intent = new Intent();
            intent.putExtra("search_from", "search_from_baodian");
            intent.putExtra("origin", "find_search");
            RouteNavigator.navigate(getActivity(), RouteBuilder.build("searchCar", "/searchCar"), intent).start();
        } else if (v.getId() == R.id.rlQuestionAnswer) {
            // The banner is cleared through the presenter first, and the question details are then
            // read from JSON cached under the promptQuestion preference. If parsing throws, the
            // method returns without navigating, and the banner stays visible.
            presenter.clearPrompt();
            String promptJsonStr = PreferenceUtils.getString("promptQuestion");
            QuestionPrompt promptQuestion;
            try {
                promptQuestion = JsonParser.getInstance().fromJson(promptJsonStr, new TypeToken<QuestionPrompt>() {
                }.getType());
            } catch (Exception e) {
                return;
            }
            Intent intent = new Intent();
            // A null result still opens the web view, but with no URL, no question id and no read
            // mark.
            if (promptQuestion != null) {
                //在这里，我要把信息id的相关参数传进去
                presenter.markMessageRead(promptQuestion.getMessage_id());
                if (!TextUtils.isEmpty(promptQuestion.getWap_url())) {
                    intent.putExtra("webview_goto_url", URLUtils.contactFromApp(promptQuestion.getWap_url()));
                }
            }
            intent.putExtra("webview_tv_title", "车辆问答");
            intent.putExtra("tag", "1");
            intent.putExtra("webview_pump_show", true);
            // The question id is converted with Integer.valueOf, so it must be a decimal integer
            // string.
            if (promptQuestion != null && promptQuestion.getQuestion_id() != null) {
                intent.putExtra("webview_bible_id", Integer.valueOf(promptQuestion.getQuestion_id()));
            }
            //有一个webView的传值
            RouteNavigator.navigate(getActivity(), RouteBuilder.build("MyBibleWebView", "/MyBibleWebView"), intent).start();
            // The banner is hidden here after navigation; showPrompt can show it again after a
            // later requestPrompt.
            promptLayout.setVisibility(View.GONE);
        } else if (v.getId() == R.id.llAskQuestion) {
            //打统计点
            EventTracker.onEvent(getActivity().getApplicationContext(), "Qa_ask");
            EventLogger.logEvent("c", "ask_baodian", getPid());
            getActivity().startActivity(new Intent(getActivity(), AskQuestionActivity.class));

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        //页面统计
        EventTracker.onPageEnd("BibleFragment", getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        //页面统计
        EventTracker.onPageStart("BibleFragment", getActivity());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is shown again after being hidden, the banner and the home data are
        // both fetched anew; hiding it triggers no request.
        if (!hidden) {
            presenter.requestPrompt();//请求提问信息
            presenter.requestHomeData();//请求首页数据信息
        }
    }

    /**
     * 首页数据填充操作
     */
    private void fillHeader(BibleHomePageBean bean) {
        //百科列表
        if (bean != null)
            fillBaikeList(headerView, bean.getBaike_list());
        //资讯列表
        if (bean != null)
            fillInformationList(headerView, bean.getInformation_list());
    }
}
