/*
 * Handles Umeng push messages on two paths chosen by handleMessage. The click path records the
 * origin, reports a click event, marks the message read and opens the target page. The receive
 * path records the origin, reports a receipt event, caches or reports the message according to its
 * push type and refreshes the unread dot. Both paths set the origin only when none is set yet, so
 * the first push handled keeps it. isAppIsInBackground decides whether events are tagged type=0
 * (background) or type=1 (foreground).
 */
package com.solrino.mainmodule.helper;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.sankuai.waimai.router.Router;
import com.umeng.message.entity.UMessage;
import com.solrino.mainmodule.ui.activity.splash.SplashActivity;
import com.selvovel.commonmodules.bean.OriginBean;
import com.selvovel.commonmodules.global.CommonGlobal;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.http.HttpCallback;
import com.selvovel.commonmodules.http.HttpSender;
import com.selvovel.commonmodules.initutils.CommonChannelNotificationHandle;
import com.selvovel.commonmodules.initutils.SplashPushMessageDispatcher;
import com.selvovel.commonmodules.mine.message.MyMsgBeanDaoHelper;
import com.selvovel.commonmodules.service.IEaseNotify;
import com.selvovel.commonmodules.utils.ApkUtils;
import com.selvovel.commonmodules.utils.OriginUtils;
import com.selvovel.commonmodules.utils.PushUtils;
import com.selvovel.commonmodules.utils.RequestParamsUtils;
import com.selvovel.commonmodules.utils.SSEventUtils;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class UmengOnlineMessageHelper {
    public static UmengOnlineMessageHelper mInstance;

    /**
     * Creates the instance on the first call and returns that same instance afterwards.
     */
    public static UmengOnlineMessageHelper getInstance() {
        if (mInstance == null) {
            mInstance = new UmengOnlineMessageHelper();
        }
        return mInstance;
    }

    /**
     * Type 0 goes to the click handling in dealWithCustomAction, and type 1 to getNotification.
     */
    public void handleMessage(UMessage msg, int type, final Application app) {

        // Any other type value is ignored.
        if (type == 0) {
            // 开发者需要自行处理消息内容, 以及附加参数
            dealWithCustomAction(msg, app);
        } else if (type == 1) {
            getNotification(msg, app);
        }
    }

    /**
     * 通知的点击事件的处理。
     *
     */
    public final void dealWithCustomAction(final UMessage msg, final Application app) {
        // pushId is the "message_id" extra and is empty when there are no extras; it is still null
        // when extras exist but lack that key.
        String pushId = msg.extra != null ? msg.extra.get("message_id") : "";
        // start 获取 umeng_push的 pushId 作为originId
        if (OriginUtils.get().getOrigin() == null) {
            // When pushId is empty, the Umeng msg_id becomes the origin id instead.
            OriginBean bean = new OriginBean(TextUtils.isEmpty(pushId) ? msg.msg_id : pushId);
            OriginUtils.get().setOrigin(bean);
        }
        // end
        if (!TextUtils.isEmpty(msg.custom) && msg.custom.contains("uemng_common_channel_key")) {
            CommonChannelNotificationHandle.getIns().jump(app.getApplicationContext(), msg.custom.substring(2, msg.custom.length() - 2));
            return;
        }

        if (isAppIsInBackground(app)) {
            SSEventUtils.sendGetOnEventUxinUrl("c", "click_push#type=0/pushid=" + pushId + "/msg_id=" + msg.msg_id, "");
        } else {
            SSEventUtils.sendGetOnEventUxinUrl("c", "click_push#type=1/pushid=" + pushId + "/msg_id=" + msg.msg_id, "");
        }
        // Only interaction or deal push types update the status on the server, using the message
        // id read from the message.
        if (PushUtils.isInteractionMessage(PushUtils.getPushTypeFromUMessage(msg))
                || PushUtils.isDealMessage(PushUtils.getPushTypeFromUMessage(msg))) {
            updateStatus(app, PushUtils.getUxinMessageIdFromUMessage(msg));
        }
        // Marks the locally stored message as read, keyed by the Umeng msg_id.
        new MyMsgBeanDaoHelper().setReadStatuById(msg.msg_id);
        // Runs navigation on the main thread through the app's main looper; nothing opens when the
        // message has no extras.
        new Handler(app.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (msg.extra != null && msg.extra.entrySet() != null) {
                    //如果主页面已经被销毁 则需要跳转到开启页  解析内容并采集数据
                    boolean appForeground = ApkUtils.isForeground(app.getApplicationContext());
                    // In the foreground the extras go to the dispatcher as a Bundle. Otherwise
                    // SplashActivity is started with the extras and an isFromPush flag, and
                    // FLAG_ACTIVITY_NEW_TASK is required because an Application context has no
                    // task of its own.
                    if (appForeground) {
                        SplashPushMessageDispatcher.jumpToPageByBundle(app.getApplicationContext(), addMessageToBundle(msg), msg.title);
                    } else {
                        Intent intent = new Intent(app.getApplicationContext(), SplashActivity.class);
                        addMessageToIntent(intent, msg);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("isFromPush", true);
                        app.startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * Posts base params plus message_id and userid to the update-user-message endpoint; empty ids
     * are skipped and both callbacks ignore the result.
     */
    public final void updateStatus(Application app, String message_id) {
        if (TextUtils.isEmpty(message_id)) {
            return;
        }
        TreeMap<String, String> stringTreeMap = RequestParamsUtils.getBaseRequestParamsWithoutCityId();
        stringTreeMap.put("message_id", message_id);
        stringTreeMap.put("userid", CommonGlobal.userinfo.getUserid());
        HttpSender.sendPost(Global.urlConfig.url_update_user_message(), stringTreeMap, new HttpCallback() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onFailure(int code, Exception e, String failMsg) {
            }

            @Override
            public void onSuccess(int code, String data) {
            }
        });
    }

    /**
     * Copies each extra with a non-null key into the intent as a string extra; a null intent or
     * missing extras return the intent unchanged.
     */
    public final Intent addMessageToIntent(Intent intent, UMessage msg) {
        // 设置具体的内容
        if (intent != null && msg != null && msg.extra != null && msg.extra.entrySet() != null) {
            Iterator iterator = msg.extra.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                String key = (String) entry.getKey();
                String value = (String) entry.getValue();
                if (key != null) {
                    intent.putExtra(key, value);
                }
            }
        }

        return intent;
    }

    /**
     * Does the same copy into a new Bundle but returns null when the message or its extras are
     * missing; dealWithCustomAction only calls it after checking that extras exist.
     */
    public final Bundle addMessageToBundle(UMessage msg) {
        Bundle extra = new Bundle();
        // 设置具体的内容
        if (msg != null && msg.extra != null && msg.extra.entrySet() != null) {
            Iterator iterator = msg.extra.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                String key = (String) entry.getKey();
                String value = (String) entry.getValue();
                if (key != null) {
                    extra.putString(key, value);
                }
            }
        } else {
            return null;
        }

        return extra;
    }

    /**
     * 收到通知时的处理：埋点、缓存消息并刷新消息小红点。
     */
    public final void getNotification(UMessage msg, Application app) {
        // start 获取 umeng_push的 pushId 作为originId
        if (OriginUtils.get().getOrigin() == null) {
            // Unlike the click path, the origin here always uses the Umeng msg_id.
            OriginBean bean = new OriginBean(msg.msg_id);
            OriginUtils.get().setOrigin(bean);
        }
        String pushId = msg.extra != null ? msg.extra.get("message_id") : "";
        // end

        if (isAppIsInBackground(app)) {
            SSEventUtils.sendGetOnEventUxinUrl("c", "receive_push#type=0/pushid=" + pushId + "/msg_id=" + msg.msg_id, "");
        } else {
            SSEventUtils.sendGetOnEventUxinUrl("c", "receive_push#type=1/pushid=" + pushId + "/msg_id=" + msg.msg_id, "");
        }
        // Push type "98" skips caching, the exposure event and the dot refresh, but the receipt
        // event above has already been sent.
        if (!"98".equals(PushUtils.getPushTypeFromUMessage(msg))) {
            // Recommend types are cached; otherwise an exposure event is sent only for free-flow
            // types that are neither interaction nor deal types.
            if (PushUtils.isRecommendMessage(PushUtils.getPushTypeFromUMessage(msg))) {
                PushUtils.saveMsgCache(app.getApplicationContext(), msg);

            } else if (!PushUtils.isInteractionMessage(PushUtils.getPushTypeFromUMessage(msg)) && !PushUtils.isDealMessage(PushUtils.getPushTypeFromUMessage(msg))
                    && PushUtils.isFreeFlowMessage(PushUtils.getPushTypeFromUMessage(msg))) {
                SSEventUtils.sendGetOnEventUxinUrl("e", "", "traffic_push_expo", "", "u2_7");
            }
            // 消息 push 来了直接刷新消息的小红点
            if (Router.getService(IEaseNotify.class, "ease_notify") != null) {
                Router.getService(IEaseNotify.class, "ease_notify").refreshMsgDot(app);
            }
        }
    }

    /**
     * Starts as true and returns false once this package is found in the foreground. Above
     * KITKAT_WATCH it scans the running processes for one with foreground importance whose package
     * list includes this package; on older levels it checks the top activity of the most recent
     * task.
     */
    public final boolean isAppIsInBackground(Context mContext) {
        boolean isInBackground = true;
        ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
            List<ActivityManager.RunningAppProcessInfo> runningProcesses = am.getRunningAppProcesses();
            if (runningProcesses != null && runningProcesses.size() > 0) {
                for (ActivityManager.RunningAppProcessInfo processInfo : runningProcesses) {
                    if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                        for (String activeProcess : processInfo.pkgList) {
                            if (activeProcess.equals(mContext.getPackageName())) {
                                return false;
                            }
                        }
                    }
                }
            }
        } else {
            List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(1);
            ComponentName componentInfo = taskInfo.get(0).topActivity;
            if (componentInfo.getPackageName().equals(mContext.getPackageName())) {
                return false;
            }
        }
        return isInBackground;
    }
}
