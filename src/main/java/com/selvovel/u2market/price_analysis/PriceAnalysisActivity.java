/*
 * Shows a price analysis report for one car. onCreate first calls initData, which reads the intent
 * extras and builds the views. Only when the phone-call parameter carries a car id does onCreate
 * then create a PriceAnalysisPresenter and ask it to load data for that id; otherwise it closes
 * the page. The presenter answers through the view contract: showLoading and hideLoading drive the
 * LoadingDialog in flContainer, setRetryListener makes its retry button repeat the same load, and
 * showAnalysis turns the returned bean into the adapter's item list. The bottom buttons branch on
 * the im_is_ext extra: "1" opens a chat, any other value tracks an ask-price request or places a
 * phone call. Each lifecycle override wraps its super call with instrumentation hooks.
 */
package com.selvovel.u2market.price_analysis;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import com.selvovel.agent.ContentFrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.selvovel.agent.ActivityInstrumentation;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.base.LoadingDialog;
import com.selvovel.commonmodules.bean.DetailCarViewBean;
import com.selvovel.commonmodules.bean.PhoneCallNeedParamBean;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.commonmodules.utils.PhoneCallUtils;
import com.selvovel.commonmodules.utils.TypeConversionUtils;
import com.selvovel.commonmodules.view.WrappedLinearLayoutManager;
import com.selvovel.modules.dependence.bean.SearchViewListData;
import com.selvovel.u2market.R;
import com.selvovel.u2market.bean.PriceAnalysisBean;
import com.selvovel.u2market.ui.CarDetailRenderer;
import com.selvovel.u2market.utils.EnterChatUtils;
import com.selvovel.u2market.utils.IWannerDiscountUtils;
import com.selvovel.u2market.utils.TrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 车价分析报告
 */
@NBSInstrumented
public class PriceAnalysisActivity extends BaseActivity implements PriceAnalysisContract.PriceAnalysisView {


    /**
     * Backing list for the recycler view. It is handed to the adapter in initData, and
     * showAnalysis clears and refills this same instance rather than replacing it.
     */
    private List<PriceAnalysisItem> items;
    private PriceAnalysisAdapter adapter;
    private LoadingDialog loadingView;
    private PriceAnalysisPresenter presenter;
    private PhoneCallNeedParamBean phoneParam;
    private String askingPriceIcon;
    private String carId;
    /**
     * Parsed from the car detail's is_show_ask_price text. Only 1 shows the ask-price button; any
     * other value, including the default 0, hides it.
     */
    private int isShowAskPrice = 0;
    private String carType;
    private String imIsExt;
    private DetailCarViewBean carDetail;
    private String serieId;
    private String cityId;
    /**
     * Used only by askPrice, for the ask-price tracking call when im_is_ext is not "1".
     */
    IWannerDiscountUtils tracker = new IWannerDiscountUtils();

    private String serieName;
    private String modelName;
    private String isBaiChengCar;
    private boolean isZgCar;
    private boolean isLocalTakeLook;

    /**
     * Lifecycle hook object. Each override below null-checks it and calls its before hook, then
     * super, then its after hook; onCreate also attaches it to the content view.
     */
    public ActivityInstrumentation instrumentation = new ActivityInstrumentation();

    public Object getActivityHost() {
        return this.getBaseActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (this.instrumentation != null) {
            this.instrumentation.onCreateBefore(this);
        }
        super.onCreate(savedInstanceState);
        // The layout must be set before initData, which looks up views by id.
        setContentView(R.layout.activity_price_analysis);
        initData();
        // initData returns early with a toast when the car id is missing, which leaves items,
        // adapter, loadingView and presenter null. This branch then closes the page without
        // loading.
        if (phoneParam != null && !TextUtils.isEmpty(phoneParam.getCarid())) {
            presenter = new PriceAnalysisPresenter(this);
            // The load uses the parcel's car id, not the separate car_id extra stored in carId.
            presenter.loadData(phoneParam.getCarid());
        } else {
            finish();
        }

        // The content view is given the same instrumentation object when it is a
        // ContentFrameLayout. This also runs when finish was just called.
        View contentView = findViewById(android.R.id.content);
        if (contentView instanceof ContentFrameLayout) {
            ((ContentFrameLayout) contentView).instrumentation = this.instrumentation;
        }
        if (this.instrumentation != null) {
            this.instrumentation.onCreateAfter();
        }
    }

    public BaseActivity getBaseActivity() {
        return this;
    }

    @Override
    public BaseActivity getThis() {
        return this;
    }

