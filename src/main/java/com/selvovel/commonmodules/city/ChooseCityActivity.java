/*
 * Shows a city picker: a pinned-section city list with a location header row and a footer, an
 * alphabet side bar for jumping through it, and loading or retry overlays. The activity is the
 * view half of a presenter built in onCreate. The presenter drives the screen through
 * showCityList, showLocation, showLoading and the finishing callbacks, while list taps go back to
 * the presenter and side-bar letters to the adapter. Intent extras are read before initViews
 * because the title, back button, side-bar letters and header styling all branch on them. Results
 * return on the launching intent, carrying isCityChanged and either RESULT_OK or code 2 with the
 * chosen city.
 */
package com.selvovel.commonmodules.city;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.ContentFrameLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.selvovel.agent.ActivityInstrumentation;
import com.selvovel.commonmodules.R;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.base.LoadingDialog;
import com.selvovel.commonmodules.bean.CityPackage;
import com.selvovel.commonmodules.city.adapter.CityListAdapter;
import com.selvovel.commonmodules.utils.CityToast;
import com.selvovel.commonmodules.utils.CityUtils;
import com.selvovel.commonmodules.utils.CommonDialog;
import com.selvovel.commonmodules.view.PinnedSectionListView;
import com.selvovel.commonmodules.view.SideBar;

import java.util.ArrayList;

/**
 * 选择城市
 */
