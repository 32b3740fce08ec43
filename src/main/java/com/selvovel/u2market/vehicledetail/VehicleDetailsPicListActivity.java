/*
 * Lists all of a car's pictures grouped by type, one header row per type followed by a row of that
 * type's pictures. onCreate reads the picture list, the page title, and a JSON string from
 * "pic48_title" that is parsed into a map from type key to display title. bindView then sets the
 * title and rebuilds the packages. For each map entry, buildPicPackages adds a header package with
 * itemType 0, then a picture package with itemType 1 holding the pictures whose type equals that
 * key. The back button finishes the screen.
 */
package com.selvovel.u2market.vehicledetail;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.ContentFrameLayout;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.selvovel.agent.ActivityInstrumentation;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.bean.Pic_list;
import com.selvovel.u2market.R;
import com.selvovel.u2market.adapter.PicPackageAdapter;
import com.selvovel.u2market.api.ApiConfig;
import com.selvovel.u2market.bean.PicPackage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 车源所有图片列表
 */
@NBSInstrumented
public class VehicleDetailsPicListActivity extends BaseActivity {
    /**
     * Rebuilt from scratch by resetPackages, so header and picture packages always come in pairs
     * in map key order.
     */
    private ArrayList<PicPackage> packages;
    private ListView picListView;
    private PicPackageAdapter packageAdapter;
    private TextView titleText;
    private ImageButton backButton;

    /** 当前页标题 */
    private String title = "分类图片列表";
    /** 所有图片数组 */
    private ArrayList<Pic_list> picList;
    /** 图片类型标题 */
    private Map<String, String> picTypeTitles = new HashMap<String, String>();
    /**
     * Lifecycle overrides call it before and after super; onCreate also stores it on the content
     * frame.
     */
    public ActivityInstrumentation instrumentation=new ActivityInstrumentation();



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if(instrumentation!=null){
            instrumentation.onCreateBefore(this);
        }
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_vehicle_details_piclist);
        picListView = (ListView) findViewById(R.id.picListView);
        titleText = (TextView) findViewById(R.id.tvTitle);
        backButton = (ImageButton) findViewById(R.id.imgBtBack);
        backButton.setOnClickListener(this);
        swipeBackLayout.setBackTriggerWidth(0);

        picList = (ArrayList<Pic_list>) getIntent().getExtras().get("pic_list");
        // Replaces the default title even when the extra is absent.
        title = getIntent().getStringExtra("pic_list_title");
        // A null map leaves the package list empty, so only the title shows.
        picTypeTitles = (Map<String, String>) ApiConfig.AppConfigBuilder
                .parse(getIntent().getStringExtra("pic48_title"),
                        new TypeToken<Map<String, String>>() {
                        }.getType());
        bindView();

        View view = findViewById(android.R.id.content);
        if (view instanceof ContentFrameLayout) {
            ((ContentFrameLayout) view).b = instrumentation;
        }
        if(instrumentation!=null){
            instrumentation.onCreateAfter();
        }

    }

    /**
     * 绑定视图
     */
    public void bindView() {
        titleText.setText(title);
        resetPackages();
        packageAdapter = new PicPackageAdapter(getActivity(), packages);
        picListView.setAdapter(packageAdapter);
    }

    /**
     * 重置包数组
     */
    private void resetPackages() {
        packages = new ArrayList<PicPackage>();
        buildPicPackages();
    }

    /**
     * 构造图片列表
     */
    private void buildPicPackages() {
        // Keys are visited in the map's own iteration order, which sets the order of sections on
        // screen.
        if (picTypeTitles != null) {
            for (String type : picTypeTitles.keySet()) {
                String typeTitle = picTypeTitles.get(type);
                PicPackage typePackage = new PicPackage();
                // 生成类型标题item
                typePackage.itemType = 0;
                typePackage.setTitle(typeTitle);
                packages.add(typePackage);
                // 生成图片列表
                ArrayList<Pic_list> sameTypePicLists = new ArrayList<Pic_list>();
                for (int i = 0; i < picList.size(); i++) {
                    Pic_list pic = picList.get(i);
                    // Each picture is tagged with its index in the full picList, so the third
                    // picture gets 2 whatever its type; the same value is written again for each
                    // type.
                    pic.setPicLoaction(i);
                    // A type with no matching picture still gets its header and an empty picture
                    // package.
                    if (type.equals(pic.getPic_type())) {
                        sameTypePicLists.add(pic);
                    }
                }
                PicPackage sameTypePicListPackage = new PicPackage();
                sameTypePicListPackage.itemType = 1;
                sameTypePicListPackage.setTypePic_lists(sameTypePicLists);
                packages.add(sameTypePicListPackage);
            }
        }
    }
    @Override
    public Object getHostActivity(){return getActivity();}

    public BaseActivity getActivity() {
        return this;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int vId = v.getId();
        // Finishes the screen without setting a result.
        if (vId == R.id.imgBtBack) {
            getActivity().finish();
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(instrumentation!=null){
            instrumentation.onDestroy();
        }
    }

    @Override
    public  void onPause(){
        if(instrumentation!=null){
            instrumentation.onPauseBefore();
        }
        super.onPause();
        if(instrumentation!=null){
            instrumentation.onPauseAfter();
        }
    }
    @Override
    public  void onResume(){
        if(instrumentation!=null){
            instrumentation.onResumeBefore();
        }
        super.onResume();
        if(instrumentation!=null){
            instrumentation.onResumeAfter();
        }
    }

    @Override
    public void onStart() {
        if(instrumentation!=null){
            instrumentation.onStartBefore();
        }
        super.onStart();
        if(instrumentation!=null){
            instrumentation.onStartAfter();
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode,
                                       Bundle options) {
        if(instrumentation!=null){
            instrumentation.startActivityForResult(intent);
        }
        super.startActivityForResult(intent,requestCode,options);
    }

}
