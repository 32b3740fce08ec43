/*
 * Reports push registration and push-click data to the server. uploadRegInformation sends the
 * vendor token with device details and a vendor-specific support flag; on success it removes that
 * vendor's entry from the shared static pushTokenMap. reportPushMessageClick first stores the
 * task, template and group IDs in MMKV and the event manager, then posts a click report. Instances
 * come from the lazily created getIns singleton, and both server calls are asynchronous and ignore
 * failures.
 */
package com.selvovel.commonmodules.initutils;

import android.os.Build;

import com.coloros.mcssdk.PushManager;
import com.tencent.mmkv.MMKV;
import com.solrino.libevent2.EventManager;
import com.vivo.push.PushClient;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.http.HttpCallback;
import com.selvovel.commonmodules.http.HttpSender;
import com.selvovel.commonmodules.utils.RequestParamsUtils;
import com.selvovel.commonmodules.utils.U2DeviceInfoUtils;
import com.selvovel.support.coreutils.system.Utils;

import java.util.HashMap;
import java.util.TreeMap;

public class UploadRegInfoHelper {

    /**
     * Created on the first getIns call; later calls return the same instance.
     */
    public static UploadRegInfoHelper mIns;
    //上传到服务器的时候，success，从表中删除数据
    public static HashMap<String, String> pushTokenMap = new HashMap<>();

    public static UploadRegInfoHelper getIns() {
        if (mIns == null) {
            mIns = new UploadRegInfoHelper();
        }
        return mIns;
    }

    /**
     * 汇报push信息到服务端
     */
    public void uploadRegInformation(final String regId, final String factoryName) {
        TreeMap<String, String> requestParams = RequestParamsUtils.getBaseRequestParams();
        requestParams.put("regid", regId);//regid等token信息
        requestParams.put("factory", factoryName);//push的厂商
        requestParams.put("idfa", U2DeviceInfoUtils.getImei(Utils.getApp().getApplicationContext()));
        requestParams.put("sysversion", Build.VERSION.RELEASE);
        requestParams.put("phonemodel", Build.MODEL);
        // The brand is matched by lowercase substring, so a brand reported as "OPPO" is caught
        // too. For those two brands the vendor SDK decides whether ispush is "1" or "0".
        String ownBrand = Build.BRAND.toLowerCase();
        if (ownBrand.contains("oppo")) {
            //oppo厂商取oppopush的方式获取是否支持该配置
            requestParams.put("ispush", PushManager.isSupportPush(Utils.getApp().getApplicationContext()) ? "1" : "0");
        } else if (ownBrand.contains("vivo")) {
            //vivo厂商取vivopush的方式获取是否支持该配置
            requestParams.put("ispush", PushClient.getInstance(Utils.getApp().getApplicationContext()).isSupport() ? "1" : "0");
        } else {
            //其他厂商都置为1
            requestParams.put("ispush", "1");
        }

        HttpSender.sendPost(Global.urlConfig.url_regitid_upload(), requestParams, new HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int statusCode, String result) {
                // The map is keyed by the factory name sent with this upload, so only that
                // vendor's entry is cleared; a failed upload leaves it in place.
                if (pushTokenMap.containsKey(factoryName)) {
                    pushTokenMap.remove(factoryName);
                }

            }

            @Override
            public void onFailure(int statusCode, Exception error, String msg) {
            }
        });
    }

    /**
     * @param taskId  任务id
     * @param tmpId   模板id
     * @param groupId 组id
     */
    public void reportPushMessageClick(String taskId, String tmpId, String groupId) {
        // The IDs are saved before the request is sent and whatever its result. The request itself
        // carries only the base parameters.
        MMKV.defaultMMKV().encode("PUSH_TASK_ID", taskId);
        MMKV.defaultMMKV().encode("PUSH_TMP_ID", tmpId);
        MMKV.defaultMMKV().encode("PUSH_GROUP_ID", groupId);
        EventManager.getInstance(Utils.getApp().getApplicationContext()).setTaskId(taskId);
        EventManager.getInstance(Utils.getApp().getApplicationContext()).setTmpId(tmpId);
        EventManager.getInstance(Utils.getApp().getApplicationContext()).setGroupId(groupId);

        TreeMap<String, String> requestParams = RequestParamsUtils.getBaseRequestParams();

        HttpSender.sendPost(Global.urlConfig.url_push_click(), requestParams, new HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int statusCode, String result) {
            }

            @Override
            public void onFailure(int statusCode, Exception error, String msg) {
            }
        });
    }

}
