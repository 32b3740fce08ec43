/*
 * Builds one WorkManager request that runs ApkPreloadWorker to download an APK in the background.
 * The Builder collects the download URL, save directory, file name and MD5 along with device and
 * network requirements. build() hands the Builder to the private constructor, which turns the
 * requirements into Constraints and the four strings into input Data under the keys the worker
 * reads. enqueue() then submits the request as unique work named "xinupdate_preload" with KEEP, so
 * calling it again while work of that name is still pending or running does nothing.
 */
package com.selvovel.support.appupdate.preload.onetime;

import android.os.Build;

import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;

import com.selvovel.support.appupdate.common.utils.MyLogUtils;
import com.selvovel.support.appupdate.preload.common.enums.NetWorkStatus;

/**
 * 类描述: 一次性任务
 */
public class ApkPreloadOneTimeTask {

    /**
     * Assigned once in the constructor; enqueue() still checks it for null before use.
     */
    public OneTimeWorkRequest mWorkRequest;//一次性工作请求

    private ApkPreloadOneTimeTask(Builder builder) {
        //1.约束条件构造
        Constraints constraints = parseConstraints(builder);
        //2.输入数据构造
        Data inputData = parseInputData(builder);

        //3.工作请求构造
        WorkRequest.Builder builderRequest =  new OneTimeWorkRequest.Builder(ApkPreloadWorker.class)
                .addTag("xinupdate_preload")//添加此类任务的标签
                .setConstraints(constraints)//添加约束条件
                .setInputData(inputData);
        // The builder is held through the raw WorkRequest.Builder type, so build() is typed as the
        // base class; the cast holds because the object came from OneTimeWorkRequest.Builder.
        mWorkRequest = (OneTimeWorkRequest) builderRequest.build();
    }


    /**
     * 解析并构造worker的输入数据
     */
    public final Data parseInputData(Builder builder) {
        Data.Builder dataBuilder = new Data.Builder();
        // These four keys must match the ones ApkPreloadWorker.doWork reads, or the worker gets
        // null for the mismatched value.
        dataBuilder.putString("apk_url",builder.mApkurl);
        dataBuilder.putString("apk_save_dir",builder.mApkSavePath);
        dataBuilder.putString("apk_save_file_name",builder.mApkSaveFileName);
        dataBuilder.putString("apk_file_md5Code",builder.mApkMd5Code);
        return dataBuilder.build();
    }

    /**
     * 解析并构造约束条件
     */
    public final Constraints parseConstraints(Builder builder) {
        boolean isRequireDeviceIdle = builder.mRequiresDeviceIdle;//是否要求设备处于空闲状态
        boolean isRequiresCharging = builder.mRequiresCharging;//是否要求设备处于充电状态
        boolean isRequiresBatteryNotLow = builder.mRequiresBatteryNotLow;//是否要求设备电量充足(不能过低)
        boolean isRequireStorageNotLow = builder.mRequiresStorageNotLow;//是否要求设备储存(磁盘)充足(不能过低)
        // All five enum values are mapped below, so this stays null only when mNetWorkStatus was
        // set to null; then no network type is set and the library default applies.
        NetworkType networkType = null;

        //构造者添加各种约束条件
        Constraints.Builder constraintBuilder = new Constraints.Builder();
        if (isRequireDeviceIdle) {
            // setRequiresDeviceIdle needs API 23, so on older devices the idle flag is dropped and
            // the work may run while the device is in use.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                constraintBuilder.setRequiresDeviceIdle(true);
            }
        }
        if (isRequiresBatteryNotLow) {
            constraintBuilder.setRequiresBatteryNotLow(true);
        }
        if (isRequiresCharging) {
            constraintBuilder.setRequiresCharging(true);
        }
        if (isRequireStorageNotLow) {
            constraintBuilder.setRequiresStorageNotLow(true);
        }
        //设定网络类型
        NetWorkStatus netWorkStatus = builder.mNetWorkStatus;
        if (netWorkStatus == NetWorkStatus.NOT_REQUIRED) {
            networkType = NetworkType.NOT_REQUIRED;
        } else if (netWorkStatus == NetWorkStatus.CONNECTED) {
            networkType = NetworkType.CONNECTED;
        } else if (netWorkStatus == NetWorkStatus.UNMETERED) {
            networkType = NetworkType.UNMETERED;
        } else if (netWorkStatus == NetWorkStatus.NOT_ROAMING) {
            networkType = NetworkType.NOT_ROAMING;
        } else if (netWorkStatus == NetWorkStatus.METERED) {
            networkType = NetworkType.METERED;
        }
        if (networkType != null) {
            constraintBuilder.setRequiredNetworkType(networkType);
        }
        Constraints constraints = constraintBuilder.build();
        return constraints;
    }


    /**
     * Does nothing when no request was built; otherwise it uses the default WorkManager instance.
     */
    public void enqueue() {
        if (mWorkRequest == null) {
            return;
        }
        MyLogUtils.toPrintLog("Apk Preload enqueue");
        WorkManager.getInstance()
                .beginUniqueWork("xinupdate_preload", ExistingWorkPolicy.KEEP, mWorkRequest)
                .enqueue();
    }


    public static class Builder {

        /**
         * Only the network requirement has a default and a setter; the four booleans start false
         * and have no setters, so they are set directly on these public fields before build().
         */
        public NetWorkStatus mNetWorkStatus = NetWorkStatus.CONNECTED;//默认约束条件为检测任意网络可用
        public boolean mRequiresDeviceIdle;//请求设备空闲，如果为true，则工作执行时设备必须是空闲的
        public boolean mRequiresCharging;//请求设备充电，如果为true，则工作执行时设备必须是充电
        public boolean mRequiresBatteryNotLow;//请求设备电池电量不低，如果为true，则工作执行时设备电池电量足够高
        public boolean mRequiresStorageNotLow;//请求设备存储空间不低，如果为true，则仅在设备上的可用存储空间不太低时才运行工作
        public String mApkurl;
        public String mApkSavePath;
        public String mApkSaveFileName;
        public String mApkMd5Code;


        /**
         *
         * @param apkUrl apk的下载链接地址
         * @param apkSavePath apk文件保存的路径的目录
         * @param apkSaveFileName apk文件保存的名字
         * @param apkMd5Code apk文件安全校验的md5值
         */
        public Builder(String apkUrl, String apkSavePath, String apkSaveFileName, String apkMd5Code) {
            // Stored exactly as given with no checks; they reach the worker unchanged through
            // parseInputData.
            mApkurl = apkUrl;
            mApkSavePath = apkSavePath;
            mApkSaveFileName = apkSaveFileName;
            mApkMd5Code = apkMd5Code;
        }



        /**
         * 设置网络状态
         *
         * @param netWorkStatus one of the {@link NetWorkStatus} values
         * @return The current {@link Builder} instance
         */
        public Builder setRequiredNetworkType(NetWorkStatus netWorkStatus) {
            mNetWorkStatus = netWorkStatus;
            return this;
        }

        /**
         * 创建任务
         */
        public ApkPreloadOneTimeTask build() {
            return new ApkPreloadOneTimeTask(this);
        }
    }
}
