package com.selvovel.carevaluate.evaluate;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.selvovel.carevaluate.R;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.bean.C2bSlide;
import com.selvovel.commonmodules.global.CommonGlobal;
import com.selvovel.commonmodules.utils.UserUtils;
import com.selvovel.modules.dependence.bean.C2BSubmitNewBean;
import com.selvovel.modules.dependence.bean.Price_info;
import com.selvovel.xinrouter.XRouterConstant;
import com.selvovel.xinrouter.XRouterUtil;

/**
 * Valuation result (route vehicleEvaluate), opened by C2BSellCarActivity with the submitted car
 * ("evaluate", a C2BSubmitNewBean) and the chosen region. It shows the car and its price range,
 * and "sell" sends the car with the region through VehicleEvaluatePresenter; a clue answer opens
 * the reservation success page.
 */
public class VehicleEvaluateActivity extends BaseActivity implements VehicleEvaluateContract.View, View.OnClickListener {

    public VehicleEvaluateContract.Presenter mPresenter;
    public C2BSubmitNewBean mEvaluateBean;
    public String mProvinceName, mProvinceCode, mCityName, mCityCode, mCityId, mDistrictId, mAreaName, mAreaCode;
    public TextView tv_vehicle_evaluate_price;
    public TextView tv_vehicle_evaluate_state;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vehicle_evaluate);
        Intent intent = getIntent();
        mEvaluateBean = (C2BSubmitNewBean) intent.getSerializableExtra("evaluate");
        mProvinceName = intent.getStringExtra("provinceName");
        mProvinceCode = intent.getStringExtra("provinceCode");
        mCityName = intent.getStringExtra("cityName");
        mCityCode = intent.getStringExtra("cityCode");
        mCityId = intent.getStringExtra("city_id");
        mDistrictId = intent.getStringExtra("district_id");
        mAreaName = intent.getStringExtra("areaName");
        mAreaCode = intent.getStringExtra("areaCode");

        new VehicleEvaluatePresenter(this);
        tv_vehicle_evaluate_price = findViewById(R.id.tv_vehicle_evaluate_price);
        tv_vehicle_evaluate_state = findViewById(R.id.tv_vehicle_evaluate_state);
        findViewById(R.id.tv_vehicle_evaluate_back).setOnClickListener(this);
        findViewById(R.id.btn_vehicle_evaluate_sell).setOnClickListener(this);
        if (mEvaluateBean != null) {
            ((TextView) findViewById(R.id.tv_vehicle_evaluate_carname)).setText(mEvaluateBean.getCarname());
            ((TextView) findViewById(R.id.tv_vehicle_evaluate_carinfo)).setText(
                    mEvaluateBean.getLicense_date() + " | " + mEvaluateBean.getMileage() + "万公里 | " + (mCityName == null ? "" : mCityName));
            Price_info price = mEvaluateBean.getPrice_info();
            if (price != null) {
                tv_vehicle_evaluate_price.setText(price.getB_min() + "-" + price.getB_max() + "万");
            }
        }
        mPresenter.checkC2b(mCityId);
        mPresenter.c2bSlideData();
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
            bundle.putString("login_from_activity", "c2b_seller_car");
            bundle.putString("login_from_ss", getPid());
            UserUtils.loginAndRun(getThis(), bundle, new Runnable() {
                @Override
                public void run() {
                    String mobile = TextUtils.isEmpty(mEvaluateBean.getMobile()) ? CommonGlobal.getMobile() : mEvaluateBean.getMobile();
                    mPresenter.submitC2BCarInfomationNew(mobile, mEvaluateBean, mProvinceName, mProvinceCode, mCityName,
                            mCityCode, mCityId, mDistrictId, mAreaName, mAreaCode);
                }
            });
        }
    }

    @Override
    public void setLocationCityC2B(String cityName, boolean hasC2B) {
        findViewById(R.id.btn_vehicle_evaluate_sell).setVisibility(hasC2B ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onStartLoading() {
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
        setResult(RESULT_OK);
        Intent intent = new Intent();
        intent.putExtra("clue_id", c2BSubmitBean.getClue_id());
        intent.putExtra("clue_type", c2BSubmitBean.getCluetype());
        intent.putExtra("city_id", mCityId);
        intent.putExtra("cityname", mCityName);
        XRouterUtil.factory(getThis(), XRouterConstant.getUri("reservation_success", "/reservation_success"), intent).start();
        finish();
    }

    @Override
    public void setC2bSlideData(C2bSlide c2bSlide) {
        if (c2bSlide.getSale_car_list() != null) {
            tv_vehicle_evaluate_state.setText("已有" + c2bSlide.getSale_car_list().size() + "位车主卖出爱车");
        }
    }
}
