package com.solrino.mainmodule.init;

import android.app.Application;

import com.ab.ads.abadinterface.ABAdSdk;
import com.alibaba.android.alpha.Task;
import com.bun.miitmdid.core.JLibrary;
import com.tencent.mmkv.MMKV;
import com.solrino.mainmodule.helper.MiitHelper;
import com.selvovel.commonmodules.global.Global;

/**
 * Application初始化任务
 */
public class TaskConfig$CommonInitTask extends Task {
    public Application application;

    public TaskConfig$CommonInitTask(Application application) {
        super("CommonInitTask", -1);
        this.application = application;
    }

    @Override
    public void run() {
        Global.initUrlConfig(application.getApplicationContext());
        Global.init(application.getApplicationContext());
        AppInitManager.initFingerPrint(application);
        Global.updateUrlConfig(application);
        AppInitManager.initABTestAndOnlineConfig(application);
        AppInitManager.initXinAds(application);

        // The library entry point is called before the device-id helper asks for the OAID.
        JLibrary.InitEntry(application);
        MiitHelper miitHelper = new MiitHelper(new MiitHelper.AppIdsUpdater() {
            @Override
            public void OnIdsAvalid(String oaid) {
                MMKV.defaultMMKV().encode("OAID", oaid);
                ABAdSdk.setOAID(oaid);
            }
        });
        miitHelper.getDeviceIds(application);
    }
}
