/*
 * Runs as a started Android service that, for an ad's app, either launches the installed app,
 * installs an APK that is already downloaded, or queues the APK with the system DownloadManager.
 * onCreate must run first: it gets the DownloadManager, registers the completion and package-added
 * receivers, and creates downloadTasks, which onStartCommand and handleDownloadStatus both read.
 * Each queued download is stored in downloadTasks under the id that enqueue returns.
 * handleDownloadStatus later uses that id to install or discard the result and drop the entry.
 * Every APK path is built from the app name and checked against the download directory before use.
 */
package com.ab.ads.service;

import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.collection.LongSparseArray;
import androidx.core.content.FileProvider;

import com.ab.ads.entity.DownloadTask;
import com.ab.ads.receiver.DownloadCompleteReceiver;
import com.ab.ads.receiver.PackageAddedReceiver;
import com.ab.ads.utils.AdLogger;
import com.ab.ads.utils.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class DownloadService extends Service {

    public String url;
    public String packageName;
    public String appName;
    public DownloadManager downloadManager;
    public LongSparseArray<DownloadTask> downloadTasks;//key值是 downloadId, 指定了下载队列中的正在下载的任务
    /**
     * Stored as a string so getDownloadDir can append path parts; it is read once, when the
     * service object is created.
     */
    public String storageRoot = "" + Environment.getExternalStorageDirectory();
    //downloadId是downloadManager下载队列中的下载任务id, downloadTasks有值说明已在下载队列中

    public BroadcastReceiver downloadCompleteReceiver = new DownloadCompleteReceiver(this);

    public BroadcastReceiver packageAddedReceiver = new PackageAddedReceiver();

    private static final Uri DOWNLOADED_URI = Uri
            .parse("content://downloads/my_downloads");


    /**
     * Builds the directory that request destinations also target. For a storageRoot of
     * /storage/emulated/0 it gives /storage/emulated/0/Download/com.example.normalAd, since
     * DIRECTORY_DOWNLOADS is Download.
     */
    public final String getDownloadDir() {
        return storageRoot + "/" + Environment.DIRECTORY_DOWNLOADS + "/com.example.normalAd";
    }

    @Override
    public void onCreate() {
        super.onCreate();

        downloadManager = (DownloadManager) this.getSystemService(DOWNLOAD_SERVICE);
        File fileDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        fileDir.mkdir();

        // The package filter needs the package data scheme, because ACTION_PACKAGE_ADDED
        // broadcasts carry a package: data URI and a filter without that scheme does not match
        // them.
        registerReceiver(downloadCompleteReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        IntentFilter packageFilter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        packageFilter.addDataScheme("package");
        registerReceiver(packageAddedReceiver, packageFilter);
        downloadTasks = new LongSparseArray<>();

        AdLogger.logMessage("onCreate", true);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        AdLogger.logMessage("onStartCommand", true);

        // A null intent arrives when the system restarts the service after killing it, because the
        // inherited onStartCommand returns a sticky mode. With no extras to act on, the service
        // stops itself.
        if (intent != null) {
            url = intent.getStringExtra("mUrl");
            packageName = intent.getStringExtra("pk_name");
            appName = intent.getStringExtra("app_name");

            String mUrl = url;
            String mPkName = packageName;
            String mAppName = appName;
            //检查package，如果package installed 则启动
            if (isPackageInstalled(mPkName)) {
                //直接启动
                launchApp(mPkName);
            } else {
                //检查apk file是否存在，存在则安装
                String downFile = getDownloadDir() + "/" + mAppName + ".apk";
                File file = new File(downFile);
                // Rejects app names that escape the download directory. For example, ../x resolves
                // to .../Download/x.apk, outside com.example.normalAd, and such a name is only
                // logged.
                if (!isInDownloadDir(file)) {
                    AdLogger.logMessage("invalid app name: " + mAppName, true);
                } else if (file.exists()) {
                    //安装
                    installApk(mAppName, mPkName);
                } else if (isUrlQueued(mUrl)) {
                    //下载队列中已存在，提示
                    ToastUtils.getInstance().show(mAppName + "已加入下载队列！");
                } else {
                    //添加下载队列，并提示
                    DownloadTask downloadTask = new DownloadTask();
                    downloadTask.setUrl(mUrl);
                    downloadTask.setPackageName(mPkName);
                    downloadTask.setAppName(mAppName);

                    // The destination must match getDownloadDir plus appName.apk; otherwise the
                    // file.exists check above and installApk will not find the finished file.
                    DownloadManager.Request request = new DownloadManager.Request(Uri.parse(mUrl));
                    request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "com.example.normalAd/" + mAppName + ".apk");
                    request.setTitle(mAppName);
                    request.setDescription("正在玩命下载");
                    request.setShowRunningNotification(true);
                    request.setVisibleInDownloadsUi(true);
                    // enqueue returns the id that completion broadcasts and handleDownloadStatus
                    // use, so the task is stored under that id.
                    long downloadId = downloadManager.enqueue(request);


                    //对应downloadId，将url对象键值添加到下载队列
                    downloadTasks.append(downloadId, downloadTask);
                    ToastUtils.getInstance().show(mAppName + "成功加入下载队列！");

                }
            }
        } else {
            stopSelf();
        }


        return super.onStartCommand(intent, flags, startId);

    }

    private boolean isInDownloadDir(File file) {
        try {
            // Canonical paths resolve .. segments and symbolic links first. The trailing separator
            // keeps a sibling such as com.example.normalAdX from passing the prefix test.
            String base = new File(getDownloadDir()).getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    //判断是否在下载队列中
    public final boolean isUrlQueued(String url) {
        boolean isQueued = false;
        // Linear scan over all queued tasks, comparing stored URLs. It returns true at the first
        // match and false for an empty queue.
        for (int i = 0; i < downloadTasks.size(); i++) {
            long key = downloadTasks.keyAt(i);
            if (downloadTasks.get(key).getUrl().equals(url)) {//存在此url key值的对象
                isQueued = true;
                break;
            }
        }
        return isQueued;
    }

    /**
     * 启动app
     */
    public final void launchApp(String packagename) {
        PackageManager packageManager = getPackageManager();
        PackageInfo packageInfo;
        try {
            packageInfo = packageManager.getPackageInfo(packagename, 0);
            Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
            resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            resolveIntent.setPackage(packageInfo.packageName);
            List<ResolveInfo> resolveinfoList = packageManager
                    .queryIntentActivities(resolveIntent, 0);
            // iterator().next() throws when the package has no launcher activity; the catch below
            // absorbs that, so nothing starts.
            ResolveInfo resolveinfo = resolveinfoList.iterator().next();
            if (resolveinfo != null) {
                String pkgName = resolveinfo.activityInfo.name;
                Intent intent = new Intent(Intent.ACTION_MAIN);
                // NEW_TASK is required because startActivity is called from a Service, which has
                // no task of its own.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ComponentName componentName = new ComponentName(packagename, pkgName);
                intent.setComponent(componentName);
                startActivity(intent);
            }
        } catch (Exception e) {

        }
    }


    public final boolean isPackageInstalled(String packagename) {
        PackageInfo packageInfo;
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not on the device,
            // and that case becomes false.
            packageInfo = getPackageManager().getPackageInfo(packagename, 0);
        } catch (PackageManager.NameNotFoundException e) {
            packageInfo = null;
        }
        return packageInfo == null ? false : true;
    }


    public final void handleDownloadStatus(long downloadId) {

        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadId);
        Cursor c = downloadManager.query(query);
        // An id that DownloadManager no longer knows gives an empty cursor, and the method then
        // only closes it.
        if (c.moveToFirst()) {
            int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));

            switch (status) {
                // Paused, pending and running all fall through to the same break, so nothing
                // happens until a final status arrives.
                case DownloadManager.STATUS_PAUSED:

                case DownloadManager.STATUS_PENDING:

                case DownloadManager.STATUS_RUNNING:
                    break;
                case DownloadManager.STATUS_SUCCESSFUL:
                    //完成
                    String mAppName = downloadTasks.get(downloadId).getAppName();
                    // An empty app name skips the install and keeps the entry in downloadTasks;
                    // the toast is shown either way.
                    if (!"".equals(mAppName)) {//可能出现多个id安装
                        installApk(mAppName, downloadTasks.get(downloadId).getPackageName());

                        //在下载队列中去除此id
                        downloadTasks.remove(downloadId);
                    }
                    ToastUtils.getInstance().show(mAppName + "下载完成！");
                    break;
                case DownloadManager.STATUS_FAILED:
                    //清除已下载的内容
                    downloadManager.remove(downloadId);
                    //在下载队列中去除此id
                    downloadTasks.remove(downloadId);
                    break;
            }
        }
        c.close();
    }

    /**
     * 安装apk
     *
     * @param appName
     */
    public final void installApk(String appName, String packageName) {
        //暂时未考虑8.0安装环境权限
        AdLogger.logDebug("test", appName + "-" + packageName, true);
        // Repeats the directory check, so callers such as handleDownloadStatus cannot install from
        // a path outside the download directory.
        if (!isInDownloadDir(new File(getDownloadDir() + "/" + appName + ".apk"))) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //如果SDK版本>=24，即：Build.VERSION.SDK_INT >= 24
            String downFile = getDownloadDir() + "/" + appName + ".apk";
            File file = new File(downFile);
            Uri apkUri = FileProvider.getUriForFile(getApplicationContext(), getPackageName() + ".fileprovider", file);

            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");

        } else {
            intent.setDataAndType(Uri.parse("file:///" + getDownloadDir() + "/" + appName + ".apk"), "application/vnd.android.package-archive");
        }
        startActivity(intent);
        TextUtils.isEmpty(appName);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; the catch keeps teardown from failing in that case.
        try {
            if (downloadCompleteReceiver != null) {
                unregisterReceiver(downloadCompleteReceiver);
            }

            if (packageAddedReceiver != null) {
                unregisterReceiver(packageAddedReceiver);
            }
        } catch (Exception e) {

        }

    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients can only start this service, not bind to it.
        return null;
    }

}
