/*
 * Displays the result of a maintenance-record query. onCreate wires the views, reads the
 * maintenance_id extra and, once the user is confirmed logged in, posts it to the result endpoint.
 * setData then renders the brand, car name, last shop visit, mileage, images and dated result
 * entries. The status layout wraps the content container so loading, content and no-network pages
 * swap over it, and its reload button sends the same request again. The car id, phone type and
 * number from the result stay in fields for the click handlers: tapping the car opens its detail
 * page, and the condition button may fetch a fresh number before call() dials, showing an
 * extension dialog when the number carries one.
 */
package com.selvovel.homemine.mine.maintenance;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.solrino.toastlib.XinToast;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.commonmodules.global.URLConfig;
import com.selvovel.commonmodules.http.HttpCallback;
import com.selvovel.commonmodules.http.HttpSender;
import com.selvovel.commonmodules.utils.ApkUtils;
import com.selvovel.commonmodules.utils.FingerprintUtils;
import com.selvovel.commonmodules.utils.PhoneCallCommonUtils;
import com.selvovel.commonmodules.utils.RequestParamsUtils;
import com.selvovel.commonmodules.utils.SSEventUtils;
import com.selvovel.commonmodules.utils.UserUtils;
import com.selvovel.commonmodules.view.MyGridView;
import com.selvovel.commontopbar.CommonSimpleTopBar;
import com.selvovel.commontopbar.TopBarLayout;
import com.selvovel.homemine.R;
import com.selvovel.homemine.mine.maintenance.bean.MaintenanceBtw;
import com.selvovel.homemine.mine.maintenance.bean.MaintenanceDetailData;
import com.selvovel.homemine.mine.maintenance.bean.MaintenanceResult;
import com.selvovel.modules.easypermissions.AfterPermissionGranted;
import com.selvovel.modules.easypermissions.EasyPermissions;
import com.selvovel.modules.view.EnterPermissionDeniedDialog;
import com.selvovel.support.coreutils.system.PermissionUtils;
import com.selvovel.support.coreutils.system.Utils;
import com.selvovel.support.statuspage.model.Extra;
import com.selvovel.support.statuspage.model.LAYOUT_TYPE;
import com.selvovel.xinrouter.XRouterConstant;
import com.selvovel.xinrouter.XRouterUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * 查保养成功页面
 *
 */
public class MaintenanceSuccessActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks{
    public TopBarLayout mTop_bar;
    /**
     * Title view of the top bar, captured in initUI; setData replaces its text with the brand
     * name.
     */
    public TextView mTv_title;
    /**
     * Real car id from the result; empty or "0" means no linked car, so the detail jump does
     * nothing and the condition button is not made visible.
     */
    public String mCarId;
    /**
     * Phone type from the result; only the value "1" makes the condition button request a number
     * through getNewTel before calling.
     */
    public String mobile_type;
    /**
     * Number from the result, used by call() only when newTelNumber is empty.
     */
    public String mobile;
    /**
     * Number returned by getNewTel; call() prefers it over mobile, and it stays unset until that
     * request parses successfully.
     */
    public String newTelNumber;

    public TextView tvLastFixTime;
    public TextView tvMaintenanceCarName;
    public TextView tvMilleage;
    public ImageView imMaintenanceCarName;

