/*
 * Started service that, on each start command, schedules a repeating main-looper task. Every
 * QUERY_MEMBER_INTERVAL milliseconds the task sends APP_USER_REMIND to ICGProxyManager's handler.
 * onDestroy removes the task.
 */
package com.fenvario.icg.sdk.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.fenvario.icg.sdk.ICGProxyManager;
import com.fenvario.icg.sdk.common.Constants;
import com.fenvario.icg.sdk.util.LogUtil;

/**
 * 定时(QUERY_MEMBER_INTERVAL)让SDK向代理中心查询使用提醒(剩余流量、限量、停用)
 */
public class QueryUseRemindConnectService extends Service {

    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable query = new Runnable() {
        @Override
        public void run() {
            ICGProxyManager manager = ICGProxyManager.getInstance();
            if (manager.handler != null) {
                manager.handler.sendEmptyMessage(Constants.APP_USER_REMIND);
            }
            // The task reschedules itself even when the manager has no handler yet, so polling
            // keeps going until onDestroy.
            handler.postDelayed(this, Constants.QUERY_MEMBER_INTERVAL);
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            LogUtil.info("query use remind, appId:" + intent.getStringExtra("appId") + " mobile:" + intent.getStringExtra("mobile"));
        }
        // Removing the task first stops repeated start commands from running several chains side
        // by side. The first query comes one interval after the start, not right away.
        handler.removeCallbacks(query);
        handler.postDelayed(query, Constants.QUERY_MEMBER_INTERVAL);
        // START_NOT_STICKY means a killed process does not bring the service back, so polling
        // stops until the service is started again.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(query);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
