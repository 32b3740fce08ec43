/*
 * Lists vehicle models for the brand, series and color passed in the intent, and returns the
 * picked model id to the caller. afterInjectView reads the ids, builds the list and adapter, and
 * asks VehicleModelPresenter to load the models. The presenter reports back through onModelsLoaded
 * or onLoadError. A tap marks the row, sets the result and closes the screen.
 */
package com.selvovel.dbm.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.selvovel.AppConstants;
import com.selvovel.dbm.base.BaseActivity;
import com.selvovel.dbm.d.VehicleModelContract;
import com.selvovel.dbm.i.a.VehicleModelPresenter;
import com.selvovel.dbm.utils.ToastUtil;
import com.selvovel.dbm.model.entity.response.vehicleusershow.PicVehicleEntity;
import com.selvovel.dbm.ui.a.VehicleModelAdapter;
import com.selvovel.dbm.ui.view.recyclerview.DividerItemDecoration;
import com.selvovel.dbm.ui.view.recyclerview.WrapContentLinearLayoutManager;
import com.selvovel.dbmbase.R;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class SelectVehicleModelActivity extends BaseActivity implements VehicleModelContract.ViewCallback, TraceFieldInterface {

    Button backButton;
    TextView titleView;
    RecyclerView modelList;
    private String seriesId;
    private String colorId;
    private String brandId;
    /**
     * Id of the model that is already chosen. The adapter receives it so it can show the current
     * selection.
     */
    private String modelId;


    PicVehicleEntity vehicleData;
    /**
     * The same list instance is handed to the adapter, so changes made in onModelsLoaded appear
     * after a notify call.
     */
    List<PicVehicleEntity.PicModels> models;
    VehicleModelAdapter adapter;
    VehicleModelContract.Presenter presenter;


    @Override
    public int getLayoutId() {
        return R.layout.activity_select_vehicle_model;
    }

    @Override
    public void injectView(View view) {
        backButton = (Button) view.findViewById(R.id.btn_back);
        titleView = (TextView) view.findViewById(R.id.tv_title);
        modelList = (RecyclerView) view.findViewById(R.id.recyclerview);
        backButton.setOnClickListener(this);
    }

    @Override
    public void afterInjectView(View view) {

        seriesId = getIntent().getStringExtra("seriesid");
        brandId = getIntent().getStringExtra("brandid");
        colorId = getIntent().getStringExtra("colorid");
        modelId = getIntent().getStringExtra("modelid");
        titleView.setText("选择车型");
        // The presenter is given this activity as its ViewCallback, so its results arrive in
        // onModelsLoaded or onLoadError.
        presenter = new VehicleModelPresenter(this);
        modelList.setLayoutManager(new WrapContentLinearLayoutManager(this));
        models = new ArrayList<>();
        adapter = new VehicleModelAdapter(getContext(), models, modelId);
        modelList.addItemDecoration(new DividerItemDecoration(this, 0, (int) (AppConstants.screenWidth / 2f), 0xE8EBEC));
        modelList.setAdapter(adapter);
        // Starts loading before the click listener is attached. The list stays empty until
        // onModelsLoaded runs, so no click can arrive earlier.
        presenter.loadModels(brandId, seriesId, colorId);

        adapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSEventTraceEngine.onItemClickEnter(view, position, this);
                Intent intent = new Intent();
                // Position 0 is the "All" entry, whose empty id stands for no specific model. A
                // null id from the server is also turned into "", so the caller never gets null
                // under "modelid".
                String selectModelid = models.get(position).model_id;
                selectModelid = TextUtils.isEmpty(selectModelid) ? "" : selectModelid;
                // Updates the highlight on the tapped row before the activity finishes.
                adapter.setSelectedModelId(selectModelid);
                adapter.notifyItemChanged(position);
                intent.putExtra("modelid", selectModelid);
                setResult(RESULT_OK, intent);
                finish();
                NBSEventTraceEngine.onItemClickExit();
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Any click sent here leads back, wrapped in the NBS trace enter/exit calls.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        onBackPressed();
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void onModelsLoaded(PicVehicleEntity vehicleData) {
        this.vehicleData = vehicleData;
        // Each call adds an "All" row with an empty id, then the loaded models. Nothing is cleared
        // first, so a second call would append a second set.
        final PicVehicleEntity.PicModels all = new PicVehicleEntity.PicModels();
        all.model_name = "全部";
        all.model_id = "";
        models.add(all);
        models.addAll(vehicleData.list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadError(int code, String msg) {
        ToastUtil.show(msg);
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        NBSEventTraceEngine.onPostCreateEvent(getClass().getName());
        super.onPostCreate(bundle);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

}
