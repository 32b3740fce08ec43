/*
 * Shows a configuration filter screen with one grid of options for each ConfigBean passed in the
 * intent, each grid backed by a SeriesConfigurationAdapter. Every change to the selection reruns a
 * count query through SelectSeriesPresenter, and the success callback rewrites the submit button
 * with the number of matching series and cars. The adapters write selection flags straight into
 * the items of mConfigBeanList. Submitting therefore returns that same list as the result, after
 * logging an analytics string built from the selected item texts.
 */
package com.solrino.commonbusiness.series;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrino.commonbusiness.R;
import com.solrino.commonbusiness.series.bean.ConfigBean;
import com.solrino.commonbusiness.series.bean.ConfigItemBean;
import com.solrino.commonbusiness.series.bean.SeriesSelectorBean;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.bean.Brand;
import com.selvovel.commonmodules.utils.SSEventUtils;
import com.selvovel.commonmodules.utils.ScreenUtils;
import com.selvovel.commonmodules.view.MyGridView;
import com.selvovel.commontopbar.CommonSimpleTopBar;
import com.selvovel.commontopbar.TopBarLayout;

import java.util.ArrayList;
import java.util.List;

public class SeriesConfigurationActivity extends BaseActivity implements SelectSeriesContract.View {
    public Context mContext;
    public TopBarLayout top_bar;
    public LinearLayout ll_container;
    public LayoutInflater mLayoutInflater;
    public TextView tv_reset;
    public TextView tv_submit;

    public List<SeriesConfigurationAdapter> mAdapterList = new ArrayList<>();

    public Brand mBrand;
    public ConfigItemBean mCarSortBean;
    public ConfigItemBean mCarPriceBean;
    public ConfigItemBean mCarModelBean;
    public ArrayList<ConfigBean> mConfigBeanList;

