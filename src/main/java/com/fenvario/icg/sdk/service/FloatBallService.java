/*
 * Android service that owns a TextView drawn as an overlay window at the screen's end edge,
 * vertically centred, and hands it to clients through BallBinder as an ICGReminderCommand. Bound
 * clients call update to set the colour, display to set the text, and show or hide to attach or
 * remove the window. The shown flag stops the view from being added twice or removed when it was
 * never added. onDestroy hides the ball so the window does not outlive the service.
 */
package com.fenvario.icg.sdk.service;

import android.app.Service;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import com.fenvario.icg.sdk.ICGReminderCommand;
import com.fenvario.icg.sdk.util.LogUtil;

/**
 * 悬浮球：在屏幕边上显示免流状态(绿色正常，灰色已停止)与提醒文字
 */
public class FloatBallService extends Service implements ICGReminderCommand {

    private TextView ball;
    private WindowManager windowManager;
    /**
     * True only after addView has succeeded; show and hide both depend on it.
     */
    private boolean shown;

    public class BallBinder extends Binder {
        public ICGReminderCommand getBall() {
            return FloatBallService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        ball = new TextView(this);
        ball.setTextColor(Color.WHITE);
        ball.setPadding(24, 12, 24, 12);
        // The ball starts in the normal state (type 0) before any client sets it.
        update(0);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new BallBinder();
    }

    @Override
    public void update(int remindType) {
        // remindType 0 gives sea green; any other value gives grey.
        ball.setBackgroundColor(remindType == 0 ? Color.rgb(46, 139, 87) : Color.GRAY);
    }

    @Override
    public void display(String text) {
        ball.setText(text);
    }

    @Override
    public void show() {
        if (shown) {
            return;
        }
        // TYPE_APPLICATION_OVERLAY is used from Android O on and TYPE_PHONE before that.
        // FLAG_NOT_FOCUSABLE leaves key input with the app underneath.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        try {
            windowManager.addView(ball, params);
            shown = true;
        } catch (RuntimeException e) {
            LogUtil.warn("float ball not shown:" + e.getMessage());
        }
    }

    @Override
    public void hide() {
        if (shown) {
            windowManager.removeView(ball);
            shown = false;
        }
    }

    @Override
    public void onDestroy() {
        hide();
        super.onDestroy();
    }
}
