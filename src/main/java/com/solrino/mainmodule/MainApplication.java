/*
 * Sets the build flags, starts the router and the startup task project, then starts the ad SDK
 * when permissions are already granted. Finally it initializes CommonGlobal and registers the
 * connectivity receiver. Each step relies on values set by the ones before it.
 */
package com.solrino.mainmodule;

import android.app.Application;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.alibaba.android.alpha.Project;
import com.solrino.mainmodule.init.AppInitManager;
import com.solrino.mainmodule.init.TaskConfig;
import com.selvovel.commonmodules.global.CommonGlobal;
import com.selvovel.commonmodules.view.adbridge.XinAdBridgeHelper;
import com.selvovel.support.coreutils.system.PermissionUtils;
import com.selvovel.xinrouter.XRouter;

/**
 * 主版本的Application：进程启动时初始化路由（生成的路由表和服务表），再按顺序执行TaskConfig的各个Task。
 * Utils必须最先初始化，其余Task都要用到 Utils.getApp。
 */
public class MainApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Global.init 按这些构建变量选择配置ID，必须先设置
        CommonGlobal.BUILDCONFIG_DEBUG = false;
        CommonGlobal.BUILDCONFIG_AUTOTEST = false;
        // The package name stands in for the build's application id.
        CommonGlobal.BUILDCONFIG_APPLICATION_ID = getPackageName();

        // The router starts before any task runs, with the debug flag set just above.
        XRouter.initRouter(this, CommonGlobal.BUILDCONFIG_DEBUG);

        // The tasks are built around this Application and begin with start(); the ad check below
        // continues on this thread after start() returns.
        new Project.Builder()
                .add(new TaskConfig.UtilsInitTask(this))
                .add(new TaskConfig.CommonInitTask(this))
                .add(new TaskConfig.UmengInitTask(this))
                .add(new TaskConfig.QbSDKInitTask(this))
                .add(new TaskConfig.EventInitTask(this))
                .create()
                .start();
        // 权限在之前的启动已给（非首次启动）：闪屏页一创建就请求开屏广告，广告SDK须先初始化
        if (PermissionUtils.isGranted(AppInitManager.needPermissions)) {
            // On a first start without these permissions neither line runs, and the flag stays as
            // it was.
            XinAdBridgeHelper.init(this);
            AppInitManager.getInstance().neadPermissionsSDKADHasInit = true;
        }
        CommonGlobal.init(this);
        // 网络恢复时通知首页和车详情页（NetWorkChangReceiver 的监听者）
        registerReceiver(CommonGlobal.netWorkChangReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }
}
