package com.selvovel.dbm.b;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.selvovel.support.coreutils.system.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells the registered pages when the network drops or changes type; it watches connectivity only
 * while some page is registered.
 */
public class EventBus {
    private static EventBus instance;
    private final List<NetworkListener> listeners = new ArrayList<>();
    private BroadcastReceiver receiver;

    public interface NetworkListener {
        void onNetworkDisconnected();

        /**
         * The network came up or switched; type is its name, such as "WIFI" or "MOBILE".
         */
        default void onNetworkChanged(String type) {
        }

        /**
         * A text event of the bus; nothing in this app sends one, so pages may ignore it.
         */
        default void onTextChanged(String text) {
        }
    }

    public static synchronized EventBus getInstance() {
        if (instance == null) {
            instance = new EventBus();
        }
        return instance;
    }

    public synchronized void register(NetworkListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        if (receiver == null) {
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
                    if (isInitialStickyBroadcast()) {
                        return;
                    }
                    for (NetworkListener l : snapshot()) {
                        if (info == null || !info.isConnected()) {
                            l.onNetworkDisconnected();
                        } else {
                            l.onNetworkChanged(info.getTypeName());
                        }
                    }
                }
            };
            Utils.getApp().registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    public synchronized void unregister(NetworkListener listener) {
        listeners.remove(listener);
        if (listeners.isEmpty() && receiver != null) {
            Utils.getApp().unregisterReceiver(receiver);
            receiver = null;
        }
    }

    private synchronized List<NetworkListener> snapshot() {
        return new ArrayList<>(listeners);
    }
}
