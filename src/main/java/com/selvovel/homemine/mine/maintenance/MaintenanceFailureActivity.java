/*
 * Shows the outcome page for a maintenance-record query that did not succeed and lets the user ask
 * for a refund of the paid query. onCreate reads the status, record id, payment serial and free
 * flag from the Intent, binds the views and styles the page by the free flag, and initUI then
 * posts for the result if the user is logged in. The response goes through setData, which sets the
 * title and description. Tapping the refund text posts the payment serial and closes the page on
 * success. The shared mStatusLayout switches between loading, content and no-network states, and a
 * reload from the no-network page repeats the result request.
 */
package com.selvovel.homemine.mine.maintenance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.solrino.toastlib.XinToast;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.commonmodules.global.URLConfig;
import com.selvovel.commonmodules.http.HttpCallback;
import com.selvovel.commonmodules.http.HttpSender;
import com.selvovel.commonmodules.utils.RequestParamsUtils;
import com.selvovel.commonmodules.utils.UserUtils;
import com.selvovel.commontopbar.CommonSimpleTopBar;
import com.selvovel.commontopbar.TopBarLayout;
import com.selvovel.homemine.R;
import com.selvovel.homemine.mine.maintenance.bean.MaintenanceBtw;
import com.selvovel.homemine.mine.maintenance.bean.MaintenanceResult;
import com.selvovel.homemine.mine.maintenance.bean.RefundRecord;
import com.selvovel.support.coreutils.system.Utils;
import com.selvovel.support.statuspage.model.Extra;
import com.selvovel.support.statuspage.model.LAYOUT_TYPE;
import com.selvovel.xinrouter.XRouterConstant;

import java.util.TreeMap;

