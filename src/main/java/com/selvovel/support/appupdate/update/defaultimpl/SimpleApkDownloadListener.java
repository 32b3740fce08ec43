/*
 * Shows APK download progress either in a progress dialog or in a notification, depending on the
 * force-update flag of the version info passed to onBefore. onBefore stores that bean, so it must
 * run first; inProgress, onCompelete and onError each return at once if it is null, and otherwise
 * take the same dialog-or-notification branch. For non-forced updates, createNotification builds
 * the RemoteViews notification that setNotificationProgress and refreshNotificationState later
 * change and post again under the same id. On completion the new APK is handed to the install
 * helper in both branches.
 */
package com.selvovel.support.appupdate.update.defaultimpl;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.content.FileProvider;

import com.selvovel.support.appupdate.common.http.bean.VersionInfoBean;
import com.selvovel.support.appupdate.common.utils.ApkUtils;
import com.selvovel.support.appupdate.common.utils.ProgressBarDialogUtils;
import com.selvovel.support.appupdate.common.utils.XinUpdateApkHelper;
import com.selvovel.support.appupdate.update.XinUpdateManager;
import com.selvovel.support.appupdate.update.interfaces.IApkDownloadListener;
import com.solrino.usedcar.R;

import java.io.File;

/**
 * <pre>
 *     desc   : 下载过程监听参考
 * </pre>
 */
public class SimpleApkDownloadListener implements IApkDownloadListener {

    public Notification mNotification;
    public NotificationManager mNotificationManager;
    public RemoteViews mNotificationView;
    public Context mContext;
    /**
     * Last percentage posted to the notification; starting at -1 means the first computed value,
     * even 0, differs from it and is posted.
     */
    public int mPreProgress = -1;

    /**
     * Channel id used both when the channel is created and when the notification is built on
     * Android O and later, so the two must stay equal.
     */
    private static final String UPDATE_CHANNEL_ID = "app_update_download";

    public VersionInfoBean mVersionInfoBean;

    @Override
    public void injectContext(Context context, XinUpdateManager manager) {
        // Only the context is kept; this listener never calls the manager.
        mContext = context;
    }

    @Override
    public void onBefore(VersionInfoBean result) {
        mVersionInfoBean = result;
        if (mVersionInfoBean == null) {
            return;
        }

        if (result.isForceUpdate()) {
            ProgressBarDialogUtils.showInitDownloadProgress(mContext, "正在下载", null);
        } else {
            // Reset so that a new download starting at 0% is drawn again instead of being skipped
            // as a repeat of an earlier run's value.
            mPreProgress = -1;
            createNotification();
        }
    }

    @Override
    public void inProgress(long current, long total, int progress) {
        if (mVersionInfoBean == null) {
            return;
        }

        if (mVersionInfoBean.isForceUpdate()) {
            // The dialog percentage is worked out from the byte counts, not from the progress
            // argument; for example 512 of 2048 bytes gives 25.
            ProgressBarDialogUtils.showDownLoadingProgress((int) (current * 100 / total));
        } else {
            setNotificationProgress(current, total);
        }
    }

    @Override
    public void onCompelete(File file, int progress) {
        if (mVersionInfoBean == null) {
            return;
        }

        if (mVersionInfoBean.isForceUpdate()) {
            ProgressBarDialogUtils.hideDownLoadingProgress();
        } else {
            refreshNotificationState(file, true);
        }

        // Installation is started after either the dialog is hidden or the notification is
        // switched to its finished state.
        XinUpdateApkHelper.installNewApk(mContext, file);
    }

    @Override
    public void onError(Exception e) {
        if (mVersionInfoBean == null) {
            return;
        }

        if (mVersionInfoBean.isForceUpdate()) {
            ProgressBarDialogUtils.hideDownLoadingProgress();
        } else {
            // A failure reuses the same notification with failure text; no file is passed because
            // only the success path uses it.
            refreshNotificationState(null, false);
        }
    }

    public final void createNotification() {
        // From Android O a notification must belong to a channel, so a low-importance channel is
        // created before the notification is built.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ((NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(
                    new NotificationChannel(UPDATE_CHANNEL_ID, "应用更新", NotificationManager.IMPORTANCE_LOW));
            mNotification = new Notification.Builder(mContext, UPDATE_CHANNEL_ID)
                    .setSmallIcon(android.R.drawable.stat_sys_download).build();
        } else {
            mNotification = new Notification();
        }
        // These fields are set on the object in both branches; assigning FLAG_AUTO_CANCEL replaces
        // any flags the builder set rather than adding to them.
        mNotification.icon = android.R.drawable.stat_sys_download;
        mNotification.tickerText = "正在下载";
        mNotification.flags = Notification.FLAG_AUTO_CANCEL;
        mNotificationView = new RemoteViews(mContext.getPackageName(), R.layout.notification_update_progress);
        mNotificationView.setImageViewBitmap(R.id.iv_icon, ApkUtils.getAppIcon(mContext
                , mContext.getPackageName()));
        mNotificationView.setTextViewText(R.id.tv_download_tip, "正在下载");
        mNotificationView.setTextViewText(R.id.tv_precent, "0%");
        mNotificationView.setProgressBar(R.id.pb_update, 100, 0, false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // From Jelly Bean the same RemoteViews object is also used as the expanded view, so
            // later changes to it show in both.
            mNotification.contentView = mNotification.bigContentView = mNotificationView;
        } else {
            mNotification.contentView = mNotificationView;
        }
        mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        // The layout resource id doubles as the notification id; every later notify call uses it,
        // so they update this one entry instead of adding new ones.
        mNotificationManager.notify(R.layout.notification_update_progress, mNotification);
    }

    public final void setNotificationProgress(long current, long total) {
        // The multiplication is done in long arithmetic before dividing, so precision is kept; for
        // example 1,500,000 of 3,000,000 bytes gives 50.
        int progress = (int) (100 * current / total);

        // Repeated percentages are skipped, so the notification is posted again at most once per
        // percentage step.
        if (progress == mPreProgress) {
            return;
        }

        mPreProgress = progress;
        mNotificationView.setTextViewText(R.id.tv_precent, progress + "%");
        mNotificationView.setProgressBar(R.id.pb_update, 100, progress, false);
        mNotification.contentView = mNotificationView;
        mNotificationManager.notify(R.layout.notification_update_progress, mNotification);
    }

    public final void refreshNotificationState(File file, boolean successful) {
        mNotificationView.setTextViewText(R.id.tv_download_tip, successful ? "下载完成，点击安装" : "下载失败，请重试");
        // The bar is set to full on both success and failure; only the tip text differs.
        mNotificationView.setTextViewText(R.id.tv_precent, "100%");
        mNotificationView.setProgressBar(R.id.pb_update, 100, 100, false);
        mNotification.contentView = mNotificationView;

        if (successful) {
            Intent installAppIntent = new Intent(Intent.ACTION_VIEW);
            Uri uriForDownloadedFile;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uriForDownloadedFile = FileProvider.getUriForFile(mContext, mContext
                        .getPackageName() + ".fileprovider", file);
                installAppIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                uriForDownloadedFile = Uri.fromFile(file);
            }
            installAppIntent.setDataAndType(uriForDownloadedFile, "application/vnd.android.package-archive");
            // Tapping the finished notification opens the downloaded file with the APK MIME type,
            // which starts the system installer.
            PendingIntent pendingIntent = PendingIntent.getActivity(mContext, 0, installAppIntent, 0);
            mNotification.contentIntent = pendingIntent;
        }

        mNotificationManager.notify(R.layout.notification_update_progress, mNotification);
    }
}
