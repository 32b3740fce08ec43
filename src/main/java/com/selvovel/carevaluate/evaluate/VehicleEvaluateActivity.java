/*
 * Shows a car valuation in one of two modes, chosen by the type of the "evaluate" extra. With a
 * C2BSubmitNewBean it fills in the car name, details, price range, grade conditions and price
 * trend, and the sell button submits the car with the region extras after login. With anything
 * else, the sell, condition and trend sections are hidden, and an EvaluateHistoryBean's valuation
 * is drawn by showEvaluation. In both modes onCreate then asks the presenter about selling in the
 * city and for the slide data.
 */
package com.selvovel.carevaluate.evaluate;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvovel.carevaluate.R;
import com.selvovel.carevaluate.bean.CarEvaluateBean;
import com.selvovel.carevaluate.bean.CarInfoBean;
import com.selvovel.carevaluate.viewholder.VehicleEvaluateCarIndustryTrendsHolder;
import com.selvovel.carevaluate.viewholder.VehicleEvaluateCarInformationHolder;
import com.selvovel.carevaluate.viewholder.VehicleEvaluateCarRecentRecordTitleHolder;
import com.selvovel.carevaluate.viewholder.VehicleEvaluateCarRecentTransactionHolder;
import com.selvovel.carevaluate.viewholder.VehicleEvaluateCarStatusHolder;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.bean.C2bSlide;
import com.selvovel.commonmodules.global.CommonGlobal;
import com.selvovel.commonmodules.utils.UserUtils;
import com.selvovel.modules.dependence.bean.C2BSubmitNewBean;
import com.selvovel.modules.dependence.bean.EvaluateHistoryBean;
import com.selvovel.modules.dependence.bean.Price_info;
import com.selvovel.xinrouter.XRouterConstant;
import com.selvovel.xinrouter.XRouterUtil;

/**
 * Valuation result (route vehicleEvaluate), opened by C2BSellCarActivity with the submitted car
 * ("evaluate", a C2BSubmitNewBean) and the chosen region. It shows the car and its price range,
 * the price range and condition of each grade (VehicleEvaluateCarStatusHolder) and the series' price
 * trend (VehicleEvaluateCarIndustryTrendsHolder), and "sell" sends the car with the region through
 * VehicleEvaluatePresenter; a clue answer opens the reservation success page. Opened by the
 * valuation form (EvaluateActivity, an EvaluateHistoryBean), it shows the car as entered and the
 * series' recent deals.
 */
public class VehicleEvaluateActivity extends BaseActivity implements VehicleEvaluateContract.View, View.OnClickListener {

