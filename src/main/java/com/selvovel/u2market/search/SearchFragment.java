/*
 * Shows the market search panel: a RecyclerView whose first section lists up to eight locally
 * stored search history entries, followed by the recommendation sections that SearchPresenter
 * loads from the server. onCreateView wires views, then the presenter and DAO, then the list, and
 * finally starts the request; success or failure both end in mergeSearchHistory, which reads
 * history on the disk executor and hands the combined list to the adapter on the main thread. Item
 * and header taps arrive through the two click interfaces. Each tap is logged under page id
 * "u2_20" and forwarded as bubbles or history fields to the hosting listeners.
 */
package com.selvovel.u2market.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.tencent.mmkv.MMKV;
import com.solrino.toastlib.XinToast;
import com.selvovel.commonmodules.base.BaseFragment;
import com.selvovel.commonmodules.bean.Brand;
import com.selvovel.commonmodules.bean.Serie;
import com.selvovel.commonmodules.database.AppExecutors;
import com.selvovel.commonmodules.global.BubbleHelper;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.utils.InputUtils;
import com.selvovel.commonmodules.utils.SSEventUtils;
import com.selvovel.modules.dependence.bean.BubbleBean;
import com.selvovel.modules.dependence.bean.SearchHistoryBean;
import com.selvovel.support.coreutils.system.Utils;
import com.selvovel.u2market.R;
import com.selvovel.u2market.db.SearchHistoryDao;
import com.selvovel.u2market.listener.OnChooseHistoryListener;
import com.selvovel.u2market.search.bean.SearchBean;
import com.selvovel.u2market.search.listener.OnHotKeyWordClickListener;
import com.selvovel.u2market.search.listener.OnSearchItemClickListener;
import com.selvovel.u2market.search.listener.OnSearchRightClickListener;
import com.selvovel.xinrouter.XRouterConstant;

import java.util.ArrayList;
import java.util.List;

public class SearchFragment extends BaseFragment implements SearchContract.View, OnSearchRightClickListener, OnSearchItemClickListener {
    /**
     * Empty list the adapter starts with; mergeSearchHistory later replaces the adapter's data
     * with the list it builds, not this one.
     */
    public List<SearchBean> mDataList;
    public SearchAdapter mSearchAdapter;
    public Context mContext;
    public SearchContract.Presenter mPresenter;
    public OnChooseHistoryListener mOnChooseHistoryListener;
    public OnHotKeyWordClickListener mOnHotKeyWordClickListener;

    public RecyclerView mRecyclerView;
    public SearchHistoryDao searchHistoryDao;
    /**
     * Read from the "origin" argument in initUI and forwarded as "origin2" when the brand picker
     * is opened.
     */
    public String origin;//跳转来源

    public void setmOnChooseHistoryListener(OnChooseHistoryListener mOnChooseHistoryListener) {
        this.mOnChooseHistoryListener = mOnChooseHistoryListener;
    }

    public void setmOnHotKeyWordClickListener(OnHotKeyWordClickListener mOnHotKeyWordClickListener) {
        this.mOnHotKeyWordClickListener = mOnHotKeyWordClickListener;
    }

    /**
     * mContext is taken here so the adapter and layout manager built in initRecyclerView have a
     * context.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The call order matters: findViewById sets mRecyclerView and bindMVP creates mPresenter,
        // and initUI needs both.
        View view = inflater.inflate(R.layout.fragment_search,
                container, false);
        findViewById(view);
        bindMVP();
        initUI();
        return view;
    }

    /**
     * The list and adapter must exist before the hot keyword request starts, because both result
     * callbacks end by touching mSearchAdapter.
     */
    public void initUI() {
        if (getArguments() != null) {
            origin = getArguments().getString("origin");
        }
        initRecyclerView();
        // A null UrlBean makes the presenter return without calling back, so neither
        // recommendations nor history would be shown.
        mPresenter.doHotKeywordSearch(Global.urlConfig.url_search_recommend_hobby());
    }

