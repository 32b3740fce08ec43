/*
 * Shows the tracked status records for one car in a ListView, with call, reservation and ask-price
 * actions. onCreate reads the intent extras. Only when the phone-call parameter carries a car id
 * does it run initViews and then requestData. initViews creates a VehicleCheckPresenterImpl that
 * registers itself through setPresenter, and requestData asks that presenter to load records for
 * the id; otherwise onCreate shows a toast and closes. Loading and retry go through the
 * LoadingDialog in flContainer, showRecords replaces the adapter data, and showTransferWarn pops a
 * warning dialog that closes itself after two seconds. Lifecycle overrides wrap each super call
 * with instrumentation hooks.
 */
package com.selvovel.u2market.vehicle_check;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import androidx.core.content.ContextCompat;
import com.selvovel.agent.ContentFrameLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.selvovel.agent.ActivityInstrumentation;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.base.LoadingDialog;
import com.selvovel.commonmodules.bean.PhoneCallNeedParamBean;
import com.selvovel.commonmodules.utils.PhoneCallUtils;
import com.selvovel.u2market.R;
import com.selvovel.u2market.adapter.VehicleCheckAdapter;
import com.selvovel.u2market.bean.VerifyRecordBean;
import com.selvovel.u2market.utils.IWannerDiscountUtils;
import com.selvovel.u2market.utils.TrackHelper;
import com.selvovel.u2market.vehicledetail.ReserveWatchDialog;

import java.util.ArrayList;

/**
 * 车源检测记录
 */
@NBSInstrumented
public class VehicleCheckRecordActivity extends BaseActivity implements VehicleCheckContract.VehicleCheckView, ReserveWatchDialog.ReserveWatchListener {


    /**
     * Set only through setPresenter while initViews runs. requestData and the retry listener both
     * read it, so they depend on initViews having run first.
     */
    private VehicleCheckContract.VehicleCheckPresenter presenter;
    private VehicleCheckAdapter adapter;
    private LoadingDialog loadingView;
    private PhoneCallNeedParamBean phoneParam;
    private String askingPriceIcon;
    /**
     * Only 1 shows the ask-price button; the default -1 for an absent extra hides it, like any
     * other value.
     */
    private int askPrice;
    private String carId;
    private boolean isLocalTakeLook;
    private boolean isZgCar;
    private String serieId;
    private String cityId;
    private ReserveWatchDialog reserveDialog;
    private String carType;
    IWannerDiscountUtils tracker = new IWannerDiscountUtils();

    private int reservation;
    /**
     * The exact text "-1" hides the whole bottom bar in initViews.
     */
    private String status;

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
        setContentView(R.layout.activity_vehicle_check_record);
        carId = getIntent().getStringExtra("car_id");
        askingPriceIcon = getIntent().getStringExtra("asking_price_icon");
        serieId = getIntent().getStringExtra("serie_id2");
        cityId = getIntent().getStringExtra("city_id");
        carType = getIntent().getStringExtra("car_type");
        // An absent extra gives -1, which hides the ask-price button.
        askPrice = getIntent().getIntExtra("ask_price", -1);

        isLocalTakeLook = getIntent().getBooleanExtra("is_local_take_look", false);
        isZgCar = getIntent().getBooleanExtra("is_zg_car", false);
        phoneParam = this.getIntent().getParcelableExtra("phone_param");
        reservation = getIntent().getIntExtra("reservation", -1);
        status = getIntent().getStringExtra("status");

        // Views and the request are set up only when the car id is valid. Otherwise adapter,
        // loadingView and presenter stay null, the toast is shown and the page closes.
        if (phoneParam != null && !TextUtils.isEmpty(phoneParam.getCarid())) {
            initViews();
            requestData();
        } else {
            Toast.makeText(this, "无效的carid", Toast.LENGTH_SHORT).show();
            finish();
        }

