package com.fenvario.icg.sdk.service;

import android.content.ServiceConnection;

import com.fenvario.icg.sdk.ICGReminderCommand;

/**
 * 与悬浮球服务的连接，连接后可更新悬浮球的状态与文字
 */
public interface FloatBallController extends ServiceConnection, ICGReminderCommand {
}
