package com.solrino.mainmodule.init;

import android.app.Application;

import com.alibaba.android.alpha.Task;
import com.selvovel.support.coreutils.system.Utils;
import com.solrino.toastlib.XinToast;
import com.solrino.usedcar.videoplaylib.PlayRecordGlobal;

/**
 * Calls Utils.init. Other code reads Utils.getApp, so this must run before those users.
 * XinToast and PlayRecordGlobal show and keep nothing until they are initialised here.
 */
public class TaskConfig$UtilsInitTask extends Task {
    public Application application;

    public TaskConfig$UtilsInitTask(Application application) {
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
