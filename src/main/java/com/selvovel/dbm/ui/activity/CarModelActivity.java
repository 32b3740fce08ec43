/*
 * Lets the user pick a car model within one series, grouped by model year, then returns the choice
 * or passes it on to another screen. afterInjectView reads the brand, series and type from the
 * intent and posts one request through HttpRequest. The callback flattens the year groups into
 * modelItems as header rows (type 0) and model rows (type 1) and binds them to a pinned-header
 * list. A click on a model, or on the right button when model_skip is set, fills the intent with
 * brand, series and model, then either returns it as the result or starts the class passed in
 * nextactivity.
 */
package com.selvovel.dbm.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.google.gson.reflect.TypeToken;
import com.selvovel.dbm.base.BaseActivity;
import com.selvovel.dbm.api.ApiUrls;
import com.selvovel.dbm.http.HttpRequest;
import com.selvovel.dbm.http.SimpleCacheCallback;
import com.selvovel.dbm.utils.ListUtils;
import com.selvovel.dbm.model.entity.response.brand.CarModelEntity;
import com.selvovel.dbm.ui.adapter.CarModelAdapter;
import com.selvovel.dbm.ui.view.recyclerview.PinnedHeaderDecoration;
import com.selvovel.dbm.ui.view.recyclerview.PinnedSectionRecycleView;
import com.selvovel.dbmbase.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * 选择车型
 */
@NBSInstrumented
public class CarModelActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, TraceFieldInterface {

    private PinnedSectionRecycleView listView;
    /**
     * A flat list of rows: type 0 rows are year headers and type 1 rows are selectable models. The
     * adapter and onItemClick both index into it by position.
     */
    private final List<CarModelEntity> modelItems = new ArrayList<>();
    private CarModelAdapter adapter;
    private String brandId;
    private String seriesId;
    private String brandName;
    private String seriesName;
    private Button rightButton;
    private TextView titleView;
    /**
     * Sent with the request, and compared with "compared" to decide whether the custom no-data
     * view is installed.
     */
    private String type;

    @Override
    public int getLayoutId() {
        return R.layout.activity_carmodel;
    }

    @Override
    public void injectView(View rootView) {
        titleView = (TextView) findViewById(R.id.tv_title);
        Button backButton = (Button) findViewById(R.id.btn_back);
        rightButton = (Button) findViewById(R.id.btn_right);
        backButton.setOnClickListener(this);
        titleView.setText("");
        listView = (PinnedSectionRecycleView) findViewById(R.id.lv_carmodel);
    }

    @Override
    public void afterInjectView(View rootView) {
        Intent intent = getIntent();
        brandId = intent.getStringExtra("brandid");
        // When true, the right button is shown, and tapping it lets the user continue without
        // choosing a model.
        boolean showChoose = intent.getBooleanExtra("model_skip", false);
        seriesId = intent.getStringExtra("seriesid");
        brandName = intent.getStringExtra("brandname");
        seriesName = intent.getStringExtra("seriesname");
        type = getIntent().getStringExtra("type");
        // Called once per activity. modelItems is only ever appended to, so the list is built from
        // this single response.
        loadModels();
        if (showChoose) {
            rightButton.setText("");
            rightButton.setVisibility(View.VISIBLE);
            titleView.setText("选择年款(选填)");
            rightButton.setOnClickListener(this);
        }

        if ("compared".equals(type)) {
            // Only the comparison flow gets this custom empty view. It is handed to setNoData
            // here, before any response arrives.
            View empty = View.inflate(this, R.layout.include_nodata, null);
            ImageView img_empty = (ImageView) empty.findViewById(R.id.img_empty);
            img_empty.setImageResource(R.drawable.empty_car);
            TextView empty_refreshbtn = (TextView) empty.findViewById(R.id.tv_empty);
            empty_refreshbtn.setText("暂无可对比车型数据");
            setNoData(empty);
        }
    }

