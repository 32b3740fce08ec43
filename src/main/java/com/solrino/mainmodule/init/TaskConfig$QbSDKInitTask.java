package com.solrino.mainmodule.init;

import android.app.Application;

import com.alibaba.android.alpha.Task;

/**
 * Application-start task that only calls AppInitManager.initQbSDK; it passes -1 to the Task
 * constructor.
 */
public class TaskConfig$QbSDKInitTask extends Task {
    public Application application;

    public TaskConfig$QbSDKInitTask(Application application) {
        super("QbSDKInitTask", -1);
        this.application = application;
    }

    @Override
    public void run() {
        AppInitManager.initQbSDK(application);
    }
}
