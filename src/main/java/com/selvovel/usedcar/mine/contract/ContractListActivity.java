/*
 * Shows the user's contracts in a ListView, with a status page over the content frame for loading,
 * empty and error states. onCreate builds the views and the HTTP helper. Each onResume then calls
 * loadContracts, so the list is fetched again whenever the screen comes back to the front, and the
 * status page's retry calls the same method. The response is parsed into a UserContractBean, whose
 * list feeds a new ContractAdapter. Each lifecycle override wraps its super call in matching
 * before and after calls on the ActivityInstrumentation field.
 */
package com.selvovel.usedcar.mine.contract;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.ContentFrameLayout;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.google.b.c.TypeToken;
import com.google.b.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.solrino.usedcar.R;
import com.selvovel.agent.ActivityInstrumentation;
import com.selvovel.commonmodules.config.ApiConfig;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.http.HttpCallback;
import com.selvovel.commonmodules.http.HttpRequestHelper;
import com.selvovel.commonmodules.utils.RequestParamsFactory;
import com.selvovel.support.statuspage.view.StatusPageView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 合同列表
 */
@NBSInstrumented
public class ContractListActivity extends BaseActivity {

    private ListView listView;
    /**
     * Holds the last parsed response, and is null until loadContracts succeeds.
     */
    private UserContractBean contractBean;
    private HttpRequestHelper requestClient;
    private ContractAdapter adapter;
    private View contentView;
    public ActivityInstrumentation instrumentation = new ActivityInstrumentation();

    /**
     * Starts as an empty list so that loadContracts can clear and refill it on the first success.
     * After a non-empty response, it is replaced by the response's own list object.
     */
    private List<ContractBean> contractList = new ArrayList<>();

    @Override
    public Object getPageContext() {
        return getBaseActivity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (instrumentation != null) {
            instrumentation.onCreateBefore(this);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contract_list);
        initView();
        View view = findViewById(android.R.id.content);
        if (view instanceof ContentFrameLayout) {
            ((ContentFrameLayout) view).b = instrumentation;
        }
        if (instrumentation != null) {
            instrumentation.onCreateAfter();
        }
    }

    /**
     * Runs from onCreate, so requestClient exists before onResume first calls loadContracts. The
     * status page is bound to the content frame and configured here, before any status is set on
     * it.
     */
    public void initView() {
        ImageButton imageButton = (ImageButton) findViewById(R.id.imgBtBack);
        TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
        listView = (ListView) findViewById(R.id.listView);
        contentView=findViewById(R.id.fl_content);
        statusPage.bindContentView(contentView);
        initStatusPage();
        // contractBean is filled in only by loadContracts, so on this first call from onCreate the
        // else branch runs and sets status 12, the same code used for an empty response.
        if (contractBean != null && contractBean.getIs_show() == 1) {
            contractList = contractBean.getList();
            adapter = new ContractAdapter(getBaseActivity(), contractList);
            listView.setAdapter(adapter);
        } else {
            statusPage.setStatus(12);
        }
        tvTitle.setText("合同列表");
        requestClient = new HttpRequestHelper(this);
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                onBackPressed();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

    }


    private void initStatusPage() {
        setEmptyView(com.selvovel.commonmodules.R.drawable.empty_contract, "还没有相关记录", "", "");
        setNetErrorView(com.selvovel.commonmodules.R.drawable.nonet_nonet, "网络开小差了", "别紧张，试试看刷新页面", "刷新");
        statusPage.setStatusPageListener(new StatusPageView.StatusPageListener() {
            @Override
            public void onRetry(View view, int type) {
                loadContracts();
            }
        });
    }

    /**
     * Only the click instrumentation enter and exit calls run here; the back button has its own
     * listener.
     */
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    protected void onResume() {
        if (instrumentation != null) {
            instrumentation.onResumeBefore();
        }
        super.onResume();
        // Reloading here refreshes the list each time the activity returns to the front, for
        // example after coming back from another screen.
        loadContracts();
        if (instrumentation != null) {
            instrumentation.onResumeAfter();
        }
    }

    /**
     * Sends a request with the default params from RequestParamsFactory. The callback sets the
     * status page to 10 on start, 11 on success, 12 when the list comes back empty and 14 on
     * failure.
     */
    private void loadContracts() {
        RequestParams requestParams = RequestParamsFactory.create();
        requestClient.send(ApiConfig.ApiUrls.getContractListUrl(), requestParams, new HttpCallback() {


            @Override
            public void onStart() {
                super.onStart();
                statusPage.setIsShowContentViewInLoadingValue(true);
                statusPage.setStatus(10);
            }

            @Override
            public void onSuccess(int status, String result) {
                statusPage.setStatus(11);
                try {
                    Gson gson = ApiConfig.gson;
                    Type mType = new TypeToken<JsonBean<UserContractBean>>() {
                    }.b();
                    JsonBean<UserContractBean> contractInfo = (JsonBean<UserContractBean>) (!(gson instanceof Gson)
                            ? gson.a(result, mType)
                            : NBSGsonInstrumentation.fromJson((Gson) gson, result, mType));
                    // If parsing throws or data is null, the exception is caught below, and status
                    // 11 has already been set.
                    contractBean = contractInfo.getData();
                    // Clearing and refilling the current list lets size() reflect the new
                    // response. For example, a response with three contracts gives size 3 and a
                    // new adapter, while zero contracts gives status 12.
                    contractList.clear();
                    contractList.addAll(contractBean.getList());
                    if (contractList.size() > 0) {
                        // Swaps in the response's list and builds a new adapter on it, so the
                        // ListView shows exactly the parsed entries.
                        contractList = contractBean.getList();
                        adapter = new ContractAdapter(getBaseActivity(), contractList);
                        listView.setAdapter(adapter);
                    } else {
                        statusPage.setStatus(12);
                    }
                    adapter.notifyDataSetChanged();

                } catch (Exception e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onFailure(int status, HttpException e, String result) {
                statusPage.setStatus(14);
            }
        });

    }

    /**
     * Returns this activity, which serves as the page context and as the adapter's context.
     */
    public BaseActivity getBaseActivity() {
        return this;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (instrumentation != null) {
            instrumentation.onDestroy();
        }
    }

    @Override
    public void onPause() {
        if (instrumentation != null) {
            instrumentation.onPauseBefore();
        }
        super.onPause();
        if (instrumentation != null) {
            instrumentation.onPauseAfter();
        }
    }

    @Override
    public void onStart() {
        if (instrumentation != null) {
            instrumentation.onStartBefore();
        }
        super.onStart();
        if (instrumentation != null) {
            instrumentation.onStartAfter();
        }
    }

    /**
     * Reports the target intent to the instrumentation before the real launch.
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        if (instrumentation != null) {
            instrumentation.startActivityForResult(intent);
        }
        super.startActivityForResult(intent, requestCode, options);
    }
}