    /**
     * Initial backing list given to the grid adapter in initUI; setData hands the adapter a new
     * list through setList instead of filling this one.
     */
    public ArrayList<String> imgList = new ArrayList<>();
    public MyGridView gvMaintenanceSuccess;
    public LinearLayout llMaintenanceSuccess;
    public Button bt_vehicle_condition;
    public RelativeLayout rlMaintenanceCarName;
    public String mMaintenid;
    /**
     * Found in the page layout by findView, but repointed at the dialog's digit container each
     * time initCallConsultWindow runs.
     */
    public LinearLayout ll_extra_num;
    public MaintenanceGridviewAdapter mGridViewAdapter;
    public Button btn_know_num;
    /**
     * Content container registered with the status layout in initUI so the status pages are shown
     * over it.
     */
    public ViewGroup vgContainer;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maintenance_success);
        // findView must run before initUI, which reads mTop_bar, vgContainer and
        // gvMaintenanceSuccess and creates the grid adapter that setData later uses.
        findView();
        initUI();
        initDefaultViews();
        setOnClickListener();
        // Read before getDataWhenLogin because requestResult puts this id into the request as
        // maintenid.
        mMaintenid = getIntent().getStringExtra("maintenance_id");
        getDataWhenLogin();
    }

    public final void initDefaultViews() {
        setNonetView(
                R.drawable.no_data, "网络开小差了", "别紧张，试试看刷新页面", "刷新"
        );
        mStatusLayout.setOnReloadListener(new Extra.OnReloadListener() {
            @Override
            public void onReload(View v, int tag) {
                // Only the no-network reload button triggers a new request; the tvButton id is
                // accepted and ignored.
                switch (v.getId()) {
                    case R.id.tvButton:
                        break;
                    case R.id.nonet_reload:
                        requestResult();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    public final void findView() {
        mTop_bar = (TopBarLayout) findViewById(R.id.top_bar);
        tvLastFixTime = (TextView) findViewById(R.id.tv_last_fix_time);
        tvMaintenanceCarName = (TextView) findViewById(R.id.tv_maintenance_success_car_name);
        tvMilleage = (TextView) findViewById(R.id.tv_miniage);
        vgContainer = (ViewGroup) findViewById(R.id.vg_container);
        gvMaintenanceSuccess = (MyGridView) findViewById(R.id.gv_maintenance_success);
        llMaintenanceSuccess = (LinearLayout) findViewById(R.id.ll_maintenance_success_result_list);
        bt_vehicle_condition = (Button) findViewById(R.id.bt_vehicle_condition);
        imMaintenanceCarName = (ImageView) findViewById(R.id.im_maintenance_car_name);
        rlMaintenanceCarName = (RelativeLayout) findViewById(R.id.rl_maintenance_success_this_car);
        ll_extra_num = (LinearLayout) findViewById(R.id.ll_extra_num);
        btn_know_num = (Button) findViewById(R.id.btn_know_num);
    }

    /**
     * 获取页面数据前先判断是否登录，未登录则提示并关闭页面
     */
    public final void getDataWhenLogin() {
        if (UserUtils.isLogin()) {
            requestResult();
        } else {
            XinToast.makeText(
                    getThis(),
                    "您还没有登陆哦，登陆后可以在我的消息列表中查看本消息~",
                    Toast.LENGTH_SHORT
            ).show();
            // A page opened from a push (isFromPush extra, default false) starts the main route
            // with the fade animation before finishing; otherwise it only finishes.
            final boolean isFromPush = getIntent().getBooleanExtra("isFromPush", false);
            if (isFromPush) {
                DefaultUriRequest request = new DefaultUriRequest(
                        Utils.getApp().getApplicationContext(),
                        XRouterConstant.getUri("main", "/main")
                );
                request.overridePendingTransition(R.anim.xin_splash_alpha_show, R.anim.xin_splash_alpha_hide);
                request.start();
                finish();
            } else {
                finish();
            }
        }
    }

    /**
     * 请求保养结果数据
     */
    public final void requestResult() {
        // Base parameters without a city id plus the maintenance id form the request body.
        TreeMap<String, String> params = RequestParamsUtils.getBaseRequestParamsWithoutCityId();
        params.put("maintenid", mMaintenid);
        // Login is checked again here because the reload listener calls this method directly,
        // bypassing getDataWhenLogin.
        if (!UserUtils.isLogin()) {
            XinToast.showMessage("登录后才可查看");
            finish();
            return;
        }
        HttpSender.sendPost(
                URLConfig.instance(getThis()).url_maintenance_get_result(),
                params,
                new HttpCallback() {


                    @Override
                    public void onStart() {
                        super.onStart();
                        // The flag is set before switching to LOADING so it applies to this
                        // loading state.
                        mStatusLayout.setIsShowContentViewInLoadingValue(true);
                        mStatusLayout.setStatus(LAYOUT_TYPE.LOADING);
                    }

                    @Override
                    public void onSuccess(int origin, String result) {
                        // The content page is restored first; the body is parsed as
                        // JsonBean<MaintenanceResult> via TypeToken so the generic data type
                        // survives, and setData accepts a null data object.
                        mStatusLayout.setStatus(LAYOUT_TYPE.CONTENT);
                        JsonBean<MaintenanceResult> jsonBean = U2Gson.getInstance().fromJson(result, new TypeToken
                                <JsonBean<MaintenanceResult>>() {
                        }.getType());
                        MaintenanceResult data = jsonBean.getData();
                        setData(data);
                    }

                    @Override
                    public void onFailure(int origin, Exception e, String msg) {
                        // The no-network page shown here carries the reload button that calls
                        // requestResult again.
                        XinToast.showMessage(msg);
                        mStatusLayout.setStatus(LAYOUT_TYPE.NO_NETWORK);
                    }
                });
    }

    public final void setData(MaintenanceResult data) {
        // Header fields and the stored car id and phone values come only from a non-null result;
        // the condition button and car arrow are only ever turned visible here, never hidden.
        if (data != null) {
            mTv_title.setText(data.getBrandname());
            mCarId = data.getReal_carid();
            mobile_type = data.getMobile_type();
            mobile = data.getMobile();
            if (!"0".equals(mCarId) && !TextUtils.isEmpty(mCarId)) {   // 如果没有车辆上牌信息 则不跳转至车源详情和显示本车车况按钮
                imMaintenanceCarName.setVisibility(View.VISIBLE);
                bt_vehicle_condition.setVisibility(View.VISIBLE);
            }
        }
        // Without the btw section the page keeps only the header values set above.
        if (data == null || data.getBtw() == null) {
            return;
        }
        final MaintenanceBtw btw = data.getBtw();
        tvLastFixTime.setText("最后入店：" + btw.getLast_time_to_shop());    // 最后一次入店时间
        tvMaintenanceCarName.setText(data.getCarname());          // 品牌名称+车型名称等个别信息
        tvMilleage.setText("里程：" + btw.getTotal_mileage());            // 当前里程

        // 照片列表显示
        if (!TextUtils.isEmpty(btw.getResult_images())
                && toImageList(btw.getResult_images()).size() > 0) {
            gvMaintenanceSuccess.setVisibility(View.VISIBLE);
            mGridViewAdapter.setList(toImageList(btw.getResult_images()));
            // This class name is passed to the adapter as its origin tag.
            mGridViewAdapter.setOrignal("MaintenanceSuccessActivity");
        } else {
            gvMaintenanceSuccess.setVisibility(View.GONE);
        }

        // Each result entry inflates one row showing its content and date, appended to
        // llMaintenanceSuccess in list order.
        if (btw.getResult_content() != null && btw.getResult_content().size() > 0) {
            ArrayList<MaintenanceDetailData> tmpList = new ArrayList<>();
            tmpList = btw.getResult_content();
            for (int i = 0; i < tmpList.size(); i++) {
                ViewGroup group = (ViewGroup) LayoutInflater
                        .from(getThis()).inflate(R.layout.main_maintenance_reservation_record_xml_item, null);
                TextView text = (TextView) group.findViewById(R.id.tv_xmi_maintenance_success_question);
                TextView state = (TextView) group.findViewById(R.id.tv_xmi_maintenance_success);
                group.findViewById(R.id.im_xmi_question_status);

                text.setText(tmpList.get(i).getContent());
                state.setText(tmpList.get(i).getDate());
                llMaintenanceSuccess.addView(group);
            }
        }
    }

    /**
     * 图片字符串按逗号拆分成List
     */
    public final List<String> toImageList(String replyImgString) {
        // A fresh list is returned on every call; null or empty input yields an empty list.
        List<String> imagList = new ArrayList<>();
        if (TextUtils.isEmpty(replyImgString)) {
            return imagList;
        } else if (replyImgString.contains(",")) {
            // String.split keeps interior empty strings but drops trailing ones, so "a,,b" gives
            // three entries ("a", "", "b") and "a,b," gives two.
            final String[] tmpArray = replyImgString.split(",");
            for (int i = 0; i < tmpArray.length; i++) {
                imagList.add(tmpArray[i]);
            }
        } else {
            // With no comma the whole string is a single image entry.
            imagList.add(replyImgString);
        }
        return imagList;
    }


    /**
     * init UI
     */
    @Override
    public void initUI() {
        // Sets the page title and a back button that simply finishes the activity.
        mTop_bar.getCommonSimpleTopBar()
                .setTitleText("查保养成功")
                .setLeftButtonAndListener(backButtonImgRes, new CommonSimpleTopBar.LeftButtonClickListener () {
                    @Override
                    public void onClick(View leftButton) {
                        getThis().finish();
                    }
                });
        mTv_title = mTop_bar.getCommonSimpleTopBar().getTitleTextView();
        // Registering the container lets the status layout switch between it and the loading or
        // error pages.
        mStatusLayout.addArbitraryViewToStatusView(vgContainer);
        // The adapter must exist before any response reaches setData, which calls setList on it.
        mGridViewAdapter = new MaintenanceGridviewAdapter(
                getThis(),
                imgList);
        gvMaintenanceSuccess.setAdapter(mGridViewAdapter);
    }

    public final void setOnClickListener() {
        // Both views route their clicks to onClick below.
        rlMaintenanceCarName.setOnClickListener(this);
        bt_vehicle_condition.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_maintenance_success_this_car:
                // 查看车辆详情
                if (TextUtils.isEmpty(mCarId) || "0".equals(mCarId)) {
                    return;
                } else {
                    // Opens the carDetail route with the car id as the car_id extra and the same
                    // fade animation used elsewhere.
                    final XRouterUtil util = XRouterUtil.factory(
                            this,
                            XRouterConstant.getUri("carDetail", "/carDetail")
                    );
                    util.putExtra("car_id", mCarId);
                    util.overridePendingTransition(R.anim.xin_splash_alpha_show, R.anim.xin_splash_alpha_hide);
                    util.start();
                }
                break;
            case R.id.bt_vehicle_condition:
                // Any other mobile_type, including null, dials immediately with the numbers
                // already held.
                if ("1".equals(mobile_type)) {
                    getNewTel();
                } else {
                    call();
                }
                break;
        }
    }

    /**
     * 获取400电话
     */
    public final void getNewTel() {
        // Unlike requestResult this uses the base parameters with city id, adding the car id and,
        // when present, the install channel as mem.
        TreeMap<String, String> params = RequestParamsUtils.getBaseRequestParams();
        params.put("carid", mCarId);
        String channel = ApkUtils.getChannel(getThis());
        if (!TextUtils.isEmpty(channel) && null != channel) {
            params.put("mem", channel);
        }
        HttpSender.sendPost(
                Global.urlConfig.url_telephone_get_crm_tele(),
                params,
                new HttpCallback() {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(int origin, String result) {
                        // A parse failure is only logged, leaving newTelNumber at its previous
                        // value.
                        try {
                            JsonBean<String> jsonBean = U2Gson.getInstance().fromJson(result, new
                                    TypeToken<JsonBean<String>>() {
                                    }.getType());
                            newTelNumber = jsonBean.getData();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // call() runs after both success and failure, so a failed lookup still
                        // dials with the fallback mobile number.
                        call();
                    }

                    @Override
                    public void onFailure(int origin, Exception e, String msg) {
                        call();
                    }

                });

    }

    public final void call() {
        // Device info is uploaded with the logged-in user's mobile and the src_30000 source before
        // every call attempt.
        if (UserUtils.isLogin()) {
            FingerprintUtils.uploadDeviceInfo(UserUtils.getUserInfo().getMobile(), FingerprintUtils.src_30000);
        }
        // Number priority: the fetched newTelNumber, then the result's mobile, else an empty
        // string.
        String checkNumber;
        // 优先使用接口返回的新号码，其次使用结果中的电话号码
        if (!TextUtils.isEmpty(newTelNumber)) {
            checkNumber = newTelNumber;
        } else if (!TextUtils.isEmpty(mobile)) {
            checkNumber = mobile;
        } else {
            checkNumber = "";
        }
        // The click event records the car id and the number chosen above.
        SSEventUtils.sendGetOnEventUxinUrl("c", "tel_consulting_maintenance#carid=" + mCarId + "/400_num=" + checkNumber);
        // A comma after the first character marks an extension; for "12345,678" the comma sits at
        // index 5, the extension is "678" and the dialog is shown with the full string. A trailing
        // comma gives an empty extension and dials directly, as does a leading comma or no comma.
        if(checkNumber.indexOf(",") > 0){
            // Only the first comma splits, so "1,2,3" yields the extension "2,3" and each of its
            // characters, including the comma, gets its own box.
            String extension = checkNumber.substring((checkNumber.indexOf(",") + 1 ));
            if (!TextUtils.isEmpty(extension)) {
                initCallConsultWindow(extension, checkNumber);
            } else {
                callPhoneDirect(checkNumber);
            }
        } else {
            callPhoneDirect(checkNumber);
        }
    }

    /**
     * 初始化显示分机号码的弹窗
     */
    public final void initCallConsultWindow(String extension, final String tel) {
        // Each extension character becomes one square bold TextView, sized by
        // lv_number_normal_width, in the dialog's digit row.
        char[] extraNum;
        extraNum = extension.toCharArray();
        final Dialog callDialog = new Dialog(getThis(),R.style.ListDialog);
        View summaryDialogView = LayoutInflater.from(getThis()).inflate(R.layout.dialog_signing_call,null);
        // Rebinds the field to the dialog's container, so the digits go into this dialog rather
        // than the page layout.
        ll_extra_num = (LinearLayout) summaryDialogView.findViewById(R.id.ll_extra_num);
        for (int i = 0; i < extraNum.length; i++) {
            TextView extraNumText = new TextView(getThis());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.lv_number_normal_width), getResources().getDimensionPixelSize(R.dimen.lv_number_normal_width));
            params.leftMargin = getResources().getDimensionPixelSize(R.dimen.lv_view_margin_6);
            params.gravity = Gravity.CENTER;
            extraNumText.setText(extraNum[i] + "");
            extraNumText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.lv_font_primary));
            extraNumText.setTextColor(getResources().getColor(R.color.lv_gray_333333));
            extraNumText.setGravity(Gravity.CENTER);
            extraNumText.getPaint().setFakeBoldText(true);
            extraNumText.setBackgroundResource(R.drawable.lv_gray_frame_rectangle);
            ll_extra_num.addView(extraNumText,params);
        }

        // Removing the decor padding and using MATCH_PARENT for both sides makes the dialog window
        // fill the screen.
        Window dialogWindow = callDialog.getWindow();
        View decorView = dialogWindow.getDecorView();
        decorView.setPadding(0, 0, 0, 0);
        //拿到Dialog布局的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        //宽高可设置具体大小
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);

        callDialog.setContentView(summaryDialogView);
        // Showing is skipped while the activity is finishing.
        if (!isFinishing()) {
            callDialog.show();
        }
        callDialog.setCancelable(true);
        callDialog.setCanceledOnTouchOutside(true);

        btn_know_num = (Button) summaryDialogView.findViewById(R.id.btn_know_num);
        // Confirming dismisses the dialog and dials the full tel string, extension included,
        // through the permission check.
        btn_know_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callDialog != null && callDialog.isShowing()) {
                    callDialog.dismiss();
                    callPhoneDirect(tel);
                }
            }
        });
    }
    /*弹窗结束*/


    public String mPhoneCallNumber = "";

    /**
     * 判断电话权限并拨打电话
     */
    public final void callPhoneDirect(String number) {
        // The number is kept in a field because the permission path later re-enters
        // requestPhoneCallPermission, which takes no arguments and reads it from here.
        mPhoneCallNumber = number;
        if (!PermissionUtils.isGranted(new String[]{"android.permission.CALL_PHONE"})) {
            requestPhoneCallPermission();
        } else {
            // 点击拨打电话
            PhoneCallCommonUtils.callPhone(getThis(), mPhoneCallNumber);
        }
    }

    /**
     * 拨打电话权限请求代码块
     */
    @AfterPermissionGranted(2)
    public void requestPhoneCallPermission() {
        // Request code 2 ties together this annotated method, the requestPermissions call and the
        // case in onPermissionsDenied; after a grant for that code the annotation re-runs this
        // method, which then dials mPhoneCallNumber.
        String[] perms = {"android.permission.CALL_PHONE"};

        if (EasyPermissions.hasPermissions(this, perms)) {
            // Have permission, do the thing!
            PhoneCallCommonUtils.callPhone(this,mPhoneCallNumber);

        } else {
            // Request one permission
            EasyPermissions.requestPermissions(this, "",
                    2, perms);
        }
    }


    /**
     * 权限被拒绝回调
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        switch (requestCode) {
            case 2:
                // Ordinary denial does nothing; only a permanent denial shows the
                // EnterPermissionDeniedDialog labelled for phone calls.
                if (EasyPermissions.somePermissionPermanentlyDenied(getThis(), perms)) {
                    new EnterPermissionDeniedDialog(this,
                            null).setPermissionText("拨打电话").show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwarding the result to EasyPermissions is what lets it dispatch to the granted and
        // denied callbacks and re-run the annotated request method.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // EasyPermissions handles the request result.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public BaseActivity getThis() {
        // Returns this activity, used as the Context and for finish calls from inside the
        // callbacks.
        return MaintenanceSuccessActivity.this;
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }
}