    public final void findViewById(View view) {
        mRecyclerView = view.findViewById(R.id.id_listView);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * The DAO is built from the application context, so it does not hold on to this fragment's
     * activity.
     */
    public final void bindMVP() {
        searchHistoryDao = new SearchHistoryDao(Utils.getApp().getApplicationContext());
        mPresenter = new SearchPresenter(this);
        mPresenter.start();
    }

    public final void initRecyclerView() {
        mDataList = new ArrayList<>();
        mSearchAdapter = new SearchAdapter(mContext, this, this);
        // The adapter is attached with an empty list so the RecyclerView has something to draw
        // until mergeSearchHistory supplies real data.
        mSearchAdapter.setData(mDataList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mSearchAdapter);
    }

    @Override
    public void requestApiSuccess(List<SearchBean> dataList) {
        mergeSearchHistory(dataList);
    }

    @Override
    public void requestApiFailure(String msg) {
        // After a failure the user still sees history, because an empty mutable list is merged so
        // the history section can be prepended.
        XinToast.showMessage(msg);
        mergeSearchHistory(new ArrayList<SearchBean>());
    }

    /**
     * mType is the section type passed by SearchItemAdapter; any other value is ignored.
     */
    @Override
    public void onItemClick(int mType, SearchBean.ContentListBean contentListBean, int position) {
        switch (mType) {
            case 0://历史纪录
                historyItemClicked(contentListBean, position);
                break;
            case 1://品牌
                brandItemClicked(contentListBean, position);
                break;
            case 2://车型
                modelItemClicked(contentListBean, position);
                break;
        }
    }

    /**
     * Rebuilds a search from a tapped history row, using the param fields that
     * convertSearchHistoryBean copied from the database.
     */
    public final void historyItemClicked(SearchBean.ContentListBean contentListBean, int position) {
        SearchBean.ContentListBean.ParamBean historyBean = contentListBean.getParam();
        if (historyBean == null) {
            return;
        }
        // The same filter string is stored again and passed to the listener, so the restored
        // search keeps its filter UI state.
        String finalHistoryfilteUIBeanString = historyBean.getFilteUIBean();
        saveSearchHistoryBeanIntoDB(historyBean.getWord(), historyBean.getQuery(),historyBean.getType(), finalHistoryfilteUIBeanString);
        StringBuilder stringBuilder = new StringBuilder();
        // History taps are logged as type=3 with no rank, for example
        // "search_car_click#word=abc/type=3".
        stringBuilder.append("search_car_click#word=").append(historyBean.getWord()).append("/type=3");
        SSEventUtils.sendGetOnEventUxinUrl("c", stringBuilder.toString(), getPid());
        if (mOnChooseHistoryListener != null) {
            // The third and fifth arguments are null because a history entry only carries word,
            // query, type and filter string.
            mOnChooseHistoryListener.onChooseNotCongfigWord(historyBean.getWord(), historyBean.getQuery(), null, historyBean.getType(), null,finalHistoryfilteUIBeanString);
        }
    }

    /**
     * Turns a recommended brand row into bubbles: the brand first, then its series.
     */
    public final void brandItemClicked(SearchBean.ContentListBean contentListBean, int position) {
        if (contentListBean == null || contentListBean.getParam() == null) {
            return;
        }
        SearchBean.ContentListBean.ParamBean paramBean = contentListBean.getParam();
        StringBuilder stringBuilder = new StringBuilder();
        // rank is one-based, so the row at position 0 is logged as ".../rank=1/type=7".
        stringBuilder.append("search_car_click#word=").append(contentListBean.getText()).append("/rank=").append((position+1)).append("/type=7");
        SSEventUtils.sendGetOnEventUxinUrl("c", stringBuilder.toString(), getPid());
        final ArrayList<BubbleBean> mSelectedWords = new ArrayList<>();
        mSelectedWords.add(BubbleHelper.createBrandBubble(paramBean.getBrandid(), paramBean.getBrandname()));
        // The literal "不限车系" series name adds no series bubble, so the search filters by brand
        // only.
        if (!"不限车系".equals(contentListBean.getParam().getSeriename())) {
            mSelectedWords.add(BubbleHelper.createSeriesBubble(paramBean.getSerieid(), paramBean.getSeriename(), null, null));
        }
        if (mOnHotKeyWordClickListener != null) {
            mOnHotKeyWordClickListener.OnHotKeyWordClick(mSelectedWords, "", contentListBean.getText());
        }
    }

    /**
     * Model rows yield a single category bubble built from the row text, category and structure;
     * they are logged as type=8.
     */
    public final void modelItemClicked(SearchBean.ContentListBean contentListBean, int position) {
        if (contentListBean == null || contentListBean.getParam() == null) {
            return;
        }
        SearchBean.ContentListBean.ParamBean paramBean = contentListBean.getParam();
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("search_car_click#word=").append(contentListBean.getText()).append("/rank=").append((position+1)).append("/type=8");
        SSEventUtils.sendGetOnEventUxinUrl("c", stringBuilder.toString(), getPid());
        final ArrayList<BubbleBean> mSelectedWords = new ArrayList<>();
        mSelectedWords.add(BubbleHelper.createCategoryBubble(contentListBean.getText(),
                paramBean.getCategory(),
                paramBean.getStructure()));

        if (mOnHotKeyWordClickListener != null) {
            mOnHotKeyWordClickListener.OnHotKeyWordClick(mSelectedWords, "", contentListBean.getText());
        }
    }

    /**
     * The page id attached to every event this fragment sends.
     */
    @Override
    public String getPid() {
        return "u2_20";
    }

    /**
     * Handles taps on a section header's right-hand action; mType uses the same codes as
     * onItemClick.
     */
    @Override
    public void onRightClick(int mType) {
        switch (mType) {
            case 0://历史纪录
                // The database is cleared on the disk executor while the list is updated at once
                // on the main thread, so the UI does not wait for the delete.
                AppExecutors.getInstance().diskIO().execute(new Runnable() {
                    @Override
                    public void run() {
                        searchHistoryDao.removeAllHistory();
                    }
                });

                // Index 0 is the section mergeSearchHistory inserts when history exists.
                mSearchAdapter.removeData(0);
                SSEventUtils.sendGetOnEventUxinUrl("c", "empty_search", getPid());
                break;
            case 1://品牌
                SSEventUtils.sendGetOnEventUxinUrl("c", "more_search", getPid());
                InputUtils.closeKeyBoard(getActivity());
                toBrandActivity();
                break;
        }
    }

    /**
     * Opens the brand picker through the router; its result comes back in onActivityResult.
     */
    public final void toBrandActivity() {
        // A null or empty origin is sent as "" instead of null.
        String _origin = "";
        if (!TextUtils.isEmpty(origin)) {
            _origin = origin;
        }
        DefaultUriRequest defaultUriRequest = new DefaultUriRequest(getContext(),
                XRouterConstant.getUri("selectBrand", "/selectBrand"));
        // Request code 1 is the value onActivityResult checks before reading brand and series.
        defaultUriRequest.activityRequestCode(1);
        // The caller's origin goes under "origin2" because "origin" is always set to "market" for
        // the picker.
        defaultUriRequest.putExtra("origin2", _origin);
        defaultUriRequest.putExtra("origin", "market");
        MMKV mmkv = MMKV.defaultMMKV();
        // Text cached in MMKV under "im_brand_filter_text" is passed to the picker as "imtext".
        String imText = mmkv.decodeString("im_brand_filter_text");
        defaultUriRequest.putExtra("imtext", imText);
        defaultUriRequest.overridePendingTransition(R.anim.push_bottom_in, R.anim.anim_not_move);
        defaultUriRequest.start();
    }

    /**
     * 合并历史与搜索列表数据
     */
    public final void mergeSearchHistory(final List<SearchBean> resultList) {
        // resultList is changed in place: the history section is added at its front before it is
        // given to the adapter.
        AppExecutors.getInstance().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                // At most eight history rows are read; a null or empty result leaves resultList
                // unchanged.
                List<SearchHistoryBean> searchHistoryBeans = searchHistoryDao.getLimitHistory(8);
                if (searchHistoryBeans != null && searchHistoryBeans.size() != 0) {
                    SearchBean searchBean = convertSearchHistoryBean(searchHistoryBeans);
                    resultList.add(0, searchBean);
                }

                // setData is posted to the main thread because the RecyclerView adapter must not
                // be changed from the disk thread.
                AppExecutors.getInstance().mainThread().execute(new Runnable() {
                    @Override
                    public void run() {
                        mSearchAdapter.setData(resultList);
                    }
                });
            }
        });
    }

    /**
     * Wraps history rows in one section with title "历史搜索" and id 0, keeping database order, so row
     * i becomes content item i.
     */
    public final SearchBean convertSearchHistoryBean(List<SearchHistoryBean> searchHistoryBeans) {
        SearchBean historyTitleBean = new SearchBean();
        historyTitleBean.setTitle("历史搜索");
        historyTitleBean.setId(0);

        List<SearchBean.ContentListBean> contentListBeans = new ArrayList<>();
        // Each row's word becomes the displayed text, and the row's id, word, query, type and
        // filter string go into the param that historyItemClicked reads.
        for (int i = 0; i < searchHistoryBeans.size(); i++) {
            SearchHistoryBean searchHistoryBean = searchHistoryBeans.get(i);
            SearchBean.ContentListBean contentListBean = new SearchBean.ContentListBean();
            contentListBean.setText(searchHistoryBean.getWord());
            SearchBean.ContentListBean.ParamBean paramBean = new SearchBean.ContentListBean.ParamBean();
            paramBean.setId(searchHistoryBean.getId());
            paramBean.setWord(searchHistoryBean.getWord());
            paramBean.setQuery(searchHistoryBean.getQuery());
            paramBean.setType(searchHistoryBean.getType());
            paramBean.setFilteUIBean(searchHistoryBean.getFilteUIBean());
            contentListBean.setParam(paramBean);
            contentListBeans.add(contentListBean);
        }
        historyTitleBean.setContent_list(contentListBeans);
        return historyTitleBean;
    }

    /**
     * Receives the brand picker's reply; the request code 1 set in toBrandActivity must match.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == getActivity().RESULT_OK) {
            Brand brand = data.getParcelableExtra("brand");
            Serie serie = data.getParcelableExtra("serie");
            // Built as "brand series": brand "A" with series "B" gives "A B" and two bubbles.
            String filterWord = "";
            ArrayList<BubbleBean> mSelectedWords = new ArrayList<>();
            if (brand != null) {
                filterWord = brand.getBrandname();
                String brandId = brand.getBrandid();
                String brandName = brand.getBrandname();
                // Brand id "0" or the name "不限品牌" adds no brand bubble, but the brand name is
                // still used as the filter word.
                if (!brand.getBrandid().equals("0") && !brand.getBrandname().equals("不限品牌")) {
                    mSelectedWords.add(BubbleHelper.createBrandBubble(brandId, brandName));
                }
            }
            if (serie != null && !"不限车系".equals(serie.getSeriename())) {
                filterWord += " " + serie.getSeriename();
                mSelectedWords.add(BubbleHelper.createSeriesBubble(serie.getScid(), serie.getSeriename(), null, null));
            }
            // The bubbles and filter word go to the same listener that handles brand and model
            // taps.
            if (mOnHotKeyWordClickListener != null) {
                mOnHotKeyWordClickListener.OnHotKeyWordClick(mSelectedWords, "", filterWord);
            }
        }
    }

    // 点击搜索项，保存添加到本地侧数据库里，不包括根据品牌和车系
    public final void saveSearchHistoryBeanIntoDB(final String word, final String query,
                                             final String type,final String finalHistoryfilteUIBeanString) {
        // Writes are skipped until bindMVP has created the DAO.
        if (searchHistoryDao == null) {
            return;
        }
        // The history entry is built and saved on the disk executor, so a tap never blocks the
        // main thread on the database.
        AppExecutors.getInstance().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                SearchHistoryBean searchHistoryBean = new SearchHistoryBean(word, query);
                searchHistoryBean.setType(type);
                searchHistoryBean.setFilteUIBean(finalHistoryfilteUIBeanString);
                searchHistoryDao.saveHistoryCache(searchHistoryBean);
            }
        });

    }
}
