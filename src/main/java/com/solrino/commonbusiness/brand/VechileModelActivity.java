/*
 * Lists the models of one car series grouped under year header rows, lets the user narrow them by
 * displacement and gearbox through a drop-down filter, and returns the picked model together with
 * its series and brand. Brand, series and origin come from the intent. For origin c2b_seller_car
 * the models come from a loader that registers through setLoader and delivers them to showModel;
 * otherwise they are read from the series itself. showModels flattens the year groups into one
 * list of header (type 1) and model (type 2) beans, and applyFilter rebuilds that list and narrows
 * the popup's options to match the current choice.
 */
package com.solrino.commonbusiness.brand;

import android.content.Intent;
import android.os.Bundle;
import com.selvovel.agent.ContentFrameLayout;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.selvovel.agent.ActivityInstrumentation;
import com.selvovel.commonmodules.R;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.bean.Brand;
import com.selvovel.commonmodules.bean.GearBox;
import com.selvovel.commonmodules.bean.Model;
import com.selvovel.commonmodules.bean.ModelBean;
import com.selvovel.commonmodules.bean.ModelList;
import com.selvovel.commonmodules.bean.Serie;
import com.selvovel.commonmodules.brand.ModelContract;
import com.selvovel.commonmodules.brand.SerieModelLoader;
import com.selvovel.commonmodules.brand.adapter.ModelListAdapter;
import com.selvovel.support.coreutils.system.Utils;
import com.selvovel.commonmodules.utils.NetworkUtils;
import com.solrino.toastlib.XinToast;
import com.selvovel.commonmodules.view.FilterPopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 汽车型号
 */
@NBSInstrumented
public class VechileModelActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        ModelContract.ModelView {

    ListView listView;

    TextView titleView;

    ImageButton backButton;

    TextView outputVolumeView;

    TextView gearboxView;

    LinearLayout sortLayout;
    private ModelListAdapter adapter;
    /**
     * Parceled from the intent and read only when a model is picked, to fill the result extras.
     */
    private Brand brand;
    /**
     * Required: initData dereferences it on both paths, and item clicks read its id and name.
     */
    private Serie serie;

    /**
     * Created lazily on the first sort tap and reused after that, so later option changes go
     * through setOptions.
     */
    private FilterPopupWindow filterPopup;
    private String origin;
    /**
     * Assigned only in setLoader, which the SerieModelLoader constructor is expected to call
     * before loadModels runs.
     */
    private ModelContract.ModelLoader modelLoader;
    /**
     * Filled by showModel on the sell path. While it is null, the popup opens without options.
     */
    private Model model;


    public ActivityInstrumentation instrumentation = new ActivityInstrumentation();

    @Override
    public BaseActivity getThis() {
        return getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (instrumentation != null) {
            instrumentation.onCreateBefore(this);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vechile_model);

        // bindViews must come first because initData writes to the title view, and the adapter
        // must exist before showModels fills it.
        bindViews();

        adapter = new ModelListAdapter(getActivity());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        initData();
        View realRootView = findViewById(android.R.id.content);
        if (realRootView instanceof ContentFrameLayout) { // 将监测实例关联到内容根布局
            ((ContentFrameLayout) realRootView).instrumentation = instrumentation;
        }
        if (instrumentation != null) {
            instrumentation.onCreateAfter();
        }
    }