    public SelectSeriesPresenter mPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_series_configuration);
        mContext = this;
        mLayoutInflater = LayoutInflater.from(mContext);

        mPresenter = new SelectSeriesPresenter(this);

        findView();
        initView();
    }

    public final void findView() {
        top_bar = (TopBarLayout) findViewById(R.id.top_bar);
        ll_container = (LinearLayout) findViewById(R.id.ll_container);
        tv_reset = (TextView) findViewById(R.id.tv_reset);
        tv_submit = (TextView) findViewById(R.id.tv_submit);
    }

    public final void initView() {

        top_bar.getCommonSimpleTopBar()
                .setTitleText("配置")
                .setLeftButtonAndListener(backButtonImgRes, new CommonSimpleTopBar.LeftButtonClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });

        // Reads the config list and the brand, sort, price and model filters that go with every
        // count request.
        if (getIntent() != null) {
            mConfigBeanList = getIntent().getParcelableArrayListExtra("key_config_bean_list");

            mBrand = getIntent().getParcelableExtra("key_brand");
            mCarSortBean = getIntent().getParcelableExtra("key_car_sort_bean");
            mCarPriceBean = getIntent().getParcelableExtra("key_car_price_bean");
            mCarModelBean = getIntent().getParcelableExtra("key_car_model_bean");

            String count = getIntent().getStringExtra("key_car_total_count");
            // The submit button shows the passed count only when it is non-empty; otherwise the
            // layout's text stays until the first response arrives.
            if(count != null && !"".equals(count)){
                tv_submit.setText(count);
            }
        }

        // Without a config list, no grid is built, no request is sent and the reset and submit
        // buttons get no listeners.
        if (mConfigBeanList == null) {
            return;
        }
        // Requested before the grids exist, so the first count reflects selections already present
        // in the passed list.
        requestData();

        for (int i = 0; i < mConfigBeanList.size(); i++) {

            final ConfigBean configBean = mConfigBeanList.get(i);
            View view = mLayoutInflater.inflate(R.layout.item_series_configuration, null);
            TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
            GridView gridView = (MyGridView) view.findViewById(R.id.gv_configuration);
            TextView tv_tip = (TextView) view.findViewById(R.id.tv_tip);
            tv_content.setText(configBean.getName());

            final SeriesConfigurationAdapter adapter = new SeriesConfigurationAdapter(mContext, configBean);
            // Type 18 groups allow several selections and show the tip; every other type allows
            // one selection and hides the tip.
            if (configBean.getType() == 18) {
                adapter.setMultiSelect(true);
                tv_tip.setVisibility(View.VISIBLE);
            }else{
                adapter.setMultiSelect(false);
                tv_tip.setVisibility(View.GONE);
            }

            // Kept so the reset button can clear every group.
            mAdapterList.add(adapter);

            gridView.setAdapter(adapter);

            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Toggles the tapped item through the adapter's selection rules, then
                    // refreshes the count with the new selection.
                    adapter.setSelectedPosition(position);

                    requestData();
                }
            });
            // The last group gets a 20dp bottom margin and the others 10dp.
            if (i == mConfigBeanList.size() - 1) {
                ((ViewGroup.MarginLayoutParams) gridView.getLayoutParams()).bottomMargin = ScreenUtils.dip2px(mContext, 20);
            } else {
                ((ViewGroup.MarginLayoutParams) gridView.getLayoutParams()).bottomMargin = ScreenUtils.dip2px(mContext, 10);
            }

            ll_container.addView(view);
        }

        //重置事件
        tv_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (SeriesConfigurationAdapter adapter : mAdapterList) {
                    if (adapter != null) {
                        // Integer.MIN_VALUE is the adapter's clear-all value, not a position.
                        adapter.setSelectedPosition(Integer.MIN_VALUE);
                    }
                }

                requestData();
            }
        });

        //应用事件
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds "name=values" pairs joined by "/", with the selected item texts of each
                // group joined by "_". For example, group A with x and y selected and group B with
                // nothing selected gives "A=x_y/B=". Null beans are skipped, and a group with a
                // null item list adds only "name=".
                StringBuilder configValues = new StringBuilder();
                for (int i = 0; i < mConfigBeanList.size(); i++) {
                    ConfigBean bean = mConfigBeanList.get(i);
                    if(bean != null){
                        if(!TextUtils.isEmpty(configValues.toString())){
                            configValues.append("/");
                        }
                        configValues.append(bean.getName());//配置名字
                        configValues.append("=");
                        if(bean.getList() != null){
                            StringBuilder arrayBuilder = new StringBuilder();
                            for (int j = 0; j < bean.getList().size(); j++) {
                                ConfigItemBean configItemBean = bean.getList().get(j);
                                if(configItemBean != null && configItemBean.isSelected()){
                                    if(!TextUtils.isEmpty(arrayBuilder.toString())){
                                        arrayBuilder.append("_");
                                    }
                                    arrayBuilder.append(configItemBean.getText());
                                }
                            }
                            configValues.append(arrayBuilder.toString());//配置值
                        }
                    }
                }

                SSEventUtils.sendGetOnEventUxinUrl("c", "deploy_in_series_pid#" + configValues.toString(), "u2_195", false);

                Intent intent = new Intent();
                // Returns the same list whose items the adapters changed, so the caller receives
                // the selection flags.
                intent.putParcelableArrayListExtra("key_config_bean_list", mConfigBeanList);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public BaseActivity getThis() {
        return this;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void showCententView() {

    }

    /**
     * Each count query is for page 1 with source 302 and passes the current filters together with
     * the config list, whose selection flags reflect the latest taps.
     */
    public final void requestData(){
        mPresenter.requestCarSeriesList(false,
                false,
                true,
                302, "",
                1,
                mBrand,
                mCarSortBean,
                mCarPriceBean,
                mCarModelBean,
                mConfigBeanList);
    }

    @Override
    public void requestCarSeriesListStart(boolean isAppend, boolean isShowLoading, boolean isRefresh) {

    }

    @Override
    public void requestCarSeriesListSuccess(SeriesSelectorBean totalBean, boolean isAppend, boolean isRefresh) {
            // A null result leaves the button text unchanged. Zero cars or zero series shows the
            // no-match text; otherwise 3 series and 12 cars gives "共3个车系 12辆车".
            if(totalBean != null){

                int total_cars = totalBean.getTotal_cars();
                int total_series = totalBean.getTotal_series();

                StringBuilder text = new StringBuilder();
                if(total_cars == 0 || total_series == 0){
                    text.append("暂无符合车辆");
                }else{
                    text.append("共").append(total_series).append("个车系").append(" ").append(total_cars).append("辆车");
                }
                tv_submit.setText(text.toString());
            }
    }

    @Override
    public void requestCarSeriesListFailure(String message) {

    }
}
