/*
 * Shows the part picture sets of one vehicle series and model as tabs in a pager, with color and
 * part dropdowns above them. Filters arrive by intent; reloadPics asks the presenters for
 * pictures, colors and an ask-price URL, and their callbacks fill the tabs and dropdown state.
 * Pages talk back over the RxBus with PicEvent objects: type 1 switches big-picture mode, 2 sets
 * the shared picture, 4 shows or hides the bars, 5 stores feed data, and a color pick posts type
 * 3. Color lists are cached per position type and the picked color per tab index, so both survive
 * tab switches until the headers reload.
 */
package com.selvovel.dbm.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.selvovel.dbm.base.AppDataManager;
import com.selvovel.dbm.base.BaseActivity;
import com.selvovel.dbm.contract.PartFeedContract;
import com.selvovel.dbm.contract.PartHeadContract;
import com.selvovel.dbm.city.CityChangeNotifier;
import com.selvovel.dbm.http.RxBus;
import com.selvovel.dbm.http.retrofit.utils.SchedulerCompat;
import com.selvovel.dbm.presenter.impl.FeedPresenter;
import com.selvovel.dbm.presenter.impl.HeadPresenter;
import com.selvovel.dbm.statistics.StatisticsManager;
import com.selvovel.dbm.utils.LogUtil;
import com.selvovel.dbm.utils.PopupUtil;
import com.selvovel.dbm.utils.ToastUtil;
import com.selvovel.dbm.model.AppConfig;
import com.selvovel.dbm.model.PicEvent;
import com.selvovel.dbm.model.entity.ShareInfo;
import com.selvovel.dbm.model.entity.response.search.VehiclePartFeedEntity;
import com.selvovel.dbm.model.entity.response.vehicleusershow.PicColorEntity;
import com.selvovel.dbm.model.entity.response.vehicleusershow.VehiclePartHeadEntity;
import com.selvovel.dbm.ui.adapter.PartPagerAdapter;
import com.selvovel.dbm.ui.view.ViewPagerConflict;
import com.selvovel.dbm.ui.view.popup.ColorSelectPopup;
import com.selvovel.dbm.ui.view.popup.PartSelectPopup;
import com.selvovel.dbmbase.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.functions.Func1;

/**
 * 说明:车型部位图片集详情
 * 包含车型部位图片集头部和图片集列表数据
 */
