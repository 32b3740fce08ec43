/*
 * Connectivity broadcast receiver that holds one listener. It calls the listener only when a
 * change leaves the network available, and says nothing when it is lost.
 */
package com.selvovel.commonmodules.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.selvovel.commonmodules.utils.NetworkUtils;

/**
 * 网络变化广播（ConnectivityManager.CONNECTIVITY_ACTION）：网络恢复可用时通知当前的监听者。
 */
public class NetWorkChangReceiver extends BroadcastReceiver {

    public interface INetWorkChangListener {
        void isAvailable();
    }

    /**
     * One listener at a time; setting another replaces it, and null turns notification off.
     */
    private INetWorkChangListener mNetWorkChangListener;

    public void setNetWorkChangListener(INetWorkChangListener listener) {
        mNetWorkChangListener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Ignores any other action that reaches this receiver.
        if (intent == null || !ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        // Every connectivity broadcast that finds the network available calls the listener, so it
        // can fire more than once per reconnection.
        if (mNetWorkChangListener != null && NetworkUtils.isNetworkAvailable(context)) {
            mNetWorkChangListener.isAvailable();
        }
    }
}
