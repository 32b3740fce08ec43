/*
 * Shows the vehicle tool list in a VehicleToolsFragment that the layout declares. The tool JSON
 * comes from the "resultTools" Intent extra, or, when that extra is empty, from a request to the
 * vehicle-tools URL. Both paths end in parseTools, which unwraps a JsonBean<DiscoverView> and
 * passes its tools to the fragment. The toolsJson field carries the text from either source into
 * parseTools, and the fragment reference must be looked up before either path runs.
 */
package com.solrino.usedcar.ui.fragment.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.ContentFrameLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.solrino.toastlib.ToastUtils;
import com.solrino.usedcar.R;
import com.solrino.usedcar.bean.resp.discover_view.DiscoverView;
import com.solrino.usedcar.bean.resp.discover_view.Tool;
import com.selvovel.agent.ActivityInstrumentation;
import com.selvovel.commonmodules.config.ApiConfig;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.http.HttpCallback;
import com.selvovel.commonmodules.http.HttpRequestHelper;
import com.selvovel.commonmodules.utils.RequestParamsFactory;
import com.selvovel.usedcar.common.vehicletools.VehicleToolsFragment;

import java.lang.reflect.Type;
import java.util.ArrayList;

@NBSInstrumented
public class CommonFunctionActivity extends BaseActivity {
    private TextView titleView;
    private ImageButton backButton;
    /**
     * Looked up from the layout in onCreate; parseTools calls setTools on it, so the layout must
     * declare fragment_tool as a VehicleToolsFragment.
     */
    private VehicleToolsFragment toolsFragment;
    /**
     * Created only on the network path; it stays null when the tools arrive through the Intent
     * extra.
     */
    private HttpRequestHelper requestManager;
    /**
     * Raw response text, set from the extra or from the request callback. parseTools reads this
     * field rather than taking a parameter.
     */
    private String toolsJson;
    public ActivityInstrumentation instrumentation=new ActivityInstrumentation();
    /**
     * Rebuilt on every parse, so a second response replaces the earlier list instead of adding to
     * it.
     */
    private ArrayList<Tool> tools;

    @Override
    public Object getHost() {
        return getHostActivity();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        if (instrumentation!=null) {instrumentation.onCreateBefore(this);}
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_function);
        initViews();
        setupTitle();
        bindListeners();
        // Must come before the extra check, because on the extra path parseTools runs immediately
        // and uses this reference.
        toolsFragment = (VehicleToolsFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_tool);
        toolsJson = getIntent().getStringExtra("resultTools");
        // TextUtils.isEmpty treats null and "" alike, so an absent extra and an empty string both
        // lead to a network request.
        if (!TextUtils.isEmpty(toolsJson)) {
            parseTools();
        } else {
            requestManager = new HttpRequestHelper(getHostActivity());
            // The list is filled later, when onSuccess calls parseTools; until then the fragment
            // has received no tools.
            requestTools();
        }
        View contentView = findViewById(android.R.id.content);
        if(contentView instanceof ContentFrameLayout){
            ((ContentFrameLayout) contentView).b=instrumentation;
        }
        if (instrumentation!=null) {instrumentation.onCreateAfter();}
        NBSTraceEngine.exitMethod();
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.tvTitle);
        backButton = (ImageButton) findViewById(R.id.imgBtBack);
    }

    public void setupTitle() {
        titleView.setText("常用工具");
    }

    private void requestTools() {
        RequestParams params = RequestParamsFactory.createParams();
        requestManager.sendRequest(ApiConfig.urls.getVehicleToolsUrl(), params, new HttpCallback() {

            @Override
            public void onFailure(int errorNo, HttpException e, String strMsg) {
                // On failure the server message is shown as a toast and the fragment is not
                // updated; nothing retries the request.
                ToastUtils.show(strMsg);
            }

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int errorNo, String strMsg) {
                // The field is assigned before parseTools runs, because parseTools reads toolsJson
                // directly.
                toolsJson = strMsg;
                parseTools();
            }
        });
    }

    private void bindListeners() {
        backButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.imgBtBack:
                getHostActivity().finish();
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void parseTools() {
        Gson gson = ApiConfig.gson;
        // The anonymous TypeToken subclass captures the full generic type JsonBean<DiscoverView>,
        // so the nested data object is built as a DiscoverView. Because gson is declared as Gson,
        // the instanceof test is true for any non-null instance, and parsing goes through
        // NBSGsonInstrumentation.fromJson with the same text and type.
        Type jsonType = new TypeToken<JsonBean<DiscoverView>>() {
        }.getType();
        // 由 NBS 监控接管 Gson 解析
        JsonBean<DiscoverView> jsonBean = (JsonBean<DiscoverView>) (!(gson instanceof Gson)
                ? gson.fromJson(toolsJson, jsonType)
                : NBSGsonInstrumentation.fromJson((Gson) gson, toolsJson, jsonType));
        // The JSON must contain a data object holding a tool array, since both are dereferenced
        // without a null check.
        DiscoverView discoverView = jsonBean.getData();
        ArrayList<Tool> toolArrayList = discoverView.getTool();
        int size = toolArrayList.size();
        // With an empty tool array the loop below does nothing, and the fragment still receives
        // this new, empty list.
        tools = new ArrayList<>();
        // Every returned tool is copied. For example, with three tools the fragment gets all
        // three, while with five it gets all five.
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                tools.add(toolArrayList.get(i));
            }
        }
        // The fragment receives a separate list that holds the same Tool objects as the parsed
        // response.
        toolsFragment.setTools(tools);
    }


    public BaseActivity getHostActivity() {
        // Returns this activity; onCreate passes it to the HttpRequestHelper, and onClick calls
        // finish on it.
        return this;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (instrumentation!=null) {instrumentation.onDestroy();}
    }

    @Override
    public void onPause() {
        if (instrumentation!=null) {instrumentation.onPauseBefore();}
        super.onPause();
        if (instrumentation!=null) {instrumentation.onPauseAfter();}
    }


    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        NBSAppInstrumentation.onPostCreateEvent(getClass().getName());
        super.onPostCreate(savedInstanceState);
    }


    @Override
    protected void onPostResume() {
        NBSAppInstrumentation.onPostResumeEvent(getClass().getName());
        super.onPostResume();
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        if (instrumentation!=null) {instrumentation.onResumeBefore();}
        super.onResume();
        if (instrumentation!=null) {instrumentation.onResumeAfter();}
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        if (instrumentation!=null) {instrumentation.onStartBefore();}
        super.onStart();
        if (instrumentation!=null) {instrumentation.onStartAfter();}
    }

    @Override
    protected void onStop() {
        // The state monitor is told of the stop before the superclass handles it.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, @Nullable Bundle options) {
        if (instrumentation!=null) {
            instrumentation.startActivityForResult(intent); }
        super.startActivityForResult(intent, requestCode,options);
    }


}