public class MaintenanceFailureActivity extends BaseActivity {
    public TopBarLayout mTop_bar;
    public TextView tvMaintenanceFailure;
    public TextView tvService;
    public TextView tvFailureReason;
    public ImageView ivMaintenanceFailure;
    public CommonSimpleTopBar commonSimpleTopBar;
    public String mMaintenid;
    public TextView tv_result_description;
    public TextView tvRefund;
    public MaintenanceResult maintenanceResult;
    /**
     * Starts as the Intent extra and is overwritten by the server status in setData; values 3, 4
     * and 5 are the ones that change the title.
     */
    public int maintenance_status;
    public int maintenance_order_status;
    public String mMaintenPaysn;
    /**
     * Defaults to 1 when the extra is missing, which gives the free layout with the refund button
     * hidden.
     */
    public int is_free;
    public ViewGroup vgContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order below matters: findView must bind the views before initUI uses them, and
        // initUI already starts the network request through getDataWhenLogin.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maintenance_failure);
        Intent intent = getIntent();
        maintenance_status = intent.getIntExtra("maintenance_status", 0);
        mMaintenid = intent.getStringExtra("maintenance_id");
        mMaintenPaysn = intent.getStringExtra("maintenance_psn");
        is_free = intent.getIntExtra("maintenance_is_free", 1);
        findView();
        initUI();
        initDefaultViews();
        setOnClickListener();
    }

    /**
     * Configures the no-network page and its reload handling; only the nonet_reload button
     * triggers a new result request.
     */
    public final void initDefaultViews() {
        setNonetView(R.drawable.ic_page_net_error, "网络开小差了", "别紧张，试试看刷新页面", "刷新");
        mStatusLayout.setOnReloadListener(new Extra.OnReloadListener() {
            @Override
            public void onReload(View v, int status) {
                switch (v.getId()) {
                    case R.id.btn_listview_noneted_retry:
                        break;
                    case R.id.nonet_reload:
                        requestRejectReason();
                    default:
                        break;
                }
            }
        });
    }

    public final void findView() {
        mTop_bar = (TopBarLayout) findViewById(R.id.top_bar);
        tvMaintenanceFailure = (TextView) findViewById(R.id.tv_maintenance_failure);
        tvService = (TextView) findViewById(R.id.tv_service);
        tvFailureReason = (TextView) findViewById(R.id.tv_failure_reason);
        tv_result_description = (TextView) findViewById(R.id.tv_result_description);
        tvRefund = (TextView) findViewById(R.id.tv_refund);
        vgContainer = (ViewGroup) findViewById(R.id.ll_container);
        ivMaintenanceFailure = (ImageView) findViewById(R.id.iv_maintenance_failure);
    }

    @Override
    public void initUI() {
        //标题栏
        commonSimpleTopBar = mTop_bar
                .getCommonSimpleTopBar()
                .setLeftButtonAndListener(backButtonImgRes,
                        new CommonSimpleTopBar.LeftButtonClickListener() {
                            @Override
                            public void onClick(View v) {
                                getThis().finish();
                            }
                        });
        // Free queries hide the refund text (INVISIBLE keeps its space) and the service text
        // (GONE), and show the note icon; paid queries keep both and show refund-timing wording.
        if (is_free == 1) {
            ivMaintenanceFailure.setImageResource(R.drawable.ic_maintenance_note);
            tvRefund.setVisibility(View.INVISIBLE);
            tvService.setVisibility(View.GONE);
            tvMaintenanceFailure.setText("修保养记录，请您稍后重试");
            tvFailureReason.setText("抱歉，暂时无法查询该车的维");
        } else {
            ivMaintenanceFailure.setImageResource(R.drawable.ic_maintenance_failure);
            tvMaintenanceFailure.setText("1-5个工作日返还至支付账户");
            tvFailureReason.setText("本次查询费用申请退款后");
        }
        // Registers the content container with the status layout so the loading and no-network
        // states can swap it out.
        mStatusLayout.addArbitraryViewToStatusView(vgContainer);
        getDataWhenLogin();
    }

    /**
     * Logged-in users get the result fetched at once; otherwise a toast is shown and the page
     * closes.
     */
    public final void getDataWhenLogin() {
        if (UserUtils.isLogin()) {
            requestRejectReason();
        } else {
            XinToast.makeText(getThis(), "您还没有登陆哦，登陆后可以在我的消息列表中查看本消息~", Toast.LENGTH_SHORT).show();
            // When opened from a push notification there may be nothing beneath this page, so the
            // main route is started before finishing.
            if (getIntent().getBooleanExtra("isFromPush", false)) {
                DefaultUriRequest request = new DefaultUriRequest(Utils.getApp().getApplicationContext(), XRouterConstant.getUri("main", "/main"));
                request.overridePendingTransition(R.anim.activity_enter_anim, R.anim.activity_secondary_exit_anim);
                request.start();
                finish();
            } else {
                finish();
            }
        }
    }

    /**
     * 获取驳回原因
     */
    public final void requestRejectReason() {
        // Base parameters without a city id plus maintenid; the POST response is parsed as
        // JsonBean<MaintenanceResult> and passed to setData.
        TreeMap<String, String> params = RequestParamsUtils.getBaseRequestParamsWithoutCityId();
        params.put("maintenid", mMaintenid);
        HttpSender.sendPost(Global.urlConfig.url_maintenance_get_result(), params, new HttpCallback() {
            @Override
            public void onStart() {
                super.onStart();
                mStatusLayout.setStatus(LAYOUT_TYPE.LOADING);
            }

            @Override
            public void onSuccess(int statusCode, String response) {
                mStatusLayout.setStatus(LAYOUT_TYPE.CONTENT);
                JsonBean<MaintenanceResult> jsonBean = U2Gson.getInstance()
                        .fromJson(response, new TypeToken<JsonBean<MaintenanceResult>>() {
                        }.getType());
                maintenanceResult = jsonBean.getData();
                setData(maintenanceResult);
            }

            @Override
            public void onFailure(int statusCode, Exception error, String msg) {
                XinToast.showMessage(msg);
                // Switching to NO_NETWORK shows the page from initDefaultViews, whose reload
                // button calls this method again.
                mStatusLayout.setStatus(LAYOUT_TYPE.NO_NETWORK);
            }
        });
    }

    /**
     * Returns without changes when the result or its btw part is null, so the page keeps the
     * wording set in initUI.
     */
    public final void setData(MaintenanceResult maintenanceResult) {
        if (maintenanceResult == null || maintenanceResult.getBtw() == null) {
            return;
        }
        maintenance_status = maintenanceResult.getStatus();
        maintenance_order_status = maintenanceResult.getOrder_status();
        MaintenanceBtw btw = maintenanceResult.getBtw();
        // For statuses 3 to 5 the title becomes a query-failed title, unless order_status is 6;
        // for example status 4 with order_status 6 gets a refund-failed title and a fixed retry
        // message instead of btw's result description.
        if (maintenance_status == 3 || maintenance_status == 4 || maintenance_status == 5) {
            String title = "查询失败";
            if (maintenance_order_status == 6) {
                title = "退款失败";
                tv_result_description.setText("抱歉，您的退款申请处理失败了，您可以重新申请退款。");
            } else {
                if (btw != null) {
                    tv_result_description.setText(btw.getResult_description());
                }
            }

            commonSimpleTopBar.setTitleText(title);
        }

        if (maintenance_order_status == 6) {
        }
    }

    public final void setOnClickListener() {
        // The activity itself is the listener, so clicks arrive in onClick below.
        tvRefund.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_refund:
                requestRefund();
                break;
        }
    }

    /**
     * 请求退款接口
     */
    public final void requestRefund() {
        // The refund is keyed only by the payment serial from the Intent extra "maintenance_psn".
        TreeMap<String, String> params = RequestParamsUtils.getBaseRequestParamsWithoutCityId();
        params.put("paysn", mMaintenPaysn);
        HttpSender.sendPost(URLConfig.instance(getThis()).url_refund_pay(), params, new HttpCallback() {
            @Override
            public void onStart() {
                super.onStart();
                // Keeps the content visible behind the loading indicator while the refund request
                // runs.
                mStatusLayout.setIsShowContentViewInLoadingValue(true);
                mStatusLayout.setStatus(LAYOUT_TYPE.LOADING);
            }

            @Override
            public void onSuccess(int statusCode, String response) {
                // On success a toast is shown, the response is parsed as JsonBean<RefundRecord>
                // and the page finishes.
                mStatusLayout.setStatus(LAYOUT_TYPE.CONTENT);
                XinToast.showMessage("请求成功");
                JsonBean<RefundRecord> jsonBean = U2Gson.getInstance()
                        .fromJson(response, new TypeToken<JsonBean<RefundRecord>>() {
                        }.getType());
                RefundRecord maintenanceSuggestion = new RefundRecord();
                maintenanceSuggestion = jsonBean.getData();
                finish();
            }

            @Override
            public void onFailure(int statusCode, Exception error, String msg) {
                // On failure the content comes back and the server message is shown, so the user
                // can tap refund again.
                mStatusLayout.setStatus(LAYOUT_TYPE.CONTENT);
                XinToast.showMessage(msg);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without data are ignored; only request code 14 with result code 4 closes this
        // page.
        if (data == null) {
            return;
        }
        if (requestCode == 14 && resultCode == 4) {
            getThis().finish();
        }
    }

    @Override
    public BaseActivity getThis() {
        return this;
    }
}
