package com.solrino.toastlib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.selvovel.support.coreutils.system.Utils;

/**
 * Toasts in the common style ({@link XinToast}): made for a context and shown by the caller, or
 * shown at once with the application context from any thread.
 */
public class ToastUtils {

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private final XinToast mToast;

    private ToastUtils(XinToast toast) {
        mToast = toast;
    }

    public static ToastUtils makeText(Context context, CharSequence text, int duration) {
        return new ToastUtils(XinToast.makeText(context, text, duration));
    }

    public static ToastUtils makeTextFromRes(Context context, int resId, int duration) {
        return new ToastUtils(XinToast.makeText(context, resId, duration));
    }

    public static ToastUtils show(Context context, CharSequence text, int duration) {
        return makeText(context, text, duration);
    }

    /**
     * 用 Application 显示短 toast，空文本不显示
     */
    public static void show(final CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            makeText(Utils.getApp(), text, Toast.LENGTH_SHORT).show();
        } else {
            MAIN_HANDLER.post(() -> makeText(Utils.getApp(), text, Toast.LENGTH_SHORT).show());
        }
    }

    public static void showToast(CharSequence text) {
        show(text);
    }

    public static void showToast(Context context, CharSequence text) {
        if (!TextUtils.isEmpty(text)) {
            makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showText(CharSequence text) {
        show(text);
    }

    public static void showMessage(CharSequence text) {
        show(text);
    }

    public void setGravity(int gravity, int xOffset, int yOffset) {
        mToast.setGravity(gravity, xOffset, yOffset);
    }

    public void show() {
        mToast.show();
    }
}