@NBSInstrumented
public class VehiclePartDetailActivity extends BaseActivity implements PartHeadContract.View2, PartFeedContract.View2, CityChangeNotifier.CityChangeListener,
        TraceFieldInterface {

    /**
     * Trace unit set by the tracing agent through TraceFieldInterface.
     */
    public NBSTraceUnit _nbs_trace;

    /**
     * Stores the trace unit handed in by the tracing agent; nothing else in this activity reads
     * it.
     */
    @Override
    public void _nbs_setTrace(NBSTraceUnit traceUnit) {
        _nbs_trace = traceUnit;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_vehicle_part_detail;
    }

    /**
     * Views of the normal white top bar, the tabs and the pager, bound in injectView.
     */
    Button btnBack;
    TextView tvTitle;
    TextView tvRight;
    TextView tvRight2;
    RelativeLayout topbarRelative;
    TabLayout tabLayout;
    ViewPagerConflict viewPager;

    /**
     * Views of the black top bar shown in big-picture mode, plus the selector row and empty-state
     * text.
     */
    Button btnBackBlack;
    TextView tvTitleBlack;
    ImageView imgShareBlack;
    RelativeLayout topbarBlack;
    LinearLayout llTop;
    TextView tvEmpty;
    TextView btnSelectColor;
    LinearLayout llSelectColor;
    TextView btnSelectPart;
    LinearLayout llSelectPart;

    LinearLayout llSelect;
    /**
     * Pager adapter built over partHeads; onPartHeadLoaded refills that list and notifies the
     * adapter.
     */
    private PartPagerAdapter pagerAdapter;
    private PartFeedContract.Presenter feedPresenter;
    private PartHeadContract.Presenter headPresenter;

    private String brandId;
    private String seriesId;
    private String modelId;
    /**
     * Tab headers for the pager, one entry per tab, in tab order.
     */
    private List<VehiclePartHeadEntity.VehiclePartHead> partHeads = new ArrayList<>();

    /**
     *  颜色id
     */
    private String colorId = "";
    /**
     * Position type filter sent with each load; replaced from the intent and from activity
     * results.
     */
    private  String  positionType;
    // 各Tab的图片列表数据
    private SparseArray<List<VehiclePartFeedEntity.DataEntity>> feedCache = new SparseArray<>();
    private SparseArray<String> titleCache = new SparseArray<>();

    /**
     * True while pages show single big pictures; switchBigPicMode changes it only when the value
     * differs.
     */
    private boolean isBigPicMode;
    /**
     * Pager top margin read from the layout at start, so leaving big-picture mode can restore it
     * after it was set to 0.
     */
    private int topMargin;
    /**
     * RxBus subscription for PicEvent; kept so onDestroy can unsubscribe it.
     */
    private Subscription picEventSubscription;


    /**
     * Ask-price page URL; tv_right is visible only when it is non-empty and opens it in a web
     * view.
     */
    private String shareUrl;
    private ShareInfo shareInfo; // 分享信息
    private VehiclePartFeedEntity.DataEntity picData;  //大图图片数据Entity
    /**
     * Color data from the last onColorsLoaded; getColorList searches it by position type.
     */
    private List<PicColorEntity> picColorList;

    //颜色下拉
    private ColorSelectPopup colorPopup;
    /**
     * Part dropdown, built on first click and reused after that.
     */
    private PartSelectPopup partPopup;

    /**
     * Color lists keyed by position type, so each type scans picColorList once; cleared when new
     * colors load.
     */
    private Map<String, List<PicColorEntity.ColorListBean>> colorListCache = new HashMap<>();
    /**
     * Chosen color keyed by tab index; cleared when headers reload because indexes may then name
     * other tabs.
     */
    private SparseArray<PicColorEntity.ColorListBean> selectedColorCache = new SparseArray<>();

    /**
     * Event holding the current filters and mode, given to the pager adapter.
     */
    private PicEvent picEvent;

    /**
     * Colors for the selected tab, or null when none are known; the color dropdown and its pick
     * callback index into this list.
     */
    private List<PicColorEntity.ColorListBean> colorBeans;
    private PicColorEntity.ColorListBean selectedColorBean;
    /**
     * Last non-empty header response; both dropdowns and getColorList read it, and until it
     * arrives they do nothing.
     */
    private VehiclePartHeadEntity partHeadEntity;

    /**
     * Binds every view and routes all clicks to onClick; the share icon is shown only if
     * AppDataManager has a share handler.
     */
    @Override
    public void injectView(View rootView) {
        btnBack = (Button) rootView.findViewById(R.id.btn_back);
        tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
        tvRight = (TextView) rootView.findViewById(R.id.tv_right);
        tvRight2 = (TextView) rootView.findViewById(R.id.tv_right2);
        topbarRelative = (RelativeLayout) rootView.findViewById(R.id.topbar_relative);
        tabLayout = (TabLayout) rootView.findViewById(R.id.tabLayout);
        viewPager = (ViewPagerConflict) rootView.findViewById(R.id.bviewpage);
        btnBackBlack = (Button) rootView.findViewById(R.id.btn_back_black);
        tvTitleBlack = (TextView) rootView.findViewById(R.id.tv_title_black);
        imgShareBlack = (ImageView) rootView.findViewById(R.id.img_share_black);
        topbarBlack = (RelativeLayout) rootView.findViewById(R.id.topbar_black);
        llTop = (LinearLayout) rootView.findViewById(R.id.ll_top);
        tvEmpty = (TextView) rootView.findViewById(R.id.tv_empty);
        btnSelectColor = (TextView) rootView.findViewById(R.id.btn_select_color);
        llSelectColor = (LinearLayout) rootView.findViewById(R.id.ll_select_color);
        btnSelectPart = (TextView) rootView.findViewById(R.id.btn_select_part);
        llSelectPart = (LinearLayout) rootView.findViewById(R.id.ll_select_part);
        llSelect = (LinearLayout) rootView.findViewById(R.id.ll_select);
        llSelectColor.setOnClickListener(this);
        llSelectPart.setOnClickListener(this);
        btnBack.setOnClickListener(this);
        btnBackBlack.setOnClickListener(this);
        imgShareBlack.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        tvRight2.setOnClickListener(this);

        if(null ==  AppDataManager.getInstance().getShareHandler()){
            imgShareBlack.setVisibility(View.GONE);
        }else{
            imgShareBlack.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets fixed texts, reads the filters from the intent, wires tabs to the pager, subscribes to
     * picture events, then starts the first load and shows loading until a callback hides it.
     */
    @Override
    public void afterInjectView(View rootView) {
        tvTitle.setText("图片");
        tvRight.setText("询价");
        tvRight.setVisibility(View.GONE);
        tvRight2.setText("车型");
        // Must be read before any mode switch, since big-picture mode sets this margin to 0.
        topMargin = ((FrameLayout.LayoutParams) viewPager.getLayoutParams()).topMargin;

        feedPresenter = new FeedPresenter(this);
        headPresenter = new HeadPresenter(this);

        brandId = getIntent().getStringExtra("brandid");
        seriesId = getIntent().getStringExtra("seriesid");
        modelId = getIntent().getStringExtra("modelid");
        colorId = getIntent().getStringExtra("colorid");
        positionType=getIntent().getStringExtra("position_type");
        // This event is rebuilt from the current filters and sent to the adapter on each
        // mode switch.
        picEvent = new PicEvent(brandId, seriesId, modelId, colorId,positionType, 0, null);
        // The adapter starts with an empty header list; tabs appear after onPartHeadLoaded fills
        // it.
        pagerAdapter = new PartPagerAdapter(getSupportFragmentManager(), partHeads);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout)); // 防止页面切换时TabLayout不跟随切换
        // 点击TAB切换页面
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab index doubles as the pager page and the key of selectedColorCache.
                int position = tab.getPosition();
                StatisticsManager.getInstance().onEvent("statistic/picture_page", "operation", partHeads.get(position).title);
                viewPager.setCurrentItem(position, false);
                //处理颜色选择
                colorBeans = getColorList();
                refreshColorSelector();
                // Restores this tab's chosen color so the dropdown marks it; null if nothing was
                // picked on this tab.
                selectedColorBean = selectedColorCache.get(tabLayout.getSelectedTabPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Subscribed before reloadPics, so events posted by pages created after the load are not
        // missed.
        subscribePicEvents();

        reloadPics();
        showLoading(0);
        CityChangeNotifier.getInstance().register((CityChangeNotifier.CityChangeListener) this);
    }

    /**
     * Listens for PicEvent types 1, 2, 4 and 5 only; type 3, posted by postColorChange, is
     * filtered out here. Errors and completion are ignored, and the subscription lives until
     * onDestroy.
     */
    private void subscribePicEvents() {
        picEventSubscription = RxBus.getInstance().toObservable(PicEvent.class)
                .filter(new Func1<Object, Boolean>() {
                    @Override
                    public Boolean call(Object o) {
                        PicEvent event = (PicEvent) o;
                        return event.type == 1 || event.type == 2 || event.type == 4 || event.type == 5;
                    }
                })
                .compose(SchedulerCompat.<Object>applyIoSchedulers())
                .subscribe(new rx.Subscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        handleEvent((PicEvent) o);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    public void handleEvent(PicEvent event) {
                        if (event.type == 1) {
                            // Type 1 carries the mode; onBackPressed posts one with isBigPic false
                            // to leave big-picture mode.
                            switchBigPicMode(event.isBigPic);
                        } else if (event.type == 2) {
                            // Type 2 sets the picture shown in the black bar; a null picture
                            // clears the title and keeps the old shareInfo.
                            picData = event.pic_data;
                            if (picData != null) {
                                tvTitleBlack.setText(event.title);
                                shareInfo = new ShareInfo();
                                // Any failure reading the nested picture fields leaves shareInfo
                                // with whatever fields were set before it.
                                try {
                                    shareInfo.icon = picData.pic.url;
                                    shareInfo.title = picData.pic.pic_car_info.car_des;

                                } catch (Exception e) {

                                }
                            } else {
                                tvTitleBlack.setText("");
                            }
                        } else if (event.type == 4) {
                            LogUtil.info("part_debug", "onNext: " + "4----------------" + event.ishow);
                            // Type 4 toggles the bars, but setBigPicVisible acts only in
                            // big-picture mode.
                            setBigPicVisible(event.ishow);
                        } else if (event.type == 5) {
                            setFeedData(event.datas);
                        }
                    }
                });
    }

    /**
     * Shares the last picture set by a type 2 event; shareInfo may still be null if none arrived.
     */
    private void sharePic() {
        AppDataManager.getInstance().share(getContext(), shareInfo, null,null);
    }

    /**
     * Handles all bound clicks: back, ask price, model pick, share and the two dropdowns. Every
     * path, early returns included, must call onClickEventExit to pair with the enter call.
     */
    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        int vId = view.getId();
        if (R.id.btn_back == vId || R.id.btn_back_black == vId) {
            // Goes through onBackPressed, so in big-picture mode back first leaves that mode.
            onBackPressed();

        } else if (R.id.tv_right == vId) {
            Intent intent = new Intent(getContext(), WebViewActivity.class);
            intent.putExtra("url", shareUrl);
            getContext().startActivity(intent);
            StatisticsManager.getInstance().onEvent("statistic/picture_list_askprice", "series_id", seriesId, "mode_id", modelId);
        } else if (R.id.tv_right2 == vId) {
            // Passes the current filters to the model picker; its result comes back as request
            // 10001.
            Intent intent = new Intent(getContext(), SelectVehicleModelActivity.class);
            intent.putExtra("colorid",colorId);
            intent.putExtra("seriesid",seriesId);
            intent.putExtra("brandid",brandId);
            intent.putExtra("modelid",modelId);
            startActivityForResult(intent, 10001);
        } else if (R.id.img_share_black == vId) {
            sharePic();
        } else if (vId == R.id.ll_select_color) {
            // With no colors for this tab the click does nothing.
            if (colorBeans == null || colorBeans.size() == 0) {
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            // The popup is built once with the list of that moment; later opens push the current
            // list through setData.
            if (colorPopup == null) {
                colorPopup = new ColorSelectPopup(getContext(), colorBeans);
                colorPopup.setOnColorSelectListener(new ColorSelectPopup.OnColorSelectListener() {
                    @Override
                    public void onColorSelected(String colorId, int pos) {
                        btnSelectColor.setText(colorBeans.get(pos).color_name);
                        VehiclePartDetailActivity.this.colorId = colorId;
                        // Remembers the pick under the current tab so a later return to this tab
                        // restores it.
                        selectedColorCache.put(tabLayout.getSelectedTabPosition(), colorBeans.get(pos));
                        selectedColorBean = colorBeans.get(pos);
                        postColorChange(colorId);
                        StatisticsManager.getInstance().onEvent("statistic/picture_colour", "series_id",
                                VehiclePartDetailActivity.this.seriesId, "text", colorBeans.get(pos).color_name);

                    }
                });
                colorPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        setColorDropdownIcon(R.drawable.ic_dropdown_black);
                    }
                });
            }
            // Up arrow while open; the dismiss listener restores the down arrow.
            setColorDropdownIcon(R.drawable.ic_dropup_black);
            // 刷新列表
            colorPopup.setSelectedId(selectedColorBean==null?"":selectedColorBean.color_id);
            colorPopup.setData(colorBeans);
            // A second click on an open dropdown closes it instead of reopening it.
            if (colorPopup.isShowing()) {
                colorPopup.dismiss();
            } else {
                PopupUtil.showAsDropDown(colorPopup, llSelect, 0, 0);
            }


        }else if (vId == R.id.ll_select_part) {
            LogUtil.debug("part_debug","onClick: 细节");
            // Needs header data with at least one body category, else the click does nothing.
            if (partHeadEntity == null || partHeadEntity.car_body_category == null|| partHeadEntity.car_body_category.size() == 0) {
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            if (partPopup == null) {
                partPopup = new PartSelectPopup(getContext(),partHeadEntity.car_body_category);
                partPopup.setOnPartSelectListener(new PartSelectPopup.OnPartSelectListener() {
                    @Override
                    public void onPartSelected(String positionType, int pos) {

                    }
                });

            }
            // Marks the current position type as selected before showing the list.
            partPopup.setSelectedId(positionType);
            partPopup.setData(partHeadEntity.car_body_category);

            if (partPopup.isShowing()) {
                partPopup.dismiss();
            } else {
                PopupUtil.showAsDropDown(partPopup, llSelect, 0, 0);
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * setCompoundDrawables draws nothing without bounds, so bounds are set from the drawable's
     * minimum size first.
     */
    public void  setColorDropdownIcon(int drawableId  ){
        Drawable drawable = ContextCompat.getDrawable(getContext(), drawableId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        btnSelectColor.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * Every result goes to AppDataManager first, then requests 10001 and 10002 change filters and
     * reload when the result is OK. On OK the result intent must be non-null, since its extras are
     * read directly.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppDataManager.getInstance().onActivityResult(this, requestCode, resultCode, data);
        switch (requestCode) {
            /**
             * 选择车型
             */
            case 10001:
                if (resultCode == Activity.RESULT_OK) {
                    modelId = data.getStringExtra("modelid");
                    positionType = data.getStringExtra("position_type");
                    // A new model resets the color filter to "", since the old color may not exist
                    // for it.
                    colorId = "";
                    reloadPics();
                }
                break;
            // This request takes both position type and color from the result and keeps the model.
            case 10002:
                if (resultCode == Activity.RESULT_OK) {
                    positionType = data.getStringExtra("position_type");
                    colorId = data.getStringExtra("colorid");
                    reloadPics();
                }
                break;
        }
    }

    /**
     * Starts the three loads for the current filters; the presenters report back through this
     * activity's contract callbacks.
     */
    private void reloadPics() {
        feedPresenter.loadPictures(brandId, seriesId, modelId, colorId,  positionType);
        headPresenter.loadColors(seriesId, modelId);
        feedPresenter.loadAskPriceUrl(seriesId, modelId);

    }

    /**
     * On headers, posts one PicEvent per header, rebuilds the tabs and resets color picks; with no
     * headers it shows the empty text and hides tabs and selectors. hideLoading runs first in both
     * cases.
     */
    @Override
    public void onPartHeadLoaded(int tabIndex,  VehiclePartHeadEntity entity) {
        hideLoading(true);
        topbarBlack.setVisibility(View.GONE);
        if (entity.pic_header.size() > 0) {
            for (int i = 0; i < entity.pic_header.size(); i++) {
                // Each event names a header index in pos and that header's position type. For 3
                // headers, 3 events go out with pos 0, 1 and 2.
                PicEvent picEvent = new PicEvent(brandId, seriesId, modelId, colorId,positionType, tabIndex);
                picEvent.pos = i;
                picEvent.position_type = entity.pic_header.get(i).position_type;
                RxBus.getInstance().post(picEvent);
            }

            tabLayout.setVisibility(View.VISIBLE);
            tvEmpty.setVisibility(View.GONE);
            llSelect.setVisibility(View.VISIBLE);
            // Keeps the requested tab in range: with 3 headers a tabIndex of 5 falls back to 0.
            if (entity.pic_header.size() <= tabIndex) {
                tabIndex = 0;
            }
            partHeadEntity= entity;
            PicEvent event = new PicEvent(brandId, seriesId, modelId, colorId,positionType, tabIndex);

            // The adapter gets the filters and start tab before the header list is refilled and
            // notified.
            pagerAdapter.setPicEvent(event);
            partHeads.clear();
            partHeads.addAll(entity.pic_header);
            pagerAdapter.notifyDataSetChanged();
            // Selecting the tab fires onTabSelected, which computes colors for it; setTabMode(0)
            // is the scrollable mode.
            tabLayout.getTabAt(tabIndex).select();
            tabLayout.setTabMode(0); // scrollable
            tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);

            // Picks are keyed by tab index, so new headers drop all of them before the color list
            // is rebuilt.
            selectedColorBean = null;
            selectedColorCache.clear();
            colorBeans = getColorList();
            refreshColorSelector();

        } else {
            tabLayout.setVisibility(View.GONE);
            llSelect.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAskPriceUrlLoaded(String shareUrl) {
        this.shareUrl = shareUrl;

        tvRight.setVisibility(TextUtils.isEmpty(shareUrl) ? View.GONE : View.VISIBLE);
    }

    /**
     * In big-picture mode back posts a type 1 event with isBigPic false; the subscription routes
     * it to switchBigPicMode, so the activity stays open.
     */
    @Override
    public void onBackPressed() {
        if (isBigPic()) {
            PicEvent event = new PicEvent(1);
            event.isBigPic = false;
            RxBus.getInstance().post(event);
        } else {
            super.onBackPressed();
        }
    }


    public boolean isBigPic() {
        return isBigPicMode;
    }

    /**
     * Uses INVISIBLE, not GONE, so hiding the bars keeps their layout space; in normal mode it has
     * no effect.
     */
    public void setBigPicVisible(boolean visible) {
        if (isBigPic()) {
            topbarBlack.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
            tabLayout.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    // 切换大小图模式
    public void switchBigPicMode(boolean bigPic) {
        // Swaps the whole screen between big-picture and normal look. Big mode hides the status
        // bar and selectors, sets the pager top margin to 0 and uses a black bar with white tab
        // text; normal mode restores the saved margin and white colors.
        if (isBigPicMode != bigPic) {
            isBigPicMode = bigPic;
            // The pager gives up intercepting touches in big-picture mode and takes it back in
            // normal mode.
            viewPager.setIntercept(!bigPic);
            if (bigPic) {
                setStatusBarVisible(false);
                llSelect.setVisibility(View.GONE);
                ((FrameLayout.LayoutParams) viewPager.getLayoutParams()).topMargin = 0;
                viewPager.requestLayout();
                topbarBlack.setVisibility(View.VISIBLE);
                topbarRelative.setVisibility(View.GONE);
                tabLayout.setTabTextColors(ContextCompat.getColor(getContext(), R.color.white_alpha30), ContextCompat.getColor(getContext(), R.color.white_ffffff));
                tabLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.black_000000));
                llTop.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.black_000000));

            } else {
                setStatusBarVisible(true);
                llSelect.setVisibility(View.VISIBLE);
                // Tabs are made visible on return since a type 4 event may have set them
                // INVISIBLE.
                tabLayout.setVisibility(View.VISIBLE);
                ((FrameLayout.LayoutParams) viewPager.getLayoutParams()).topMargin = topMargin;
                viewPager.requestLayout();
                topbarBlack.setVisibility(View.GONE);
                topbarRelative.setVisibility(View.VISIBLE);
                tabLayout.setTabTextColors(ContextCompat.getColor(getContext(), R.color.c3), ContextCompat.getColor(getContext(), R.color.c1));
                tabLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white_ffffff));
                llTop.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white_ffffff));
            }
            // A picEvent built from the current filters carries the mode to the pager adapter so
            // its pages follow the switch.
            picEvent = new PicEvent(brandId, seriesId, modelId, colorId, positionType, 0, null);
            picEvent.isBigPic = bigPic;
            pagerAdapter.setPicEvent(picEvent);
        }
    }

    /**
     * 设置当前Tab的页面数据
     */
    public void setFeedData(List<VehiclePartFeedEntity.DataEntity> feeds) {
        // Stored under the tab selected when the event arrives, not the page that produced the
        // feed.
        feedCache.put(tabLayout.getSelectedTabPosition(), feeds);
    }


    /**
     * Hides the loading view and shows the message; earlier tabs and selectors stay as they were.
     */
    @Override
    public void onLoadFailed(int errorCode, String message) {
        hideLoading(true);
        ToastUtil.show(message);
    }

    /**
     * Stops bus events, detaches the feed presenter and drops the city listener once the activity
     * is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (picEventSubscription != null && !picEventSubscription.isUnsubscribed())
            picEventSubscription.unsubscribe();
        if (feedPresenter != null)
            feedPresenter.detachView();
        CityChangeNotifier.getInstance().unregister(this);
    }
    /**
     * Returns the color list for the selected tab, or null when headers, a selected tab, its
     * position type or color data are missing. It also sets the color button text from the tab's
     * cached pick. The first color entity whose position_type contains the tab's type wins: tab
     * type "2" matches an entity whose position_type contains "2".
     */
    public List<PicColorEntity.ColorListBean> getColorList() {

        if (partHeadEntity== null || partHeadEntity.pic_header == null) {

            return null;
        }
        int currentTabIndex = tabLayout.getSelectedTabPosition();
        if (currentTabIndex < 0) {
            return null;
        }

        String type = partHeadEntity.pic_header.get(currentTabIndex).position_type;
        if (type == null) {
            return null;
        }
        PicColorEntity.ColorListBean currentColor = selectedColorCache.get(currentTabIndex);
        // Shows the name of this tab's picked color, or "颜色" when there is no pick or its name is
        // empty.
        btnSelectColor.setText(currentColor != null && !TextUtils.isEmpty(currentColor.color_name) ? currentColor.color_name : "颜色");
        // A cache hit returns before picColorList is looked at.
        List<PicColorEntity.ColorListBean> colorLists = colorListCache.get(type);
        if (colorLists != null) {
            return colorLists;
        }
        if (picColorList == null) {
            return null;
        }

        for (PicColorEntity entity : picColorList) {
            if (entity.position_type.contains(type)) {

                // A non-empty list gets a leading "全部颜色" entry with only its name set, unless it
                // already starts with one, so a list scanned again is not given a second entry.
                if (entity.color_list != null && entity.color_list.size() > 0) {
                    if (!entity.color_list.get(0).color_name.equals("全部颜色")) {
                        PicColorEntity.ColorListBean allColor = new PicColorEntity.ColorListBean();
                        allColor.color_name = "全部颜色";
                        entity.color_list.add(0, allColor);
                    }
                    // Only non-empty lists are cached; an empty or null list is returned but
                    // looked up again on every call.
                    colorListCache.put(type, entity.color_list);
                }
                return entity.color_list;
            }
        }
        return null;
    }


    /**
     * Enables both selectors and sets the black arrow when the current tab has colors, else
     * disables them with the gray arrow. The part selector follows the color list too.
     */
    private void refreshColorSelector() {

        if (colorBeans != null && colorBeans.size() > 0) {
            llSelectColor.setEnabled(true);
            btnSelectColor.setEnabled(true);
            llSelectPart.setEnabled(true);
            setColorDropdownIcon(R.drawable.ic_dropdown_black);
        } else {
            llSelectColor.setEnabled(false);
            btnSelectColor.setEnabled(false);
            llSelectPart.setEnabled(false);
            setColorDropdownIcon(R.drawable.ic_down_gray);
        }
    }

    /**
     * Posts a type 3 event with the new color id and the selected tab index; the subscription here
     * skips type 3.
     */
    private void postColorChange(String colorId) {
        PicEvent event = new PicEvent(3);
        event.colorid = colorId;
        event.pos = tabLayout.getSelectedTabPosition();
        RxBus.getInstance().post(event);
    }

    /**
     * New color data drops the cached lists, since they came from the old picColorList, then
     * recomputes the current tab's list.
     */
    @Override
    public void onColorsLoaded(List<PicColorEntity> colorInfoList) {
        this.picColorList = colorInfoList;
        colorListCache.clear();
        colorBeans  = getColorList();
        refreshColorSelector();
    }

    /**
     * A city change reloads only the ask-price URL; pictures and colors stay.
     */
    @Override
    public void onCityChanged(AppConfig.CityInfo oldCity, AppConfig.CityInfo newCity) {
        feedPresenter.loadAskPriceUrl(seriesId, modelId);
    }

    /**
     * The lifecycle overrides from here to the end notify the tracing agent before calling the
     * superclass.
     */
    @Override
    public void onPostCreate(Bundle bundle) {
        NBSEventTraceEngine.onPostCreateEvent(getClass().getName());
        super.onPostCreate(bundle);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
