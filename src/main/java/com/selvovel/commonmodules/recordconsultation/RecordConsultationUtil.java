/*
 * Sends one fire-and-forget POST to the consultation-record URL with the base request parameters
 * plus carid and type. It ignores the outcome.
 */
package com.selvovel.commonmodules.recordconsultation;

import android.text.TextUtils;

import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.http.HttpSender;
import com.selvovel.commonmodules.utils.RequestParamsUtils;
import com.selvovel.modules.dependence.base.BaseU2HttpCallback;

import java.util.TreeMap;

/**
 * 记一次用户对车源的咨询（在线、电话、留资等），交给咨询记录接口，结果不关心。
 */
public class RecordConsultationUtil {

    /** 咨询方式 */
    public static final String ZAIXIANZIXUN = "1";     // 在线咨询
    public static final String DIANHUAKEFU = "2";      // 电话客服
    public static final String FUWUZIXUN_PHONE = "3";  // 服务咨询（电话）
    public static final String FUWUZIXUN_IM = "4";     // 服务咨询（IM）
    public static final String WOYAOYOUHUI_IM = "5";   // 我要优惠（IM）
    public static final String LIUZISUOYIN = "6";      // 留资索引

    public static void requestAddRecord(String carId, String type) {
        // Without a car id no request is made.
        if (TextUtils.isEmpty(carId)) {
            return;
        }
        // Starts from the shared base parameters and adds the two fields. type is sent as given,
        // even if null or outside the codes above.
        TreeMap<String, String> params = RequestParamsUtils.getBaseRequestParams();
        params.put("carid", carId);
        params.put("type", type);
        // All three callbacks are empty, so neither failure nor success reaches the caller.
        HttpSender.sendPost(Global.urlConfig.getUrl_consulting_add_record(), params, new BaseU2HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFailure(int statusCode, Exception error, String content, String msg) {
            }

            @Override
            public void onSuccess(int statusCode, String content, String msg) {
            }
        });
    }

    /** 从 IM 发起的咨询 */
    public static void requestAddRecordIM(String carId, String type) {
        // Identical to requestAddRecord; the IM path sends the same parameters.
        requestAddRecord(carId, type);
    }
}