    /**
     * Reads every extra before touching views. car_detail is parsed from JSON with U2Gson before
     * the car id check, so the detail and its ask-price flag are read on both paths.
     */
    public void initData() {
        carId = this.getIntent().getStringExtra("car_id");
        isBaiChengCar = this.getIntent().getStringExtra("isBaiChengCar");
        askingPriceIcon = getIntent().getStringExtra("asking_price_icon");
        serieId = getIntent().getStringExtra("serie_id2");
        cityId = getIntent().getStringExtra("city_id");
        carType = getIntent().getStringExtra("car_type");

        modelName = getIntent().getStringExtra("model_name");
        serieName = getIntent().getStringExtra("serie_name");
        isZgCar = getIntent().getBooleanExtra("is_zg_car", false);
        isLocalTakeLook = getIntent().getBooleanExtra("is_local_take_look", false);

        String car_detail = getIntent().getStringExtra("car_detail");
        carDetail = U2Gson.getInstance().fromJson(car_detail, DetailCarViewBean.class);
        isShowAskPrice = TypeConversionUtils.string2Int(carDetail.getIs_show_ask_price());

        phoneParam = this.getIntent().getParcelableExtra("phone_param");
        // Stops before any view setup when the parcel is absent or has an empty car id; onCreate
        // repeats the same test to decide whether to finish.
        if (phoneParam == null || TextUtils.isEmpty(phoneParam.getCarid())) {
            Toast.makeText(this, "无效的carid", Toast.LENGTH_SHORT).show();
            return;
        }

        imIsExt = getIntent().getStringExtra("im_is_ext");

        TextView tvAskPrice = (TextView) findViewById(R.id.tvAskPrice);
        TextView phoneConsult = (TextView) findViewById(R.id.tvPhoneConsult);
        // Only the exact string "1" counts as chat mode; null or any other value gives the phone
        // label. askPrice and phoneConsult use the same test.
        if ("1".equals(imIsExt)) {
            phoneConsult.setText("在线咨询");
        } else {
            phoneConsult.setText("电话客服");
        }


        if (isShowAskPrice == 1) {

            tvAskPrice.setVisibility(View.VISIBLE);

            tvAskPrice.setText("我要优惠");
        } else {
            //隐藏我要优惠按钮
            tvAskPrice.setVisibility(View.GONE);
            // With the ask-price button gone, the phone button is left alone in the bar and takes
            // the accent background and white text.
            phoneConsult.setBackgroundColor(ContextCompat.getColor(this, R.color.color_f85d00));
            phoneConsult.setTextColor(Color.WHITE);
        }

        LinearLayout llBottom = (LinearLayout) findViewById(R.id.llBottom);
        // Fills the bottom bar from the parsed car detail.
        CarDetailRenderer.render(llBottom, carDetail);


        items = new ArrayList<>();
        TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // Back clicks go to this activity's onClick, which finishes the page.
        findViewById(R.id.imgBtBack).setOnClickListener(this);
        tvTitle.setText("车价分析报告");
        recyclerView.setLayoutManager(new WrappedLinearLayoutManager(this));
        adapter = new PriceAnalysisAdapter(this, items);
        recyclerView.setAdapter(adapter);
        FrameLayout flContainer = (FrameLayout) findViewById(R.id.flContainer);
        // showLoading, hideLoading and setRetryListener all go through this dialog, so they rely
        // on initData having run past the car id check.
        loadingView = new LoadingDialog(flContainer, getLayoutInflater());
    }

