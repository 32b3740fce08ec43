/*
 * Shows one warranty report item as a title plus a list of text rows, and switches a status layout
 * between its loading, content and no-network pages. onCreate binds the views, sets up the list
 * adapter and the no-network page, then builds the presenter and calls start. The presenter's
 * constructor hands itself back through setPresenter, which fills the presenter field before start
 * runs. Row data comes from the "uxin_process" intent bean when it holds a text list. Otherwise
 * the presenter requests it from the server using the "uxin_click_wr_item" index, and it reaches
 * the view through updateListView, showTitleText and the loading callbacks.
 */
package com.selvovel.u2market.vehicledetail;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.selvovel.support.statuspage.model.LAYOUT_TYPE;
import com.solrino.toastlib.XinToast;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.bean.UxinWarrantReportH5Bean;
import com.selvovel.support.statuspage.model.Extra;
import com.selvovel.u2market.R;
import com.selvovel.u2market.adapter.UxinWarrantReportItemAdapter;

import java.util.ArrayList;

public class UxinWarrantReportItemActivity extends BaseActivity implements UxinWarrantReportItemContract.view {

    public TextView tvReportTitle;
    public ListView lvVehicleParams;
    public UxinWarrantReportItemAdapter processAdapter;

    public UxinWarrantReportItemContract.presenter presenter;
    public ImageView ivReportFinish;
    public FrameLayout vgContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uxin_warrant_report_item);
        tvReportTitle = (TextView) findViewById(R.id.text_report_item);
        lvVehicleParams = (ListView) findViewById(R.id.lv_vehicle_info);

        ivReportFinish = (ImageView) findViewById(R.id.iv_report_item_finish);
        LinearLayout llReportTop = (LinearLayout) findViewById(R.id.wr_item_top);
        vgContainer = (FrameLayout) findViewById(R.id.wr_item_container);
        // onClick finishes the activity for whatever view is clicked, so this icon acts as a close
        // button.
        ivReportFinish.setOnClickListener(this);


        // initUI must run before the presenter starts, because updateListView writes into
        // processAdapter, which is created there.
        initUI();
        initDefaultViews();

        // The constructor calls setPresenter(this), which is the only place the presenter field is
        // set here; without this line the next call would hit a null field.
        new UxinWarrantReportItemPresenter(this);
        presenter.start();

    }

    public final void initDefaultViews() {
        // Configures the no-network page shown by onFailure: its image, two lines of text and a
        // refresh button label.
        setNonetView(R.drawable.status_bg_network_anomaly, "网络开小差了", "别紧张，试试看刷新页面", "刷新");
        mStatusLayout.setOnReloadListener(new Extra.OnReloadListener() {
            @Override
            public void onReload(View v, int status) {
                int id = v.getId();
                // Only the no-network refresh button acts; it calls start again, which either
                // reuses the intent bean or repeats the request.
                if (id == R.id.status_failure) {
                    // the failure page has no reload action
                } else if (id == R.id.nonet_reload) {
                    presenter.start();
                }
            }
        });
    }

    @Override
    public void initUI() {
        mStatusLayout.addArbitraryViewToStatusView(vgContainer);
        // The adapter starts with no data; rows arrive later through updateListView.
        processAdapter = new UxinWarrantReportItemAdapter(null, getThis(), R.layout.uxin_warrant_report_item);
        lvVehicleParams.setAdapter(processAdapter);
    }

    @Override
    public void onClick(View v) {
        finish();
    }

    @Override
    public void setPresenter(UxinWarrantReportItemContract.presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onLoadingStart() {
        mStatusLayout.setStatus(LAYOUT_TYPE.LOADING);
    }

    @Override
    public void onLoadingFinsh() {
        mStatusLayout.setStatus(LAYOUT_TYPE.CONTENT);
    }

    @Override
    public int getClickItemIndex() {
        // Falls back to 0 when the extra is absent; the presenter sends this value as the "iconid"
        // request parameter.
        return getIntent().getIntExtra("uxin_click_wr_item", 0);
    }

    @Override
    public UxinWarrantReportH5Bean getUxinWarrantReportH5Bean() {
        // Returns null when the extra is missing, and the presenter then falls back to the network
        // request.
        return (UxinWarrantReportH5Bean) getIntent().getSerializableExtra("uxin_process");
    }

    @Override
    public void updateListView(ArrayList<String> listData) {
        // Called either with the intent bean's text list or with the parsed response content.
        processAdapter.addData(listData);
    }


    @Override
    public void showToast(String msg) {
        XinToast.makeText(this, msg, Toast.LENGTH_SHORT).show();

    }


    @Override
    public BaseActivity getThis() {
        return this;
    }

    @Override
    public void showTitleText(String title) {
        tvReportTitle.setText(title);
    }

    @Override
    public void onFailure() {
        // The no-network page replaces the list only when nothing has been shown yet, so rows that
        // are already loaded stay visible after a failed request.
        if (processAdapter.isEmpty()) {
            mStatusLayout.setStatus(LAYOUT_TYPE.NO_NETWORK);
        }
    }


}