    private void loadModels() {
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("series_id", seriesId);
        params.put("type", type);
        // The TypeToken passes the full generic type List<CarModelEntity> to the callback, and
        // onData casts obj to that type.
        HttpRequest.post(this, ApiUrls.CAR_MODEL_LIST, params, new SimpleCacheCallback(new TypeToken<List<CarModelEntity>>() {}.getType()) {

            @Override
            protected void onData(int status, Object obj, String msg) throws Exception {
                List<CarModelEntity> data = (List<CarModelEntity>) obj;
                handleModels(status, data, msg);
            }

            protected void handleModels(int status, List<CarModelEntity> data, String msg) throws Exception {
                if (ListUtils.size(data) > 0) {
                    // Defaults to true. Unless the caller passes filter=false, one header row and
                    // one model row with id "0" are placed ahead of the years.
                    boolean filter = getIntent().getBooleanExtra("filter", true);
                    if (filter) {
                        modelItems.add(new CarModelEntity(0, "0", ""));
                        modelItems.add(new CarModelEntity(1, "0", ""));
                    }
                    // Each year becomes a header row followed by one row per model. Example: with
                    // filter on and two years holding 3 and 2 models, modelItems gets 2 + (1 + 3)
                    // + (1 + 2) = 9 rows.
                    for (int i = 0; i < data.size(); i++) {
                        modelItems.add(new CarModelEntity(0, "0", data.get(i).getYear()));
                        List<CarModelEntity> list = data.get(i).getModellist();
                        for (int j = 0; j < list.size(); j++) {
                            modelItems.add(new CarModelEntity(1, list.get(j).getModelid(), list.get(j).getModelname()));
                        }
                    }
                    // The list is set up only when the response has rows. The same adapter is
                    // given to setPinable and works alongside the header decoration.
                    PinnedHeaderDecoration decoration = new PinnedHeaderDecoration(listView, false);
                    listView.addItemDecoration(decoration);

                    listView.setLayoutManager(new LinearLayoutManager(getContext()));
                    adapter = new CarModelAdapter(getContext(), modelItems);
                    listView.setAdapter(adapter);
                    listView.setPinable(adapter);
                    // Clicks come back to onItemClick with the row's position in modelItems.
                    adapter.setOnItemClickListener(CarModelActivity.this);
                } else {
                    // Any response whose size is not above zero shows the no-data view, and the
                    // list is never configured.
                    showNoData();
                }
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        String modelid = "";
        String modelname = "";
        // position -1 means the item was skipped via the right button
        if (position != -1) {
            // Year header rows are not choices, so the click is ignored. The trace exit is called
            // here because this return skips the one at the end.
            if (modelItems.get(position).getItemType() == 0) {
                NBSEventTraceEngine.onItemClickExit();
                return;
            }
            modelid = modelItems.get(position).getModelid();
            modelname = modelItems.get(position).getModelname();
        }
        // Reuses the incoming intent, so every extra the caller sent travels on, including
        // nextactivity and filter. Only the keys set below are overwritten.
        Intent nextIntent = getIntent();
        nextIntent.putExtra("brandid", brandId);
        nextIntent.putExtra("seriesid", seriesId);
        nextIntent.putExtra("modelid", modelid);
        nextIntent.putExtra("brandname", brandName);
        nextIntent.putExtra("seriesname", seriesName);
        nextIntent.putExtra("modelname", modelname);

        // The caller decides the next step. Without this extra, the choice is returned as the
        // result; with it, the extra is cast to the Class to start next.
        Serializable seriablize = getIntent().getSerializableExtra("nextactivity");

        if (seriablize == null) {
            CarModelActivity.this.setResult(Activity.RESULT_OK, nextIntent);
            // Goes back to the caller, which receives RESULT_OK with the intent filled above.
            onBackPressed();
        } else {
            startActivity(nextIntent.setClass(CarModelActivity.this, (Class<?>) seriablize));
            // This screen is finished so it leaves the back stack, and the transition animation is
            // overridden right after finish.
            CarModelActivity.this.finish();
            overridePendingTransition(R.anim.right_in, R.anim.left_out);
        }

        NBSEventTraceEngine.onItemClickExit();

    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int id = v.getId();
        if (id == R.id.btn_back) {
            onBackPressed();
        } else if (id == R.id.btn_right) {
            // Follows the same path as a model click, but with position -1, so modelid and
            // modelname keep their initial values.
            onItemClick(null, null, -1, 0);
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Each lifecycle hook reports the event to the tracing agent by class name before calling
        // the superclass.
        NBSEventTraceEngine.onPostCreateEvent(this.getClass().getName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(this.getClass().getName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
