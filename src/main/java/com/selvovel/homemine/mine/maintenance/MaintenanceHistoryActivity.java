/*
 * Shows maintenance query records in a pull-to-refresh list and sends a tap on a record to the
 * screen that fits its query and payment state. onCreate wires the views and listeners.
 * requestHistoryData runs on every onResume, on each pull-down and on each reload tap on the
 * no-network page. Its callbacks move the shared status layout between loading, content and
 * no-network, and they fill MaintenanceHistoryAdapter. Cached and live responses go through the
 * same steps, including an optional prompt header above the list. onItemClick reads the tapped
 * MaintenanceHistoryItemBean and opens the report web page, the success page, the payment page or
 * the failure page.
 */
package com.selvovel.homemine.mine.maintenance;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solrino.toastlib.XinToast;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.commonmodules.global.URLConfig;
import com.selvovel.commonmodules.http.HttpCallback;
import com.selvovel.commonmodules.http.HttpSender;
import com.selvovel.commonmodules.utils.RequestParamsUtils;
import com.selvovel.commontopbar.CommonSimpleTopBar;
import com.selvovel.commontopbar.TopBarLayout;
import com.selvovel.homemine.R;
import com.selvovel.homemine.mine.maintenance.bean.MaintenanceHistoryBean;
import com.selvovel.homemine.mine.maintenance.bean.MaintenanceHistoryItemBean;
import com.selvovel.homemine.mine.order.PayOrderActivity;
import com.selvovel.support.statuspage.model.Extra;
import com.selvovel.support.statuspage.model.LAYOUT_TYPE;
import com.selvovel.xinrouter.XRouterConstant;
import com.selvovel.xinrouter.XRouterUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.TreeMap;

/**
 * The activity is its own item click listener; setOnClickListener registers it on the list, so row
 * taps arrive in onItemClick.
 */
