/*
 * Runs the screen where a user books an in-person appointment by choosing an address, a date and
 * time slot, and an adviser, then submitting. On start it checks the network, then GPS and
 * location permissions. Where it can, it finds a nearby point of interest to use as the default
 * address, and it then asks the presenter for date and time slots. Choosing a slot loads or reuses
 * the adviser lists for that date. Picking an adviser enables submit, which runs a login check and
 * then a background check for an ongoing booking before the presenter sends the booking. The
 * shared fields poiItem, arriveDate, timeIndex, salerBean, salers, selectionMap and selectedIndex
 * carry the state between these callbacks.
 */
package com.solrino.commonbusiness.reservation;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.tencent.mmkv.MMKV;
import com.solrino.toastlib.ToastUtils;
import com.solrino.commonbusiness.reservation.bean.DateBean;
import com.solrino.commonbusiness.reservation.bean.DateTimesBean;
import com.solrino.commonbusiness.reservation.bean.SalerBean;
import com.solrino.commonbusiness.reservation.bean.TimeBean;
import com.solrino.commonbusiness.reservation.widget.DateTimeView;
import com.solrino.usedcar.R;
import com.selvovel.commonmodules.config.CityHelper;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.database.AppExecutors;
import com.selvovel.commonmodules.listener.LocationCallback;
import com.selvovel.commonmodules.location.LocationService;
import com.selvovel.commonmodules.utils.DensityUtils2;
import com.selvovel.commonmodules.utils.EventLogger;
import com.selvovel.commonmodules.utils.LoginChecker;
import com.selvovel.commonmodules.utils.NetworkUtils;
import com.selvovel.commonmodules.view.MyScrollView;
import com.selvovel.router.RouteBuilder;
import com.selvovel.router.RouteNavigator;
import com.selvovel.modules.dependence.bean.CityView;
import com.selvovel.modules.easypermissions.EasyPermissions;
import com.selvovel.modules.easypermissions.PermissionRequest;
import com.selvovel.support.coreutils.system.AppContextHolder;
import com.selvovel.support.statuspage.view.StatusPageLayout;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import com.selvovel.support.statuspage.model.LAYOUT_TYPE;

/**
 * Acts as the presenter's view, the adviser list's action listener, the scroll listener that fades
 * the title bar, and the receiver of permission callbacks.
 */
public class ReservationInfoActivity extends BaseActivity implements SalerAdapter.OnSalerActionListener, ReservationContract.View, MyScrollView.OnScrollChangedListener, EasyPermissions.PermissionCallbacks {
    private static final String APPOINTMENT_CAR_ID = "carid";
    /**
     * These five point-of-interest type codes are joined with "|" to form the type filter of the
     * nearby search in searchNearbyPois.
     */
    private static final String TYPE_HOME = "170200";
    private static final String TYPE_OFFICE = "120000";
    private static final String TYPE_HOMESTUFFMARKET = "050500";
    private static final String TYPE_BUSINESSSTUFFMARKET = "050300";
    private static final String TYPE_CITYGOVERMENT = "110100";
    /**
     * Used as the request code for the address picker and also as the result code that both the
     * address picker and the adviser page must return.
     */
    private static final int REQUEST_CITY = 17;
    private static final String URL_SALER_DETAIL = "/adviserHomePage";
    private static final int REQUEST_SALER_DETAIL = 18;
    private static final String RESERVATION_INFO_PID = "u2_185";
    /**
     * Marks that no adviser response is held as handled; loadSalers resets lastRequestKey to it
     * before each request so the matching reply is not dropped as a duplicate.
     */
    private static final String RESERVATION_KEY_EMPTY = "empty";
    private static final String KEY_LOGIN_SOURCE_ACTIVITY = "login_from_activity";
    private static final String KEY_LOGIN_SOURCE_SS = "login_from_ss";
    /**
     * Despite its name, this extra carries the sales id to the adviser page.
     */
    private static final String KEY_ADDRESS = "masterid";
    private static final int REQUEST_LOGIN = 6;
    private static final String SHOW_SELECT_BUTTON = "show_select_button";
    /**
     * Event prefixes: the values are appended after them, with further pairs in "/key=value" form.
     */
    private static final String RESERVATION_EVENT_REQUEST_APPOINTMENT = "identify_appointment_toface#date=";
    private static final String RESERVATION_EVENT_ENTER_MORE_SALERS = "viewing_personnel_information#saler_id=";
    private static final String RESERVATION_EVENT_BROWSE_QUIT = "browse_quit#time=";
    private static final String[] LOCATION_PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    private PoiItem poiItem = null;
    private DateTimeView dateTimeView;
    /**
     * Position whose adviser page was opened, so that adviser can be selected when that page
     * returns with status true.
     */
    private int selectedSalerIndex = -1;
    /**
     * Index into salers of the chosen adviser, or -1 for none; submit is enabled only when this is
     * set and poiItem is not null.
     */
    private int selectedIndex = -1;
    /**
     * Slot position reported by DateTimeView; it indexes the per-slot lists in salerBean.getList()
     * and stays -1 until a slot is picked.
     */
    private int timeIndex = -1;
    private RelativeLayout titleBar;
    private ViewGroup contentView;
    private RelativeLayout dateTimeContainer;

