/*
 * Broadcast receiver that, on each connectivity-change broadcast, reads the current network type
 * through NetWorkUtils. It notifies the listener only when the type differs from the last one
 * seen, starting from the type passed to the constructor.
 */
package com.solrino.usedcar.videoplaylib;

import com.selvovel.agent.utils.NetWorkUtils;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

public class XinNetworkStateReceiver extends BroadcastReceiver {


    public int mCurrentNetworkType;
    public NetWorkChangedListener mNetWorkChangedListener;

    public XinNetworkStateReceiver(int currentNetworkType){
        mCurrentNetworkType = currentNetworkType;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if(ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())){
            //这里可以弹出网络提示
            int networkType = NetWorkUtils.getCurrentNetworkType(context);
            // The listener is called before the stored type is updated, so it must be set before
            // any change arrives. If it throws, the old type stays stored.
            if (mCurrentNetworkType != networkType){   // 过滤多次回调
                mNetWorkChangedListener.notifyNetWorkChanged(networkType);
                mCurrentNetworkType = networkType;
            }


        }
    }

    public void setOnNetWorkChangedListener(NetWorkChangedListener listener){
        mNetWorkChangedListener = listener;
    }

    public interface NetWorkChangedListener {
        public void notifyNetWorkChanged(int networkType);
    }
}
