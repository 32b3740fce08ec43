/*
 * Shows the pictures of one new-car category both as a grid that loads more pages when pulled from
 * the end and as a full-screen paging gallery, with both views fed from the same paged server
 * list. loadPics fetches a page using the series, mode, type, color and city filters, then
 * replaces or appends the grid adapter's data and rebuilds or refreshes the gallery's URL list.
 * Whenever the selected picture belongs to a new mode, loadDealInfo fetches that mode's price info
 * and broadcasts it. Opening and closing the gallery, title updates and filter changes are
 * coordinated with the host activity and sibling fragments through broadcasts, and the static
 * AppConstants.picGalleryShowing flag is shared by all instances. The receiver is registered in
 * onResume and unregistered in onDestroy.
 */
package com.selvovel.usedcar.carmarket.newcar.newcarpic;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.a.a.c.a_2;
import com.d.a.c_2;
import com.d.a.j;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.solrino.usedcar.R;
import com.solrino.usedcar.config.AppConstants;
import com.solrino.usedcar.http.HttpCallback;
import com.solrino.usedcar.http.HttpClient;
import com.solrino.usedcar.ui.base.BaseFragment;
import com.solrino.usedcar.ui.fragment.market.newcar.adapter.NewCarPicGridAdapter;
import com.solrino.usedcar.ui.view.GalleryWidget.GalleryAdapter;
import com.solrino.usedcar.utils.Analytics;
import com.solrino.usedcar.utils.CommonParams;
import com.solrino.usedcar.utils.PageTracker;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.u2market.helper.LoadingHelper;
import com.selvovel.u2market.bean.Pic_list;
import com.selvovel.u2market.view.GalleryViewPager;
import com.selvovel.u2market.view.TouchImageView;
import com.selvovel.u2market.view.manager.ImageClickManager;
import com.selvovel.usedcar.carmarket.newcar.enquiry.NewCarAskPriceActivity;
import com.selvovel.usedcar.carmarket.newcar.newcarpic.bean.NewCarPicCategoryBean;
import com.selvovel.usedcar.carmarket.newcar.newcarpic.bean.NewCarPicDealInfoBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@NBSInstrumented
public class NewCarVehiclePicCategoryFragment extends BaseFragment {
    @BindView(R.id.gv_pic)
    PullToRefreshGridView mGvPic;
    @BindView(R.id.mGalleryViewPager)
    GalleryViewPager mMGalleryViewPager;
    @BindView(R.id.ll_pic)
    FrameLayout mLlPic;
    @BindView(com.selvovel.dbmlist.R.id.ll_tab)
    RelativeLayout mLlTab;

    @BindView(R.id.rl_ask_price)
    RelativeLayout mRlAskPrice;
    @BindView(com.selvovel.dbmbase.R.id.tv_carname)
    TextView mTvCarname;
    @BindView(com.selvovel.dbmbase.R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_num)
    TextView mTvNum;
    @BindView(com.selvovel.dbmlist.R.id.tv_empty)
    TextView mTvEmpty;
    @BindView(R.id.fl_content)
    FrameLayout mFlContent;
    @BindView(R.id.ask_price)
    TextView mAskPrice;
    /**
     * Created in onCreateView over the grid's list and the content frame; it is shown only for a
     * refresh while the gallery is closed.
     */
    private LoadingHelper loadingHelper;

    /**
     * Returns the fragment itself by delegating to getFragment.
     */
    @Override
    public Object getThis() {
        return this.getFragment();
    }

