/*
 * Wraps the startup steps as named tasks of the alpha task framework. Each task holds the
 * Application and calls AppInitManager or a library's init method from run. CommonInitTask orders
 * the URL config, Global, fingerprint, online config and ads steps, and registers the callback
 * that stores the OAID. EventInitTask does nothing unless the needed permissions are granted. The
 * order in which the tasks run is not set in these classes.
 */
package com.solrino.mainmodule.init;

import android.app.Application;
import com.ab.ads.abadinterface.ABAdSdk;
import com.alibaba.android.alpha.Task;
import com.bun.miitmdid.core.JLibrary;
import com.tencent.mmkv.MMKV;
import com.solrino.mainmodule.helper.MiitHelper;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.support.coreutils.system.PermissionUtils;
import com.selvovel.support.coreutils.system.Utils;
import com.solrino.toastlib.XinToast;
import com.solrino.usedcar.videoplaylib.PlayRecordGlobal;

public class TaskConfig {

    /**
     * Application初始化任务
     */
    public static class CommonInitTask extends Task {
        /**
         * Kept so that run, which the framework calls later, has an Application to pass on.
         */
        public Application application;

        public CommonInitTask(Application application) {
            super("CommonInitTask", -1);
            this.application = application;
        }

        @Override
        public void run() {
            // The order matters: URL config comes before Global.init, the fingerprint before
            // Global.updateUrlConfig, and the A/B test and online config set-up after Global.init,
            // as initABTestAndOnlineConfig needs.
            Global.initUrlConfig(application.getApplicationContext());
            Global.init(application.getApplicationContext());
            AppInitManager.initFingerPrint(application);
            Global.updateUrlConfig(application);
            AppInitManager.initABTestAndOnlineConfig(application);
            AppInitManager.initXinAds(application);

            JLibrary.InitEntry(application);
            MiitHelper miitHelper = new MiitHelper(new MiitHelper.AppIdsUpdater() {
                @Override
                public void OnIdsAvalid(String oaid) {
                    // Stored under "OAID", the key initEvent reads, and also handed to the ad SDK.
                    // A caller that reads before this callback fires sees no OAID.
                    MMKV.defaultMMKV().encode("OAID", oaid);
                    ABAdSdk.setOAID(oaid);
                }
            });
            miitHelper.getDeviceIds(application);
        }
    }

    public static class EventInitTask extends Task {
        public Application application;

        public EventInitTask(Application application) {
            super("EventInitTask", -1);
            this.application = application;
        }

        @Override
        public void run() {
            // Without the permissions the task returns at once, and event tracking is left to the
            // set-up done after the splash page gets them.
            if (!PermissionUtils.isGranted(AppInitManager.needPermissions)) {
                return;
            }
            AppInitManager.initEvent(application);
        }
    }

    public static class QbSDKInitTask extends Task {
        public Application application;

        public QbSDKInitTask(Application application) {
            super("QbSDKInitTask", -1);
            this.application = application;
        }

        @Override
        public void run() {
            AppInitManager.initQbSDK(application);
        }
    }

    public static class UmengInitTask extends Task {
        public Application application;

        public UmengInitTask(Application application) {
            super("UmengInitTask", true);
            this.application = application;
        }

        @Override
        public void run() {
            AppInitManager.getInstance().initUmengSDK(application);
        }
    }

    /**
     * Calls Utils.init. Other code reads Utils.getApp, so this must run before those users.
     * XinToast and PlayRecordGlobal show and keep nothing until they are initialised here.
     */
    public static class UtilsInitTask extends Task {
        public Application application;

        public UtilsInitTask(Application application) {
            super("UtilsInitTask", -1);
            this.application = application;
        }

        @Override
        public void run() {
            Utils.init(application);
            XinToast.initContext(application);
            PlayRecordGlobal.init();
        }
    }
}
