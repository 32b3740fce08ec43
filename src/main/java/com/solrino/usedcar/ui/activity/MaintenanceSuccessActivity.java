/*
 * Shows the result of one maintenance lookup. After a login check, it posts the maintenance id
 * from the launching intent to the detail endpoint, parses the JSON reply with Gson and fills the
 * title, last shop visit, mileage, photo grid and one inflated row per maintenance item. The
 * inherited status page switches between the content and a retry view whose refresh button repeats
 * the same request. When the record names a real car, the car row opens vehicle details and a call
 * button dials a consult number, which may first be fetched from a phone endpoint; a number with a
 * comma-separated extension shows a digit dialog before dialling. Dialling goes through the
 * CALL_PHONE runtime permission, and the number waits in a field until the grant arrives, while
 * each lifecycle override also reports to tracing hooks.
 */
package com.solrino.usedcar.ui.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.ContentFrameLayout;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.solrino.usedcar.bean.resp.maintenance.MaintenanceBtw;
import com.solrino.usedcar.bean.resp.maintenance.MaintenanceDetailData;
import com.solrino.usedcar.bean.resp.maintenance.MaintenanceResult;
import com.solrino.usedcar.ui.adapter.FocusSelectPopup;
import com.selvovel.agent.ActivityInstrumentation;
import com.selvovel.commonmodules.config.ApiConfig;
import com.selvovel.commonmodules.config.UrlConfig;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.http.HttpCallback;
import com.selvovel.commonmodules.http.HttpRequestHelper;
import com.selvovel.commonmodules.utils.AppInfoUtils;
import com.selvovel.commonmodules.utils.AnalyticsUtils;
import com.selvovel.commonmodules.utils.EventUtils;
import com.selvovel.commonmodules.utils.IntentUtils;
import com.selvovel.commonmodules.utils.LoginUtils;
import com.selvovel.commonmodules.utils.RequestParamsFactory;
import com.selvovel.commonmodules.view.MyGridView;
import com.selvovel.modules.service.CityManager;
import com.selvovel.modules.dialog.MessageDialog;
import com.selvovel.modules.easypermissions.PermissionRequest;
import com.selvovel.modules.easypermissions.PermissionUtils;
import com.selvovel.support.coreutils.system.AppContextHolder;
import com.selvovel.support.coreutils.util.PermissionChecker;
import com.selvovel.support.statuspage.view.StatusPageView;
import com.selvovel.xinrouter.RouterHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 保养成功页：
 * 1.页面打开时，判断下是否已登录，未登录时提示，如果是从推送消息点击来的，就跳转到首页，并关闭当前页；
 * 2.保养成功详情加载失败时进入错误页；
 * 3.不显示右上角的历史记录按钮。
 */

@NBSInstrumented
public class MaintenanceSuccessActivity extends BaseActivity implements PermissionUtils.PermissionCallbacks {
    private ImageButton backButton;
    private TextView titleView;
    private Button manageButton;

    private TextView lastTimeView;
    private TextView carNameView;
    private TextView mileageView;
    private ViewGroup containerView;
    private LinearLayout successLayout;
    private Button vehicleConditionButton;
    private ImageView carImageView;
    private RelativeLayout carNameLayout;
    /**
     * Each showCallDialog reassigns this to the extension row of the dialog it builds, so the
     * lookup in initViews only gives its starting value.
     */
    private LinearLayout extraNumLayout;//分机号
    /**
     * Likewise replaced by the confirm button of each new call dialog.
     */
    Button knowNumButton;
    private HttpRequestHelper httpHelper;
    private MyGridView gridView;
    private FocusSelectPopup imageAdapter;
    /**
     * Empty list handed to the photo adapter at creation; photos from the response arrive later
     * through setData, not through this list.
     */
    private ArrayList<String> imageList = new ArrayList<>();
    /**
     * Receives before/after lifecycle callbacks; each use checks it for null first.
     */
    public ActivityInstrumentation activityInstrumentation = new ActivityInstrumentation();
    //数据
    private String maintenanceId;
    /**
     * Compared with equals, so null or any value other than "1" skips the fetch and dials the
     * stored number.
     */
    private String mobileType;//为"1"时拨打前先请求购车电话
    /**
     * Only a non-empty id other than "0" makes the car image and condition button visible and lets
     * the car row open details.
     */
    private String carId;//真实车源id，占位车源为0
    /**
     * Once set it stays set and takes priority over mobile in callConsultNumber, even if a later
     * fetch fails.
     */
    private String newTelNumber;//请求得到的购车电话
    private String mobile;//购车电话

