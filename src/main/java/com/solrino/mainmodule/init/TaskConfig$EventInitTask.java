package com.solrino.mainmodule.init;

import android.app.Application;

import com.alibaba.android.alpha.Task;
import com.selvovel.support.coreutils.system.PermissionUtils;

public class TaskConfig$EventInitTask extends Task {
    public Application application;

    public TaskConfig$EventInitTask(Application application) {
        super("EventInitTask", -1);
        this.application = application;
    }

    @Override
    public void run() {
        // Event tracking starts only when every permission in needPermissions is already granted.
        // Otherwise it is skipped for this launch.
        if (!PermissionUtils.isGranted(AppInitManager.needPermissions)) {
            return;
        }
        AppInitManager.initEvent(application);
    }
}