    @Override
    public void onClick(View v) {
        // The trace enter and exit calls bracket the handling, so a back click that finishes the
        // page is still closed out.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (v.getId() == R.id.imgBtBack) {
            finish();
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Rebuilds the list in a fixed order. First comes one type 11 header with the current price,
     * the verify and trading records, the is_zg_car flag, the car id, the whole near list and a
     * title. Then comes one type 13 item, and then one type 12 item per near car, or a single type
     * 14 item when the near list is null or empty. For example, two near cars give four items: 11,
     * 13, 12, 12. A null bean leaves the shown list untouched.
     */
    @Override
    public void showAnalysis(PriceAnalysisBean priceAnalysisBean) {
        if (priceAnalysisBean != null) {
            items.clear();
            List<SearchViewListData> near_data = priceAnalysisBean.getNear_data();
            PriceAnalysisItem headerItem = new PriceAnalysisItem();
            headerItem.setType(11);
            headerItem.setCurrentPrice(priceAnalysisBean.getCurrent_price());
            headerItem.setVerifyRecord(priceAnalysisBean.getVerify_record());
            headerItem.setTradingRecord(priceAnalysisBean.getTrading_record());
            headerItem.setMoveIn(phoneParam.getIs_zg_car());
            headerItem.setCarId(phoneParam.getCarid());
            headerItem.setNearList(near_data);
            // The model name is followed directly by the series name; an absent extra appears as
            // the text "null".
            headerItem.setTitle(modelName + serieName + " 在售车价格分布");
            items.add(headerItem);
            PriceAnalysisItem nearTitleItem = new PriceAnalysisItem();
            nearTitleItem.setType(13);
            items.add(nearTitleItem);
            if (near_data != null && near_data.size() > 0) {
                for (int i = 0; i < near_data.size(); i++) {
                    PriceAnalysisItem nearCarItem = new PriceAnalysisItem();
                    nearCarItem.setType(12);
                    nearCarItem.setNearItem(near_data.get(i));
                    items.add(nearCarItem);
                }
            } else {
                PriceAnalysisItem emptyItem = new PriceAnalysisItem();
                emptyItem.setType(14);
                items.add(emptyItem);
            }


            if (items.size() > 0) {
                adapter.refresh();
            }
        }
    }

    @Override
    public void showLoading() {
        loadingView.showLoading();
    }


    @Override
    public void hideLoading() {
        loadingView.hideLoading();
    }

    @Override
    public void setRetryListener() {
        // The retry button repeats loadData with the parcel's car id, reading presenter and
        // phoneParam at click time.
        loadingView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                presenter.loadData(phoneParam.getCarid());
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    @Override
    public void onAnalysisEvent(PriceAnalysisContract.PriceAnalysisEvent event) {

    }

    /**
     * In chat mode, opens a chat of type "2" with the car detail and logs an im_analyze event with
     * button=2 under page u2_12. Otherwise, records an ask-price request from source
     * price_analysis and logs a bottomprice event under getPageId.
     */
    public void askPrice(View view) {
        if ("1".equals(imIsExt)) {
            EnterChatUtils.toChatActivity("2", carDetail, getBaseActivity(), "PriceAnalysisActivity");
            TrackHelper.trackEvent("c", "im_analyze#carid=" + carId + "/type=" + carType + "/button=" + "2", "u2_12", false);
        } else {
            // Appending "" turns the is_zg_car value into its string form for the tracker.
            tracker.trackAskPrice(getBaseActivity(), carId, serieId, "price_analysis", "", phoneParam.getIs_zg_car() + "");
            TrackHelper.trackEvent("c", "bottomprice_vehicle_details#carid=" + carId + "/type=" + carType + "/button=2", getPageId(), false);


        }

    }

    /**
     * In chat mode, opens a chat of type "1" and logs button=1. Otherwise, PhoneCallUtils places
     * the call from phoneParam with code 7; VehicleCheckRecordActivity passes 6.
     */
    public void phoneConsult(View view) {
        if ("1".equals(imIsExt)) {
            EnterChatUtils.toChatActivity("1", carDetail, getBaseActivity(), "PriceAnalysisActivity");
            TrackHelper.trackEvent("c", "im_analyze#carid=" + carId + "/type=" + carType + "/button=" + "1", "u2_12", false);
        } else {
            PhoneCallUtils.invokeCall(7, phoneParam, this);
        }
    }


    /**
     * The same literal is written directly in the chat tracking calls above.
     */
    public String getPageId() {
        return "u2_12";
    }

    /**
     * Unlike the other hooks, the destroy hook runs after super.onDestroy.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.instrumentation != null) {
            this.instrumentation.onDestroy();
        }
    }

    @Override
    public void onPause() {
        if (this.instrumentation != null) {
            this.instrumentation.onPauseBefore();
        }
        super.onPause();
        if (this.instrumentation != null) {
            this.instrumentation.onPauseAfter();
        }
    }

    @Override
    public void onResume() {
        if (this.instrumentation != null) {
            this.instrumentation.onResumeBefore();
        }
        super.onResume();
        if (this.instrumentation != null) {
            this.instrumentation.onResumeAfter();
        }
    }

    @Override
    public void onStart() {
        if (this.instrumentation != null) {
            this.instrumentation.onStartBefore();
        }
        super.onStart();
        if (this.instrumentation != null) {
            this.instrumentation.onStartAfter();
        }
    }

    /**
     * Every launched intent is passed to the instrumentation before the activity starts it.
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        if (this.instrumentation != null) {
            this.instrumentation.startActivityForResult(intent);
        }
        super.startActivityForResult(intent, requestCode, options);
    }
}
