/*
 * Shows a non-cancelable progress dialog with its own inflated content, no dimming of the screen
 * behind it, and a progress bar that spins endlessly. onCreate sets up the content and the window,
 * and the show listener it registers starts the animation.
 */
package com.selvovel.commonmodules.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selvovel.commonmodules.R;

/**
 * 加载对话框
 */

public class LoadingDialog extends ProgressDialog {

    public LoadingDialog(Context context, int theme, TextView messageView) {
        super(context, theme);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView = View.inflate(getContext(), 2131493044, null);
        setContentView(contentView);
        TextView emptyText = (TextView) contentView.findViewById(R.id.tv_empty);
        setScreenBrightness();
        // With cancelable set to false the back key does not close the dialog, so whoever shows it
        // must dismiss it.
        setCancelable(false);
        // The animation starts from the show listener, so it begins again on every show rather
        // than once at creation.
        setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                ProgressBar progressBar = (ProgressBar) findViewById(R.id.pb_loading);
                // Relative to self, 0.5 on both axes rotates around the view's
                // centre. Each 360-degree turn takes 1000 ms, and the linear interpolator keeps
                // the speed steady across repeats.
                RotateAnimation rotateAnimation = new RotateAnimation(0.0F, 360.0F,
                        Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
                rotateAnimation.setRepeatCount(Animation.INFINITE);
                rotateAnimation.setDuration(1000L);
                rotateAnimation.setInterpolator(new LinearInterpolator());
                progressBar.startAnimation(rotateAnimation);
            }
        });
    }

    /**
     * 设置屏幕背景透明度
     */
    public final void setScreenBrightness() {
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // A dim amount of 0 leaves the content behind the dialog at full brightness.
        layoutParams.dimAmount = 0.0F;
        window.setAttributes(layoutParams);
    }
}
