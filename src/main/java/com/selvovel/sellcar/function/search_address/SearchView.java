/*
 * Full-screen place picker that slides in over its host and searches places through AMap. Typing
 * asks for input tips limited to mSearchCity; tapping a tip runs a POI search for its name, copies
 * the first hit's coordinates and the hit list into the tapped SearchBean, passes it to the
 * OnItemClickListener and slides the view out. initSearchData instead shows a preset list whose
 * taps are delivered directly. Searches use whatever mSearchCity holds at request time, and
 * showAnimate and cancelAnimate move the header and results area in and out together.
 */
package com.selvovel.sellcar.function.search_address;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.solrino.toastlib.XinToast;
import com.selvovel.commonmodules.base.StatusViewManager;
import com.selvovel.commonmodules.utils.InputUtils;
import com.selvovel.commonmodules.utils.ScreenUtils;
import com.selvovel.sellcar.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 地点搜索view
 */

public class SearchView extends RelativeLayout implements
        TextWatcher, Inputtips.InputtipsListener, PoiSearch.OnPoiSearchListener {
    public TextView mTv_city;
    public EditText mEt_search;
    public TextView mTv_cancel;
    public ListView mLv_search;
    public LinearLayout mLl_search;
    public RelativeLayout mRl_empty;
    public FrameLayout mFl_search_container;
    public StatusViewManager mStatusViewManager;
    /**
     * Header height in pixels for 44 dp; the header slides up by this much when hidden.
     */
    public int mLlSearchHeight;
    public int mFlSearchContainerHeight;

    public String mSearchCity;
    public List<SearchBean> list;
    public SearchListAdapter adapter;
    /**
     * Last POI query sent; onPoiSearched compares results against it to drop answers to earlier
     * taps.
     */
    public PoiSearch.Query query;
    public PoiSearch poiSearch;
    /**
     * Bean from the last tapped row, completed with coordinates when its POI search returns.
     */
    public SearchBean tempSearchBean;
    public OnItemClickListener clickListener;
    /**
     * Latest input-tip request; answers from any other request are discarded, and null means none
     * is current.
     */
    private Inputtips mInputtips;

    public SearchView(Context context) {
        this(context, null);
    }

    public SearchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    public final void initView(Context context) {


        View root = LayoutInflater.from(context).inflate(R.layout.search_layout, this);
        mTv_city = root.findViewById(R.id.tv_city);
        mEt_search = root.findViewById(R.id.et_search);
        mTv_cancel = root.findViewById(R.id.tv_cancel);
        mLv_search = root.findViewById(R.id.lv_search);
        mLl_search = root.findViewById(R.id.ll_search);
        mRl_empty = root.findViewById(R.id.rl_empty);
        mFl_search_container = root.findViewById(R.id.fl_search_container);

        mEt_search.setHint("请选择您预约的地点");

        //view事件
        setViewListener();

        initSearchListView(context);
        mLlSearchHeight = ScreenUtils.dip2px(context, 44);
        // For example a 2000 px screen with a 60 px status bar, where 44 dp is 132 px and 24 dp is
        // 72 px, gives 2000 - 132 - 60 - 72 = 1736 px, the distance the results area travels when
        // sliding.
        mFlSearchContainerHeight = ScreenUtils.getScreenHeight(context) - mLlSearchHeight
                - ScreenUtils.getStatusHeight(context) - ScreenUtils.dip2px(context, 24);

    }

    @SuppressLint("ClickableViewAccessibility")
    public final void setViewListener() {
        mEt_search.addTextChangedListener(this);

        mTv_city.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Returning true consumes every touch on the city label, so the click listener above is
        // not called.
        mTv_city.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        mTv_cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelAnimate();
            }
        });
    }

    /**
     * 初始化搜索列表
     *
     * @param context
     */
    public final void initSearchListView(Context context) {
        mStatusViewManager = new StatusViewManager(mFl_search_container, LayoutInflater.from(context));
        list = new ArrayList<>();
        adapter = new SearchListAdapter(list, context);
        mLv_search.setAdapter(adapter);
        mLv_search.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // list is the same object the adapter displays, so position maps straight to the
                // tapped row.
                SearchBean searchBean = list.get(position);
                if (searchBean == null) {
                    return;
                }

                InputUtils.closeKeyBoard(getContext(), mEt_search);
                // Kept because the POI result arrives later on a callback and must be attached to
                // this bean.
                tempSearchBean = searchBean;
                // In init mode the preset bean already holds what the listener needs, so it is
                // delivered at once without a search.
                if (adapter.isInit()) {
                    //关闭view
                    if (clickListener != null) {
                        clickListener.onClick(tempSearchBean);
                    }
                    cancelAnimate();
                } else {
                    Tip tip = searchBean.getTip();
                    if (tip != null) {
                        // Shows a loading state that onPoiSearched clears as soon as any result
                        // arrives.
                        mStatusViewManager.onLoading_light();
                        // Searches the tip's name as keyword with an empty type, first page of up
                        // to 20 results, restricted to mSearchCity.
                        query = new PoiSearch.Query(tip.getName(), "", mSearchCity);
                        query.setPageSize(20);
                        query.setPageNum(0);
                        query.setCityLimit(true);

                        poiSearch = new PoiSearch(context, query);

                        poiSearch.setOnPoiSearchListener(SearchView.this);
                        poiSearch.searchPOIAsyn();
                    }
                }
            }
        });
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Every edit, including a programmatic setText, runs search on the trimmed text, so
        // whitespace-only input counts as empty.
        String newText = s.toString().trim();
        search(newText);
    }

    @Override
    public void onGetInputtips(List<Tip> tipList, int rCode) {
        // Non-success codes and a null tip list leave the current rows untouched; an empty list
        // shows the empty view.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {// 正确返回
            if (adapter != null) {
                if (tipList != null) {
                    List<SearchBean> dataList = new ArrayList<>();
                    for (int i = 0; i < tipList.size(); i++) {
                        SearchBean bean = new SearchBean();
                        bean.setTip(tipList.get(i));
                        dataList.add(bean);
                    }
                    mRl_empty.setVisibility(dataList.size() == 0 ? View.VISIBLE : View.GONE);
                    adapter.setTipList(dataList);
                }
            }
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rCode) {

    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // Loading is cleared first so it ends whatever the outcome.
        mStatusViewManager.onSuccess();

        if (rCode == 1000) {
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                // Results for a query other than the latest stored one are dropped silently.
                if (result.getQuery().equals(query)) {// 是否是同一条
                    List<PoiItem> poiItems = result.getPois();// 取得第一页的poiitem数据，页数从数字0开始
                    // With no POIs found nothing happens: the view stays open and the listener is
                    // not called.
                    if (poiItems != null && poiItems.size() > 0) {
                        //设置item的经纬度
                        if (tempSearchBean != null) {
                            // Only the first POI's position is copied; the full list is kept on
                            // the bean for the listener.
                            tempSearchBean.setLatLonPoint(poiItems.get(0).getLatLonPoint());
                            tempSearchBean.setPoiItems(poiItems);
                            if (clickListener != null) {
                                clickListener.onClick(tempSearchBean);
                            }
                        }
                        cancelAnimate();
                    }
                }
            } else {
                XinToast.showMessage("查询失败");
            }
        } else {
            // Any code other than 1000 shows a toast with the code appended.
            XinToast.showMessage("查询失败" + rCode);
        }
    }

    /**
     * 输入提示
     *
     * @param newText
     */
    public final void search(String newText) {
        // Typing always switches the adapter back to tip mode.
        adapter.setInit(false);
        if (TextUtils.isEmpty(newText)) {
            // Clearing mInputtips makes any tip request still in flight fail the identity check
            // below, so a late answer cannot refill the emptied list.
            mInputtips = null;
            if (list != null) {
                mRl_empty.setVisibility(View.VISIBLE);
                list.clear();
                adapter.notifyDataSetChanged();
            }
        } else {
            InputtipsQuery inputQuery = new InputtipsQuery(newText, mSearchCity);
            inputQuery.setCityLimit(true);
            //输入提示查询
            final Inputtips inputTips = new Inputtips(getContext(), inputQuery);
            // Stored before sending so the callback can compare itself with the newest request.
            mInputtips = inputTips;
            inputTips.setInputtipsListener(new Inputtips.InputtipsListener() {
                @Override
                public void onGetInputtips(List<Tip> tipList, int rCode) {
                    // Only the latest request may update the list.
                    if (inputTips == mInputtips) {
                        SearchView.this.onGetInputtips(tipList, rCode);
                    }
                }
            });
            inputTips.requestInputtipsAsyn();
        }
    }

    /**
     * 打开search
     */
    public void showAnimate() {
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(mLl_search, "translationY", -mLlSearchHeight, 0);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(mFl_search_container, "translationY", mFlSearchContainerHeight, 0);
        animator1.setDuration(400);
        animator2.setDuration(400);
        animator1.setInterpolator(new AccelerateInterpolator());
        animator2.setInterpolator(new AccelerateInterpolator());

        // Both parts are moved to their off-screen start before the animation begins, so the first
        // visible frame is not at their resting place.
        setVisibility(View.VISIBLE);
        mLl_search.setTranslationY(-mLlSearchHeight);
        mFl_search_container.setTranslationY(mFlSearchContainerHeight);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(animator1, animator2);
        set.start();
    }


    /**
     * 关闭search
     */
    public void cancelAnimate() {
        InputUtils.closeKeyBoard(getContext(), mEt_search);
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(mLl_search, "translationY", 0, -mLlSearchHeight);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(mFl_search_container, "translationY", 0, mFlSearchContainerHeight);
        animator1.setDuration(400);
        animator2.setDuration(400);

        animator1.setInterpolator(new AccelerateInterpolator());
        animator2.setInterpolator(new AccelerateInterpolator());

        // Both parts slide out together over 400 ms; the view is hidden only when the results-area
        // animation ends, so it stays visible while sliding.
        animator2.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                setVisibility(GONE);
            }
        });
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animator1, animator2);
        set.start();
    }

    public void setKeyword(String keyword) {
        // Clearing the text fires afterTextChanged, which runs search("") and empties the list;
        // search(keyword) then requests tips for keyword while the box stays empty.
        mEt_search.setText("");
        search(keyword);
    }

    public void setmSearchCity(String mSearchCity) {
        this.mSearchCity = mSearchCity;
    }

    public void setCity(String city) {
        // An empty city hides the whole search view, not only the label.
        if (TextUtils.isEmpty(city)) {
            setVisibility(GONE);
        } else {
            mTv_city.setText(city);
        }
    }

    public void initSearchData(List<SearchBean> datas) {
        // setText("") triggers search, which sets init to false, so setInit(true) must come after
        // it or the preset list would render in tip mode.
        mEt_search.setText("");
        adapter.setInit(true);
        setList(datas);
    }

    public void setList(List<SearchBean> datas) {
        // A null list is ignored, leaving the current rows and empty view as they were.
        if (datas == null) {
            return;
        }
        adapter.setTipList(datas);

        if (datas.size() == 0) {
            //暂无数据
            mRl_empty.setVisibility(VISIBLE);
        } else {
            mRl_empty.setVisibility(GONE);
        }
    }

    public SearchListAdapter getAdapter() {
        return adapter;
    }

    /**
     * Receives the picked bean, either preset or completed by a POI search; when null, taps still
     * close the view.
     */
    public void setOnItemClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnItemClickListener {
        void onClick(SearchBean searchBean);
    }
}
