/*
 * Drives an in-app update: it asks a server for the latest version, compares it with the installed
 * version code, then either installs an APK already downloaded or downloads a new one. The Builder
 * supplies the context, the debug flag and optional listeners. The constructor works out the save
 * location, the local version, the endpoint and default listeners, then injects itself into both
 * listeners so they can call back. checkUpdate starts the async request, and a good response is
 * stored in versionInfoBean. updateApk and downloadApk read that field, so they must follow a
 * successful check.
 */
package com.selvovel.support.appupdate.update;

import android.content.Context;

import com.selvovel.support.appupdate.common.http.XinUpdateHttpHelper;
import com.selvovel.support.appupdate.common.http.bean.VersionInfoBean;
import com.selvovel.support.appupdate.common.http.bean.VersionInfoWrapperBean;
import com.selvovel.support.appupdate.common.http.callback.MyFileCallback;
import com.selvovel.support.appupdate.common.http.callback.VersionCheckCallback;
import com.selvovel.support.appupdate.common.utils.ApkUtils;
import com.selvovel.support.appupdate.common.utils.MyLogUtils;
import com.selvovel.support.appupdate.common.utils.XinUpdateApkHelper;
import com.selvovel.support.appupdate.update.defaultimpl.SimpleApkDownloadListener;
import com.selvovel.support.appupdate.update.defaultimpl.SimpleCheckVersionListener;
import com.selvovel.support.appupdate.update.interfaces.IApkDownloadListener;
import com.selvovel.support.appupdate.update.interfaces.ICheckVersionListener;
import com.selvovel.support.appupdate.update.interfaces.IVersionComparator;

import java.io.File;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

public class XinUpdateManager {

    private final static String TEST_PATH_URL = "https://update-test.example/api/package";
    /**
     * Public, static and not final, so it can be reassigned before a manager is built; its value
     * is read once in the constructor.
     */
    public static String REALASE_PATH_URL = "https://update.example/api/package";

    public final Context mContext;
    public final String mUpdatePathUrl;//版本检测更新的url地址
    public final String mApkSaveDir;//apk文件保存路径
    public final String mApkSaveFileName;//apk文件下载保存名字
    public final int mLocalVersion;
    public final String mNb;
    public final String mCityId;
    public final boolean mIsDebug;
    public final ICheckVersionListener mICheckVersionListener;//检测更新回调
    public final IVersionComparator mIVersionComparator;//版本比较器
    public final IApkDownloadListener mApkDownloadListener;//apk下载回调
    public VersionInfoBean versionInfoBean;//网络请求服务器版本信息实体类
    public int mServerVersion;//服务器版本

    private XinUpdateManager(Builder builder) {
        mContext = builder.mContext;
        mIsDebug = builder.mIsDebug;
        // This is a static flag, so the last manager built decides logging for the whole process.
        // mEnableLog has no setter and defaults to false.
        MyLogUtils.ENABLE_LOG = builder.mEnableLog;
        mApkSaveFileName = XinUpdateApkHelper.getApkSavedFileName(mContext);
        mApkSaveDir = XinUpdateApkHelper.getApkSavedDir();
        mLocalVersion = ApkUtils.getVersionCode(mContext);
        // The debug flag alone picks the endpoint: true sends every check to the test URL.
        mUpdatePathUrl = mIsDebug ? TEST_PATH_URL : REALASE_PATH_URL;//测试和正式两个环境
        mCityId = builder.mCityId;
        mNb = builder.mNb;
        mIVersionComparator = builder.mIVersionComparator;

        // After this branch the field is never null, because a missing listener is replaced by the
        // default one.
        if (builder.mICheckVersionListener == null) {
            mICheckVersionListener = new SimpleCheckVersionListener();
        } else {
            mICheckVersionListener = builder.mICheckVersionListener;
        }
        //向回调注入上下文和管理器
        mICheckVersionListener.injectContext(mContext,this);
        if (builder.mApkDownloadListener == null) {
            mApkDownloadListener = new SimpleApkDownloadListener();
        } else {
            mApkDownloadListener = builder.mApkDownloadListener;
        }
        mApkDownloadListener.injectContext(mContext,this);
    }

    /**
     * 检测版本更新
     */
    public void checkUpdate(){
        performCheckUpdate();
    }