    /**
     * Carries the number from dialPhone to requestCallPermission, because the annotated permission
     * method takes no arguments; starts as an empty string.
     */
    private String pendingPhone = "";

    @Override
    public Object getHostActivity() {
        // Returns this activity through getActivity.
        return getActivity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before anything else and exits at the end, so the whole creation is
        // measured.
        NBSTraceEngine.startTracing(getClass().getName());
        if (activityInstrumentation != null) {
            activityInstrumentation.onCreateBefore(this);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maintenance_success_new);
        // Views must be looked up first, because initAdapter writes to titleView and manageButton
        // and binds the grid, and bindClickListeners needs all four clickable views.
        initViews();
        initAdapter();
        initErrorPage();
        bindClickListeners();

        // Created before checkLoginAndLoad, since requestDetail uses it at once.
        httpHelper = new HttpRequestHelper(getActivity());
        // Read once; the reload button on the error page posts the same id again.
        maintenanceId = getIntent().getStringExtra("maintenance_id");

        checkLoginAndLoad();

        // When the window content view is a ContentFrameLayout, the instrumentation object is
        // stored on it.
        View contentView = findViewById(android.R.id.content);
        if (contentView instanceof ContentFrameLayout) {
            ((ContentFrameLayout) contentView).b = activityInstrumentation;
        }
        if (activityInstrumentation != null) {
            activityInstrumentation.onCreateAfter();
        }
        NBSTraceEngine.exitMethod();
    }

    /**
     * 初始化错误页
     */
    private void initErrorPage() {
        // Sets up the inherited no-network view with its image, two message lines and a refresh
        // label.
        initNoNetView(com.selvovel.commonmodules.R.drawable.nonet_nonet, "网络开小差了", "别紧张，试试看刷新页面", "刷新");
        statusPage.setOnStatusClickListener(new StatusPageView.StatusPageListener() {
            @Override
            public void onStatusClick(View view, int status) {
                // Only the reload button in the status page retries; clicks on other status views
                // do nothing.
                if (view.getId() == com.selvovel.commonmodules.R.id.nonet_reload) {
                    requestDetail();
                }
            }
        });
    }

    private void initViews() {
        backButton = (ImageButton) findViewById(R.id.imgBtBack);
        titleView = (TextView) findViewById(R.id.tvTitle);
        manageButton = (Button) findViewById(R.id.btManage);
        lastTimeView = (TextView) findViewById(R.id.tvMaintenanceLastTime);
        carNameView = (TextView) findViewById(R.id.tvMaintenanceCarName);
        mileageView = (TextView) findViewById(R.id.tvMaintenanceMileage);
        containerView = (ViewGroup) findViewById(R.id.vgContainer);
        gridView = (MyGridView) findViewById(R.id.gvMaintenanceSuccess);
        successLayout = (LinearLayout) findViewById(R.id.llMaintenanceSuccess);
        vehicleConditionButton = (Button) findViewById(R.id.bt_vehicle_condition);
        carImageView = (ImageView) findViewById(R.id.imMaintenanceCarName);
        carNameLayout = (RelativeLayout) findViewById(R.id.rlMaintenanceCarName);
        extraNumLayout = (LinearLayout) findViewById(R.id.ll_extra_num);
        knowNumButton = (Button) findViewById(R.id.btn_know_num);

    }

    private void checkLoginAndLoad() {
        // A logged-in user loads at once; otherwise a toast explains and the page closes, and when
        // the intent carries isFromPush=true the main route is opened first so the user does not
        // land on nothing.
        if (LoginUtils.isLoggedIn()) {
            requestDetail();
        } else {
            ToastUtils.makeText(getActivity(), "您还没有登陆哦，登陆后可以在我的消息列表中查看本消息~", Toast.LENGTH_SHORT).show();
            if (getIntent().getBooleanExtra("isFromPush", false)) {
                new com.sankuai.waimai.router.b.b_2(AppContextHolder.getApplication().getApplicationContext(), RouterHelper.buildUri("main", "/main"))
                        .a(com.selvovel.commonmodules.R.anim.base_slide_right_in, 0)
                        .h();
                // Both branches finish; only the push case opens the main route before that.
                finish();
            } else {
                finish();
            }

        }
    }

