/*
 * Keeps the ball taken from FloatBallService's binder and relays the four reminder commands to it.
 * Each call checks for null because ball is set only between connect and disconnect.
 */
package com.fenvario.icg.sdk.service;

import android.content.ComponentName;
import android.os.IBinder;

import com.fenvario.icg.sdk.ICGReminderCommand;

/**
 * 绑定悬浮球服务后把提醒命令转给它；未连接时忽略
 */
public class FloatBallServiceConnection implements FloatBallController {

    private ICGReminderCommand ball;

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // The cast needs the BallBinder object itself, which Android passes only when the service
        // runs in the caller's process.
        ball = ((FloatBallService.BallBinder) service).getBall();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // After a disconnect, commands are dropped until the service connects again.
        ball = null;
    }

    @Override
    public void update(int remindType) {
        if (ball != null) {
            ball.update(remindType);
        }
    }

    @Override
    public void display(String text) {
        if (ball != null) {
            ball.display(text);
        }
    }

    @Override
    public void show() {
        if (ball != null) {
            ball.show();
        }
    }

    @Override
    public void hide() {
        if (ball != null) {
            ball.hide();
        }
    }
}