    /**
     * 执行检测版本更新具体检测操作
     */
    public final void performCheckUpdate() {
       //获取请求版本更新的参数
        Map<String, String> params = XinUpdateHttpHelper.getInstance().generatCheckVersionParams(mContext, mNb, mCityId);
        //版本检测的请求
        XinUpdateHttpHelper.getInstance().checkVersionAsync(mUpdatePathUrl, params, new VersionCheckCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Falls back to an empty string when no exception is given; getMessage itself may
                // still return null.
                String msg = "";
                if (e != null) {
                    msg = e.getMessage();
                }
                dispatch_OnError(id, msg);
            }

            @Override
            public void onResponse(VersionInfoWrapperBean version_info, int id) {
                // Counts as success only when the wrapper is present, its code is 1 and it carries
                // data; a null body or any other code is reported as an error with the same id.
                if (version_info != null && version_info.getCode() == 1 && version_info.getData() != null) {//请求版本更新返回成功
                    versionInfoBean = version_info.getData();
                    perfromApkInfoCheck(versionInfoBean);//检测版本信息
                } else {
                    dispatch_OnError(id, "服务器返回异常");
                }
            }
        });
    }

    /**
     * 检测版本信息-> 版本比较
     * @param info 服务器返回的版本信息
     */
    public final void perfromApkInfoCheck(VersionInfoBean info) {
        boolean shouldUpdate = false;

        // Reset to 0 so an unparsable version such as "2.1" or null leaves 0. The default
        // comparison 0 > local is then false, so no update is reported.
        mServerVersion = 0;
        try {
            mServerVersion = Integer.parseInt(info.getVersion());
        } catch (Exception e) {
            MyLogUtils.toPrintLog("Integer.parseInt ERROR");
        }
        //如果不自定义版本比较器,则默认的版本比较器
        if (null == mIVersionComparator) {
            // For example, server 36 against local 35 gives true and leads to onHasUpdate, while
            // 35 against 35 gives onNoneUpdate.
            shouldUpdate = mServerVersion > mLocalVersion;
        } else {
            shouldUpdate = mIVersionComparator.compare(mServerVersion, mLocalVersion);
        }
        if (!shouldUpdate) {
            dispatch_OnNoneUpdate();
        } else {
                //检测md5值
                boolean isApkTargetExists = XinUpdateApkHelper.checkTargetApkMd5(mApkSaveDir,mApkSaveFileName,info.getMd5Code());

                // apkExists is the result of checkTargetApkMd5 on the file at the save location
                // against the server's MD5, so the listener can offer an install without
                // downloading.
                dispatch_onHasUpdate(isApkTargetExists,info);


        }
    }

    /**
     * 请求版本更新,网络异常情况
     * @param id 错误码
     * @param msg 错误提示
     */
    public final void dispatch_OnError(int id, String msg) {
        MyLogUtils.toPrintLog("dispatch_OnError = " + msg);
        if (null != mICheckVersionListener) {
            mICheckVersionListener.onError(id, msg);
        }
    }

    /**
     * 服务器版本不比本地版本新,不需要进行更新
     */
    public final void dispatch_OnNoneUpdate() {
        if (null != mICheckVersionListener) {
            mICheckVersionListener.onNoneUpdate();
        }
    }
    /**
     * 请求版本更新,有新版版
     * @param apkExists true表示虽然版本高于 本地版本,但是apk文件已经下载
     * @param info 版本的详细信息
     */
    public final void dispatch_onHasUpdate(boolean apkExists, VersionInfoBean info) {
        if (mICheckVersionListener != null) {
            mICheckVersionListener.onHasUpdate(apkExists, info);
        }
    }

    /**
     * 更新apk
     */
    public void updateApk() {

        //验证安全Md5
        boolean shouldInstallAPk = XinUpdateApkHelper.checkTargetApkMd5(mApkSaveDir,mApkSaveFileName,versionInfoBean.getMd5Code());
        // The MD5 is checked again at install time rather than reusing the earlier flag, so a file
        // removed or changed since the check leads to a fresh download.
        if (shouldInstallAPk) {//安装apk
            File apkFile = new File(mApkSaveDir, mApkSaveFileName);
            XinUpdateApkHelper.installNewApk(mContext, apkFile);
        }else {//不安装apk,需要重新下载apk
            downloadApk();
        }
    }

    /**
     * 下载app
     */
    public final void downloadApk() {
        MyLogUtils.toPrintLog("downloadApk");
        // Returns silently when no successful check has stored version info yet.
        if (versionInfoBean == null) {
            return;
        }
        String downloadUrl = versionInfoBean.getUrl();
        // MyFileCallback gets the same directory and name that updateApk checks, so a finished
        // download lands where the next install attempt looks for it. Each callback is forwarded
        // to mApkDownloadListener.
        XinUpdateHttpHelper.getInstance().downloadApkAsync(downloadUrl, new MyFileCallback(mApkSaveDir, mApkSaveFileName) {
            @Override
            public void onBefore(Request request, int id) {
                // The listener receives the stored version info rather than the HTTP request.
                mApkDownloadListener.onBefore(versionInfoBean);
            }

            @Override
            public void inProgress(long total, long current, int id) {
                mApkDownloadListener.inProgress(total, current, id);
            }

            @Override
            public void onResponse(File response, int id) {
                mApkDownloadListener.onCompelete(response,id);

            }

            @Override
            public void onError(Call call, Exception e, int id) {
                mApkDownloadListener.onError(e);
            }
        });
    }

    public static class Builder {
        public Context mContext;
        public String mNb;
        public String mCityId;
        public boolean mIsDebug;
        public boolean mEnableLog;
        public ICheckVersionListener mICheckVersionListener;
        /**
         * When null, the manager compares versions with a plain server > local check; this field
         * and mApkDownloadListener have no setters and are set directly.
         */
        public IVersionComparator mIVersionComparator;
        public IApkDownloadListener mApkDownloadListener;

        /**
         * Only the context and the debug flag are required; every other field is optional and may
         * stay null.
         */
        public Builder(Context context, boolean debug) {
            mContext = context;
            mIsDebug = debug;
        }
        public XinUpdateManager build() {
            return new XinUpdateManager(this);
        }

        public Builder setOnUpdateListener(ICheckVersionListener ICheckVersionListener) {
            mICheckVersionListener = ICheckVersionListener;
            return this;
        }

        public Builder setCityId(String cityId) {
            mCityId = cityId;
            return this;
        }

        public Builder setNb(String nb) {
            mNb = nb;
            return this;
        }
    }
}