    private MyScrollView scrollView;
    private ImageView backImage;
    private ImageView carImage;
    private TextView titleText;

    private RelativeLayout backLayout;
    private RelativeLayout addressLayout;
    private TextView addressText;
    private ListView salerListView;
    private TextView emptyText;
    private TextView submitButton;

    private SalerAdapter salerAdapter;
    /**
     * Adviser lists for every slot of the current arriveDate, kept so that a change of time alone
     * can be served without a new request.
     */
    private SalerBean salerBean;
    private ArrayList<SalerBean.ListBean> salers;
    /**
     * Checked state keyed by sales id; the same map is handed to the adapter, so it is cleared and
     * refilled in place rather than replaced.
     */
    private HashMap<String, Boolean> selectionMap;

    private ReservationContract.Presenter presenter;
    private String carId = "";
    /**
     * Date key of the last adviser response applied, used to drop repeated replies.
     */
    private String lastRequestKey = RESERVATION_KEY_EMPTY;

    // 埋点数据
    private String arriveDate = "";
    /**
     * timeText goes into the adviser request and the events, while timeId is what the booking
     * request sends.
     */
    private String timeText = "";
    private String timeId = "";

    private Boolean carCondition = false;  // 车辆状态
    /**
     * Set in onResume and used by ssBrowseQuit to work out how long the user stayed.
     */
    private long resumeTime = 0;
    /**
     * Title of the chosen address, reported in the quit event.
     */
    private String address = "";

    @Override
    public BaseActivity getThis() {
        // Hands the presenter this activity through getActivity.
        return getActivity();
    }

    @Override
    public void setPresenter(Object presenter) {
        // Casts the untyped presenter and stores it through bindPresenter.
        bindPresenter((ReservationContract.Presenter) presenter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reservation_info);

        initViews();
        bindClickListeners();

        presenter = new ReservationPresenter(this);
        updateSubmitButton();
        // Submit is tappable and the content is not clickable until a submit is in flight;
        // submitReservation swaps these and onSubmitFailed swaps them back.
        contentView.setClickable(false);
        submitButton.setClickable(true);
        // Without a network the slot picker is hidden and the no-network page is shown; its reload
        // button retries through the listener set in bindClickListeners.
        if (!NetworkUtils.isNetworkAvailable(this)) {  // 无网时进入预约
            dateTimeContainer.setVisibility(View.GONE);
            mStatusLayout.setStatus(LAYOUT_TYPE.NO_NETWORK);
            emptyText.setVisibility(View.GONE);
        } else {
            requestLocationPermission();
        }
    }

    /**
     * True only when the city currently chosen in CityHelper has a non-empty id equal to the id
     * stored under the MMKV key locationCityID; nearby search runs only in that case.
     */
    private boolean isCityLocated() {
        CityView cityView = CityHelper.getCity(AppContextHolder.getApp().getApplicationContext());
        String cityId = cityView.getCityid();
        String chooseCityId = MMKV.defaultMMKV().getString("locationCityID", "");
        return !TextUtils.isEmpty(cityId) && cityId.equals(chooseCityId);
    }


