/*
 * Shows a tools screen by feeding a tool list into the VehicleToolsFragment embedded in the
 * layout. The raw JSON comes from the "resultTools" intent extra or, when that extra is empty,
 * from a POST to the activity-view URL. Both paths end in setData, which parses the JSON envelope
 * and hands the tools to the fragment. The fragment must already have built its adapter before
 * setData runs.
 */
package com.selvovel.homemine.mine.vehicletools;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.solrino.toastlib.XinToast;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.commonmodules.http.HttpCallback;
import com.selvovel.commonmodules.http.HttpSender;
import com.selvovel.commonmodules.utils.RequestParamsUtils;
import com.selvovel.commontopbar.CommonSimpleTopBar;
import com.selvovel.commontopbar.TopBarLayout;
import com.selvovel.homemine.R;
import com.selvovel.homemine.mine.vehicletools.bean.DiscoverView;
import com.selvovel.homemine.mine.vehicletools.bean.Tool;

import java.util.ArrayList;
import java.util.TreeMap;

public class CommonFunctionActivity extends BaseActivity {


    public VehicleToolsFragment vehicletool;
    public TopBarLayout mTop_bar;
    public String resultTools;
    public ArrayList<Tool> tools;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_discover_fg);
        findView();
        initUI();
        // Found by its id in the inflated layout; it is the target of every setData call.
        vehicletool = (VehicleToolsFragment) getSupportFragmentManager()
                .findFragmentById(R.id.toolsFragment);
        resultTools = getIntent().getStringExtra("resultTools");
        // A non-empty extra skips the network request; null or "" falls through to
        // requestRollToolData.
        if (!TextUtils.isEmpty(resultTools)) {
            setData();
        } else {
            requestRollToolData();
        }
    }

    /**
     * 绑定控件id
     */
    public final void findView() {
        mTop_bar = findViewById(R.id.top_bar);
    }

    /**
     * 初始化ui
     */
    @Override
    public void initUI() {
        mTop_bar.getCommonSimpleTopBar()
                .setTitleText("常用工具")
                .setLeftButtonAndListener(backButtonImgRes, new CommonSimpleTopBar.LeftButtonClickListener() {
                    @Override
                    public void onClick(View view) {
                        getThis().finish();
                    }
                });
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public BaseActivity getThis() {
        return this;
    }

    public final void requestRollToolData() {
        TreeMap<String, String> params = RequestParamsUtils.getBaseRequestParams();
        HttpSender.sendPost(Global.urlConfig.url_activity_view(), params, new HttpCallback() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, String returnStr) {
                // The response is kept in resultTools so that setData parses it the same way as an
                // extra.
                resultTools = returnStr;
                setData();
            }

            @Override
            public void onFailure(int statusCode, Exception e, String message) {
                // On failure only a toast is shown, and the fragment keeps whatever list it had.
                XinToast.showMessage(message);
            }
        });
    }

    /**
     * Parses resultTools as JsonBean<DiscoverView> and takes its tool list. A null list returns
     * early and leaves the fragment unchanged, while an empty list still reaches the fragment and
     * clears the grid.
     */
    public final void setData() {
        JsonBean<DiscoverView> jsonBean = U2Gson.getInstance().fromJson(resultTools,
                new TypeToken<JsonBean<DiscoverView>>() {
                }.getType());
        DiscoverView data = jsonBean.getData();
        ArrayList<Tool> newtool = data.getTool();

        if (newtool == null) {
            return;
        }

        tools = new ArrayList<Tool>();
        // The list is copied in full.
        if (newtool.size() > 0) {
            for (int i = 0; i < newtool.size(); i++) {
                tools.add(newtool.get(i));
            }
        }
        // The fragment appends an os parameter to each tool's URL in place, and these Tool objects
        // are the same ones taken from the parsed response.
        vehicletool.setToolList(tools);
    }

}
