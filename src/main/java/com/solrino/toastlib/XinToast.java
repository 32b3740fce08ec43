/*
 * Wraps a platform Toast that shows a custom inflated layout. The layout's container is 80% of the
 * screen width, and the toast uses the platform's default gravity with a Y offset read from a
 * dimension. makeText builds and configures an instance. setView attaches a view and, on API 25
 * only, uses reflection to replace that view's context with a SafeToastContext that wraps this
 * toast. showMessage depends on the static context that initContext sets; until that call it shows
 * nothing.
 */
package com.solrino.toastlib;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.solrino.usedcar.R;

import java.lang.reflect.Field;

/**
 * 仅用于使用自定义样式的toast
 */

public class XinToast {

    public Toast mToast;
    public View mView;
    public Context mContext;
    public int defaultGravity;
    public int defaultYOffset;

    /**
     * Set by initContext; while it is null, showMessage silently does nothing.
     */
    public static Context mApplicationContext;

    public static void initContext(Context context) {
        mApplicationContext = context;
    }

    public XinToast(Context context) {
        // Works with the application context, so neither the Toast nor the inflated view keeps a
        // reference to the passed-in context.
        mContext = context.getApplicationContext();
        mToast = new Toast(mContext);
        // Records the platform's default gravity before anything changes it, so makeText can apply
        // it again together with the custom Y offset.
        defaultGravity = mToast.getGravity();
        defaultYOffset = mContext.getResources().getDimensionPixelOffset(R.dimen.margin_100px);
        mView = LayoutInflater.from(mContext).inflate(R.layout.layout_toast_common, null);
        FrameLayout flContainer = mView.findViewById(R.id.flContainer);
        // The container width is 80% of the display width, rounded down, for example 1080 px gives
        // 864 px.
        flContainer.getLayoutParams().width = (int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.8f);
        mToast.setView(mView);
    }


    /**
     * 创建XinToast
     *
     * @param context
     * @param text
     * @param duration
     * @return
     */
    public static XinToast makeText(Context context, CharSequence text, int duration) {
        XinToast toast = new XinToast(context);
        // Goes through setView again rather than relying on the constructor's direct
        // mToast.setView, so the API 25 context swap also reaches this view.
        toast.setView(toast.mView);
        toast.setText(text);
        toast.setDuration(duration);
        // Keeps the default gravity, uses no horizontal shift, and pushes the toast by the margin
        // dimension read in the constructor.
        toast.setGravity(toast.defaultGravity, 0, toast.defaultYOffset);
        return toast;
    }

    /**
     * 创建XinToast
     *
     * @param context
     * @param resId
     * @param duration
     * @return
     */
    public static XinToast makeText(Context context, int resId, int duration) {
        String text = context.getString(resId);
        return makeText(context, text, duration);
    }

    /**
     * 设置toast时常
     *
     * @param duration
     */
    public void setDuration(int duration) {
        mToast.setDuration(duration);
    }

    /**
     * 设置toast位置
     *
     * @param gravity
     * @param xOffset
     * @param yOffset
     */
    public void setGravity(int gravity, int xOffset, int yOffset) {
        mToast.setGravity(gravity, xOffset, yOffset);
    }

    /**
     * 替换toast的view
     *
     * @param view
     */
    public void setView(View view) {
        mToast.setView(view);
        // The wrapping context holds this XinToast; setContextCompat installs it only on API 25.
        setContextCompat(view, new SafeToastContext(view.getContext(), this));
    }

    /**
     * 设置toast文本
     *
     * @param text
     */
    public void setText(CharSequence text) {
        // Any exception from setText is printed and swallowed, so makeText still returns a toast.
        try {
            mToast.setText(text);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * toast显示
     */
    public void show() {
        mToast.show();
    }


    public static void setContextCompat(View view, Context context) {
        // Only API 25 (N_MR1) gets the swap; every other version leaves the view's context alone,
        // and reflection failures are just printed.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            try {
                // Overwrites View's private mContext field with the wrapping context.
                Field mContext_field = View.class.getDeclaredField("mContext");
                mContext_field.setAccessible(true);
                mContext_field.set(view, context);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 快捷显示方法
     *
     * @param message
     */
    public static void showMessage(String message) {
        Context applicationContext = mApplicationContext;
        if (applicationContext != null) {
            // Uses the short duration and the application context stored by initContext.
            XinToast.makeText(applicationContext, message, Toast.LENGTH_SHORT).show();
        }
    }



}
