/*
 * Shows a car's parameter configuration as a flat list, with a button that opens an
 * instant-message chat about that car. onCreate reads the car from the launching intent, decides
 * whether chat is offered and asks the presenter to load parameters by car id. The presenter
 * answers through showParameters or showError. showParameters flattens groups of configuration
 * entries into header and item rows for the adapter. Lifecycle steps are bracketed by calls to an
 * instrumentation object, which is also attached to the root content view when that view has the
 * matching type.
 */
package com.selvovel.details.parameter;

import android.content.Intent;
import android.os.Bundle;
import com.selvovel.agent.ContentFrameLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sankuai.waimai.router.Router;
import com.selvovel.commonmodules.service.IEaseNotify;
import com.solrino.toastlib.ToastUtils;
import com.selvovel.agent.ActivityInstrumentation;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.base.LoadingHelper;
import com.selvovel.commonmodules.record.RecordHelper;
import com.selvovel.commonmodules.utils.AnalyticsUtils;
import com.selvovel.commonmodules.utils.DeviceUtils;
import com.selvovel.details.R;
import com.selvovel.details.bean.ConBean;
import com.selvovel.details.bean.ConfigBean;
import com.selvovel.details.bean.ParameterBean;
import com.selvovel.details.bean.ParameterShowBean;
import com.selvovel.modules.provider.BusinessModules;
import com.selvovel.commonmodules.bean.CarParamInfoBean;
import com.selvovel.u2market.helper.CarStatusHelper;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class ParameterActivity extends BaseActivity implements ParameterContract.IParameterView {

    private TextView titleView;
    private ImageButton backButton;
    private ListView listView;
    private TextView chatView;
    private LoadingHelper stateView;
    private ParameterPresenter presenter;
    private FrameLayout container;
    /**
     * The car passed in the intent under car_detail. It drives loading, chat visibility, analytics
     * and the chat message.
     */
    private CarParamInfoBean carInfo;
    @Override
    public BaseActivity getThis() {
        return getThisActivity();
    }
    /**
     * Receives before and after callbacks around create, start, resume and pause, plus destroy and
     * activity launches. Each call is guarded by a null check.
     */
    public ActivityInstrumentation instrumentation = new ActivityInstrumentation();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (instrumentation != null){
            instrumentation.onCreateBefore(this);
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.detail_parameter_act);
        initViews();
        carInfo = getIntent().getParcelableExtra("car_detail");
        // A missing car or empty car id only shows a toast: no presenter is created and the
        // loading state is not shown.
        if (carInfo == null || TextUtils.isEmpty(carInfo.getCarid())) {
            ToastUtils.makeText(getThisActivity(),"车型信息有误", Toast.LENGTH_SHORT).show();
        } else {
            // Chat is hidden when the car's status counts as unavailable or its online-chat flag
            // is "0"; any other value shows it.
            if (CarStatusHelper.isUnavailable(carInfo.getStatus()) || "0".equals(carInfo.getIs_show_online_chat())) {
                chatView.setVisibility(View.GONE);
            } else {
                chatView.setVisibility(View.VISIBLE);
            }

            // The presenter is built here with this view rather than received through
            // setPresenter. Loading shows until showParameters switches to content.
            presenter = new ParameterPresenter(this);
            stateView.showLoading();
            presenter.loadParameter(carInfo.getCarid());
        }
        /**
         * 将 instrumentation 注入根布局
         */
        View root = findViewById(android.R.id.content);
        // Only a root of this layout type can carry the instrumentation; any other root is left as
        // it is.
        if (root instanceof ContentFrameLayout){
            ContentFrameLayout contentFrameLayout = (ContentFrameLayout) root;
            contentFrameLayout.instrumentation = instrumentation;

        }

        if (instrumentation != null){
            instrumentation.onCreateAfter();
        }
    }


    public void initViews() {
        titleView = (TextView) findViewById(R.id.tvTitle);
        backButton = (ImageButton) findViewById(R.id.imgBtBack);
        listView = (ListView) findViewById(R.id.lvParameter);
        chatView = (TextView) findViewById(R.id.tvChat);
        container = (FrameLayout) findViewById(R.id.vgContainer);
        // The loading and content states are swapped inside the container view.
        stateView = new LoadingHelper(container, getLayoutInflater());
        if (titleView != null) {
            titleView.setText("参数配置");
        }
        if (backButton != null) {
            backButton.setOnClickListener(this);
        }
        if (chatView != null) {
            chatView.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Entry and exit calls bracket the handler, and both branches reach the exit call.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int id = v.getId();
        if (id == R.id.imgBtBack) {
            onBackPressed();
        } else if (id == R.id.tvChat) {
            // A chat click records the car id with the config source and sends an analytics event
            // tagged with the car id, its is_zg_car value and this page's id, then opens chat.
            RecordHelper.record(carInfo.getCarid(), RecordHelper.SOURCE_CONFIG);
            AnalyticsUtils.sendEvent("c",
                    "im_config#carid=" + carInfo.getCarid() + "/type=" + carInfo.getIs_zg_car(),
                    getPid(), false, true);

            sendImMessage();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void showParameters(ParameterBean bean) {
        // A null result returns early and leaves the loading state showing.
        if (bean == null) {
            return;
        }
        // Flattens groups into rows. Each group gives a type-0 header with its name and bp flag,
        // followed by one type-1 row per entry with key, value and unit. Groups [A: a1, a2] and
        // [B: b1] become A, a1, a2, B, b1. Null groups and entries are skipped.
        List<ParameterShowBean> showBeanList = new ArrayList<ParameterShowBean>();
        if (bean.getCon_lists() != null) {
            for (int i = 0; i < bean.getCon_lists().size(); i++) {
                ConBean conBean = bean.getCon_lists().get(i);
                if (conBean != null) {
                    ParameterShowBean showBean = new ParameterShowBean();
                    showBean.setType(0);
                    showBean.setKey(conBean.getPcname());
                    showBean.setIs_bp(getBpFlag(conBean.getConfig_lists()));
                    showBeanList.add(showBean);
                    if (conBean.getConfig_lists() != null) {
                        for (int j = 0; j < conBean.getConfig_lists().size(); j++) {
                            ConfigBean configBean = conBean.getConfig_lists().get(j);
                            if (configBean != null) {
                                showBean = new ParameterShowBean();
                                showBean.setType(1);
                                showBean.setKey(configBean.getCname());
                                showBean.setValue(configBean.getCvalue());
                                showBean.setUnit(configBean.getUnit());
                                showBeanList.add(showBean);
                            }
                        }
                    }
                }
            }
        }
        // The header view with the car name is added after the adapter is set, and it appears
        // above the first group row.
        ParameterAdapter adapter = new ParameterAdapter(getThisActivity(), showBeanList);
        listView.setAdapter(adapter);
        View view = View.inflate(getThisActivity(), R.layout.detail_parameter_header_layout, null);
        TextView title = (TextView) view.findViewById(R.id.tvCarName);
        title.setText(bean.getCarname());
        listView.addHeaderView(view);
        stateView.showContent();
    }

    //解析出车型参数的bp数据
    private int getBpFlag(List<ConfigBean> configBeans) {
        // Returns 1 at the first non-null entry whose is_bp is 1, and 0 otherwise. A null or empty
        // list gives 0.
        int is_bp = 0;
        if (configBeans != null) {
            for (int i = 0; i < configBeans.size(); i++) {
                ConfigBean configBean = configBeans.get(i);
                if (configBean != null) {
                    if (configBean.getIs_bp() == 1) {
                        is_bp = 1;
                        break;
                    }
                }
            }
        }
        return is_bp;
    }

    /**
     * Left empty because onCreate constructs the presenter itself.
     */
    @Override
    public void setPresenter(ParameterContract.IParameterPresenter presenter) {
    }

    @Override
    public void showError(String errorMsg) {
        // Shows only a toast and does not change the loading state.
        ToastUtils.makeText(getThisActivity(),errorMsg, Toast.LENGTH_SHORT).show();
    }
    private void sendImMessage() {
        // The greeting embeds the brand, series and model names, the mileage and the price, then
        // the item link on a new line.
        String text = "您好，我在安心车市看到您发的【" +
                carInfo.getBrandname() + carInfo.getSerialname() + carInfo.getModename()
                + "】，行驶【" + carInfo.getMileage() +
                "】，售价【" + carInfo.getPrice() +
                "】很感兴趣，我想了解一下车的情况。\n" + carInfo.getIm_url();
        androidx.collection.ArrayMap<String, String> params = new androidx.collection.ArrayMap<>();
        params.put("textmessage", text);
        params.put("userid", carInfo.getIm_username());
        params.put("to_skill", carInfo.getIm_is_ext());
        params.put("skill_name", carInfo.getIm_is_ext_queuename());
        params.put("car_city", carInfo.getCityname());
        params.put("username", carInfo.getUsername());
        params.put("usertype", carInfo.getUserType());
        params.put("carid", carInfo.getCarid());
        // is_zg_car and purchase carry the same value.
        params.put("is_zg_car", carInfo.getIs_zg_car());
        params.put("purchase", carInfo.getIs_zg_car());
        params.put("carname", carInfo.getCarname());
        params.put("yeaermilege", DeviceUtils.formatRegistDate(carInfo.getRegist_date()) + " | " + carInfo.getMileage());
        // pricer holds the price alone, or the price followed by the down-payment amount when a
        // mortgage price is present.
        if (TextUtils.isEmpty(carInfo.getMortgage_price())) {
            params.put("pricer", carInfo.getPrice());
        } else {
            params.put("pricer", carInfo.getPrice() + " " + "首付" + carInfo.getMortgage_price());
        }
        // The photo flag is 1 with a top picture and 0 without it. carpic and is_vr are added only
        // when they apply and are absent otherwise.
        if (!TextUtils.isEmpty(carInfo.getToppic())) {
            params.put("isshowcarpic", "1");
        } else {
            params.put("isshowcarpic", "0");
        }
        if (carInfo.isVr()) {
            params.put("is_vr", "1");
        }
        if (!TextUtils.isEmpty(carInfo.getToppic())) {
            params.put("carpic", carInfo.getToppic());
        }
        params.put("origin", "ParameterActivity");
        params.put("trail_title", "您好，我对这辆车很感兴趣，想了解一下车的情况：");
        params.put("milege", carInfo.getMileage());
        params.put("item_url", carInfo.getIm_url());

        // When the ease_notify service is registered, the key it names is added with the value 1.
        if (Router.getService(IEaseNotify.class, "ease_notify") != null){
            IEaseNotify iEaseNotify = Router.getService(IEaseNotify.class, "ease_notify");
            params.put(iEaseNotify.getExtraCustomTextMessage(), "1");
        }
        // No chat starts when the business module instance is absent.
        if (BusinessModules.getInstance() != null) {
            BusinessModules.getInstance().getImService().startChat(getThisActivity(), params);
        }
    }

    @Override
    public String getPid() {
        // Fixed page id, also used in the chat-click analytics event.
        return "u2_46";
    }

    public BaseActivity getThisActivity() {
        return this;
    }

    @Override
    public void onDestroy() {
        // The destroy hook runs after super, while the other lifecycle hooks wrap the super call
        // on both sides.
        super.onDestroy();
        if (instrumentation != null){
            instrumentation.onDestroy();
        }
    }

    @Override
    public void onPause() {
        if (instrumentation != null){
            instrumentation.onPauseBefore();
        }
        super.onPause();
        if (instrumentation != null){
            instrumentation.onPauseAfter();
        }
    }

    @Override
    public void onResume() {
        if (instrumentation != null){
            instrumentation.onResumeBefore();
        }
        super.onResume();
        if (instrumentation != null){
            instrumentation.onResumeAfter();
        }
    }

    @Override
    public void onStart() {
        if (instrumentation != null){
            instrumentation.onStartBefore();
        }
        super.onStart();
        if (instrumentation != null){
            instrumentation.onStartAfter();
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        if (instrumentation != null){
            // The intent is reported before the launch proceeds.
            instrumentation.startActivityForResult(intent);
        }
        super.startActivityForResult(intent, requestCode, options);
    }


}
