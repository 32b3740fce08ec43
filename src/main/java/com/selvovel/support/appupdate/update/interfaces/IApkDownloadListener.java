/*
 * Callback contract for an apk download: it receives the context and XinUpdateManager, the version
 * being fetched, progress as current of total with an id, and the finished file or the exception.
 */
package com.selvovel.support.appupdate.update.interfaces;

import android.content.Context;

import com.selvovel.support.appupdate.common.http.bean.VersionInfoBean;
import com.selvovel.support.appupdate.update.XinUpdateManager;

import java.io.File;

/**
 * Progress of an apk download.
 */
public interface IApkDownloadListener {
    void injectContext(Context context, XinUpdateManager manager);

    void onBefore(VersionInfoBean info);

    void inProgress(long current, long total, int id);

    void onCompelete(File file, int id);

    void onError(Exception e);
}
