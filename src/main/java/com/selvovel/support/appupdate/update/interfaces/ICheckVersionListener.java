/*
 * Callback contract for a version check: it receives the context and XinUpdateManager and one of
 * three outcomes: an update (with whether its apk is already on disk), no update, or an error type
 * with a description.
 */
package com.selvovel.support.appupdate.update.interfaces;

import android.content.Context;

import com.selvovel.support.appupdate.common.http.bean.VersionInfoBean;
import com.selvovel.support.appupdate.update.XinUpdateManager;

/**
 * Result of a version check.
 */
public interface ICheckVersionListener {
    void injectContext(Context context, XinUpdateManager manager);

    /**
     * @param apkExists the newer apk is already downloaded
     */
    void onHasUpdate(boolean apkExists, VersionInfoBean info);

    void onNoneUpdate();

    void onError(int errorType, String desc);
}