    private GalleryAdapter galleryAdapter;
    private NewCarPicGridAdapter picAdapter;
    /**
     * URLs of the loaded pictures, in the order they were added. The gallery adapter is built over
     * this same list, so after new URLs are appended a notify is enough for the gallery to grow.
     */
    private List<String> picUrls = new ArrayList<>();
    /**
     * After each successful load this refers to the latest response's list only. Lookups by
     * position across all loaded pages go through picAdapter instead.
     */
    private ArrayList<Pic_list> picList = new ArrayList<>();
    private String modeId;
    private String seriesId;
    private HttpClient httpClient;
    private String colorId;
    private String colorType;
    private String typeId;
    /**
     * Data from the latest parsed response. getNum() is the total picture count used for titles
     * and for deciding whether more pages remain.
     */
    private NewCarPicCategoryBean categoryBean;
    private IntentFilter closeFilter;
    private PicBroadcastReceiver picReceiver;
    private IntentFilter colorRequestFilter;
    private IntentFilter firstPositionFilter;
    private IntentFilter viewChangeFilter;
    private IntentFilter openFilter;
    /**
     * Mode of the picture whose deal info was last requested. It is empty until the first load, is
     * used to skip repeated deal-info requests, and is sent to the ask-price screen.
     */
    private String currentModeId = "";
    /**
     * One-based page number sent as "offset". A refresh resets it to 1, and callers increment it
     * before loading an appended page.
     */
    private int pageIndex = 1;
    private int pageSize = 60;
    /**
     * Identifies this fragment among its siblings. Color and mode broadcasts carry an "index"
     * extra, and only the fragment with the matching value reloads.
     */
    private String index;
    private String colorLog = "";
    private IntentFilter reloadFilter;
    private String seriesName;
    private String modeName = "";
    /**
     * hideGallery runs its animation only while this is false, then flips it.
     */
    private boolean animationFlag = true;
    private AllPicturesActivity allPicturesActivity;
    /**
     * Mirrors setUserVisibleHint. Gallery page changes send titles and prefetch pages only while
     * this is true.
     */
    private boolean userVisible = false;
    /**
     * The default is overwritten by the "city_id" argument in onCreateView.
     */
    private String cityId = "201";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_newcar_category_pic, container, false);
        ButterKnife.bind(this, view);
        loadingHelper = new LoadingHelper(0, mGvPic.getRefreshableView(), mFlContent, getActivity().getLayoutInflater());
        httpClient = new HttpClient(getActivity());
        Log.e("rjf", "onCreateView");
        // Arguments must be set, because the bundle is dereferenced directly. Keys missing from it
        // leave the matching field null. loadPics skips empty mode, color and color type values.
        Bundle bundle = getArguments();
        seriesId = bundle.getString("seriesid");
        modeId = bundle.getString("modeid");
        seriesName = bundle.getString("seriesname");
        colorId = bundle.getString("mColorid");
        colorType = bundle.getString("colorType");
        typeId = bundle.getString("type_id");
        index = bundle.getString("index");
        cityId = bundle.getString("city_id");
        // The grid adapter starts over the empty picList and is filled by the first loadPics call
        // below.
        picAdapter = new NewCarPicGridAdapter(picList, getActivity(),
                R.layout.item_all_picture_gridview);
        mGvPic.setAdapter(picAdapter);

        // Loads page 1 as a refresh. This resets the grid and builds the gallery adapter once data
        // arrives.
        loadPics(true);

        mMGalleryViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Deal info is requested only when the selected picture has a mode id that differs
                // from currentModeId. For example, paging through three pictures of mode A and
                // then one of mode B sends one request for A and one on reaching B. While
                // currentModeId is still empty, any non-empty mode triggers a request.
                if (!TextUtils.isEmpty(currentModeId)) {
                    if (!TextUtils.isEmpty(picAdapter.getItem(position).getModeid()) && !currentModeId.equals(picAdapter.getItem(position).getModeid())) {
                        loadDealInfo(seriesId, picAdapter.getItem(position).getModeid());
                        currentModeId = picAdapter.getItem(position).getModeid();
                    }
                } else {
                    if (!TextUtils.isEmpty(picAdapter.getItem(position).getModeid())) {
                        loadDealInfo(seriesId, picAdapter.getItem(position).getModeid());
                        currentModeId = picAdapter.getItem(position).getModeid();
                    }
                }
                // Only the fragment the user is looking at, and only after data has arrived,
                // updates the host's title and prefetches.
                if (userVisible && categoryBean != null) {
                    Intent titleIntent = new Intent();
                    // The position is sent one-based with a trailing slash. Selecting gallery
                    // index 4 sends "5/", and the total is sent separately.
                    titleIntent.putExtra("position", position + 1 + "/");
                    // categoryBean is set by a load with data. Without it, no title is sent and no
                    // prefetch happens.
                    titleIntent.putExtra("total", "" + categoryBean.getNum());
                    titleIntent.putExtra("picUrl", "" + picAdapter.getItem(position).getPic_src_dbm());
                    getActivity().sendBroadcast(titleIntent.setAction("com.solrino.newcar.pic.ui.change.title"));
                    // Prefetches the next page when more pictures exist than the loaded pages hold
                    // and the selected index exactly equals (pageSize - 10) * pageIndex. With a
                    // total of 150, page 2 loads on reaching index 50 (150 > 60). Page 3 then
                    // loads at index 100 (150 > 120). A jump past the exact index does not trigger
                    // a load.
                    if (categoryBean != null && Integer.valueOf(categoryBean.getNum()) > pageIndex * pageSize && position == (pageSize - 10) * pageIndex) {
                        pageIndex++;
                        loadPics(false);
                    }
                }


            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // One receiver serves six actions. The filters are registered in onResume.
        picReceiver = new PicBroadcastReceiver();
        closeFilter = new IntentFilter("com.solrino.newcar.pic.close");
        openFilter = new IntentFilter("com.solrino.newcar.pic.open");
        colorRequestFilter = new IntentFilter("com.solrino.newcar.pic.color.request");
        firstPositionFilter = new IntentFilter("com.solrino.newcar.pic.position.first.set");
        reloadFilter = new IntentFilter("com.solrino.newcar.change.mode.reload.data");
        viewChangeFilter = new IntentFilter("com.solrino.newcar.set.view.change");
        // If a gallery is already open in another instance, this one opens at its first picture so
        // every page shows the same view.
        if (AppConstants.picGalleryShowing) {
            showGallery(0);
        }
        // Only pulling from the end is enabled, and that handler loads and appends the next page.
        mGvPic.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mGvPic.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void a(PullToRefreshBase<GridView> refreshView) {

            }

            @Override
            public void b(PullToRefreshBase<GridView> refreshView) {
                // Moves to the next page before requesting it, so the request's offset is the new
                // page number.
                pageIndex++;
                loadPics(false);
            }
        });
        return view;
    }

    /**
     * refresh true resets to page 1 and replaces all data. false appends the page numbered by the
     * current pageIndex, which callers have already incremented.
     */
    public void loadPics(final boolean refresh) {
        RequestParams params = CommonParams.getCommonParams();
        params.addBodyParameter("cityid", cityId);
        // The mode, color id and color type are optional filters sent only when non-empty. City,
        // series and type id are always added.
        if (!TextUtils.isEmpty(modeId)) {
            params.addBodyParameter("modeid", modeId);
        }
        params.addBodyParameter("seriesid", seriesId);
        params.addBodyParameter("type_id", typeId);
        if (refresh) {
            pageIndex = 1;
        }
        // "offset" carries the page number, not an item count. Page 2 sends offset "2" with limit
        // "60".
        params.addBodyParameter("offset", "" + pageIndex);
        params.addBodyParameter("limit", "" + pageSize);
        if (!TextUtils.isEmpty(colorId)) {
            params.addBodyParameter("colorid", colorId);
        }
        if (!TextUtils.isEmpty(colorType)) {
            params.addBodyParameter("color_type", colorType);
        }
        httpClient.send(AppConstants.ApiUrls.getNewCarPicListUrl(), params, new HttpCallback() {

            @Override
            public void onStart() {
                super.onStart();
                // The loading view is shown only for a refresh while the grid is showing. Appends
                // and gallery-mode loads run without it.
                if (refresh && !AppConstants.picGalleryShowing) {
                    loadingHelper.show();
                }
            }

            @Override
            public void onSuccess(int i, String Json) {
                // Both the success and failure paths hide the loading view and call mGvPic.j().
                loadingHelper.hide();
                mGvPic.j();
                try {
                    // Parses the body into a JsonBean wrapping NewCarPicCategoryBean. Any
                    // exception in parsing or in the handling below falls to the catch block.
                    JsonBean<NewCarPicCategoryBean> json = AppConstants.JsonParser.fromJson(Json, new a_2<JsonBean<NewCarPicCategoryBean>>() {
                    }.getType());
                    if (json != null) {
                        // Replaced even by an empty or appended page, so the total used for titles
                        // and prefetching follows the latest response.
                        categoryBean = json.getData();
                        if (categoryBean != null) {
                            if (categoryBean.getList() != null) {
                                // An empty list clears the grid and gallery URLs only on a
                                // refresh. An empty appended page leaves the loaded pictures as
                                // they are.
                                if (categoryBean.getList().size() == 0) {
                                    if (refresh) {
                                        picList = categoryBean.getList();
                                        picAdapter.setData(picList);
                                        picUrls.clear();
                                        if (galleryAdapter != null) {
                                            galleryAdapter.notifyDataSetChanged();
                                        }
                                    }
                                    // The empty text is shown only for a refresh with the grid
                                    // visible, so an open gallery is not covered.
                                    if (refresh && !AppConstants.picGalleryShowing) {
                                        mTvEmpty.setVisibility(View.VISIBLE);
                                    }
                                    if (!refresh && !AppConstants.picGalleryShowing) {

                                    }
                                } else {
                                    // A non-empty refresh hides any empty text left by an earlier
                                    // filter that had no results.
                                    if (refresh && !AppConstants.picGalleryShowing) {
                                        mTvEmpty.setVisibility(View.GONE);
                                    }
                                    // The grid replaces its data on a refresh and adds the page
                                    // when appending.
                                    picList = json.getData().getList();
                                    if (refresh) {
                                        picAdapter.setData(picList);
                                    } else {
                                        picAdapter.addData(picList);
                                    }
                                    // URLs are cleared on a refresh and then refilled from this
                                    // page. On an append they are added after the existing ones,
                                    // matching the grid's append.
                                    if (refresh && picUrls != null && picUrls.size() > 0) {
                                        picUrls.clear();
                                    }
                                    Iterator iterator = picList.iterator();
                                    while (iterator.hasNext()) {
                                        Pic_list pic = (Pic_list) iterator.next();
                                        String url = pic.getPic_src_dbm();
                                        picUrls.add(url);
                                    }
                                    // A refresh builds a new gallery adapter over picUrls, keeps
                                    // five pages on each side alive, returns to page 0 and loads
                                    // deal info for the first picture's mode.
                                    if (refresh) {
                                        galleryAdapter = new GalleryAdapter(getActivity(), picUrls);
                                        mMGalleryViewPager.setOffscreenPageLimit(5);
                                        mMGalleryViewPager.setAdapter(galleryAdapter);

                                        mMGalleryViewPager.setCurrentItem(0);
                                        if (picList != null && picList.size() > 0) {
                                            loadDealInfo(seriesId, picList.get(0).getModeid());
                                            currentModeId = picList.get(0).getModeid();
                                        }
                                        // The grid scrolls back to the top only when it is on
                                        // screen.
                                        if (!AppConstants.picGalleryShowing) {
                                            mGvPic.getRefreshableView().smoothScrollToPosition(0);
                                            Log.e("rjf", "smoothScrollToPosition");
                                        }
                                    } else {
                                        // The existing adapter already holds picUrls, which now
                                        // has the new URLs, so a notify shows the added pages.
                                        galleryAdapter.notifyDataSetChanged();
                                    }
                                    // Reassigned on every non-empty load. A tap opens the gallery
                                    // at that cell and requests the cell's deal info. It
                                    // prefetches when the tapped position is past the threshold:
                                    // with a total of 150 on page 1, tapping cell 51 or later
                                    // loads page 2.
                                    mGvPic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                            showGallery(position);
                                            loadDealInfo(seriesId, picAdapter.getItem(position).getModeid());
                                            currentModeId = picAdapter.getItem(position).getModeid();
                                            if (categoryBean != null && Integer.valueOf(categoryBean.getNum()) > pageIndex * pageSize && position > (pageSize - 10) * pageIndex) {
                                                pageIndex++;
                                                loadPics(false);
                                            }
                                        }
                                    });
                                }
                            } else {
                                // A missing list, missing data or unparsed envelope is treated
                                // like an empty result, again only for a refresh with the grid
                                // visible.
                                if (refresh && !AppConstants.picGalleryShowing) {
                                    mTvEmpty.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            if (refresh && !AppConstants.picGalleryShowing) {
                                mTvEmpty.setVisibility(View.VISIBLE);
                            }
                        }

                    } else {
                        if (refresh && !AppConstants.picGalleryShowing) {
                            mTvEmpty.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    // Exceptions are reported the same way as an empty result, and the stack trace
                    // is printed.
                    if (refresh && !AppConstants.picGalleryShowing) {
                        mTvEmpty.setVisibility(View.VISIBLE);
                    }
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int i, HttpException e, String s) {
                // The grid keeps its current pictures and pageIndex keeps its value.
                mGvPic.j();
                loadingHelper.hide();
            }
        });
    }

    /**
     * The parameters shadow the fields of the same names, so callers choose which series and mode
     * to query. On success the parsed NewCarPicDealInfoBean is broadcast under "picinfo" with the
     * change.pic.info action for the host to show. Failures and parse errors send nothing.
     */
    public void loadDealInfo(String seriesId, String modeId) {
        RequestParams params = CommonParams.getCommonParams();
        params.addBodyParameter("modeid", modeId);
        params.addBodyParameter("cityid", cityId);
        params.addBodyParameter("seriesid", seriesId);
        httpClient.send(AppConstants.ApiUrls.getNewCarPicDealInfoUrl(), params, new HttpCallback() {
            @Override
            public void onStart() {
                super.onStart();

            }

            @Override
            public void onSuccess(int i, String s) {


                try {
                    JsonBean<NewCarPicDealInfoBean> jsonBean = AppConstants.JsonParser.fromJson(s, new a_2<JsonBean<NewCarPicDealInfoBean>>() {
                    }.getType());
                    if (jsonBean != null) {
                        NewCarPicDealInfoBean dealInfoBean = jsonBean.getData();
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("picinfo", dealInfoBean);
                        intent.putExtras(bundle);
                        // The bean is sent as parsed, even when its data is null.
                        getActivity().sendBroadcast(intent.setAction("com.solrino.newcar.pic.ui.change.pic.info"));
                    }
                } catch (Exception e) {

                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int i, HttpException e, String s) {

            }
        });
    }

    /**
     * Acts only while the gallery is hidden. It jumps to the position without scrolling, shows the
     * overlay and sets the shared flag. Only the visible fragment with data broadcasts the view
     * change, the title and an open action. Sibling fragments receive the open action and open at
     * 0. This fragment receives it too, but its showGallery(0) returns at once because the overlay
     * is already visible.
     */
    private void showGallery(int position) {
        if (mLlPic.getVisibility() != View.VISIBLE) {
            mMGalleryViewPager.setCurrentItem(position, false);
            mLlPic.setVisibility(View.VISIBLE);
            AppConstants.picGalleryShowing = true;
            if (getUserVisibleHint() && categoryBean != null && picAdapter.getCount() > 0) {
                getActivity().sendBroadcast(new Intent().setAction("com.solrino.newcar.pic.ui.change"));
                Intent titleIntent = new Intent();
                titleIntent.putExtra("position", position + 1 + "/");
                titleIntent.putExtra("total", "" + categoryBean.getNum());
                titleIntent.putExtra("picUrl", "" + picAdapter.getItem(position).getPic_src_dbm());
                getActivity().sendBroadcast(titleIntent.setAction("com.solrino.newcar.pic.ui.change.title"));
                getActivity().sendBroadcast(new Intent().setAction("com.solrino.newcar.pic.open"));

            }
        }

    }

    /**
     * Every registered instance receives the close action, so each hides its gallery. The shared
     * flag is cleared, and only the visible fragment tells the host that the view changed.
     */
    private void hideGallery() {
        mLlPic.setVisibility(View.GONE);
        //动画
        if (!animationFlag) {
            Log.e("rjf", "出现");
            j aniInCarname = j.a(mTvCarname, "alpha", 0f, 1f);
            j aniInaskprice = j.a(mRlAskPrice, "alpha", 0f, 1f);
            j aniInaskprice_1 = j.a(mRlAskPrice, "translationY", 100f, 0f);
            c_2 set = new c_2();
            set.b(1000);
            set.a(new AccelerateInterpolator());
            set.a(aniInaskprice, aniInaskprice_1, aniInCarname);
            set.a();
            animationFlag = !animationFlag;
        }
        AppConstants.picGalleryShowing = false;
        if (getUserVisibleHint()) {
            getActivity().sendBroadcast(new Intent().setAction("com.solrino.newcar.pic.ui.change"));
        }
    }

    /**
     * Opens the ask-price screen for the mode of the current picture. currentModeId is empty if no
     * picture with a mode has been loaded yet, and modeName is sent as held.
     */
    @Override
    @OnClick({R.id.ask_price})
    public void onClick(View view) {
        switch (view.getId()) {
            //询底价
            case R.id.ask_price:
                // 底价询价埋点
                Analytics.trackEvent("c", "bottomprice_pic#seriesid=" + seriesId + "/modeid=" + currentModeId);
                Intent intent = new Intent();
                intent.setClass(getActivity(), NewCarAskPriceActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("modeid", currentModeId);
                bundle.putString("modename", modeName);
                bundle.putString("brandseries_name", seriesName);
                bundle.putString("mSeriesid", seriesId);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with pageStart in onResume, so each visible period is tracked under this
        // fragment's name.
        PageTracker.pageEnd("NewCarVehiclePicCategoryFragment", getActivity());
    }

    @Override
    public void onResume() {
        Log.e("rjf", "onResume");
        super.onResume();
        // The same receiver is registered once per filter. The single unregisterReceiver in
        // onDestroy removes every filter registered for it.
        getActivity().registerReceiver(picReceiver, closeFilter);
        getActivity().registerReceiver(picReceiver, openFilter);
        getActivity().registerReceiver(picReceiver, firstPositionFilter);
        getActivity().registerReceiver(picReceiver, colorRequestFilter);
        getActivity().registerReceiver(picReceiver, reloadFilter);
        getActivity().registerReceiver(picReceiver, viewChangeFilter);
        PageTracker.pageStart("NewCarVehiclePicCategoryFragment", getActivity());
    }

    @Override
    public void onDestroy() {
        getActivity().unregisterReceiver(picReceiver);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        if (isVisibleToUser) {
            if (categoryBean != null && AppConstants.picGalleryShowing) {
                Intent titleIntent = new Intent();
                titleIntent.putExtra("position", 1 + "/");
                titleIntent.putExtra("total", "" + categoryBean.getNum());
                titleIntent.putExtra("picUrl", "" + picAdapter.getItem(0).getPic_src_dbm());
                getActivity().sendBroadcast(titleIntent.setAction("com.solrino.newcar.pic.ui.change.title"));
            }

            // The shared ImageClickManager holds one listener, so the most recently shown fragment
            // takes it. A tap on a gallery image then reaches the host activity with this
            // fragment's index.
            ImageClickManager.getInstance().setOnImageClickListener(new TouchImageView.OnImageClickListener() {
                @Override
                public void onImageClick() {
                    Log.e("rjf", "onImageClick");
                    allPicturesActivity = (AllPicturesActivity) getActivity();
                    if (allPicturesActivity != null) {
                        allPicturesActivity.onPictureClick(index);
                    }
                }
            });
        }

    }

    /**
     * Every instance receives each action, so the index and type id checks decide which fragment
     * responds.
     */
    public class PicBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            if ("com.solrino.newcar.pic.open".equals(intent.getAction())) {

                showGallery(0);
            }
            // Every fragment returns its gallery to the first picture. Only the fragment whose
            // typeId matches the "mColorTypeId" extra sends a title, and only with data while the
            // gallery is open.
            if ("com.solrino.newcar.pic.position.first.set".equals(intent.getAction())) {
                mMGalleryViewPager.setCurrentItem(0, false);
                String typeId = intent.getStringExtra("mColorTypeId");
                if (NewCarVehiclePicCategoryFragment.this.typeId.equals(typeId)) {
                    if (categoryBean != null && AppConstants.picGalleryShowing) {
                        Log.e("rjf", "mNewCarPicCategoryBean.getNum()------->" + categoryBean.getNum());
                        Intent titleIntent = new Intent();
                        titleIntent.putExtra("position", 1 + "/");
                        titleIntent.putExtra("total", "" + categoryBean.getNum());
                        titleIntent.putExtra("picUrl", "" + picAdapter.getItem(0).getPic_src_dbm());
                        getActivity().sendBroadcast(titleIntent.setAction("com.solrino.newcar.pic.ui.change.title"));
                    }
                }
            }
            if ("com.solrino.newcar.pic.close".equals(intent.getAction())) {
                hideGallery();

            }
            // Only the fragment whose index matches takes the new color and type id and reloads
            // from page 1. Mode and series stay as they were.
            if ("com.solrino.newcar.pic.color.request".equals(intent.getAction())) {
                String indexNew = intent.getStringExtra("index");
                Log.e("rjf", "OPEN_NEWCAR_PIC_COLOR_REQUEST-----》" + colorLog);
                if (index.equals(indexNew)) {
                    colorId = intent.getStringExtra("mColorid");
                    typeId = intent.getStringExtra("mTypeId");
                    loadPics(true);
                }

            }
            // The matching fragment replaces every filter from the extras, so an absent extra
            // becomes null. It then reloads from page 1.
            if ("com.solrino.newcar.change.mode.reload.data".equals(intent.getAction())) {
                String indexNew = intent.getStringExtra("index");
                if (index.equals(indexNew)) {
                    seriesId = intent.getStringExtra("seriesid");
                    modeId = intent.getStringExtra("modeid");
                    seriesName = intent.getStringExtra("seriesname");
                    colorId = intent.getStringExtra("mColorid");
                    colorType = intent.getStringExtra("colorType");
                    typeId = intent.getStringExtra("type_id");
                    loadPics(true);
                }

            }

        }
    }


    /**
     * Returns this instance; getThis delegates here.
     */
    public BaseFragment getFragment() {
        return this;
    }

}