    private void bindClickListeners() {
        backLayout.setOnClickListener(this);
        addressLayout.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        scrollView.setMyScrollViewListener(this);
        mStatusLayout.setOnReloadListener(new StatusPageLayout.OnReloadListener() {
            @Override
            public void onReload(View view, final int loadType) {
                // The no-network reload retries only once a network is back, while the empty-page
                // reload retries unconditionally.
                switch (view.getId()) {
                    case R.id.nonet_reload:
                        if (NetworkUtils.isNetworkAvailable(ReservationInfoActivity.this)) {
                            requestLocationPermission();
                        }
                        break;
                    case R.id.empty_reload:
                        requestLocationPermission();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Needs both an address and an adviser; loadSalers and every adviser response reset
     * selectedIndex, so a new slot or address disables submit until an adviser is picked again.
     */
    private void updateSubmitButton() {
        if (poiItem == null || selectedIndex == -1) {
            submitButton.setEnabled(false);
        } else {
            submitButton.setEnabled(true);
        }
    }

    /**
     * needRequest is true when the date or address changed and false when only the time changed
     * within the same date, in which case the cached salerBean list at timeIndex is reused.
     */
    private void loadSalers(boolean needRequest) {
        // All three choices are needed before advisers can be shown; otherwise a hint replaces the
        // list.
        if (poiItem != null && !TextUtils.isEmpty(arriveDate) && timeIndex != -1) {
            selectionMap.clear();
            selectedIndex = -1;
            // Also forces a request when nothing has been cached yet, even on a time-only change.
            if (needRequest || salerBean == null || salerBean.getList() == null) { //需要重新请求
                showEmptyMessage("");
                // Cleared first so the reply to this request is not taken as already handled in
                // onSalersLoaded.
                lastRequestKey = RESERVATION_KEY_EMPTY;
                String latitude = "" + poiItem.getLatLonPoint().getLatitude();
                String longitude = "" + poiItem.getLatLonPoint().getLongitude();
                // The list is emptied and time picking is locked until onSalersLoaded or
                // onSalersLoadFailed unlocks it.
                salers = new ArrayList<>();
                salerAdapter.setData(salers);
                dateTimeView.setTimeDisnable(true);
                presenter.requestSalers(arriveDate, timeText, latitude, longitude);
            } else {
                // Guards each index step so that an out-of-range or empty slot falls through to
                // the failure message.
                if (timeIndex >= 0 && salerBean.getList().size() > timeIndex && salerBean.getList().get(timeIndex) != null && salerBean.getList().get(timeIndex).size() > 0) {
                    // An is_leader value of "1" on the first entry selects that entry at index 0
                    // and keeps the list hidden behind the message, so submit becomes enabled
                    // without a tap.
                    if ("1".equals(salerBean.getList().get(timeIndex).get(0).getIs_leader())) {
                        // 如果是调度中心,默认选中
                        showEmptyMessage("当前时段销售已约满，我们将安排销售调度人员与您联系，您也可以更改预约时间");
                        selectedIndex = 0;
                        salers = new ArrayList<>(salerBean.getList().get(timeIndex));
                    } else {
                        //是销售顾问，需要选择后点
                        salers = new ArrayList<>(salerBean.getList().get(timeIndex));
                        salerAdapter.setData(salers);
                        if (salerListView.getVisibility() != View.VISIBLE) {
                            salerListView.setVisibility(View.VISIBLE);
                        }
                        if (emptyText.getVisibility() != View.GONE) {
                            emptyText.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // The cached bean has no advisers for this slot.
                    showEmptyMessage("");
                    ToastUtils.show("获取销售列表失败");
                }
            }
        } else {
            showEmptyMessage("选择上门地址和时间后，将为您推荐附近的销售顾问");
            selectedIndex = -1;
        }
        // Runs on every path because selectedIndex may have changed above.
        updateSubmitButton();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeTime = System.currentTimeMillis();
    }

    private void initViews() {
        titleBar = findViewById(R.id.top_bar);
        scrollView = findViewById(R.id.reservation_scroll);
        backImage = findViewById(R.id.reservation_back_image);
        carImage = findViewById(R.id.reservation_car_image);
        backLayout = findViewById(R.id.reservation_back_layout);
        titleText = findViewById(R.id.reservation_title);
        addressLayout = findViewById(R.id.reservation_address_layout);
        addressText = findViewById(R.id.reservation_address_text);
        salerListView = findViewById(R.id.reservation_saler_list);
        emptyText = findViewById(R.id.reservation_saler_empty);
        submitButton = findViewById(R.id.reservation_submit);
        contentView = findViewById(R.id.reservation_content);
        dateTimeContainer = findViewById(R.id.reservation_date_time_container);
        dateTimeView = findViewById(R.id.reservation_date_time_view);


        mStatusLayout.addArbitraryViewToStatusView(contentView);
        setEmptyView(2131231720, "还没有相关信息", "", "刷新");
        titleBar.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils2.dip2px(this, 44) + mStatusBarManager.getStatusBarHeight()));
        salers = new ArrayList<>();
        selectionMap = new HashMap<>();
        // The adapter shares salers and selectionMap; code that later replaces salers with a new
        // list passes it on through setData.
        salerAdapter = new SalerAdapter(this, salers, selectionMap, this);
        salerListView.setAdapter(salerAdapter);
        // A blank footer 65dp high adds space below the last adviser row.
        View footerView = new View(this);
        footerView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils2.dip2px(this, 65)));
        salerListView.addFooterView(footerView);
        Intent intent = getIntent();
        if (intent != null) {
            // carId comes from the "carid" extra and is sent with the booking; carCondition
            // chooses between two car images below.
            carId = intent.getStringExtra(APPOINTMENT_CAR_ID);
            carCondition = intent.getBooleanExtra("carCondition", false);
        }
        if (carCondition) {
            carImage.setBackgroundResource(2131231172);
        } else {
            carImage.setBackgroundResource(2131231171);
        }
    }


    private void bindDateTimes(DateTimesBean dateTimeBean) {
        // Sets a display option on the picker before binding data, with the value given as it
        // stands.
        dateTimeView.setShowLocation(102);
        dateTimeView.bindData(dateTimeBean, new DateTimeView.DateTimeSelectListener() {
            @Override
            public void onDateAndTimeSelected(DateBean dateBean, TimeBean timeBean, int pos) {
                // pos is the slot position, later used as an index into salerBean.getList().
                timeIndex = pos;
                if (dateBean != null) {
                    arriveDate = dateBean.getArrive_date();
                }
                if (timeBean != null) {
                    timeText = timeBean.getTime_text();
                    timeId = timeBean.getId();
                }
                loadSalers(true);
            }

            @Override
            public void onTimeSelected(TimeBean timeBean, int pos) {
                // Only the time changed, so loadSalers(false) picks the slot's list from the
                // cached bean.
                timeIndex = pos;
                if (timeBean != null) {
                    timeText = timeBean.getTime_text();
                    timeId = timeBean.getId();
                }
                loadSalers(false);
            }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.reservation_address_layout) {
            // Opens the address picker with the current address; the chosen address comes back in
            // onActivityResult under REQUEST_CITY.
            RouteNavigator.build(getActivity(), RouteBuilder.getUri("appointmentSelect", "/appointmentSelect"))
                    .putExtra("poiItem", poiItem)
                    .startForResult(REQUEST_CITY);
        } else if (id == R.id.reservation_back_layout) {
            this.finish();
        } else if (id == R.id.reservation_submit) {
            // Tells the login flow which screen and page id it was started from.
            Bundle bundle = new Bundle();
            bundle.putString(KEY_LOGIN_SOURCE_ACTIVITY, getClass().getName());
            bundle.putString(KEY_LOGIN_SOURCE_SS, getPid());
            LoginChecker.checkLogin(getActivity(), bundle, new Runnable() {
                @Override
                public void run() {     //登录成功后发起预约
                    // The ongoing-booking check runs on the disk executor, and its result is
                    // posted back to the main thread before any toast, navigation or submit.
                    AppExecutors.getInstance().diskIO().execute(new Runnable() {
                        @Override
                        public void run() {
                            final boolean hasOngoingReservation = ReservationChecker.hasOngoingReservation();
                            AppExecutors.getInstance().mainThread().execute(new Runnable() {
                                @Override
                                public void run() {
                                    // An existing booking blocks a new one: the user is sent to
                                    // the booking detail page and this screen closes.
                                    if (hasOngoingReservation) {
                                        Toast.makeText(getApplicationContext(), "已有进行中的预约，无法再次提交", Toast.LENGTH_SHORT).show();
                                        new com.sankuai.waimai.router.common.DefaultUriRequest(ReservationInfoActivity.this,
                                                RouteBuilder.getUri("ReservationDetail", "/ReservationDetail")).start();
                                        ReservationInfoActivity.this.finish();
                                    } else {
                                        submitReservation();
                                    }
                                }
                            });
                        }
                    });
                }
            });
        }
    }

    private void submitReservation() {
        // Blocks repeat taps on submit while the request is pending; onSubmitFailed restores both
        // flags.
        contentView.setClickable(true);
        submitButton.setClickable(false);
        String salesId = "";
        String stie_id = "";
        String data_tp = "";
        // Adviser fields stay empty if the index is out of range.
        if (salers.size() > selectedIndex) {
            salesId = salers.get(selectedIndex).getSales_id();
            stie_id = salers.get(selectedIndex).getSales_site_id();
            data_tp = salers.get(selectedIndex).getData_tp();
        }
        // Builds the text address from province, city, district and snippet, skipping empty parts
        // and any part already contained, so province P, city P, district D and snippet S give
        // "PDS".
        String addressStr = "";
        String latitude = "";
        String lgtdtime = "";   //poiite.longitude
        // The title of the point of interest matches the coordinates sent next to it.
        String poiAddressStr = "";  //与polite经纬度对应的位置
        if (poiItem != null) {
            poiAddressStr = poiItem.getTitle();
            final String address1 = poiItem.getProvinceName();
            final String house = poiItem.getCityName();
            final String couty = poiItem.getAdName();
            final String building = poiItem.getSnippet();

            if (!TextUtils.isEmpty(address1)) {
                addressStr = addressStr + address1;
            }
            if (!TextUtils.isEmpty(house) && !addressStr.contains(house)) {
                addressStr = addressStr + house;
            }
            if (!TextUtils.isEmpty(couty) && !addressStr.contains(couty)) {
                addressStr = addressStr + couty;
            }
            if (!TextUtils.isEmpty(building) && !addressStr.contains(building)) {
                addressStr = addressStr + building;
            }

            latitude = "" + poiItem.getLatLonPoint().getLatitude();
            lgtdtime = "" + poiItem.getLatLonPoint().getLongitude();
        }
        // Sends date, slot id, adviser id, site and data type, car id, coordinates, the place
        // title, and then the built address, in that order.
        presenter.requestReservation(arriveDate, timeId, salesId, stie_id, data_tp, carId, latitude, lgtdtime, poiAddressStr, addressStr);
        // 埋点
        EventLogger.onEvent("c", RESERVATION_EVENT_REQUEST_APPOINTMENT + arriveDate + "/hour=" + timeText + "/carid=" + carId, getPid());
    }

    /**
     * Marks every current adviser false and then the given position true; -1 leaves all of them
     * unchecked, and advisers with the same sales id share one entry.
     */
    private void refreshSelection(int position) {
        int size = salers.size();
        for (int i = 0; i < size; i++) {
            selectionMap.put(salers.get(i).getSales_id(), false);
        }
        if (position != -1) {
            selectionMap.put(salers.get(position).getSales_id(), true);
        }
        salerAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The address picker must return REQUEST_CITY as its result code for the choice to be
        // applied.
        if (requestCode == REQUEST_CITY && resultCode == REQUEST_CITY) {  //从地址选择页返回来
            if (intent != null) {
                poiItem = intent.getParcelableExtra("poiItem");
                showSelectedAddress();
                // A new address changes who is nearby, so the adviser lists are fetched again.
                loadSalers(true);
                updateSubmitButton();
                if (poiItem != null) {
                    address = poiItem.getTitle();
                }
            }
        } else if (requestCode == REQUEST_SALER_DETAIL && resultCode == REQUEST_CITY) {  //从销售个人主页返回来
            if (intent != null) {
                boolean isSelect = intent.getBooleanExtra("status", false);
                if (isSelect) {
                    // Reset first because onSalerSelected toggles: if that adviser were already
                    // selected, the call would otherwise clear it instead of selecting it.
                    selectedIndex = -1;
                    onSalerSelected(selectedSalerIndex);
                }
            }
        }
    }

    private void showSelectedAddress() {
        // Shows an empty text when there is no address or no title.
        addressText.setText((poiItem == null || TextUtils.isEmpty(poiItem.getTitle())) ? "" : poiItem.getTitle());
        addressText.setTextColor(Color.parseColor("#404040"));
        Drawable right = getResources().getDrawable(2131231175);
        // setCompoundDrawables uses the drawable's own bounds, so they are set to its intrinsic
        // size first or it would draw with empty bounds.
        right.setBounds(0, 0, right.getIntrinsicWidth(), right.getIntrinsicHeight());
        addressText.setCompoundDrawables(null, null, right, null);
    }

    @Override
    public void onSalerDetailClick(int position) {
        String sales_id = "";
        if (salers.size() > position) {
            if (TextUtils.isEmpty(salers.get(position).getSales_id())) {
                sales_id = "";
            } else {
                sales_id = salers.get(position).getSales_id();
            }
        }
        selectedSalerIndex = position;
        RouteNavigator.build(getActivity(), RouteBuilder.getUri("adviserHomePage", URL_SALER_DETAIL))
                .putExtra(KEY_ADDRESS, sales_id)
                .putExtra(SHOW_SELECT_BUTTON, true)
                .startForResult(REQUEST_SALER_DETAIL);

        // 埋点
        EventLogger.onEvent("c", RESERVATION_EVENT_ENTER_MORE_SALERS + sales_id + "/button=1", getPid());
    }

    @Override
    public void onDatePanelHidden() {
    }

    @Override
    public void onSalerSelected(int position) {
        // Tapping the selected row clears it: with selectedIndex 2, tapping 2 gives -1, while
        // tapping 3 gives 3.
        if (selectedIndex == position) {
            selectedIndex = -1;
        } else {
            selectedIndex = position;
        }
        refreshSelection(selectedIndex);
        updateSubmitButton();
    }

    @Override
    public void onAddressChanged(String address) {
    }

    @Override
    public void onLoadingStart() {
        // Keeps the content visible under the loading indicator.
        mStatusLayout.setIsShowContentViewInLoadingValue(true);
        mStatusLayout.setStatus(LAYOUT_TYPE.LOADING);
    }

    @Override
    public void onSalersLoaded(String requestKey, SalerBean salerBean) {
        // requestKey is the date the reply was made for; a non-empty key that no longer equals
        // arriveDate is stale, so a reply for date D1 that arrives after the user switched to D2
        // is ignored.
        if (!TextUtils.isEmpty(requestKey) && !requestKey.equals(arriveDate)) {  // 检测之前没有预判到日期改变的建议不处理,
            return;
        }
        // Drops a reply for a key already applied; an empty key is stored as
        // RESERVATION_KEY_EMPTY, so a second empty-keyed reply is dropped until loadSalers resets
        // the key.
        if (lastRequestKey.equals(requestKey)) { //已经处理过了
            return;
        }
        if (TextUtils.isEmpty(requestKey)) {
            lastRequestKey = RESERVATION_KEY_EMPTY;
        } else {
            lastRequestKey = requestKey;
        }

        // The whole bean is cached so onTimeSelected can reuse it for other slots of the same
        // date.
        this.salerBean = salerBean;
        selectedIndex = -1;
        // Requires a non-null bean and list, a valid timeIndex, and a non-empty list for that
        // slot.
        if (salerBean != null && salerBean.getList() != null && salerBean.getList().size() > timeIndex && timeIndex >= 0 && salerBean.getList().get(timeIndex) != null && salerBean.getList().get(timeIndex).size() > 0) {
            selectionMap.clear();
            if ("1".equals(salerBean.getList().get(timeIndex).get(0).getIs_leader())) {
                // 如果是调度中心，默认选中
                showEmptyMessage("当前时段销售已约满，我们将安排销售调度人员与您联系，您也可以更改预约时间");
                selectedIndex = 0;
                salers = new ArrayList<>(salerBean.getList().get(timeIndex));
            } else {
                if (salerListView.getVisibility() != View.VISIBLE) {
                    salerListView.setVisibility(View.VISIBLE);
                }
                if (emptyText.getVisibility() != View.GONE) {
                    emptyText.setVisibility(View.GONE);
                }
                salers = new ArrayList<>(salerBean.getList().get(timeIndex));
                salerAdapter.setData(salers);
            }
        } else {
            // With no slot picked yet the hint is shown; otherwise the missing list counts as a
            // failure.
            if (timeIndex == -1) {
                showEmptyMessage("选择上门地址和时间后，将为您推荐附近的销售顾问");
            } else {
                showEmptyMessage("");
                ToastUtils.show("获取销售列表失败");
            }
        }
        updateSubmitButton();
        // Unlocks time picking, which loadSalers locked before the request.
        dateTimeView.setTimeDisnable(false);
    }

    @Override
    public void onSalersLoadFailed() {
        // Clears the selection so submit is disabled, then unlocks time picking.
        showEmptyMessage("");
        selectedIndex = -1;
        updateSubmitButton();
        ToastUtils.show("获取销售列表失败");
        dateTimeView.setTimeDisnable(false);
    }

    private void showEmptyMessage(String message) {
        // Hides the list and shows the text; an empty message still hides the list and leaves a
        // blank line.
        if (salerListView.getVisibility() != View.GONE) {
            salerListView.setVisibility(View.GONE);
        }
        if (emptyText.getVisibility() != View.VISIBLE) {
            emptyText.setVisibility(View.VISIBLE);
        }
        emptyText.setText(message);
    }

    @Override
    public void onReservationSuccess() {
        mStatusLayout.setStatus(LAYOUT_TYPE.CONTENT);
        // Opens the booking detail page with an empty reservation_id and closes this screen.
        RouteNavigator.build(getActivity(), RouteBuilder.getUri("ReservationDetail", "/ReservationDetail"))
                .putExtra("reservation_id", "")
                .start();
        finish();
    }

    @Override
    public void onSubmitFailed(String errmsg) {
        // Undoes the click flags set in submitReservation so the user can try again.
        contentView.setClickable(false);
        submitButton.setClickable(true);
        mStatusLayout.setStatus(LAYOUT_TYPE.CONTENT);
        if (!TextUtils.isEmpty(errmsg)) {
            ToastUtils.show(errmsg);
            // With a server message, the slots are also reloaded through requestDateTimes, which
            // rebinds the picker in onDateTimesLoaded; without one, only a generic toast is shown.
            presenter.requestDateTimes("");
        } else {
            ToastUtils.show("提交失败，请稍后重试");
        }
    }

    @Override
    public void onDateTimesLoaded(DateTimesBean dateTimes) {
        // A null result hides the picker and shows the empty page, whose reload button restarts
        // from requestLocationPermission.
        if (dateTimes != null) {
            bindDateTimes(dateTimes);
            dateTimeContainer.setVisibility(View.VISIBLE);
            mStatusLayout.setStatus(LAYOUT_TYPE.CONTENT);
        } else {
            dateTimeContainer.setVisibility(View.GONE);
            mStatusLayout.setStatus(LAYOUT_TYPE.EMPTY);
        }
    }

    @Override
    public void onDateTimesLoadFailed() {
        dateTimeContainer.setVisibility(View.GONE);
        mStatusLayout.setStatus(LAYOUT_TYPE.EMPTY);
    }

    public void bindPresenter(ReservationContract.Presenter presenter) {
        // Replaces the presenter created in onCreate if called later.
        this.presenter = presenter;
    }

    @PermissionRequest(REQUEST_LOGIN)
    private void requestLocationPermission() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // getting GPS status
        boolean isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (isGPSEnabled) {
            if (EasyPermissions.hasPermissions(this, LOCATION_PERMISSIONS)) {
                locateAndSearch();
            } else {
                presenter.requestDateTimes("");
            }
        } else {
            presenter.requestDateTimes("");
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the system result to EasyPermissions, with this activity as the callbacks.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    private void locateAndSearch() {
        // A location cached under "AMAP_LOCATION" skips a fresh fix; either way, nearby search
        // runs only when isCityLocated holds.
        final AMapLocation cacheLocation = MMKV.defaultMMKV().decodeParcelable("AMAP_LOCATION", AMapLocation.class);
        if (cacheLocation != null) {
            // 有缓存直接定位
            if (isCityLocated()) {
                searchNearbyPois();
            } else {
                presenter.requestDateTimes("");
            }
        } else {
            // The callback is set before startLocation so it is in place when the result arrives;
            // every branch ends in requestDateTimes, directly or through searchNearbyPois.
            LocationService.getInstance().setLocationCallback(new LocationCallback() {
                @Override
                public void onLocationSuccess(AMapLocation aMapLocation) {
                    // A 0,0 fix is treated as no location, and in that case the date and time
                    // slots are loaded without a default address.
                    if (aMapLocation != null && (aMapLocation.getLatitude() != 0 || aMapLocation.getLongitude() != 0)) {
                        if (isCityLocated()) {
                            searchNearbyPois();
                        } else {
                            presenter.requestDateTimes("");
                        }
                    } else {
                        presenter.requestDateTimes("");
                    }
                }

                @Override
                public void onLocationFailed(String errMsg) {
                    presenter.requestDateTimes("");
                }
            });
            LocationService.getInstance().startLocation();
        }
    }

    private void searchNearbyPois() {
        // A missing city or city name becomes an empty string for the query.
        CityView cityView = CityHelper.getCity(AppContextHolder.getApp().getApplicationContext());
        String positiveCity = cityView == null || cityView.getCityname() == null ? "" : cityView.getCityname();
        //keyword表示搜索字符串，第二个参数表示POI搜索类型，二者选填其一，
        //poiType的填写可参考POI分类表
        //cityCode表示POI搜索区域，可以是城市编码也可以是城市名称，也可以传空字符串
        //搜索所有，传空字符串
        final String type = TYPE_HOME + "|" + TYPE_OFFICE + "|" + TYPE_HOMESTUFFMARKET + "|" + TYPE_BUSINESSSTUFFMARKET + "|" + TYPE_CITYGOVERMENT;
        // Empty keyword with a type filter, limited to the city, first page of ten results.
        PoiSearch.Query query = new PoiSearch.Query("", type, positiveCity);
        query.setCityLimit(true);
        query.setPageSize(10);
        query.setPageNum(1);
        PoiSearch poiSearch = new PoiSearch(getActivity(), query);
        // Relies on the location cached under "AMAP_LOCATION"; it is read here to centre a 1000 m
        // search bound.
        AMapLocation aMapLocation = MMKV.defaultMMKV().decodeParcelable("AMAP_LOCATION", AMapLocation.class);
        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude()), 1000));
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int resultCode) {
                if (resultCode == AMapException.CODE_AMAP_SUCCESS) {
                    if (poiResult != null) {
                        ArrayList<PoiItem> poiItems = poiResult.getPois();
                        // Removes results with the listed type codes; i-- keeps the loop from
                        // skipping the item that moves into the removed slot, so after removing
                        // index 2 the former index 3 is checked next.
                        for (int i = 0; i < poiItems.size(); i++) {
                            PoiItem poiItem = poiItems.get(i);
                            if (poiItem != null) {
                                String typeCode = poiItem.getTypeCode();
                                if (typeCode != null) {
                                    if ("190101".equals(typeCode) || "190102".equals(typeCode) || "190103".equals(typeCode)
                                            || "190104".equals(typeCode) || "190105".equals(typeCode)) {
                                        poiItems.remove(i);
                                        i--;
                                    }
                                }
                            }
                        }
                        if (poiItems != null && poiItems.size() > 0) {
                            // This assigns the field, not the loop variable, which is out of scope
                            // here; the first remaining result becomes the default address.
                            poiItem = poiItems.get(0);
                            //刷新界面数据
                            showSelectedAddress();
                            if (poiItem != null) {
                                address = poiItem.getTitle();
                            }
                        }
                    }
                }
                // Slots are requested whatever the search outcome, so the screen always moves on.
                presenter.requestDateTimes("");
            }

            @Override
            public void onPoiItemSearched(PoiItem poiResult, int resultCode) {

            }
        });
        poiSearch.searchPOIAsyn();
    }

    @Override
    public void onScrollChanged(ScrollView scrollView, int x, int y, int oldx, int oldy) {
        //alpha从0~1
        DecimalFormat decimalFormat = new DecimalFormat("0.000");
        DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols();
        // Forces '.' as the separator so Float.valueOf can parse the text in locales that write a
        // comma.
        decimalFormatSymbols.setDecimalSeparator('.');
        decimalFormat.setDecimalFormatSymbols(decimalFormatSymbols);
        // At density 3, 175dp is 525px: y=262 gives "0.499" and keeps the first back icon, while
        // y=263 gives "0.501" and swaps the icon.
        float alpha = Float.valueOf(decimalFormat.format((float) y / DensityUtils2.dip2px(this, 175)));
        alpha = alpha >= 1 ? 1 : alpha;
        titleBar.setAlpha(alpha);
        // The title appears only once the bar is fully opaque.
        titleText.setAlpha(alpha >= 1 ? 1 : 0);
        if (alpha >= 0.5) {
            backImage.setBackgroundResource(2131231826);
        } else {
            backImage.setBackgroundResource(2131231163);
        }
    }

    @Override
    public void ssBrowseQuit() {
        // Seconds since onResume, rounded to two decimals: 12346 ms becomes 1234.6, rounds to
        // 1235, and gives 12.35.
        float time = Math.round((System.currentTimeMillis() - resumeTime) / 1000.0F * 100.0F) / 100.0F;
        int position = selectedIndex;
        String salerId = "";
        // The adviser id is reported only for a valid selection.
        if (salers != null && position >= 0 && salers.size() > position) {
            salerId = salers.get(position).getSales_id();
        }
        String params = "/address=" + address + "/date=" + arriveDate + "/hour=" + timeText + "/masterid=" + salerId;
        EventLogger.onEvent("q", getEventBrowseQuit(RESERVATION_EVENT_BROWSE_QUIT + time + params), getPidByClassName());
    }

    public BaseActivity getActivity() {
        // Used wherever a BaseActivity is needed, including getThis and navigation.
        return this;
    }

    @Override
    public String getPid() {
        // Page id used as the login source and in the click events.
        return RESERVATION_INFO_PID;
    }

    @Override
    public boolean openStatusBar() {
        return true;
    }
}