    /**
     * 网络加载数据
     */
    private void requestDetail() {
        // The login check is repeated here because the reload button calls this method directly,
        // possibly after the session has ended.
        RequestParams requestParams = RequestParamsFactory.createLoginParams();
        requestParams.addBodyParameter("maintenid", maintenanceId);
        if (!LoginUtils.isLoggedIn()) {
            ToastUtils.showToast("登录后才可查看");
            finish();
            return;
        }
        httpHelper.request(UrlConfig.getInstance(getActivity()).getMaintenanceDetailUrl(), requestParams, new HttpCallback() {
            @Override
            public void onStart() {
                super.onStart();
                // The content stays visible while status 10 is shown; success moves to 11 and
                // failure to 14, which shows the retry view.
                statusPage.setIsShowContentViewInLoadingValue(true);
                statusPage.setStatus(10);
            }

            @Override
            public void onSuccess(int i, String s) {
                statusPage.setStatus(11);
                Gson gson = ApiConfig.gson;
                // The anonymous TypeToken subclass keeps the full generic type
                // JsonBean<MaintenanceResult>, so Gson builds the nested data object rather than a
                // plain map.
                Type type = new TypeToken<JsonBean<MaintenanceResult>>() {
                }.getType();
                // ApiConfig.gson is typed Gson, so for any non-null instance the instanceof test
                // holds and the instrumented fromJson wrapper does the parsing.
                JsonBean<MaintenanceResult> jsonBean = (JsonBean<MaintenanceResult>) (!(gson instanceof Gson) ? gson.fromJson(s, type)
                        : NBSGsonInstrumentation.fromJson((Gson) gson, s, type));
                MaintenanceResult maintenanceResult = jsonBean.getData();
                // fillData accepts a null result and then leaves the page as it is.
                fillData(maintenanceResult);

            }

            @Override
            public void onFailure(int i, HttpException e, String s) {
                ToastUtils.showToast(s);
                statusPage.setStatus(14);
            }
        });
    }

