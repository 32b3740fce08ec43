/*
 * Checks support first and returns at once when the device lacks it. Otherwise DeviceID fetches
 * the OAID asynchronously, and the callback hands a usable result to the stored updater.
 */
package com.solrino.mainmodule.helper;

import android.content.Context;
import android.text.TextUtils;

import com.github.gzuliyujiang.oaid.DeviceID;
import com.github.gzuliyujiang.oaid.IGetter;

/**
 * 获取设备的OAID（移动安全联盟标准），拿到后回调给调用方；设备不支持或获取失败时不回调。
 */
public class MiitHelper {

    public AppIdsUpdater mAppIdsUpdater;

    public MiitHelper(AppIdsUpdater appIdsUpdater) {
        mAppIdsUpdater = appIdsUpdater;
    }

    public void getDeviceIds(Context context) {
        if (!DeviceID.supportedOAID(context)) {
            return;
        }
        DeviceID.getOAID(context, new IGetter() {
            @Override
            public void onOAIDGetComplete(String result) {
                // A null updater or an empty result drops the value, so OnIdsAvalid only ever
                // receives a non-empty id.
                if (mAppIdsUpdater != null && !TextUtils.isEmpty(result)) {
                    mAppIdsUpdater.OnIdsAvalid(result);
                }
            }

            // Errors are swallowed, so after a failure the updater gets no call and a caller
            // waiting on it receives no signal.
            @Override
            public void onOAIDGetError(Exception error) {
            }
        });
    }

    public interface AppIdsUpdater {
        void OnIdsAvalid(String oaid);
    }
}
