/*
 * Listens for connectivity broadcasts and tells a Handler whether to run the proxy by posting
 * message code 23 (start) or 4 (close). The last seen kind of link is kept in currentMode. The
 * first connected broadcast after construction only records that mode and sends nothing. After
 * that, only a switch between WIFI and NORMAL, or a loss of connection, produces a message. The
 * configured workMode decides whether the new link should start or close the proxy.
 */
package com.fenvario.icg.sdk.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;

import com.fenvario.icg.sdk.common.WorkMode;
import com.fenvario.icg.sdk.util.LogUtil;
import com.fenvario.icg.sdk.util.SystemUtil;

public class NetworkChangeReceiver extends BroadcastReceiver {

	private Handler handler;
	private WorkMode workMode;
	private WorkMode currentMode;
	/**
	 * Read once at construction and never updated by onReceive, whose local networkType hides this
	 * field.
	 */
	private int networkType = 0;

	public NetworkChangeReceiver(Context context, Handler handler, WorkMode workMode){
		this.handler = handler;
		this.workMode = workMode;
		this.networkType = SystemUtil.getCurrNetworkType(context);
		currentMode = WorkMode.DEFAULT;
	}
	
	public int getNetworkType() {
		return networkType;
	}

	@Override
	public void onReceive(Context context, Intent intent) {

		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connectivityManager.getActiveNetworkInfo();
		if(info != null && info.isConnected()) {

			WorkMode mode = WorkMode.WIFI;
			// The WIFI/NORMAL choice here uses the type name, but the start decision below uses
			// the numeric type constants.
			if(info.getTypeName().contains("WIFI")) {
				mode = WorkMode.WIFI;
			} else {
				mode = WorkMode.NORMAL;
			}

			// After a disconnect currentMode is NONE, so the next connected broadcast never
			// matches it and always reaches the start/close decision.
			if(currentMode == WorkMode.DEFAULT) {
				currentMode = mode;
			}

			if(mode != currentMode) {
				currentMode = mode;
				LogUtil.log("network change to " + SystemUtil.getNetworkType(context));

				int networkType = info.getType();
				int TypeWIFI = ConnectivityManager.TYPE_WIFI;
				LogUtil.log("onReceive network changed networkType:" + networkType + ",TypeWIFI:" + TypeWIFI + ",this.workMode" + this.workMode + ",TYPE:" + WorkMode.WIFI);

				// Example: a Wi-Fi link with workMode WIFI starts the proxy, and a mobile link
				// with workMode WIFI closes it. A link that is neither TYPE_WIFI nor TYPE_MOBILE
				// always closes.
				boolean start = ((networkType == TypeWIFI && this.workMode == WorkMode.WIFI) 
						|| (networkType == ConnectivityManager.TYPE_MOBILE && this.workMode == WorkMode.NORMAL));
				
				if(start) {
					LogUtil.log("network changed, start proxy!");
					Message msg = this.handler.obtainMessage();
					msg.what = 23;
					msg.sendToTarget();
				} else {
					LogUtil.log("network changed, close proxy!");
					// Pending code-8 messages are removed before the close request is queued.
					this.handler.removeMessages(8);

					// 关闭代理
					Message msg = this.handler.obtainMessage();
					msg.what = 4;
					msg.sendToTarget();
				}
			}
		}else {
			// Every disconnected broadcast sends a close, including repeated ones, because nothing
			// here checks whether currentMode was already NONE.
			currentMode = WorkMode.NONE;
			LogUtil.log("network close, cancle proxy!");
			this.handler.removeMessages(8);
			// 网络不通，关闭代理
			Message msg = this.handler.obtainMessage();
			msg.what = 4;
			msg.sendToTarget();
		}
	}

}