    /**
     * 填充页面
     */
    private void fillData(MaintenanceResult maintenanceResult) {
        // Header fields and the call data come from the top level of the result; the shop visit,
        // photos and items come from its btw part.
        if (maintenanceResult != null) {
            MaintenanceResult maintenanceResult1 = maintenanceResult;
            titleView.setText(maintenanceResult1.getBrandname());
            carId = maintenanceResult1.getReal_carid();//真实车源id
            mobileType = maintenanceResult1.getMobile_type();
            mobile = maintenanceResult1.getMobile();
            // Example: "0" or "" keeps the image and button at their layout visibility, while
            // "123" shows both.
            if (!"0".equals(carId) && !TextUtils.isEmpty(carId)) {//非占位车源才显示
                carImageView.setVisibility(View.VISIBLE);
                vehicleConditionButton.setVisibility(View.VISIBLE);
            }
        }
        if (maintenanceResult != null) {
            if (maintenanceResult.getBtw() != null) {
                MaintenanceBtw dmtb = maintenanceResult.getBtw();
                lastTimeView.setText("最后入店：" + dmtb.getLast_time_to_shop());
                carNameView.setText(maintenanceResult.getCarname());//车名
                mileageView.setText("里程：" + dmtb.getTotal_mileage());
                //入厂照片
                if (!TextUtils.isEmpty(dmtb.getResult_images()) && splitImageUrls(dmtb.getResult_images()).size() > 0) {
                    gridView.setVisibility(View.VISIBLE);
                    imageAdapter.setData(splitImageUrls(dmtb.getResult_images()));
                    // The page name is set after the data, so the adapter has it before its next
                    // redraw.
                    imageAdapter.setPageName("MaintenanceSuccessActivity");
                } else {
                    gridView.setVisibility(View.GONE);
                }
                //保养项目，每项添加一行
                if (dmtb.getResult_content() != null && dmtb.getResult_content().size() > 0) {
                    ArrayList<String> maintenanceContentTitles = new ArrayList<>();
                    ArrayList<MaintenanceDetailData> result_content = dmtb.getResult_content();
                    for (int i = 0; i < result_content.size(); i++) {
                        // Inflating with a null parent drops the root's layout_* attributes, so
                        // addView gives the row default LinearLayout params.
                        ViewGroup itemView = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.item_maintenance_detail, null);
                        TextView maintenanceContent = (TextView) itemView.findViewById(R.id.tvMaintenanceContent);
                        TextView maintenanceTime = (TextView) itemView.findViewById(R.id.tvMaintenanceTime);
                        View dashline = itemView.findViewById(R.id.dashLine);
                        maintenanceContent.setText(result_content.get(i).getContent());
                        maintenanceTime.setText(result_content.get(i).getDate());
                        successLayout.addView(itemView);
                    }
                }
            }
        }

    }


    /**
     * Example: "a.jpg,b.jpg" gives [a.jpg, b.jpg] and "a.jpg" gives [a.jpg]; String.split drops
     * trailing empty parts, so "a.jpg," gives [a.jpg], but ",a.jpg" keeps a leading empty entry.
     */
    private List<String> splitImageUrls(String imageUrls) {
        List<String> imageUrlList = new ArrayList<>();
        if (TextUtils.isEmpty(imageUrls)) {
            return imageUrlList;
        }
        if (imageUrls.contains(",")) {
            String[] urlArray = imageUrls.split(",");
            for (int i = 0; i < urlArray.length; i++) {
                imageUrlList.add(urlArray[i]);
            }
        } else {
            imageUrlList.add(imageUrls);
        }
        return imageUrlList;
    }

    /**
     * Sets the default title, which fillData later replaces with the brand name, and hides the
     * history button while keeping its text and click binding.
     */
    public void initAdapter() {
        // 配置actionbar
        titleView.setText("查保养成功");
        manageButton.setText("历史记录");
        manageButton.setVisibility(View.GONE);
        // Must run before requestDetail changes the status, so those changes apply to the
        // container.
        statusPage.bindContentView(containerView);
        imageAdapter = new FocusSelectPopup(getActivity(), imageList);
        gridView.setAdapter(imageAdapter);

    }

    private void bindClickListeners() {
        // Passing this works because the base type is a View.OnClickListener, and every click
        // lands in onClick below.
        backButton.setOnClickListener(this);
        manageButton.setOnClickListener(this);
        carNameLayout.setOnClickListener(this);
        vehicleConditionButton.setOnClickListener(this);
    }

    /**
     * 所有View的点击统一处理，内部再甄别id
     */
    @Override
    public void onClick(View v) {
        // Each way out of this method, including the early return for a placeholder car, must call
        // onClickEventExit to pair with this enter.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int id = v.getId();
        if (id == R.id.imgBtBack) {
            getActivity().finish();
        } else if (id == R.id.btManage) {
            startActivity(new Intent(getActivity(), MaintenanceHistoryActivity.class));
        } else if (id == R.id.rlMaintenanceCarName) {//进车辆详情
            // Placeholder or missing car ids make the car row click do nothing.
            if (TextUtils.isEmpty(carId) || "0".equals(carId)) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            } else {
                Intent intent = new Intent();
                intent.putExtra("car_id", carId);

                // Details open only when a city service is registered; otherwise the click is
                // ignored.
                if (CityManager.getService() != null) {
                    CityManager.getService().openVehicleDetail(getActivity(), intent);
                }
            }
        } else if (id == R.id.bt_vehicle_condition) {
            // mobileType为"1"时先请求购车电话再拨打
            if ("1".equals(mobileType)) {
                // The fetch ends in callConsultNumber whether it succeeds or fails.
                requestConsultNumber();
            } else {
                callConsultNumber();
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * 请求购车电话
     */
    private void requestConsultNumber() {
        // Unlike requestDetail, these are plain params, not login params, and the car id is the
        // only required field.
        final RequestParams requestParams = RequestParamsFactory.createParams();
        requestParams.addBodyParameter("carid", carId);

        String memId = AppInfoUtils.getMem(getActivity());
        // The member id is sent only when present.
        if (!TextUtils.isEmpty(memId)) {
            // mem参数不为空时才添加
            requestParams.addBodyParameter("mem", memId);
        }

        // Coordinates are sent only when a location has been stored, as decimal strings built by
        // concatenation.
        if (ApiConfig.location != null) {
            requestParams.addBodyParameter("site_longitude", ApiConfig.location.getLongitude() + "");
            requestParams.addBodyParameter("site_latitude", ApiConfig.location.getLatitude() + "");
        }

        httpHelper.request(ApiConfig.urls.getCarPhoneUrl(), requestParams, new HttpCallback() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int arg0, String arg1) {

                // Any parse error, including a null reply body, is printed and ignored, so
                // newTelNumber keeps its earlier value or stays null.
                try {
                    Gson gson = ApiConfig.gson;
                    Type type = new TypeToken<JsonBean<String>>() {
                    }.getType();
                    JsonBean<String> jsonBean;
                    jsonBean = (JsonBean<String>) (!(gson instanceof Gson) ? gson.fromJson(arg1, type)
                            : NBSGsonInstrumentation.fromJson((Gson) gson, arg1, type));
                    newTelNumber = jsonBean.getData();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Dialling goes on after a failed parse as well, falling back to the stored
                // mobile.
                callConsultNumber();
            }

            @Override
            public void onFailure(int arg0, HttpException arg1, String arg2) {
                // A network failure falls back the same way.
                callConsultNumber();
            }
        });
    }

    /**
     * 购车电话
     */
    private void callConsultNumber() {
        // Stays empty when neither number is known, and that empty string is still passed on to
        // dialPhone.
        String telNumber = "";
        if (LoginUtils.isLoggedIn()) {
            // Logged-in users have their own mobile recorded with the phone event type before
            // dialling.
            EventUtils.record(LoginUtils.getUserInfo().getMobile(), EventUtils.PHONE_TYPE);
        }

        // The fetched number wins over the number from the detail response.
        if (!TextUtils.isEmpty(newTelNumber)) {
            System.out.println("cl-VehicleDetailsActivity.call()-newTelNumber=" + newTelNumber);
            telNumber = newTelNumber;
        } else if (!TextUtils.isEmpty(mobile)) {
            telNumber = mobile;
        }
        // Example: car 123 and number "12345,678" give
        // "tel_consulting_maintenance#carid=123/400_num=12345,678".
        AnalyticsUtils.onEvent("c", "tel_consulting_maintenance"
                + "#carid=" + carId + "/400_num=" + telNumber);
        // A comma must come after at least one character; "12345,678" gives extension "678" and
        // shows the dialog, while "12345," has an empty extension and dials at once.
        if (telNumber.indexOf(",") > 0) {
            final String needExtraNum = telNumber.substring(telNumber
                    .indexOf(",") + 1);
            final String fullNumber = telNumber;
            if (!TextUtils.isEmpty(needExtraNum)) {//分机号不为空时才提示分机号
                // The dialog gets the full string, comma included, and dials that after
                // confirmation.
                showCallDialog(needExtraNum, fullNumber);
            } else {
                dialPhone(telNumber);
            }
        } else {
            dialPhone(telNumber);
        }
    }

    /**
     * 购车电话显示提示框
     *
     * @param needExtraNum 分机号
     * @param fullNumber 电话号码
     */
    private void showCallDialog(final String needExtraNum,
                                final String fullNumber) {
        // Each extension character becomes its own square, bold, white, centred TextView, so "678"
        // shows three boxes.
        char[] needExtraNumArr = needExtraNum.toCharArray();
        final Dialog dialog = new Dialog(getActivity(),
                R.style.umeng_socialize_popup_dialog);
        View dialogView = LayoutInflater.from(getActivity()).inflate(
                R.layout.marketbase_call_consult_dialog, null);
        extraNumLayout = (LinearLayout) dialogView
                .findViewById(R.id.ll_extra_num);

        for (int index = 0; index < needExtraNumArr.length; index++) {
            TextView tempText = new TextView(getActivity());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    getResources().getDimensionPixelSize(
                            R.dimen.vehicle_detail_call_num),
                    getResources().getDimensionPixelSize(
                            R.dimen.vehicle_detail_call_num));
            params.leftMargin = getResources().getDimensionPixelSize(
                    R.dimen.vehicle_detail_call_num_marginleft);
            params.gravity = Gravity.CENTER;
            tempText.setText(needExtraNumArr[index] + "");
            tempText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
                    .getDimensionPixelSize(R.dimen.c16));
            tempText.setTextColor(getResources().getColor(R.color.white));
            tempText.setGravity(Gravity.CENTER);
            tempText.getPaint().setFakeBoldText(true);
            tempText.setBackgroundResource(R.drawable.bg_call_consult_number);
            extraNumLayout.addView(tempText, params);
        }

        // Zero decor padding with MATCH_PARENT width and height make the dialog cover the whole
        // window.
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        dialog.setContentView(dialogView);
        dialog.show();
        // Back press and outside touches close the dialog without dialling.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        knowNumButton = (Button) dialogView.findViewById(R.id.btn_know_num);
        knowNumButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // Dialling happens only if the dialog is still showing, so a second tap after
                // dismissal does not dial again.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    dialPhone(fullNumber);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * 拨打电话
     *
     * @param telNumber 电话号码
     */
    private void dialPhone(String telNumber) {
        // The number is saved before the permission check so that requestCallPermission can dial
        // it once CALL_PHONE is granted.
        String[] permission = new String[]{Manifest.permission.CALL_PHONE};
        pendingPhone = telNumber;
        if (!PermissionChecker.hasPermissions(permission)) {
            requestCallPermission();
        } else {
            IntentUtils.call(getActivity(), telNumber);
        }
    }

    /**
     * 请求拨打电话权限
     */
    @PermissionRequest(value = 2)
    public void requestCallPermission() {
        // Request code 2 ties this annotated method, the permission request below and the denial
        // case in onPermissionsDenied together; changing one means changing all three.
        if (PermissionUtils.hasPermissions(this, Manifest.permission.CALL_PHONE)) {

            IntentUtils.call(this, pendingPhone);
        } else {
            // The rationale text is empty, so only the system prompt is shown.
            PermissionUtils.requestPermissions(this, "",
                    2, Manifest.permission.CALL_PHONE);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        switch (requestCode) {
            case 2:
                // The settings dialog shows only when CALL_PHONE is permanently denied; a plain
                // denial just stays silent.
                if (PermissionUtils.somePermissionPermanentlyDenied(getActivity(), perms)) {
                    new MessageDialog(this, null)
                            .setPermissionName("拨打电话")
                            .show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to the permission helper, which calls back onPermissionsGranted or
        // onPermissionsDenied on this activity.
        PermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    public BaseActivity getActivity() {
        // Returns this activity as a BaseActivity for the helpers and inner callbacks that need
        // one.
        return this;
    }

    @Override
    public void onDestroy() {
        // The base teardown runs first, then the instrumentation is told.
        super.onDestroy();
        if (activityInstrumentation != null) {
            activityInstrumentation.onDestroy();
        }
    }

    @Override
    public void onPause() {
        // Pause, resume and start wrap the base call with before and after hooks so the hooks
        // measure it.
        if (activityInstrumentation != null) {
            activityInstrumentation.onPauseBefore();
        }
        super.onPause();
        if (activityInstrumentation != null) {
            activityInstrumentation.onPauseAfter();
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // Post-create, post-resume and restart report to the tracing hooks around the base call.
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
        if (activityInstrumentation != null) {
            activityInstrumentation.onResumeBefore();
        }
        super.onResume();
        if (activityInstrumentation != null) {
            activityInstrumentation.onResumeAfter();
        }
    }

    @Override
    public void onStart() {
        // Start and stop report the activity name to the application state monitor.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        if (activityInstrumentation != null) {
            activityInstrumentation.onStartBefore();
        }
        super.onStart();
        if (activityInstrumentation != null) {
            activityInstrumentation.onStartAfter();
        }
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        // Every activity launch from this page, including startActivity calls that go through
        // here, passes the intent to the instrumentation before the base call.
        if (activityInstrumentation != null) {
            activityInstrumentation.startActivityForResult(intent);
        }
        super.startActivityForResult(intent, requestCode, options);
    }
}
