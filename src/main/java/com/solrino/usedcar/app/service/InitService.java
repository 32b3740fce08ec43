/*
 * Runs GpuImageInit.init off the calling thread: start sends an Intent carrying a fixed action,
 * and the IntentService worker calls onHandleIntent, which initialises only when that action
 * matches.
 */
package com.solrino.usedcar.app.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.calranix.gpuimage.init.GpuImageInit;

public class InitService extends IntentService {
    public static void start(Context context) {
        Intent intent = new Intent(context, InitService.class);
        intent.setAction("com.solrino.usedcar.app.service.action.INIT");
        context.startService(intent);
    }

    public InitService() {
        super(InitService.class.getSimpleName());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            if ("com.solrino.usedcar.app.service.action.INIT".equals(action)) {
                initGpuImage();
            }
        }
    }

    private void initGpuImage() {
        // Uses the application context, which outlives this service once its work is done.
        GpuImageInit.init(this.getApplicationContext());
    }
}