@NBSInstrumented
public class ChooseCityActivity extends BaseActivity implements View.OnClickListener, CityContract.CityView,
        CityListAdapter.OnCityClickListener {
    /**
     * Root view into which the loading dialog draws its loading and retry states.
     */
    private ViewGroup container;

    private LoadingDialog loadingView;
    private TextView titleView;
    private ImageButton backButton;
    private SideBar sideBar;
    private TextView dialogText;
    private RelativeLayout dialogLayout;
    private PinnedSectionListView cityListView;
    /**
     * Entry-point tag from the launching intent, compared against fixed strings throughout to pick
     * the title, side-bar letters, backgrounds and result extras.
     */
    private String origin;
    private TextView locationCityNameView;
    private RelativeLayout locationTitleLayout;
    private RelativeLayout locationContentLayout;
    private View emptyView;
    private TextView tipView;
    private CityListAdapter cityAdapter;

    /**
     * Assigned only in setPresenter, so it stays null until the presenter constructed in onCreate
     * registers itself.
     */
    private CityContract.CityPresenter presenter;
    /**
     * Set by the presenter through setCityChanged and OR-ed with the adapter's own flag whenever a
     * result is returned.
     */
    private boolean cityChanged = false;

    /**
     * Receives hooks before and after each lifecycle super call below, and every use is
     * null-checked.
     */
    public ActivityInstrumentation instrumentation = new ActivityInstrumentation();

    @Override
    public Object getHost() {
        return getActivity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (instrumentation != null) instrumentation.onCreateBefore(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_activity_choose_city_uxincar);
        // Built only for its side effect: the reference arrives through setPresenter, and
        // presenter.start() below depends on it.
        new CityPresenterImpl(this);

        // These extras must be read before initViews, which branches on origin, sellOrCard,
        // selectedId and forceShowChooseCity.
        origin = getIntent().getStringExtra("origin");
        sellOrCard = getIntent().getStringExtra("sell_or_card");
        selectedId = getIntent().getStringExtra("selected_id");
        cityPicked = false;
        forceShowChooseCity = getIntent().getBooleanExtra("force_show_choose_city", false);

        initViews();
        // The view callbacks that start may trigger use cityAdapter, loadingView and the header
        // views, and all of these are null before initViews.
        presenter.start(); // 需要放在initViews后面
        View realRootView = findViewById(android.R.id.content);
        // Hands the instrumentation instance to the content root only when that root is this
        // layout type.
        if (realRootView instanceof ContentFrameLayout) { // 将监测实例关联到内容根布局
            ((ContentFrameLayout) realRootView).b = instrumentation;
        }
        if (instrumentation != null) instrumentation.onCreateAfter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instrumentation != null) instrumentation.onDestroy();
    }

    /**
     * Passed to the adapter so the currently chosen city can be marked.
     */
    private String selectedId;
    private boolean cityPicked;

    /**
     * When true, the back button is hidden and showLocation automatically picks a valid located
     * city.
     */
    private boolean forceShowChooseCity = false;

    /**
     * Second intent qualifier: combined with origin c2b_seller_car, the value "sell" gives the
     * fixed A–Z side bar and hides the header's empty view; the presenter reads it through
     * getSellOrCard.
     */
    private String sellOrCard = null;

    public BaseActivity getActivity() {
        return this;
    }

    public void initViews() {
        container = (ViewGroup) findViewById(R.id.vgContainer);
        titleView = (TextView) findViewById(R.id.tvTitle);
        backButton = (ImageButton) findViewById(R.id.imgBtBack);
        sideBar = (SideBar) findViewById(R.id.sidebar);
        cityListView = (PinnedSectionListView) findViewById(R.id.lvCityList);
        dialogLayout = (RelativeLayout) findViewById(R.id.rlDialog);
        dialogText = (TextView) findViewById(R.id.tvDialog);
        // Both layouts are looked up again in addLocationHeader and replaced by the header's own
        // views, which are the ones styled later.
        locationTitleLayout = (RelativeLayout) findViewById(R.id.rl_location_title);
        locationContentLayout = (RelativeLayout) findViewById(R.id.rl_location_content);

        backButton.setOnClickListener(this);
        cityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                NBSEventTraceEngine.onItemClickEnter(v, position, this);
                // The raw ListView position is passed on with the header counted, so row 0 is the
                // location header; that is why showLocation selects 0 for the located city.
                presenter.selectCity(position);
                NBSEventTraceEngine.onItemClickExit();
            }
        });

        if (forceShowChooseCity) {
            backButton.setVisibility(View.INVISIBLE);
        }

        // Six sell-related origins get the sell title, and every other origin, null included, gets
        // the generic one.
        if ("c2b_seller_car".equals(origin) || "c2b_to_evaluate".equals(origin) || "home_to_evaluate".equals(origin) || "bible_ask_question_to_evaluate".equals(origin) || "mine_to_evaluate".equals(origin) || "convert_cash_result_to_evaluate".equals(origin)) { // 卖车相关入口
            titleView.setText("卖车城市");
        } else {
            titleView.setText("选择城市");
        }

        // From the splash screen a city must be chosen, so the back button is removed, and
        // onBackPressed ignores the key for the same origin.
        if ("splash".equals(origin)) {
            backButton.setVisibility(View.GONE);
        }

        loadingView = new LoadingDialog(container, getLayoutInflater());
        // The adapter starts without cities until showCityList fills it. Header and footer are
        // added before setAdapter because ListView on older Android versions rejects headers added
        // after an adapter is set.
        cityAdapter = new CityListAdapter(null, getActivity(), R.layout.common_item_listview_city);
        cityAdapter.setOrigin(origin);
        cityAdapter.setOnCityClickListener(this);
        cityAdapter.setSelectedId(selectedId);
        addLocationHeader();
        addFooter();
        cityListView.setAdapter(cityAdapter);
        cityListView.setShadowVisible(false);

        sideBar.setRlView(dialogLayout);
        // Sell origins start with a fixed A–Z bar. Other origins start with none and take their
        // letters from showCityList.
        if ("c2b_seller_car".equals(origin) && "sell".equals(sellOrCard)) {
            String[] letters = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S",
                    "T", "U", "V", "W", "X", "Y", "Z"};
            // 卖车选择城市，右侧字母列表使用默认的字母表
            sideBar.setLetter(letters);
        } else if ("c2b_to_evaluate".equals(origin) || "home_to_evaluate".equals(origin) || "bible_ask_question_to_evaluate".equals(origin) || "mine_to_evaluate".equals(origin) || "convert_cash_result_to_evaluate".equals(origin)) {
            // 卖车选择城市,底部列表右侧字母列表有默认的字母表项
            String[] letters = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S",
                    "T", "U", "V", "W", "X", "Y", "Z"};
            sideBar.setLetter(letters);
        } else {
            sideBar.setLetter(null);
        }

        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                int position = cityAdapter.getPositionForLetter(s);
                // Example: a letter whose section begins at adapter position 5 maps to list row 6,
                // because the header holds row 0. A result of -1 (letter not found) or 0 passes
                // through unchanged.
                position = position == -1 || position == 0 ? position : position + 1; // 跳过定位头部
                cityListView.setSelection(position);
            }
        });
    }

    /**
     * 添加尾部视图
     */
    private void addFooter() {
        View footer = getLayoutInflater().inflate(R.layout.common_footer_listview_city, null);
        // Added as not selectable, so taps on the footer never reach the item click listener.
        cityListView.addFooterView(footer, null, false);
    }

    /**
     * 添加头部固定显示定位后的城市
     */
    private void addLocationHeader() {
        ViewGroup header = (ViewGroup) getLayoutInflater().inflate(R.layout.common_item_listview_city_location, null);
        locationCityNameView = (TextView) header.findViewById(R.id.tvLocationCityName);
        tipView = (TextView) header.findViewById(R.id.tv_city_tip);
        emptyView = header.findViewById(R.id.empty_view);
        locationTitleLayout = (RelativeLayout) header.findViewById(R.id.rl_location_title);
        locationContentLayout = (RelativeLayout) header.findViewById(R.id.rl_location_content);

        if ("c2b_seller_car".equals(origin) && "sell".equals(sellOrCard)) {
            emptyView.setVisibility(View.GONE);
        }

        // Only non-sell origins get the pressable background here. For c2b_seller_car,
        // showLocation adds it only when location fails.
        if (!"c2b_seller_car".equals(origin)) {
            locationContentLayout.setBackgroundResource(R.drawable.bg_item_listview_selector);
        }

        // Becomes list row 0, the offset that the side-bar listener and selectCity(0) account for.
        cityListView.addHeaderView(header);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (v.getId() == R.id.imgBtBack) {
            finish();
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void finish() {
        // Reuses the launching intent as the result, so its original extras travel back together
        // with isCityChanged.
        Intent intent = getIntent();
        intent.putExtra("isCityChanged", cityChanged || cityAdapter.isCityChanged());
        setResult(RESULT_OK, intent);
        super.finish();
    }

    @Override
    public void onBackPressed() {
        // 从启动页进入时必须先选择城市，返回键不起作用
        if (!"splash".equals(origin)) {
            super.onBackPressed();
        }
    }

    @Override
    public void showCityList(ArrayList<CityPackage> datas, ArrayList<String> letters) {
        // A null or empty letter list keeps whatever letters initViews set, so sell origins keep
        // the A–Z bar if none arrive.
        if (letters != null && letters.size() > 0) {
            String[] letterArray = new String[letters.size()];
            letters.toArray(letterArray);
            sideBar.setLetter(letterArray);
        }
        cityAdapter.setCities(datas);
    }

    @Override
    public void setLocationVisible(boolean visible) {
        cityAdapter.setLocationVisible(visible);
    }

    @Override
    public void showLocation(String locationCity) {
        // A null or empty name means location failed: the row shows a hint and becomes pressable
        // for every origin.
        if (TextUtils.isEmpty(locationCity)) {
            locationCityNameView.setText("定位失败，请打开定位服务");
            locationContentLayout.setBackgroundResource(R.drawable.bg_item_listview_selector);
        } else {
            if (!"c2b_seller_car".equals(origin)) {
                locationContentLayout.setBackgroundResource(R.drawable.bg_item_listview_selector);
            } // 卖车选择城市,定位城市无法卖车,提示定位城市无法进行卖车
            else if (presenter.getLocationCity() != null && !"1".equals(presenter.getLocationCity().getIs_sell_car())) {
                tipView.setVisibility(View.VISIBLE);
            }

            locationCityNameView.setText(locationCity);

            // With forced choice, a located city whose id passes isValidCityId is picked through
            // row 0 and announced in a toast.
            if (forceShowChooseCity && presenter.getLocationCity() != null && isValidCityId(presenter.getLocationCity().getCityid())) {
                presenter.selectCity(0); // 相当于用户主动点击
                CityToast.show(this, "已为您选择定位城市\n" + locationCity);
            }
        }
    }

    private boolean isValidCityId(String cityId) {
        // Rejects empty ids and the two values "0" and "1". For example, "0" gives false and "12"
        // gives true.
        return !TextUtils.isEmpty(cityId) && !"0".equals(cityId) && !"1".equals(cityId);
    }

    @Override
    public void setCityChanged(boolean b) {
        cityChanged = b;
    }

    @Override
    public void onLocationLoading() {
    }

    @Override
    public void setPresenter(CityContract.CityPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public String getOrigin() {
        return origin;
    }

    @Override
    public void showLoading() {
        // The overlay appears only while the adapter holds no cities, so reloading over existing
        // data keeps the list visible.
        if (cityAdapter.isEmpty()) {
            loadingView.showLoading();
        }
    }

    @Override
    public void hideLoading() {
        loadingView.hideLoading();
    }

    @Override
    public void showRetry() {
        if (cityAdapter.isEmpty()) {
            // Same empty-adapter rule as showLoading; the retry button only asks the presenter to
            // reload.
            loadingView.showRetry(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    presenter.reload();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
    }

    @Override
    public void setSelectedCity() {
        Intent intent = getIntent();
        if (presenter.getLocationCity() != null) {
            // 点击切换城市
            intent.putExtra("city_id", presenter.getLocationCity().getCityid());
            intent.putExtra("city_name", presenter.getLocationCity().getCityname());
            intent.putExtra("is_sell_car", presenter.getLocationCity().getIs_sell_car());
            // is_c2b is added only for origin c2b_seller_car and only when the sell flag is
            // non-empty.
            if (!TextUtils.isEmpty(presenter.getLocationCity().getIs_sell_car())) {
                if ("c2b_seller_car".equals(origin)) {
                    intent.putExtra("is_c2b", presenter.getLocationCity().getIs_sell_car());
                }
            }
        }
        intent.putExtra("isCityChanged", cityChanged || cityAdapter.isCityChanged());
        setResult(2, intent);
        super.finish();
    }

    @Override
    public void returnLocation() {
        Intent intent = getIntent();
        // Sends back the whole located-city object under locationCityView. getActivity().finish()
        // then runs the override above, which resets RESULT_OK and adds isCityChanged.
        if (presenter.getLocationCity() != null) {
            intent.putExtra("locationCityView", presenter.getLocationCity());
        }
        setResult(RESULT_OK, intent);
        getActivity().finish();
    }

    @Override
    public void confirmCity() {
        // Precondition: the presenter holds a located city, because it is dereferenced without a
        // check. The city id is copied into search_cityid before the city is saved and the change
        // is broadcast.
        presenter.getLocationCity().setSearch_cityid(presenter.getLocationCity().getCityid());
        CityUtils.saveCity(getActivity(), presenter.getLocationCity());
        CityUtils.notifyCityChanged(getActivity());
        finish();
    }

    @Override
    public void showSellUnsupported() {
        CommonDialog commonDialog = new CommonDialog(getActivity());
        // The message gets an empty listener array, only the positive button acts (it dismisses
        // the dialog), and the negative button is set with null text and a null listener.
        commonDialog.setMessages(new String[]{"您选择的城市暂不支持卖车业务,请选择周边其它城市"}, new View.OnClickListener[0]);
        commonDialog.setPositiveButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                commonDialog.getDialog().dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        }).setNegativeButton((CharSequence) null, (View.OnClickListener) null);
    }

    @Override
    public String getSellOrCard() {
        return sellOrCard;
    }

    /**
     * Each lifecycle override here brackets its super call with before and after instrumentation
     * hooks, in that order.
     */
    @Override
    public void onPause() {
        if (instrumentation != null)
            instrumentation.onPauseBefore();
        super.onPause();
        if (instrumentation != null)
            instrumentation.onPauseAfter();
    }

    @Override
    public void onResume() {
        if (instrumentation != null)
            instrumentation.onResumeBefore();
        super.onResume();
        if (instrumentation != null)
            instrumentation.onResumeAfter();
    }

    @Override
    public void onStart() {
        if (instrumentation != null)
            instrumentation.onStartBefore();
        super.onStart();
        if (instrumentation != null)
            instrumentation.onStartAfter();
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        // The intent is reported to instrumentation before the real launch.
        if (instrumentation != null)
            instrumentation.startActivityForResult(intent);
        super.startActivityForResult(intent, requestCode, options);
    }
}
