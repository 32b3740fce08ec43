/*
 * Shows a car model's parameter and configuration list and offers a chat entry for that car.
 * onCreate reads the car info from the intent and checks it, binds the views and asks a
 * ParameterPresenter to load parameters by car id and model id. showParameters flattens the
 * returned groups into list rows under a car-name header. A tap on the chat button records a
 * statistics event and passes a map of car fields to the IM module. Each lifecycle override calls
 * the instrumentation object's hooks before and after the super call.
 */
package com.selvovel.u2market.vehicledetail;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.ContentFrameLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.selvovel.agent.ActivityInstrumentation;
import com.selvovel.core.toast.ToastHelper;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.utils.DateUtil;
import com.selvovel.commonmodules.utils.StatisticsUtil;
import com.selvovel.modules.manager.LocalDataManager;
import com.selvovel.u2market.R;
import com.selvovel.u2market.utils.CarDetailRenderer;
import com.selvovel.u2market.vehicledetail.bean.CarParamInfoBean;
import com.selvovel.u2market.vehicledetail.bean.ConBean;
import com.selvovel.u2market.vehicledetail.bean.ConfigBean;
import com.selvovel.u2market.vehicledetail.bean.ParameterBean;
import com.selvovel.u2market.vehicledetail.bean.ParameterShowBean;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class ParameterActivity extends BaseActivity implements ParameterContract.View {

    private TextView titleView;
    private ImageButton backButton;
    private ListView parameterList;
    private TextView chatButton;
    private ParameterPresenter paramPresenter;
    /**
     * Set once in onCreate from the intent; when it is null or lacks an id, the views and
     * presenter stay unset.
     */
    private CarParamInfoBean carInfo;
    /**
     * Every use below is null-checked, so lifecycle calls still work if this is null.
     */
    public ActivityInstrumentation instrumentation = new ActivityInstrumentation();

    @Override
    public Object getContext() {
        return getActivity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if(instrumentation != null){
            // The before hook runs ahead of super.onCreate, and the after hook runs only once all
            // setup is done.
            instrumentation.onCreateBefore(this);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parameter);
        Intent intent = getIntent();
        // The key "car_detail" must match the one the starting screen used, or carInfo comes back
        // null.
        carInfo = intent.getParcelableExtra("car_detail");

        // Both car id and model id are needed for the load call, so if either is missing only a
        // toast is shown and the screen keeps its bare layout.
        if (carInfo == null || TextUtils.isEmpty(carInfo.getCarid())
                || TextUtils.isEmpty(carInfo.getModeid())) {
            ToastHelper.show(getActivity(), "车型信息有误");
        } else {
            titleView = findViewById(R.id.tvTitle);
            backButton = findViewById(R.id.imgBtBack);
            parameterList = findViewById(R.id.lvParameter);
            chatButton = findViewById(R.id.tvChat);

            if (titleView != null) {
                titleView.setText("参数配置");
            }
            if (backButton != null) {
                // The activity itself is the listener for both buttons; onClick dispatches by view
                // id.
                backButton.setOnClickListener(this);
            }
            if (chatButton != null) {
                chatButton.setOnClickListener(this);
            }
            // When the status check returns true the chat button is hidden, otherwise it is shown.
            if (CarDetailRenderer.checkStatus(carInfo.getStatus())) {
                //特定车辆状态下不显示咨询按钮
                chatButton.setVisibility(View.GONE);
            } else {
                chatButton.setVisibility(View.VISIBLE);
            }
            paramPresenter = new ParameterPresenter(this);
            // Rendering happens in showParameters, the view-contract method that receives a
            // ParameterBean.
            paramPresenter.loadParameters(carInfo.getCarid(), carInfo.getModeid());
        }
        //把埋点对象交给内容布局
        View contentView = findViewById(android.R.id.content);
        // The instrumentation object is handed over only when the content view is a
        // ContentFrameLayout; any other layout skips this step.
        if( contentView instanceof ContentFrameLayout ) ((ContentFrameLayout)contentView).b = instrumentation;

        if(instrumentation != null){
            instrumentation.onCreateAfter();
        }
    }

    public BaseActivity getActivity() {
        return this;
    }

    @Override
    public void onClick(View v) {
        // These enter and exit calls bracket all click handling, so the exit call must stay last.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int id = v.getId();
        if (id == R.id.imgBtBack) {
            onBackPressed();
        } else if (id == R.id.tvChat) {
            // For car id 123 and is_zg_car "1" the event label is "im_config#carid=123/type=1".
            StatisticsUtil.onEvent("c", "im_config#carid=" + carInfo.getCarid() + "/type=" + carInfo.getIs_zg_car(),
                    getPageId(), false);
            startImChat();

        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public String getPageId() {
        // Page id sent with the statistics event in onClick.
        return "u2_46";
    }

    @Override
    public void showParameters(ParameterBean parameterBean) {
        if (null != parameterBean) {
            List<ParameterShowBean> beanlist = new ArrayList<>();
            if (parameterBean.getCon_lists() != null) {
                //群
                for (int i = 0; i < parameterBean.getCon_lists().size(); i++) {
                    ConBean conBean = parameterBean.getCon_lists().get(i);
                    if (null != conBean) {
                        ParameterShowBean psb = new ParameterShowBean();
                        //标签
                        psb.setType(0);
                        psb.setKey(conBean.getPcname());
                        // The group row is marked is_bp 1 when any entry in that group has is_bp
                        // 1.
                        if (hasBpConfig(conBean.getConfig_lists()) == 1) {
                            psb.setIs_bp(1);
                        } else {
                            psb.setIs_bp(0);
                        }
                        beanlist.add(psb);

                        if (conBean.getConfig_lists() != null) {
                            for (int j = 0; j < conBean.getConfig_lists().size(); j++) {
                                ConfigBean configBean = conBean.getConfig_lists().get(j);
                                if (null != configBean) {
                                    ParameterShowBean psb2 = new ParameterShowBean();
                                    psb2.setType(1);
                                    psb2.setKey(configBean.getCname());
                                    psb2.setValue(configBean.getCvalue());
                                    psb2.setUnit(configBean.getUnit());
                                    beanlist.add(psb2);
                                }
                            }
                        }
                    }
                }
            }
            ParameterAdapter parameterAdapter = new ParameterAdapter(getActivity(), beanlist);
            parameterList.setAdapter(parameterAdapter);

            // The header holds the car name and sits above the parameter rows.
            View header = View.inflate(getActivity(), R.layout.layout_parameter_header, null);
            TextView tvCarName = header.findViewById(R.id.tvCarName);
            tvCarName.setText(parameterBean.getCarname());
            parameterList.addHeaderView(header);
        }
    }

    /**
     * Returns 1 at the first entry whose is_bp is 1, and 0 for a null or empty list or one with no
     * such entry.
     */
    private int hasBpConfig(List<ConfigBean> configBeans) {
        int bp = 0;
        if (null != configBeans) {
            for (int i = 0; i < configBeans.size(); i++) {
                ConfigBean configBean = configBeans.get(i);
                if (null != configBean) {
                    if (configBean.getIs_bp() == 1) {
                        bp = 1;
                        break;
                    }
                }
            }
        }
        return bp;
    }


    @Override
    public void onDataLoaded(ParameterContract.Data data) {

    }

    @Override
    public void showToast(String msg) {
        ToastHelper.show(getActivity(), msg);
    }

    private void startImChat() {
        // Brand, series and model names are joined with no separator, and the IM url goes on a new
        // line after the sentence.
        String textMessage = "您好，我在示例平台看到您发的【" + carInfo.getBrandname() + carInfo.getSerialname() +
                carInfo.getModename() + "】，行驶【" + carInfo.getMileage() + "】，售价【"
                + carInfo.getPrice() + "】很感兴趣，我想了解一下车的情况。\n" + carInfo.getIm_url();
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("textmessage", textMessage);
        map.put("userid", carInfo.getIm_username());
        //传入需要查询的技能ID
        map.put("to_skill", carInfo.getIm_is_ext());
        map.put("skill_name", carInfo.getIm_is_ext_queuename());
        map.put("car_city", carInfo.getCityname());
        map.put("username", carInfo.getUsername());
        map.put("usertype", carInfo.getUserType());
        map.put("carid", carInfo.getCarid());
        // Both is_zg_car and purchase carry the same is_zg_car value.
        map.put("is_zg_car", carInfo.getIs_zg_car());
        map.put("purchase", carInfo.getIs_zg_car());
        map.put("carname", carInfo.getCarname());
        // Formatted registration date and mileage, joined by " | ".
        String yeaermilege = DateUtil.formatDate(carInfo.getRegist_date()) + " | " + carInfo.getMileage();
        map.put("yeaermilege", yeaermilege);

        // With no down payment the price is sent as is; otherwise the down payment follows the
        // price.
        if (TextUtils.isEmpty(carInfo.getMortgage_price())) {
            map.put("pricer", carInfo.getPrice());
        } else {
            //有首付时把首付拼接在售价后面
            map.put("pricer", carInfo.getPrice() + " 首付" + carInfo.getMortgage_price());
        }
        // The picture count as a string, for example "5" for five pictures, or "0" when the list
        // is null.
        String isshowcarpic = "0";
        if (carInfo.getPic_list() != null) {
            isshowcarpic = String.valueOf(carInfo.getPic_list().size());
        }
        map.put("isshowcarpic", isshowcarpic);
        // Only the first picture's source is sent, and only when the list is non-empty.
        if (carInfo.getPic_list() != null && carInfo.getPic_list().size() > 0) {
            map.put("carpic", carInfo.getPic_list().get(0).getPic_src());
        }
        map.put("origin", "ParameterActivity");
        // Without a module provider the chat does not start, though the statistics event in
        // onClick has already been sent.
        if (LocalDataManager.getModuleProvider() != null) {
            LocalDataManager.getModuleProvider().getImModule().startChat(getActivity(), map);
        }

    }

    @Override
    public void onDestroy() {
        // Here the instrumentation hook runs after super.onDestroy, while the other lifecycle
        // methods call hooks on both sides of super.
        super.onDestroy();
        if(instrumentation != null){
            instrumentation.onDestroy();
        }
    }

    @Override
    public void onPause() {
        if(instrumentation != null){
            instrumentation.onPauseBefore();
        }
        super.onPause();
        if(instrumentation != null){
            instrumentation.onPauseAfter();
        }
    }

    @Override
    public void onResume() {
        if(instrumentation != null){
            instrumentation.onResumeBefore();
        }
        super.onResume();
        if(instrumentation != null){
            instrumentation.onResumeAfter();
        }
    }

    @Override
    public void onStart() {
        if(instrumentation != null){
            instrumentation.onStartBefore();
        }
        super.onStart();
        if(instrumentation != null){
            instrumentation.onStartAfter();
        }
    }


    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        // The intent is reported to instrumentation before it is passed on to super.
        if(instrumentation != null){
            instrumentation.startActivityForResult(intent);
        }
        super.startActivityForResult(intent, requestCode, options);
    }


}
