/*
 * Runs a repeating sync loop on a Handler. Each start posts syncTask after 700 ms. While
 * SyncManager's need-sync flag is true, the task reposts itself every SYNC_TIME, starts a sync and
 * clears the flag. Once the flag reads false, it removes pending posts and stops the service.
 */
package com.solrino.usedcar.app.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.lidroid.xutils.util.LogUtils;
import com.selvovel.commonmodules.sync.SyncManager;

public class UxinService extends Service {

    private static final long SYNC_TIME = 20 * 1000;
    private Handler handler = new Handler();
    /**
     * Static so the static runSync can reach it; it is set in onCreate and filled again lazily
     * wherever it is found null.
     */
    private static SyncManager syncManager;

    public UxinService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        syncManager = SyncManager.getInstance();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (handler != null) {// 避免handler为空的情况
            handler.postDelayed(syncTask, 700);
        } else {
            syncTask.run();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    // 开关打开时每隔 SYNC_TIME 同步一次，关闭后停止服务
    private Runnable syncTask = new Runnable() {
        @Override
        public void run() {
            if (syncManager == null) {
                syncManager = SyncManager.getInstance();
            }
            if (syncManager.isNeedSync()) {

                LogUtils.v("cl-开启同步");
                // The next check is posted before the sync starts and the flag is cleared after
                // it, so unless something sets the flag again within 20 s, the next run takes the
                // stop branch.
                handler.postDelayed(this, SYNC_TIME);
                runSync();
                syncManager.setNeedSync(false);
            } else {
                LogUtils.v("cl-关闭定时");
                handler.removeCallbacks(syncTask);
                stopSelf();
            }
        }
    };

    private static void runSync() {
        if (syncManager == null) {
            syncManager = SyncManager.getInstance();
        }
        syncManager.startSync();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

}