        // The content view is given the same instrumentation object, on both the valid and the
        // closing path.
        View contentView = findViewById(android.R.id.content);
        if (contentView instanceof ContentFrameLayout) {
            ((ContentFrameLayout) contentView).instrumentation = this.instrumentation;
        }
        if (this.instrumentation != null) {
            this.instrumentation.onCreateAfter();
        }
    }

    /**
     * Must follow initViews, which gets the presenter registered. It loads by the parcel's car id,
     * not by the car_id extra.
     */
    private void requestData() {
        presenter.loadData(phoneParam.getCarid());
    }

    public BaseActivity getBaseActivity() {
        return this;
    }

    @Override
    public BaseActivity getThis() {
        return this;
    }

    public void initViews() {
        // The adapter starts on an empty list; records arrive later through showRecords.
        ArrayList<VerifyRecordBean> data = new ArrayList<>();
        // the presenter registers itself through setPresenter
        new VehicleCheckPresenterImpl(this);
        TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvTitle.setText("车源状态跟踪");
        ListView lvRecord = (ListView) findViewById(R.id.listView);
        TextView tvPhoneConsult = (TextView) findViewById(R.id.tvPhoneConsult);
        TextView tvRight = (TextView) findViewById(R.id.tvRight);
        LinearLayout llBottom = (LinearLayout) findViewById(R.id.llBottom);
        FrameLayout flContainer = (FrameLayout) findViewById(R.id.flContainer);
        // loadingView is created here only, so showLoading, hideLoading and setRetryListener rely
        // on this method having run.
        loadingView = new LoadingDialog(flContainer, getLayoutInflater());
        adapter = new VehicleCheckAdapter(data, this, R.layout.item_vehicle_check_record);
        lvRecord.setAdapter(adapter);
        findViewById(R.id.imgBtBack).setOnClickListener(this);
        // Only the exact status "-1" hides the bottom bar; null or any other value keeps it.
        if ("-1".equals(status)) {
            llBottom.setVisibility(View.GONE);
        }
        // Only 1 shows the right-hand ask-price button. Otherwise the phone button takes the
        // accent background and white text.
        if (askPrice == 1) {
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setText("我要优惠");
        } else {
            //隐藏我要优惠按钮
            tvRight.setVisibility(View.GONE);
            tvPhoneConsult.setBackgroundColor(ContextCompat.getColor(this, R.color.color_f85d00));
            tvPhoneConsult.setTextColor(Color.WHITE);
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (v.getId() == R.id.imgBtBack) {
            finish();
        }
        NBSEventTraceEngine.onClickEventExit();
    }


    /**
     * A null list leaves the shown records as they are; a non-null list, even an empty one, goes
     * to setData.
     */
    @Override
    public void showRecords(ArrayList<VerifyRecordBean> recordBeans) {
        if (recordBeans != null) {
            adapter.setData(recordBeans);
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
        // The retry button repeats the load with the parcel's car id, reading presenter and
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

    /**
     * Called by the VehicleCheckPresenterImpl created in initViews; this is the only place
     * presenter is assigned.
     */
    @Override
    public void setPresenter(VehicleCheckContract.VehicleCheckPresenter car_check_presenter) {
        this.presenter = car_check_presenter;
    }

    /**
     * Places the call from phoneParam with code 6; the price analysis page passes 7.
     */
    public void phoneConsult(View view) {
        PhoneCallUtils.invokeCall(6, phoneParam, this);
    }

    /**
     * Builds the reservation dialog for the parcel's car id, with is_zg_car as text and the source
     * "3", and registers this activity as its listener. It keeps the dialog in reserveDialog,
     * shows it, and then logs an appointment event with button=3 under page u2_14.
     */
    public void reserveWatchCar(View view) {
        ReserveWatchDialog.ReserveWatchDialogBuilder builder = new ReserveWatchDialog.ReserveWatchDialogBuilder(this,
                phoneParam.getCarid(),
                String.valueOf(phoneParam.getIs_zg_car()),
                "3");
        builder.setListener(this);
        reserveDialog = builder.build();
        reserveDialog.show();
        TrackHelper.trackEvent("c", "appointment_car_detail#carid=" +
                phoneParam.getCarid() + "/type=" + phoneParam.getIs_zg_car() + "/button=3", "u2_14", false);
    }

    /**
     * Records an ask-price request from source vehicle_check_report with empty last two arguments,
     * then logs the car id under getPageId.
     */
    public void rightClick(View v) {
        tracker.trackAskPrice(getBaseActivity(), carId, serieId, "vehicle_check_report", "", "");
        TrackHelper.trackEvent("c", "bottomprice_track#carid=" + carId, getPageId(), false);
    }

    /**
     * Inflates the warning layout into a popup-styled Dialog, shows it and posts its dismissal
     * 2000 ms later. Any exception while building or showing it is printed and swallowed, so on
     * failure nothing appears.
     */
    private void showWarnDialog() {
        try {
            final Dialog mDialog;
            mDialog = new Dialog(getBaseActivity(), R.style.umeng_socialize_popup_dialog);
            View myView = LayoutInflater.from(getBaseActivity()).inflate(R.layout.free_phone_dialog_transfer_warn, null);
            mDialog.setContentView(myView);

            mDialog.show();
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    // Skips the dismissal when the dialog is already closed before the two seconds
                    // pass.
                    if (mDialog != null && mDialog.isShowing()) {
                        mDialog.dismiss();
                    }
                }
            }, 2000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showTransferWarn() {
        showWarnDialog();
    }

    /**
     * The same literal is written directly in the reservation tracking call.
     */
    public String getPageId() {
        return "u2_14";
    }

    @Override
    public void onDestroy() {
        // The destroy hook runs after super.onDestroy, unlike the other hooks, which run around
        // it.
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

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        // Every launched intent is passed to the instrumentation before the activity starts it.
        if (this.instrumentation != null) {
            this.instrumentation.startActivityForResult(intent);
        }
        super.startActivityForResult(intent, requestCode, options);
    }
}
