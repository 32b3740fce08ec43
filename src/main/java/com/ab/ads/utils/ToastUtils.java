/*
 * Shows short text toasts on the main thread through a lazily created singleton that reuses one
 * Toast. show() takes its Context from ABAdSDKManager, and showToast() drops empty text and posts
 * a ToastRunnable to a main-looper Handler, so callers may be on any thread. The runnable creates
 * the Toast on its first run and afterwards only updates the text and duration of that same
 * instance.
 */
package com.ab.ads.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.ab.ads.abadinterface.ABAdSDKManager;

/**
 * Toast的封装
 */
public class ToastUtils {

    /**
     * Bound to the main looper, so every posted ToastRunnable runs on the UI thread, whichever
     * thread called showToast.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Shared by all runnables; once created, later messages replace the text of this toast instead
     * of stacking new ones.
     */
    public Toast toast = null;

    public static volatile ToastUtils instance;

    /**
     * Double-checked locking; volatile on instance makes the constructed object visible to threads
     * that skip the synchronized block.
     */
    public static ToastUtils getInstance() {
        if (instance == null) {
            synchronized (ToastUtils.class) {
                if (instance == null) {
                    instance = new ToastUtils();
                }
            }
        }
        return instance;
    }
    public void show(String text) {
        // When the SDK manager or its context is null, nothing is shown and no error is raised.
        if (ABAdSDKManager.getInstance()!=null && ABAdSDKManager.getInstance().getContext()!=null){
            showToast(ABAdSDKManager.getInstance().getContext(), text, Toast.LENGTH_SHORT);
        }else if (ABAdSDKManager.getInstance()!=null && ABAdSDKManager.getInstance().getContext()!=null){
            showToast(ABAdSDKManager.getInstance().getContext().getApplicationContext(), text, Toast.LENGTH_SHORT);
        }
    }

    public final void showToast(final Context context, final String text, final int duration) {
        if (TextUtils.isEmpty(text)) {//Prevent crashes caused by the content of the Toast being null
            return;
        }
        // Posting defers creating and showing the toast until the main looper runs the runnable.
        handler.post(new ToastRunnable(context, text, Toast.LENGTH_SHORT));
    }

    private class ToastRunnable implements Runnable {
        private Context context;
        private String text;
        private int duration;

        private ToastRunnable(Context context, String text, int duration) {
            this.context = context;
            this.text = text;
            this.duration = duration;
        }

        @Override
        public void run() {
            if (toast == null) {
                toast = Toast.makeText(context, text, duration);
                toast.show();
            } else {
                toast.setText(text);
                toast.setDuration(duration);
                toast.show();
            }
        }
    }
}
