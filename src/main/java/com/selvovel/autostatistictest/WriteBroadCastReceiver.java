/*
 * On any broadcast it receives, if the manager's debug flag is set, shows a toast and tells
 * AutoStatisticManager to write its data; otherwise it does nothing.
 */
package com.selvovel.autostatistictest;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

/**
 * <p>
 * 广播处理类：接收广播发送来的消息
 */
public class WriteBroadCastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if(AutoStatisticManager.getInstance(context).mDebug){//测试时采用的
            Toast.makeText(context, "收到广播我要写数据啦", Toast.LENGTH_SHORT).show();
            AutoStatisticManager.getInstance(context).writeData();
        }
    }
}