    /**
     * Assigned only through setPresenter. onCreate calls it right after creating
     * VehicleEvaluatePresenter, so that presenter has to register itself during construction.
     */
    public VehicleEvaluateContract.Presenter mPresenter;
    /**
     * Null unless the extra was a C2BSubmitNewBean. Null selects the history mode and makes a
     * click on sell do nothing.
     */
    public C2BSubmitNewBean mEvaluateBean;
    /**
     * The sale region as handed in by the opener; any of these may be null, and all are passed
     * unchanged to the submit call.
     */
    public String mProvinceName, mProvinceCode, mCityName, mCityCode, mCityId, mDistrictId, mAreaName, mAreaCode;
    public TextView tv_vehicle_evaluate_price;
    public TextView tv_vehicle_evaluate_state;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vehicle_evaluate);
        Intent intent = getIntent();
        // The sell-car page hands on its C2BSubmitNewBean, the valuation form (EvaluateActivity)
        // an EvaluateHistoryBean holding the valuation.
        Object evaluate = intent.getSerializableExtra("evaluate");
        // instanceof is false for a missing extra, so an intent without one also lands in the
        // history mode.
        mEvaluateBean = evaluate instanceof C2BSubmitNewBean ? (C2BSubmitNewBean) evaluate : null;
        mProvinceName = intent.getStringExtra("provinceName");
        mProvinceCode = intent.getStringExtra("provinceCode");
        mCityName = intent.getStringExtra("cityName");
        mCityCode = intent.getStringExtra("cityCode");
        mCityId = intent.getStringExtra("city_id");
        mDistrictId = intent.getStringExtra("district_id");
        mAreaName = intent.getStringExtra("areaName");
        mAreaCode = intent.getStringExtra("areaCode");

        // The presenter is kept only through setPresenter, so this construction has to register it
        // before checkC2b below.
        new VehicleEvaluatePresenter(this);
        tv_vehicle_evaluate_price = findViewById(R.id.tv_vehicle_evaluate_price);
        tv_vehicle_evaluate_state = findViewById(R.id.tv_vehicle_evaluate_state);
        findViewById(R.id.tv_vehicle_evaluate_back).setOnClickListener(this);
        findViewById(R.id.btn_vehicle_evaluate_sell).setOnClickListener(this);
        if (mEvaluateBean != null) {
            ((TextView) findViewById(R.id.tv_vehicle_evaluate_carname)).setText(mEvaluateBean.getCarname());
            ((TextView) findViewById(R.id.tv_vehicle_evaluate_carinfo)).setText(
                    mEvaluateBean.getLicense_date() + " | " + mEvaluateBean.getMileage() + "万公里 | " + (mCityName == null ? "" : mCityName));
            // The price range is shown only when price info exists, written as b_min-b_max
            // followed by the ten-thousand unit; for example, 5.2 and 6.8 read 5.2-6.8万.
            Price_info price = mEvaluateBean.getPrice_info();
            if (price != null) {
                tv_vehicle_evaluate_price.setText(price.getB_min() + "-" + price.getB_max() + "万");
            }
            // Both holders get the activity and its listeners; the condition holder gets the whole
            // bean, the trend holder only its average-price data.
            new VehicleEvaluateCarStatusHolder(this, findViewById(R.id.ll_vehicle_evaluate_carstatus)).setData(this, mEvaluateBean);
            new VehicleEvaluateCarIndustryTrendsHolder(this, findViewById(R.id.ll_vehicle_evaluate_trends)).setData(this, mEvaluateBean.getPrice_ave());
        } else {
            // Without a submitted car there is nothing to grade or sell, so these sections are
            // hidden before any history is drawn.
            findViewById(R.id.ll_vehicle_evaluate_carstatus).setVisibility(View.GONE);
            findViewById(R.id.ll_vehicle_evaluate_trends).setVisibility(View.GONE);
            findViewById(R.id.btn_vehicle_evaluate_sell).setVisibility(View.GONE);
            // Only an EvaluateHistoryBean carries a valuation; any other type leaves these
            // sections hidden and draws nothing.
            if (evaluate instanceof EvaluateHistoryBean) {
                showEvaluation(((EvaluateHistoryBean) evaluate).getCarEvaluateBean());
            }
        }
        // Both requests run in either mode, and mCityId is null when the opener sent no city_id.
        mPresenter.checkC2b(mCityId);
        mPresenter.c2bSlideData();
    }

    /**
     * A valuation from the valuation form: the car as entered, then the recent deals of its series
     * under their title row.
     */
    public void showEvaluation(CarEvaluateBean evaluation) {
        // A history bean without a valuation draws nothing.
        if (evaluation == null) {
            return;
        }
        // The car-information block stays hidden unless the valuation holds the user's input.
        if (evaluation.getUser_input() != null) {
            View carInfo = findViewById(R.id.ll_vehicle_evaluate_carinfo);
            carInfo.setVisibility(View.VISIBLE);
            new VehicleEvaluateCarInformationHolder(this, carInfo).setData(this, "", evaluation.getUser_input());
        }
        // The recent-deals block is shown only when there is at least one deal, so the title row
        // never appears alone.
        if (evaluation.getRecent_cj_record() != null && !evaluation.getRecent_cj_record().isEmpty()) {
            ViewGroup recent = findViewById(R.id.ll_vehicle_evaluate_recent);
            recent.setVisibility(View.VISIBLE);
            LayoutInflater inflater = LayoutInflater.from(this);
            // Inflated against the container for its layout params but not attached, then added by
            // hand so the title comes before the rows.
            View title = inflater.inflate(R.layout.item_vehicle_evaluate_recent_title, recent, false);
            // This holder is built without data; it only needs the title view.
            new VehicleEvaluateCarRecentRecordTitleHolder(this, title);
            recent.addView(title);
            // One row per deal, appended in list order under the title.
            for (CarInfoBean deal : evaluation.getRecent_cj_record()) {
                View row = inflater.inflate(R.layout.item_vehicle_evaluate_recent_transaction, recent, false);
                new VehicleEvaluateCarRecentTransactionHolder(this, row).setData(this, deal);
                recent.addView(row);
            }
        }
    }

    @Override
    public VehicleEvaluateActivity getThis() {
        return this;
    }

    @Override
    public void setPresenter(VehicleEvaluateContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.tv_vehicle_evaluate_back) {
            finish();
        } else if (i == R.id.btn_vehicle_evaluate_sell && mEvaluateBean != null) {
            // The clue carries the user id, so selling starts behind login, as C2BSellCarActivity does.
            Bundle bundle = new Bundle();
            // These two extras tell the login flow where the login came from; login_from_ss takes
            // this page's getPid value.
            bundle.putString("login_from_activity", "c2b_seller_car");
            bundle.putString("login_from_ss", getPid());
            // The submit is deferred into the runnable handed to loginAndRun and is not sent
            // directly.
            UserUtils.loginAndRun(getThis(), bundle, new Runnable() {
                @Override
                public void run() {
                    // The number entered with the car is preferred; otherwise the logged-in user's
                    // number from CommonGlobal is used, which is why it is read inside the
                    // runnable, after login.
                    String mobile = TextUtils.isEmpty(mEvaluateBean.getMobile()) ? CommonGlobal.getMobile() : mEvaluateBean.getMobile();
                    // Sends the car together with all eight region values as received.
                    mPresenter.submitC2BCarInfomationNew(mobile, mEvaluateBean, mProvinceName, mProvinceCode, mCityName,
                            mCityCode, mCityId, mDistrictId, mAreaName, mAreaCode);
                }
            });
        }
    }

    @Override
    public void setLocationCityC2B(String cityName, boolean hasC2B) {
        // Applies in either mode, so it also overrides the hiding of the sell button that onCreate
        // did for a history bean.
        findViewById(R.id.btn_vehicle_evaluate_sell).setVisibility(hasC2B ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onStartLoading() {
        // The state line is shared by the loading text, the error text and the sellers count from
        // setC2bSlideData, so the last call decides what it shows.
        tv_vehicle_evaluate_state.setText("加载中…");
    }

    @Override
    public void onEndLoading() {
        tv_vehicle_evaluate_state.setText("");
    }

    @Override
    public void onLoadError() {
        tv_vehicle_evaluate_state.setText("网络错误，请稍后重试");
    }

    @Override
    public void backToSellCarFragment(C2BSubmitNewBean c2BSubmitBean) {
        // RESULT_OK tells the opener a clue was created, even though this activity goes on to the
        // next page itself.
        setResult(RESULT_OK);
        Intent intent = new Intent();
        // The reservation page gets the clue's id and type from the answer and the city from this
        // page's extras; the name goes under the key cityname, not the cityName read in onCreate.
        intent.putExtra("clue_id", c2BSubmitBean.getClue_id());
        intent.putExtra("clue_type", c2BSubmitBean.getCluetype());
        intent.putExtra("city_id", mCityId);
        intent.putExtra("cityname", mCityName);
        // The page is reached through XRouterUtil by its route uri, not by naming a class.
        XRouterUtil.factory(getThis(), XRouterConstant.getUri("reservation_success", "/reservation_success"), intent).start();
        // Finishing removes the valuation from the back stack, so going back from the reservation
        // page skips it.
        finish();
    }

    @Override
    public void setC2bSlideData(C2bSlide c2bSlide) {
        // Only a non-null list updates the state line, with the list's size as the sellers count.
        if (c2bSlide.getSale_car_list() != null) {
            tv_vehicle_evaluate_state.setText("已有" + c2bSlide.getSale_car_list().size() + "位车主卖出爱车");
        }
    }
}