public class MaintenanceHistoryActivity extends BaseActivity implements
        AdapterView.OnItemClickListener {

    public TopBarLayout mTop_bar;
    public PullToRefreshListView ptrListView;
    /**
     * Empty-state view, shown when a response has no data object or no records and hidden once
     * records arrive.
     */
    public LinearLayout llEmpty;
    public MaintenanceHistoryAdapter mAdapter;

    /**
     * Container registered with mStatusLayout through addArbitraryViewToStatusView in initUI.
     */
    public ViewGroup vgContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maintenance_history);
        // findView must run before initUI and initDefaultViews, because both use the fields it
        // assigns.
        findView();
        initUI();
        initDefaultViews();
        setOnClickListener();
    }

    /**
     * Sets up the page that onFailure switches to, and makes its reload button repeat the history
     * request.
     */
    public final void initDefaultViews() {
        setNonetView(R.drawable.internet_error_img,
                "网络开小差了","别紧张，试试看刷新页面","刷新");
        mStatusLayout.setOnReloadListener(new Extra.OnReloadListener() {
            @Override
            public void onReload(View v, int actionToken) {
                int viewId = v.getId();
                // Taps on the root view are ignored, so only the reload button starts a new
                // request; any other view id also does nothing.
                if (viewId == R.id.llRootView) {
                    //根布局点击不重新请求
                } else if (viewId == R.id.nonet_reload) {
                    requestHistoryData();
                }
            }
        });
    }

    public final void findView() {
        mTop_bar = (TopBarLayout) findViewById(R.id.mTop_bar);
        ptrListView = (PullToRefreshListView) findViewById(R.id.ptrListView);
        llEmpty = (LinearLayout) findViewById(R.id.llEmpty);
        vgContainer = (ViewGroup) findViewById(R.id.vgContainer);
    }

    @Override
    public void initUI() {
        // The top bar's back button only finishes the activity.
        mTop_bar.getCommonSimpleTopBar().
                setTitleText("查询记录").
                setLeftButtonAndListener(backButtonImgRes, new CommonSimpleTopBar.LeftButtonClickListener() {
                    @Override
                    public void onClick(View view) {
                        getThis().finish();
                    }
                });
        // Registers vgContainer with the status layout inherited from BaseActivity, which the
        // request callbacks switch between LOADING, CONTENT and NO_NETWORK.
        mStatusLayout.addArbitraryViewToStatusView(vgContainer);

        // Starts with no list; records arrive later through mAdapter.set in the request callbacks.
        mAdapter = new MaintenanceHistoryAdapter(null, getThis(), R.layout.listview_item_maintenance_history);
        ptrListView.setAdapter(mAdapter);

        // The list pulls from the start only, so only onPullDownToRefresh is reached and it
        // reloads the whole history; the pull-up handler below stays empty.
        ptrListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        ptrListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                requestHistoryData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }
        });
    }

    //查询记录接口
    public final void requestHistoryData() {
        // Uses the base request parameters without a city id; the whole history comes in one
        // request with no paging parameters.
        TreeMap<String, String> map = RequestParamsUtils.getBaseRequestParamsWithoutCityId();
        HttpSender.sendPost(URLConfig.instance(getThis()).getUrl_maintenance_history(), map, new HttpCallback() {
            @Override
            public void onStart() {
                super.onStart();
                //加载时显示加载中
                mStatusLayout.setIsShowContentViewInLoadingValue(true);
                // Enters LOADING before the response. Each callback below leaves that state: data
                // or cache go to CONTENT, and failure goes to NO_NETWORK.
                mStatusLayout.setStatus(LAYOUT_TYPE.LOADING);
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                // The status becomes CONTENT and the pull indicator stops before parsing, so the
                // spinner ends even when the response turns out empty.
                mStatusLayout.setStatus(LAYOUT_TYPE.CONTENT);
                ptrListView.onRefreshComplete();
                Type jsonType = new TypeToken<JsonBean<MaintenanceHistoryBean>>() {
                }.getType();
                // Parses the body as a JsonBean wrapping MaintenanceHistoryBean; the TypeToken
                // keeps the generic type for Gson.
                JsonBean<MaintenanceHistoryBean> jsonBean = U2Gson.getInstance().fromJson(content, jsonType);
                MaintenanceHistoryBean data = jsonBean.getData();
                // A missing data object or an empty list both show the empty view and leave the
                // adapter's rows as they were.
                if (data == null) {
                    llEmpty.setVisibility(View.VISIBLE);
                    return;
                }
                ArrayList<MaintenanceHistoryItemBean> lists = data.getLists();
                if (lists == null || lists.size() == 0) {
                    llEmpty.setVisibility(View.VISIBLE);
                    return;
                }
                llEmpty.setVisibility(View.GONE);
                //这里要保证下面这句代码在setAdapter后面
                mAdapter.set(lists);
                // The prompt header appears only when the response carries prompt text.
                if (!TextUtils.isEmpty(data.getPrompt_text())) {
                    ListView refreshableView = ptrListView.getRefreshableView();
                    // The prompt is added only while the list has fewer than two headers, so
                    // repeated loads, such as one per onResume, do not stack copies of it.
                    if (refreshableView != null && refreshableView.getHeaderViewsCount() < 2) {
                        View topTipView = LayoutInflater.from(getThis()).inflate(R.layout.layout_maintenance_history_top_prompt_text, null);
                        TextView tvPromptText = (TextView) topTipView.findViewById(R.id.tvPromptText);
                        tvPromptText.setText(data.getPrompt_text());
                        refreshableView.addHeaderView(topTipView);
                    }
                }
            }

            @Override
            public void onFoundCache(String cache) {
                // Renders a cached response exactly as onSuccess renders a live one, with the same
                // parsing, empty checks and prompt header, so a change to one callback should be
                // mirrored in the other.
                super.onFoundCache(cache);
                ptrListView.onRefreshComplete();
                mStatusLayout.setStatus(LAYOUT_TYPE.CONTENT);
                Type jsonType = new TypeToken<JsonBean<MaintenanceHistoryBean>>() {
                }.getType();
                JsonBean<MaintenanceHistoryBean> jsonBean = U2Gson.getInstance().fromJson(cache, jsonType);
                MaintenanceHistoryBean data = jsonBean.getData();
                if (data == null) {
                    llEmpty.setVisibility(View.VISIBLE);
                    return;
                }
                ArrayList<MaintenanceHistoryItemBean> lists = data.getLists();
                if (lists == null || lists.size() == 0) {
                    llEmpty.setVisibility(View.VISIBLE);
                    return;
                }
                llEmpty.setVisibility(View.GONE);
                //这里要保证下面这句代码在setAdapter后面
                mAdapter.set(lists);
                if (!TextUtils.isEmpty(data.getPrompt_text())) {
                    ListView refreshableView = ptrListView.getRefreshableView();
                    if (refreshableView != null && refreshableView.getHeaderViewsCount() < 2) {
                        View topTipView = LayoutInflater.from(getThis()).inflate(R.layout.layout_maintenance_history_top_prompt_text, null);
                        TextView tvPromptText = (TextView) topTipView.findViewById(R.id.tvPromptText);
                        tvPromptText.setText(data.getPrompt_text());
                        refreshableView.addHeaderView(topTipView);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Exception e, String error_msg) {
                // Shows the server's error message, stops the pull indicator and moves to the
                // no-network page, whose reload button calls requestHistoryData again.
                XinToast.showMessage(error_msg);
                ptrListView.onRefreshComplete();
                //加载失败显示断网界面
                mStatusLayout.setStatus(LAYOUT_TYPE.NO_NETWORK);
            }
        });

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The parent's adapter also counts header views, and a header added with
        // addHeaderView(View) has null data, so tapping the prompt header yields null and is
        // ignored.
        Object itemAtPosition = parent.getAdapter().getItem(position);
        if (null != itemAtPosition) {
            MaintenanceHistoryItemBean recordItem = (MaintenanceHistoryItemBean) itemAtPosition;
            int status = recordItem.getStatus();
            int order_status = recordItem.getOrder_status();
            // Per the branch comments, status 2 is a successful query, 1 is still querying, and 3,
            // 4 or 5 failed.
            if (2 == status) {
                //查询成功
                //判断查看报告的url是否存在，存在则根据此url展示全部的检测报告
                if (!TextUtils.isEmpty(recordItem.getH5_detail_url())) {
                    // The report page gets the report url, the ask-price flag, the icon and mobile
                    // parameters, the check status, the car and series ids, and an origin tag
                    // naming this list.
                    Intent intent = new Intent();
                    intent.putExtra("h5_detail_url", recordItem.getH5_detail_url());
                    intent.putExtra("is_show_ask_price", recordItem.getIs_show_ask_price());//标识是否展示询价icon
                    intent.putExtra("asking_price_icon", recordItem.getCar_pic());//小icon图片地址
                    intent.putExtra("mobile", recordItem.getMobile());//询价接口的参数
                    intent.putExtra("mobile_type", recordItem.getMobile_type());//询价接口的参数
                    intent.putExtra("check_status", status);
                    intent.putExtra("carid", recordItem.getCarid());
                    intent.putExtra("seriesid", recordItem.getSeriesid());
                    intent.putExtra("origin", "mainteancehistory");// 报告被外链的来源
                    // Opens the report screen through the router by its route name, with a
                    // slide-in transition set before start.
                    XRouterUtil factory = XRouterUtil.factory(MaintenanceHistoryActivity.this, XRouterConstant.getUri("webViewMaintenanceReport", "/" + "webViewMaintenanceReport"), intent);
                    factory.overridePendingTransition(R.anim.anim_right_in, R.anim.anim_left_out_part);
                    factory.start();
                } else {
                    //跳转到检测成功页面
                    Intent intent = new Intent(getThis(), MaintenanceSuccessActivity.class);
                    // Without a report url, the success page opens with only the maintenance id.
                    intent.putExtra("maintenance_id", recordItem.getMaintenid());
                    getThis().startActivity(intent);
                }
            } else if (1 == status) {
                if (order_status != 2) {
                    // A query still in progress whose order is not paid (order_status not 2) goes
                    // to the payment page, with everything needed to show and pay for the check.
                    Intent intent = new Intent(getThis(), PayOrderActivity.class);
                    intent.putExtra("origin", "mainteancehistory");//来源
                    intent.putExtra("maintenid", recordItem.getMaintenid());
                    intent.putExtra("brandid", recordItem.getBrandid());
                    intent.putExtra("seriesid", recordItem.getSeriesid());
                    intent.putExtra("payPrice", recordItem.getPay_price());
                    intent.putExtra("filePath", recordItem.getPic());
                    intent.putExtra("brandname", recordItem.getBrandname());
                    intent.putExtra("carid", recordItem.getCarid());
                    intent.putExtra("text",recordItem.getText());
                    // The car name joins brand, series and mode with single spaces; for example,
                    // brand A, series B and mode C give "A B C".
                    intent.putExtra("carname", recordItem.getBrandname() + " " + recordItem.getSeriename() + " " + recordItem.getModename());
                    intent.putExtra("is_show_ask_price", recordItem.getIs_show_ask_price());//标识是否展示询价icon
                    intent.putExtra("asking_price_icon", recordItem.getCar_pic());//小icon图片地址
                    intent.putExtra("mobile", recordItem.getMobile());//询价接口的参数
                    intent.putExtra("mobile_type", recordItem.getMobile_type());//询价接口的参数
                    startActivity(intent);
                } else if (order_status == 2) {
                    //  已检测并支付了也从检测记录中可以点进去查看报告的  跟查询成功的逻辑一样，
                    if (!TextUtils.isEmpty(recordItem.getH5_detail_url())) {
                        // A paid query with a report url opens the same report page as a
                        // successful query; with no url the tap does nothing.
                        Intent intent = new Intent();
                        intent.putExtra("h5_detail_url", recordItem.getH5_detail_url());
                        intent.putExtra("is_show_ask_price", recordItem.getIs_show_ask_price());//标识是否展示询价icon
                        intent.putExtra("asking_price_icon", recordItem.getCar_pic());//小icon图片地址
                        intent.putExtra("mobile", recordItem.getMobile());//询价接口的参数
                        intent.putExtra("mobile_type", recordItem.getMobile_type());//询价接口的参数
                        intent.putExtra("check_status", status);
                        intent.putExtra("carid", recordItem.getCarid());
                        intent.putExtra("seriesid", recordItem.getSeriesid());
                        intent.putExtra("origin", "mainteancehistory");// 报告被外链的来源
                        XRouterUtil factory = XRouterUtil.factory(MaintenanceHistoryActivity.this, XRouterConstant.getUri("webViewMaintenanceReport", "/" + "webViewMaintenanceReport"), intent);
                        factory.overridePendingTransition(R.anim.anim_right_in, R.anim.anim_left_out_part);
                        factory.start();

                    }
                }

            } else if (status == 3 || status == 4 || status == 5) {
                //查询失败
                if (order_status != 4 && order_status != 5) {
                    //退款失败或者待退款
                    if (order_status == 6) {
                        //退款失败
                        Intent intent = new Intent(getThis(), MaintenanceFailureActivity.class);
                        // Failed statuses 3, 4 and 5 reach the failure page only when order_status
                        // is neither 4 nor 5; with 4 or 5 the tap does nothing. Refund-failed (6)
                        // passes the record id, order id and free flag.
                        intent.putExtra("maintenance_id", recordItem.getMaintenid());
                        intent.putExtra("maintenance_psn", recordItem.getOrderid());
                        intent.putExtra("maintenance_is_free", recordItem.getIs_free());
                        getThis().startActivity(intent);

                    } else {
                        //正常跳失败支付
                        Intent intent = new Intent(getThis(), MaintenanceFailureActivity.class);
                        // Every remaining order code opens the same failure page with the same
                        // three extras as the refund-failed case.
                        intent.putExtra("maintenance_id", recordItem.getMaintenid());
                        intent.putExtra("maintenance_psn", recordItem.getOrderid());
                        intent.putExtra("maintenance_is_free", recordItem.getIs_free());
                        getThis().startActivity(intent);
                    }
                }
            }
        }
    }

    //设置一些单击事件
    public final void setOnClickListener() {
        ptrListView.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so the first display and each return from the payment, report
        // or failure pages show fresh records.
        requestHistoryData();
    }

    @Override
    public BaseActivity getThis() {
        return this;
    }
}
