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

    /**
     * Only the context and theme reach the superclass, and the TextView argument is ignored.
     */
    public LoadingDialog(Context paramContext, int paramInt, TextView paramTextView) {
        super(paramContext, paramInt);
    }

    @Override
    public void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        // The inflated layout replaces the default progress content. It is inflated without a
        // parent because setContentView attaches it.
        View localView = View.inflate(getContext(), 2131493044, null);
        setContentView(localView);
        TextView localTextView1 = (TextView) localView.findViewById(R.id.tv_empty);
        setScreenBrightness();
        // Back presses and outside touches do not close it, so the caller must dismiss it.
        setCancelable(false);
        // The spinner animation starts on show, once the window and its views exist.
        setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                ProgressBar localImageView = (ProgressBar) findViewById(R.id.pb_loading);
                // Type 1 is relative-to-self, so 0.5 on both axes rotates around the view's
                // centre. Each 360-degree turn takes 1000 ms, and the linear interpolator keeps
                // the speed steady across repeats.
                RotateAnimation localRotateAnimation = new RotateAnimation(0.0F, 360.0F,
                        1, 0.5F, 1, 0.5F);
                localRotateAnimation.setRepeatCount(Animation.INFINITE);
                localRotateAnimation.setDuration(1000L);
                localRotateAnimation.setInterpolator(new LinearInterpolator());
                localImageView.startAnimation(localRotateAnimation);
            }
        });
    }

    /**
     * 设置屏幕背景透明度
     */
    public final void setScreenBrightness() {
        Window localWindow = getWindow();
        WindowManager.LayoutParams localLayoutParams = localWindow.getAttributes();
        // A dim amount of 0 leaves the screen behind the dialog undimmed.
        localLayoutParams.dimAmount = 0.0F;
        localWindow.setAttributes(localLayoutParams);
    }
}
