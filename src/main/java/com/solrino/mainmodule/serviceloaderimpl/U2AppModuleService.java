/*
 * Clears per-user state on logout and starts a device-identification SDK call when the network is
 * up. logout runs in a fixed order: it deletes local message rows, resets the two reserve counters
 * and clears the web cache. It then signs out of IM and cancels the IM background notification.
 * The server-side token is cleared only when the app is not finishing, and the IM city is
 * refreshed last. The token request is fire-and-forget, because both of its result callbacks are
 * empty.
 */
package com.solrino.mainmodule.serviceloaderimpl;

import android.app.NotificationManager;
import android.content.Context;
import android.text.TextUtils;

import cn.shuzilm.core.Main;

import com.sankuai.waimai.router.Router;
import com.selvovel.commonmodules.global.CommonGlobal;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.http.HttpCallback;
import com.selvovel.commonmodules.http.HttpSender;
import com.selvovel.commonmodules.mine.message.MyMsgBeanDaoHelper;
import com.selvovel.commonmodules.service.IEaseNotify;
import com.selvovel.commonmodules.utils.ApkUtils;
import com.selvovel.commonmodules.utils.CacheUtils;
import com.selvovel.commonmodules.utils.NetworkUtils;
import com.selvovel.commonmodules.utils.SPUtils;
import com.selvovel.commonmodules.utils.U2DeviceInfoUtils;
import com.selvovel.commonmodules.utils.UserUtils;
import com.selvovel.modules.service.mainmodule.IU2AppModule;
import com.selvovel.support.coreutils.system.Utils;

import java.util.TreeMap;

public class U2AppModuleService implements IU2AppModule {

    public static final int NOTIFY_ID = 98;//im的后台通知的 id

    @Override
    public void logout(boolean appFinished) {
        //清空用户消息的table
        new MyMsgBeanDaoHelper().deleteUserMsg();
        // Both reservation counters are reset to zero so the stored counts do not carry over to
        // the next login.
        SPUtils.saveScheduleReserveCount(0);
        SPUtils.saveNewCarReserveCount(0);
        //清除h5缓存
        CacheUtils.clearWebCache(Utils.getApp().getApplicationContext());
        //im登出
        IEaseNotify easeNotify = Router.getService(IEaseNotify.class, "ease_notify");
        // The IM service is looked up through the router and may be absent, in which case every IM
        // step here is skipped.
        if (easeNotify != null) {
            // The helper is initialised first when it is not yet, so the logout call below acts on
            // an initialised SDK.
            if (!easeNotify.isInitHysdk()) {
                easeNotify.initHyphenateHelper(Utils.getApp());
            }
            easeNotify.logout(false);
        }

        //退出后，清除im的由后台推送的消息
        NotificationManager notificationManager = (NotificationManager) Utils.getApp().getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        // Cancelling by the fixed id removes only the notification posted under NOTIFY_ID and
        // leaves other notifications in place.
        notificationManager.cancel(NOTIFY_ID);
        // When the app itself is finishing, no network request is sent.
        if (!appFinished) {
            //退出时请求接口清除token
            requestClearToken();
        }
        //刷新im的城市
        if (Router.getService(IEaseNotify.class, "ease_notify") != null) {
            // Runs after the IM logout and token steps, and the service is fetched and
            // null-checked again before use.
            Router.getService(IEaseNotify.class, "ease_notify").refreshIMCity();
        }
    }


    /**
     * user_loginout
     * 退出登录时，主动发送清空token 的请求
     * 清空用户的token
     */
    private void requestClearToken() {
        // A request is sent only when a stored device token exists and the user is still marked as
        // logged in; if either is missing, the method returns without a request.
        String token = SPUtils.getDeviceToken();
        if (TextUtils.isEmpty(token)) {
            //无token不请求
            return;
        }
        if (!UserUtils.isLogin()) {
            //没有登录，也不请求
            return;
        }
        //登陆 再清空
        TreeMap<String, String> param = new TreeMap<>();

        // The parameters go in a TreeMap, so they are kept sorted by key (device, u, userid, x)
        // whatever the put order.
        param.put("userid", CommonGlobal.userinfo.getUserid());
        param.put("device", token);
        param.put("u", CommonGlobal.userinfo.getU());
        param.put("x", CommonGlobal.userinfo.getX());

        // Success and failure are both ignored, so a failed request leaves no trace and is not
        // retried.
        HttpSender.sendPost(Global.urlConfig.url_user_loginout(),
                param,
                new HttpCallback() {
                    @Override
                    public void onStart() {
                        super.onStart();

                    }

                    @Override
                    public void onSuccess(int origin, String resultJson) {
                    }

                    @Override
                    public void onFailure(int origin, Exception error, String msg) {
                    }
                });
    }

    @Override
    public void startSM() {
        //shumeng
        //判断网络状态
        if (NetworkUtils.isNetworkAvailable(Utils.getApp().getApplicationContext())) {
            // Any exception from the SDK call is caught and printed so the caller continues; the
            // call gets the app context, the channel and a fingerprint id.
            try {
                //参数：上下文、渠道、数盟deviceID
                Main.go(Utils.getApp().getApplicationContext(), ApkUtils.getChannel(Utils.getApp().getApplicationContext()), U2DeviceInfoUtils.getFingerPrintId(Utils.getApp().getApplicationContext()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


}