    private void bindViews() {
        listView = (ListView) findViewById(R.id.lvCarModel);
        titleView = (TextView) findViewById(R.id.tvTitle);
        backButton = (ImageButton) findViewById(R.id.imgBtBack);

        gearboxView = (TextView) findViewById(R.id.tv_gearbox);
        outputVolumeView = (TextView) findViewById(R.id.tv_output_volume);
        sortLayout = (LinearLayout) findViewById(R.id.ll_popup_sort);

        backButton.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                VechileModelActivity.this.getActivity().finish();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        sortLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // The popup opens only while a network is available; otherwise a toast is shown.
                if (NetworkUtils.isNetworkAvailable(Utils.getApp())) {
                    showFilterPopup();
                } else {
                    XinToast.showMessage("当前无网络，请检查您的网络设置");
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    public BaseActivity getActivity() {
        return this;
    }

    public void initData() {
        titleView.setText("选择车型");

        Intent intent = getIntent();
        brand = intent.getParcelableExtra("brand");
        serie = intent.getParcelableExtra("serie");
        origin = intent.getStringExtra("origin");
        if ("c2b_seller_car".equals(origin)) { // 卖车选择品牌车型
            // Constructed for its side effect: loadModels works only if the constructor has
            // already passed the loader to setLoader.
            new SerieModelLoader(this);
            modelLoader.loadModels(serie.getSerieid());
        } else {
            showModels(serie.getModel());
        }
    }

    /**
     * Example: a year holding models A and B, followed by an empty year, gives [year header, A,
     * B], and the empty year gets no header. Header beans are new objects, while model beans are
     * the input items re-tagged in place as type 2.
     */
    private void showModels(List<ModelList> models) {
        List<ModelBean> list = new ArrayList<>();
        for (int i = 0; i < models.size(); i++) {
            ModelList modelList = models.get(i);
            int modelCount = modelList.getModellist().size();
            if (modelCount > 0) {
                ModelBean typeYear = new ModelBean();
                typeYear.setItemType(1);
                typeYear.setModelname(modelList.getYear());
                list.add(typeYear);
            }
            for (int j = 0; j < modelCount; j++) {
                ModelBean modelBean = modelList.getModellist().get(j);
                modelBean.setItemType(2);
                list.add(modelBean);
            }
        }
        adapter.setModels(list);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        NBSEventTraceEngine.onClickEventExit();
    }

    private void showFilterPopup() {
        if (filterPopup == null) {
            List<String> displacements = null;
            List<GearBox> gearBoxes = null;
            // The sell path takes options from the loaded model, and any other path from the
            // series.
            if ("c2b_seller_car".equals(origin)) {
                if (model != null) {
                    displacements = model.getDisplacement_list();
                    gearBoxes = model.getGearbox_list();
                }
            } else {
                displacements = serie.getDisplacement_list();
                gearBoxes = serie.getGearbox_list();
            }
            filterPopup = new FilterPopupWindow(this, displacements, gearBoxes);
            filterPopup.setOnFilterSelectedListener(new FilterPopupWindow.OnFilterSelectedListener() {
                @Override
                public void onFilterSelected(String displacement, String gearBox) { // 筛选逻辑
                    // The popup closes only once both a displacement and a gearbox are chosen.
                    // With one chosen it stays open, but the list is still filtered.
                    if (!TextUtils.isEmpty(displacement) && !TextUtils.isEmpty(gearBox)) {
                        filterPopup.dismiss();
                    }
                    applyFilter(displacement, gearBox);
                }

            });
        }
        // Guards against showing the already visible popup a second time.
        if (!filterPopup.isShowing()) {
            filterPopup.showAsDropDown(sortLayout, 0, 0);
        }
    }

    private void applyFilter(String displacement, String gearBox) {
        // Empty values leave their label unchanged. Gearbox "1" reads as automatic and any other
        // value as manual.
        if (!TextUtils.isEmpty(gearBox)) {
            gearboxView.setText(TextUtils.equals("1", gearBox) ? "自动" : "手动");
            gearboxView.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(displacement)) {
            outputVolumeView.setText(displacement);
            outputVolumeView.setVisibility(View.VISIBLE);
        }
        // 筛选
        List<ModelList> filter = new ArrayList<>();
        List<String> dispSet = new ArrayList<>();
        SparseArray<GearBox> gearBoxSet = new SparseArray<>();
        List<ModelBean> catlog = new ArrayList<>();
        // Each model must match every non-empty criterion. While scanning, the displacements of
        // gearbox matches and the gearboxes of displacement matches are collected, so the popup
        // offers only compatible options. On the sell path this requires showModel to have
        // delivered a model.
        List<ModelList> allData = "c2b_seller_car".equals(origin) ? model.getModel() : serie.getModel();
        for (ModelList ml : allData) {
            List<ModelBean> modelList = new ArrayList<>();
            // Every year is kept even when none of its models survive; showModels then drops that
            // year's header because its list is empty.
            ModelList toType = new ModelList(ml.getYear(), modelList);
            for (ModelBean carModel : ml.getModellist()) {
                boolean canType = true;
                if (!TextUtils.isEmpty(gearBox)) {
                    if (carModel.getGearbox().equals(gearBox)) {
                        if (!dispSet.contains(carModel.getDisplacement())) {
                            dispSet.add(carModel.getDisplacement());
                        }
                    } else {
                        canType = false;
                    }
                }
                if (!TextUtils.isEmpty(displacement)) {
                    if (carModel.getDisplacement().equals(displacement)) {
                        // The SparseArray keyed by the parsed gearbox code removes duplicates and
                        // keeps ascending code order. A non-numeric code throws
                        // NumberFormatException.
                        gearBoxSet.put(Integer.parseInt(carModel.getGearbox()), new GearBox(carModel.getGearbox(),
                                TextUtils.equals("1", carModel.getGearbox()) ? "自动" : "手动"));
                    } else {
                        canType = false;
                    }
                }
                if (canType) {
                    modelList.add(carModel);
                }
            }
            filter.add(toType);
        }
        List<GearBox> gbs = new ArrayList<>();
        for (int i = 0; i < gearBoxSet.size(); i++) {
            gbs.add(gearBoxSet.valueAt(i));
        }
        // An empty collected set falls back to the full list. For example, filtering by gearbox
        // alone leaves gearBoxSet empty, so every gearbox stays offered while displacements narrow
        // to those of that gearbox.
        List<String> ds = dispSet.size() == 0 ? ("c2b_seller_car".equals(origin) ? model.getDisplacement_list() : serie.getDisplacement_list()) : dispSet;
        if (gbs.size() == 0)
            gbs = "c2b_seller_car".equals(origin) ? model.getGearbox_list() : serie.getGearbox_list();
        filterPopup.setOptions(ds, gbs);
        showModels(filter);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        // The position is used directly as the adapter index because this list has no header
        // views. Year rows are ignored, but the trace exit still runs before returning.
        ModelBean item = adapter.getModelBean(position);
        if (item.getItemType() == 1) {
            NBSEventTraceEngine.onItemClickExit();
            return;
        }
        Intent backIntent = new Intent();
        backIntent.putExtra("model_id", item.getModelid());
        backIntent.putExtra("model_name", item.getModelname());
        backIntent.putExtra("serie_id", serie.getSerieid());
        backIntent.putExtra("serie_name", serie.getSeriename());
        backIntent.putExtra("brand_id", brand.getBrandid());
        backIntent.putExtra("brand_name", brand.getBrandname());
        // The picked model goes back with RESULT_FIRST_USER, together with the series and brand
        // ids and names.
        setResult(RESULT_FIRST_USER, backIntent);
        getActivity().finish();
        NBSEventTraceEngine.onItemClickExit();
    }

    /**
     * Same instrumentation bracketing around the super call as the other lifecycle overrides.
     */
    @Override
    public void onResume() {
        if (instrumentation != null) {
            instrumentation.onResumeBefore();
        }
        super.onResume();
        if (instrumentation != null) {
            instrumentation.onResumeAfter();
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
    public void setLoader(ModelContract.ModelLoader loader) {
        modelLoader = loader;
    }

    @Override
    public void showModel(Model model) {
        this.model = model;
        // A null model leaves the list and filter unchanged. Otherwise the list is replaced and,
        // if the popup already exists, so are its options.
        if (this.model != null) {
            showModels(this.model.getModel());
            if (filterPopup != null) {
                filterPopup.setOptions(this.model.getDisplacement_list(), this.model.getGearbox_list());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (instrumentation != null) {
            instrumentation.onDestroy();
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

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        if (instrumentation != null) {
            instrumentation.startActivityForResult(intent);
        }
        super.startActivityForResult(intent, requestCode, options);
    }
}
