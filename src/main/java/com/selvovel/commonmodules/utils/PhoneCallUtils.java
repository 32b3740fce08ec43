/*
 * Dials a phone number for a car listing. If the caller's bean has no mobile number, a number is
 * first fetched from the server with getNewTel; otherwise the bean's own mobile is dialed straight
 * away. call() picks the number to dial in this order: the fetched number, then the car's mobile,
 * then the dealer tel. A number with a comma followed by more text opens a full-screen dialog that
 * shows the text after the comma before dialing; any other number goes straight to
 * callPhoneDirect. callPhoneDirect sends a tracking event chosen by callFrom, then either records
 * a consultation and dials or requests CALL_PHONE, and then posts a call log. The static
 * dismiss_callback, set through setDialogDismissCallback, is shared by every extension dialog.
 */
package com.selvovel.commonmodules.utils;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.PermissionChecker;

import com.google.gson.reflect.TypeToken;
import com.selvovel.commonmodules.R;
import com.selvovel.commonmodules.base.BaseDialog;
import com.selvovel.commonmodules.bean.DetailCarViewBean;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.bean.PhoneCallNeedParamBean;
import com.selvovel.commonmodules.global.CityInfoProvider;
import com.selvovel.commonmodules.global.CommonGlobal;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.commonmodules.global.URLConfig;
import com.selvovel.commonmodules.http.HttpSender;
import com.selvovel.commonmodules.recordconsultation.RecordConsultationUtil;
import com.selvovel.modules.dependence.base.BaseU2HttpCallback;
import com.selvovel.support.coreutils.system.Utils;

import java.util.TreeMap;

/**
 * 拨打电话工具：没有号码时先通过接口获取该车在crm配置的电话号码再拨打，并记录电话咨询
 */

public class PhoneCallUtils {

    /**
     * Callback run when an extension dialog from initCallConsultWindow is dismissed, whether by
     * the dial button, the back key or a touch outside.
     */
    public interface DialogDismissCallBack {
        void dialogDismiss();
    }

    /**
     * One static slot shared by all callers; it stays set until setDialogDismissCallback replaces
     * it.
     */
    public static DialogDismissCallBack dismiss_callback;

    public static void invokeCall(int callFrom, PhoneCallNeedParamBean bean,
                                  Activity activity) {
        // A null activity or bean ends here with no request and no dial.
        if (activity == null || bean == null) {
            return;
        }
        // A null or empty mobile means the number must come from the server first; otherwise
        // call() gets an empty newTelNumber and falls back to the bean's mobile.
        if (TextUtils.isEmpty(bean.getMobile())) {
            //获取到新号码并拨打
            getNewTel(callFrom, bean, activity);
        } else {
            //直接拨打
            call(callFrom, bean, "", activity);
        }
    }

    /**
     * @param callFrom                       from 详情页/列表页
     * @param detailCarViewBean              bean
     * @param activity                       *
     * @param isRecommend 是否来自推荐列表
     */
    public static void invokeCall(int callFrom, DetailCarViewBean detailCarViewBean, Activity activity,String isRecommend) {
        // Copies only the fields that call and callPhoneDirect read; dealer tel is set only when
        // dealer data exists, so without it the last fallback in call() is null.
        if (detailCarViewBean != null && activity != null) {
            PhoneCallNeedParamBean bean = new PhoneCallNeedParamBean();
            bean.setCarid(detailCarViewBean.getCarid());
            bean.setMobile(detailCarViewBean.getMobile());
            if (detailCarViewBean.getDealer_data() != null) {
                bean.setDealerTel(detailCarViewBean.getDealer_data().getTel());
            }
            bean.setIs_zg_car(detailCarViewBean.getIs_zg_car());
            bean.setIs_recommend(isRecommend);
            // Same branching as the other overload, tested on the source bean's mobile.
            if (TextUtils.isEmpty(detailCarViewBean.getMobile())) {
                //获取到新号码并拨打
                getNewTel(callFrom, bean, activity);
            } else {
                //直接拨打
                call(callFrom, bean, "", activity);
            }
        }
    }
    /**
     * 构建询价界面intent
     */
    public static void constructToAskPriceIntent(Intent intent, DetailCarViewBean detailCarViewBean){
        // A null bean leaves the intent untouched.
        if(detailCarViewBean==null)
            return;
        intent.putExtra("car_name", detailCarViewBean.getCarname());
        intent.putExtra("car_id",  detailCarViewBean.getCarid());
        // The city id comes from the app-wide city setting, not from the car.
        intent.putExtra("city_id", CityInfoProvider.getCityView(Utils.getApp().getApplicationContext()).getCityid());
        intent.putExtra("ask_price", detailCarViewBean.getIs_show_ask_price());
    }

