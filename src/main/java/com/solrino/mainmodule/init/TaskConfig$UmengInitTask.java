package com.solrino.mainmodule.init;

import android.app.Application;

import com.alibaba.android.alpha.Task;

public class TaskConfig$UmengInitTask extends Task {
    public Application application;

    public TaskConfig$UmengInitTask(Application application) {
        // Uses the boolean Task constructor, unlike the other tasks, which pass -1.
        super("UmengInitTask", true);
        this.application = application;
    }

    @Override
    public void run() {
        AppInitManager.getInstance().initUmengSDK(application);
    }
}
