/*
 * Shows a car's estimated value for future years. It takes a CompareDetailInfoBean from the
 * launching intent and fills a name line and a price/age line. It then feeds the bean's baozhi
 * entries into a BrokenLineView, which it adds to a container. onCreate inflates the layout,
 * findView binds the views and initUI fills them, so findView must run first. If the bean is
 * missing, only a toast is shown and the screen stays empty.
 */
package com.selvovel.details.preservation;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solrino.toastlib.XinToast;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.view.BrokenLineView;
import com.selvovel.commontopbar.CommonSimpleTopBar;
import com.selvovel.commontopbar.TopBarLayout;
import com.selvovel.details.R;
import com.selvovel.details.compare.bean.CompareDetailInfoBean;

import java.util.ArrayList;

public class ValuePreservationActivity extends BaseActivity {
    public TopBarLayout mTop_bar;
    public TextView tv_car_name;
    public TextView tv_car_info;
    public LinearLayout ll_preservation_line;
    /**
     * Set only in initUI from the "detail_info" extra; it stays null when the extra is absent,
     * which makes initUI stop early.
     */
    public CompareDetailInfoBean mCompareDetailInfoBean = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_value_preservation);
        findView();
        initUI();


    }

    public final void findView() {
        mTop_bar = (TopBarLayout) findViewById(com.selvovel.details.R.id.top_bar);
        tv_car_name = (TextView) findViewById(R.id.tv_car_name);
        tv_car_info = (TextView) findViewById(R.id.tv_car_info);
        ll_preservation_line = (LinearLayout) findViewById(R.id.ll_preservation_line);

    }

    @Override
    public void initUI() {
        // The intent is checked before reading, so a missing intent leaves the bean null instead
        // of throwing.
        if (getIntent() != null) {
            mCompareDetailInfoBean = (CompareDetailInfoBean) getIntent().getSerializableExtra("detail_info");
        }
        // On missing data only a toast appears; the title bar, both texts and the chart are left
        // unset.
        if (mCompareDetailInfoBean == null) {
            XinToast.makeText(this, "数据错误，请稍后再试", Toast.LENGTH_SHORT).show();
            return;
        }
        mTop_bar.getCommonSimpleTopBar().setTitleText("未来五年保值价格预估").setLeftButtonAndListener(backButtonImgRes, new CommonSimpleTopBar.LeftButtonClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Joins series and model with one space and drops null parts; with both null the label is
        // a single space.
        String car_name = "";
        if (mCompareDetailInfoBean.getCarserie() != null) {
            car_name += mCompareDetailInfoBean.getCarserie();
        }
        car_name += " ";
        if (mCompareDetailInfoBean.getCarname() != null) {
            car_name += mCompareDetailInfoBean.getCarname();
        }
        tv_car_name.setText(car_name);

        // Each missing value prints "-/-". A price "12.5" with a null age gives the price label
        // followed by 12.5, then the age label followed by -/-.
        String car_info = "当前车价:";

        if (mCompareDetailInfoBean.getPrice() != null) {
            car_info += mCompareDetailInfoBean.getPrice();
        } else {
            car_info += "-/-";
        }
        car_info += " 当前车龄:";
        if (mCompareDetailInfoBean.getCar_age() != null) {
            car_info += mCompareDetailInfoBean.getCar_age();
        } else {
            car_info += "-/-";
        }
        tv_car_info.setText(car_info);


        BrokenLineView mBrokenLineView = new BrokenLineView(this);

        ArrayList<String> keep_rate = new ArrayList<>();
        ArrayList<String> keep_price = new ArrayList<>();
        ArrayList<String> keep_year = new ArrayList<>();
        ArrayList<String> yLabels = new ArrayList<>();
        // Each baozhi entry adds exactly one item to each of the three lists, so they stay the
        // same length and index-aligned. A null or empty rate becomes "0%", and a null or empty
        // price or year becomes "-/-". With no entries the chart gets three empty lists.
        if (mCompareDetailInfoBean.getBaozhi() != null && mCompareDetailInfoBean.getBaozhi().size() > 0) {
            for (CompareDetailInfoBean.baozhiBean mBaozhiBean : mCompareDetailInfoBean.getBaozhi()) {
                if (mBaozhiBean.getRate() == null || "".equals(mBaozhiBean.getRate()))
                    keep_rate.add("0%");
                else
                    keep_rate.add(mBaozhiBean.getRate());

                if (mBaozhiBean.getPrice() == null || "".equals(mBaozhiBean.getPrice()))
                    keep_price.add("-/-");
                else
                    keep_price.add(mBaozhiBean.getPrice());

                if (mBaozhiBean.getYear() == null || "".equals(mBaozhiBean.getYear()))
                    keep_year.add("-/-");
                else
                    keep_year.add(mBaozhiBean.getYear());
            }
        }
        // The y-axis labels are fixed at 20 to 100 in steps of 20, whatever the data holds.
        yLabels.add("20");
        yLabels.add("40");
        yLabels.add("60");
        yLabels.add("80");
        yLabels.add("100");
        // The chart is built in code and appended, so every run of initUI adds one more chart to
        // the container.
        mBrokenLineView.setDate(keep_rate, keep_price, keep_year, yLabels);
        ll_preservation_line.addView(mBrokenLineView);


    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public String getEventBrowsePage(String pageRemark) {
        // Reads the car id from the bean loaded in initUI, so it expects that bean to be present.
        // The browse string joins with "#carid=" while the quit string below joins with "/carid=".
        return pageRemark + "#carid=" + mCompareDetailInfoBean.getCarid();
    }

    @Override
    public String getEventBrowseQuit(String pageRemark) {
        return pageRemark + "/carid=" + mCompareDetailInfoBean.getCarid();
    }

    @Override
    public BaseActivity getThis() {
        return this;
    }
}