    /**
     * 获取最新的电话号码并拨打
     */
    public  static void  getNewTel(final int callFrom, final PhoneCallNeedParamBean bean, final Activity activity){
        // Starts from the shared base request parameters and adds the car id.
        TreeMap<String, String> newReqTelearams =  RequestParamsUtilsU2Market.getBaseRequestParams();
        newReqTelearams.put("carid",bean.getCarid());
        // callFrom 2, 3 or 4 sends concrete_source "1", callFrom 8 sends "2", and any other value
        // omits the key.
        if(callFrom==2 || callFrom==3 || callFrom==4){
            newReqTelearams.put("concrete_source","1");
        }else if(callFrom==8){
            newReqTelearams.put("concrete_source","2");
        }
        // The channel is sent as mem only when it is non-empty.
        String mem = ApkUtils.getChannel(activity.getApplicationContext());
        if(!TextUtils.isEmpty(mem)){
            newReqTelearams.put("mem",mem);
        }
        HttpSender.sendPost(URLConfig.instance(Utils.getApp().getApplicationContext()).url_telephone_get_crm_tele(), newReqTelearams,
                new BaseU2HttpCallback() {
                    // Starts empty, so a parse error or a failed request still reaches call() with
                    // an empty number, which then falls back to the bean's mobile and then to the
                    // dealer tel.
                    public String newTelNumber = "";
                    @Override
                    public void onStart() {
                    }
                    @Override
                    public void onSuccess(int statusCode, String response, String errMsg) {
                        try {
                            // The number is the data field of a JsonBean<String>; if parsing
                            // throws, newTelNumber keeps its empty value and the flow goes on.
                            JsonBean<String> jb = U2Gson.getInstance().fromJson(response, new TypeToken<JsonBean<String>>() {}.getType());
                            newTelNumber = jb.getData();
                        } catch (Exception e){e.printStackTrace();}
                        // Dialing is skipped when the activity is finishing by the time the
                        // response arrives.
                        if (!activity.isFinishing()) {
                            PhoneCallUtils.call(callFrom, bean, newTelNumber, activity);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Exception error, String response, String errMsg) {
                        // On failure the call still goes ahead, using the fallback numbers.
                        PhoneCallUtils.call(callFrom, bean, newTelNumber, activity);
                    }
                });
    }
    /**
     * call
     * @param callFrom
     * @param bean
     * @param newTelNumber
     * @param activity
     */
    public  static  void  call(final int callFrom, final PhoneCallNeedParamBean bean,String newTelNumber,
                               final Activity activity ){
        // For a logged-in user, device info is uploaded before a number is chosen, even if no
        // number is found afterwards.
        if (UserUtils.isLogin()) {
            FingerprintUtils.uploadDeviceInfo(UserUtils.getUserInfo().getMobile(),
                    FingerprintUtils.src_30000);
        }
        //没有新号码时依次使用车辆电话、商家电话
        String rawTel  = newTelNumber;
        // Example: newTelNumber "" and mobile null gives the dealer tel.
        if (TextUtils.isEmpty(rawTel)) {
            if (!TextUtils.isEmpty(bean.getMobile())) {
                rawTel = bean.getMobile();
            } else {
                rawTel = bean.getDealerTel();
            }
        }
        // Only null ends the call here; an empty string goes on down the direct-dial branch.
        if (rawTel == null) {
            return;
        }

        // The comma must come after the first character. "12345678,90" gives the extension "90"
        // and opens the dialog; "12345678," has an empty extension and dials directly; a comma at
        // index 0 also dials directly.
        if (rawTel.indexOf(",") > 0) {
            //有逗号的情况
            String extension = rawTel.substring(rawTel.indexOf(",") + 1);
            if (!TextUtils.isEmpty(extension)) {
                initCallConsultWindow(extension, rawTel, callFrom, activity, bean.getCarid(), bean.getIs_zg_car(),bean.getIs_recommend());
            } else {
                callPhoneDirect(rawTel, callFrom, bean.getCarid(), bean.getIs_zg_car(), activity, bean.getIs_recommend());
            }
        } else {
            callPhoneDirect(rawTel, callFrom, bean.getCarid(), bean.getIs_zg_car(), activity, bean.getIs_recommend());
        }
    }
    /**
     * 绑定dialog dismiss 监听
     * @param callback
     */
    public static void setDialogDismissCallback(DialogDismissCallBack callback) {
        // Replaces any earlier callback; passing null stops the notifications.
        PhoneCallUtils.dismiss_callback = callback;
    }

    /**
     * 显示分机号弹窗，点击拨打后直接拨号
     */
    public static void initCallConsultWindow(String extension, final String phone,
                                             final int callFrom, final Activity activity, final String carid, final String is_to_move_in,final String is_recommend) {
        // Each character after the comma becomes its own circular badge, digit or not.
        char[] chars = extension.toCharArray();
        final BaseDialog callDialog = new BaseDialog(activity, R.style.BaseDialog);
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_call_consultwindow, null);
        LinearLayout ll_virtual_phone = (LinearLayout) view.findViewById(R.id.ll_virtual_phone);
        // The shared callback is read when the dialog is dismissed, not when it is built, so the
        // latest callback set is the one that runs.
        callDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (dismiss_callback != null) {
                    dismiss_callback.dialogDismiss();
                }
            }
        });
        Button btn_dial = (Button) view.findViewById(R.id.btn_dial);
        for (int i = 0; i < chars.length; i++) {
            TextView textView = new TextView(activity);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    activity.getResources().getDimensionPixelSize(R.dimen.dp_15),
                    activity.getResources().getDimensionPixelSize(R.dimen.dp_15));
            params.leftMargin = activity.getResources().getDimensionPixelSize(R.dimen.dp_5);
            params.gravity = Gravity.CENTER;
            textView.setText(chars[i] + "");
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    activity.getResources().getDimensionPixelSize(R.dimen.call_consultwindow_digit_size));
            textView.setTextColor(activity.getResources().getColor(R.color.white));
            textView.setGravity(Gravity.CENTER);
            textView.getPaint().setFakeBoldText(true);
            textView.setBackgroundResource(R.drawable.bg_rect_av_background_circle);
            ll_virtual_phone.addView(textView, params);
        }
        // The window is made full screen with no decor padding before the content view is set and
        // the dialog is shown.
        Window window = callDialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        callDialog.setContentView(view);
        // The dialog is shown and the dial button wired only while the activity is not finishing;
        // otherwise nothing is dialed.
        if (!activity.isFinishing()) {
            callDialog.show();
            callDialog.setCancelable(true);
            callDialog.setCanceledOnTouchOutside(true);
            btn_dial.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The isShowing guard makes later taps do nothing, so each dialog dials at
                    // most once; dismissing first means the dismiss callback runs before dialing.
                    if (callDialog != null && callDialog.isShowing()) {
                        callDialog.dismiss();
                        // The whole raw string, comma and extension included, is handed to the
                        // dialer.
                        callPhoneDirect(phone, callFrom, carid, is_to_move_in, activity, is_recommend);
                    }
                }
            });
        }
    }

    /**
     * 上报拨号埋点，有拨号权限时记录咨询并拨号，否则申请权限
     *
     * @param rawTel
     * @param callFrom
     * @param is_zg_car
     */
    public static void callPhoneDirect(String rawTel, int callFrom, String carid, String is_zg_car, Activity
            activity, String is_recommend) {
        // Each recognised callFrom sends one event. 2, 3, 4, 6, 7, 8 and 13 send
        // tel_consulting_detail with different button values, 5 sends tel_consulting, and 9 sends
        // tel_consulting_examine; any other value sends nothing. callFrom 4 uses the two-argument
        // overload.
        if (callFrom == 8) {
            SSEventUtils.sendGetOnEventUxinUrl("c","tel_consulting_detail#carid=" + carid
                    + "/400_num=" + rawTel + "/type=" + is_zg_car + "/button=2","u2_4",true);
        } else if (callFrom == 2) {
            SSEventUtils.sendGetOnEventUxinUrl("c","tel_consulting_detail#carid=" + carid
                    + "/400_num=" + rawTel + "/type=" + is_zg_car + "/button=1","u2_4",true);
        } else if (callFrom == 6) {
            SSEventUtils.sendGetOnEventUxinUrl("c","tel_consulting_detail#carid=" + carid
                    + "/400_num=" + rawTel + "/type=" + is_zg_car + "/button=3","u2_14",true);
        } else if (callFrom == 7) {
            SSEventUtils.sendGetOnEventUxinUrl("c","tel_consulting_detail#carid=" + carid
                    + "/400_num=" + rawTel + "/type=" + is_zg_car + "/button=4","u2_12",true);
        } else if (callFrom == 3) {
            SSEventUtils.sendGetOnEventUxinUrl("c","tel_consulting_detail#carid=" + carid
                    + "/400_num=" + rawTel + "/type=" + is_zg_car + "/button=5","u2_4",true);
        } else if (callFrom == 4) {
            SSEventUtils.sendGetOnEventUxinUrl("c",
                    "tel_consulting_detail#carid=" + carid + "/400_num=" + rawTel + "/type=" + is_zg_car + "/button=6");
        } else if (13 == callFrom) {
            SSEventUtils.sendGetOnEventUxinUrl("c",
                    "tel_consulting_detail#carid=" + carid + "/400_num=" + rawTel + "/type=" + is_zg_car + "/button=7","u2_4",true);
        } else if (5 == callFrom) {
            SSEventUtils.sendGetOnEventUxinUrl("c","tel_consulting#carid=" + carid
                    + "/400_num=" + rawTel + "/type=" + is_zg_car,"u2_4",true);
        } else if (9 == callFrom) {
            SSEventUtils.sendGetOnEventUxinUrl("c",
                    "tel_consulting_examine#400_num=" + rawTel + "/carid=" + carid, "u2_45",true);
        }
        // With CALL_PHONE granted, a consultation record is added and the number is dialed;
        // callFrom 13 uses the FUWUZIXUN_PHONE record type. Without the permission it is requested
        // with code 1000 and nothing is dialed now.
        if(PermissionChecker.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) == PermissionChecker.PERMISSION_GRANTED){
            if(13 == callFrom){
                RecordConsultationUtil.requestAddRecord(carid, RecordConsultationUtil.FUWUZIXUN_PHONE);
            }else{
                RecordConsultationUtil.requestAddRecord(carid, RecordConsultationUtil.DIANHUAKEFU);
            }
            PhoneCallCommonUtils.callPhone(activity, rawTel);
        }else{
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CALL_PHONE},1000);
        }
        // Runs on both branches, so a call log is posted even when only the permission was
        // requested.
        recordFreePhone(carid);
    }

    /**
     * 电话拨打记录接口
     */
    public static void recordFreePhone(String carId) {
        // The base parameters are built before the null check; a null car id sends nothing.
        TreeMap<String, String> reqParams = RequestParamsUtilsU2Market.getBaseRequestParamsWithoutCityId();
        if (carId == null)
            return;
        reqParams.put("carid", String.valueOf(carId));
        reqParams.put("client_type", String.valueOf(2));
        // caller_id is added only for a logged-in user and is read from CommonGlobal.userinfo.
        if (UserUtils.isLogin()) {
            reqParams.put("caller_id", CommonGlobal.userinfo.getMobile());
        }

        reqParams.put("type", String.valueOf(2));

        // The request is fire-and-forget: every callback is empty, so its result and errors are
        // ignored.
        HttpSender.sendPost(URLConfig.instance(Utils.getApp().getApplicationContext()).url_telephone_log(), reqParams,
                new BaseU2HttpCallback() {
                    @Override
                    public void onSuccess(int statuCode, String resp, String message) {
                    }

                    @Override
                    public void onFailure(int statusCode, Exception error, String resultStr, String errMsg) {
                    }

                    @Override
                    public void onStart() {
                    }
                });

    }
}
