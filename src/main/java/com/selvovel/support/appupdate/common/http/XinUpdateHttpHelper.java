package com.selvovel.support.appupdate.common.http;

import android.content.Context;
import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.selvovel.support.appupdate.common.http.callback.MyFileCallback;
import com.selvovel.support.appupdate.common.http.callback.VersionCheckCallback;
import com.selvovel.support.appupdate.common.http.exception.XinUpdateException;
import com.selvovel.support.appupdate.common.utils.ApkUtils;
import com.selvovel.support.appupdate.common.utils.FileUtils;
import com.selvovel.support.appupdate.common.utils.MyLogUtils;
import com.selvovel.support.appupdate.common.utils.SystemUtils;
import com.selvovel.support.appupdate.common.utils.XinUpdateApkHelper;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Response;

public class XinUpdateHttpHelper {

    /**
     * The holder class is loaded, and the instance built, only on the first getInstance call.
     */
    public static class SingletonHolder {
        public static final XinUpdateHttpHelper INSTANCE = new XinUpdateHttpHelper();
    }

    public static XinUpdateHttpHelper getInstance(){
        return SingletonHolder.INSTANCE;
    }

    private XinUpdateHttpHelper(){
        initOkhttp();
    }

    /**
     * Sets 10-second connect and read timeouts and installs the client globally, so every
     * OkHttpUtils request in the process uses it, including the async methods here.
     */
    public final void initOkhttp(){
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(10000L, TimeUnit.MILLISECONDS);
        builder.readTimeout(10000L, TimeUnit.MILLISECONDS);
        okhttp3.OkHttpClient okhttpclient = builder.build();
        OkHttpUtils.initClient(okhttpclient);
    }

    /**
     * 有外面自行处理线程
     *
     * @param mContext
     * @param nb       nb参数
     * @param cityid   城市id
     * @return
     */
    public Map<String, String> generatCheckVersionParams(Context mContext, String nb, String cityid) {

        // 版本号
        int versioncode = ApkUtils.getVersionCode(mContext);
        // 手机设备ID
        String deviceId = "";
        // Any failure reading the IMEI is swallowed, and the device id stays empty.
        try {
            String imei = SystemUtils.getImei(mContext);
            deviceId = imei != null ? imei : "";
        } catch (Exception e) {

        }
        // Sends an MD5 hash of the package name instead of the plain name; an empty hash becomes
        // "".
        String pkg = FileUtils.getMD5ByString(mContext.getPackageName());
        if (TextUtils.isEmpty(pkg)) {
            pkg = "";
        }

        String channalId = ApkUtils.getChannel(mContext);

        Map<String, String> params = new ArrayMap<>();
        params.put("appversion", versioncode + "");
        params.put("appdevice", deviceId.isEmpty() ? "" : deviceId);
        params.put("appchannel", channalId);
        params.put("pkg", TextUtils.isEmpty(pkg) ? "" : pkg);
        params.put("nb", TextUtils.isEmpty(nb) ? "" : nb);
        // Unlike the other fields, a missing city id is sent as "0" rather than an empty string.
        params.put("appcityid", TextUtils.isEmpty(cityid)? "0" : cityid);
        return params;
    }

    /**
     * 同步下载，运行于子线程
     *
     * @param apkUrl      apk地址
     * @param apkSaveDir  apk保存路径
     * @param apkFileName apk保存名称
     * @param apkMd5      apk的md5
     * @return
     * @throws XinUpdateException 出现错误
     */
    public File downloadApkSync(String apkUrl, String apkSaveDir, String apkFileName,String apkMd5) throws XinUpdateException {
        MyLogUtils.toPrintLog("ApkPreloadWorker downloadApkSync start-1:" + "\n"
                + " apk_url=" + apkUrl + "\n"
                + " apk_save_dir=" + apkSaveDir + "\n"
                + " apk_save_file_name=" + apkFileName);
        // Error code 1 marks missing arguments; codes 2 and 3 below mark download and save
        // failures.
        if (TextUtils.isEmpty(apkUrl) || TextUtils.isEmpty(apkSaveDir) || TextUtils.isEmpty(apkFileName)) {
            throw new XinUpdateException(1, "apk_url、apk_save_dir、apk_save_file_name are necessary，" + " can't be empty");
        }

        // If a file with the expected MD5 already exists, it is returned without any network
        // request.
        if (XinUpdateApkHelper.checkTargetApkMd5(apkSaveDir, apkFileName, apkMd5)) {
            //已存在则直接返回
            MyLogUtils.toPrintLog("ApkPreloadWorker doWork success：target apk is existed");
            File resultFile = new File(apkSaveDir, apkFileName);
            return resultFile;
        } else {
            Response response = null;
            String e_msg = null;
            try {
                // execute blocks the calling thread; an IOException is kept only as a message so
                // the branches below can report it.
                response = OkHttpUtils.get().url(apkUrl).build().execute();
            } catch (IOException e) {
                e_msg = e.getMessage();
            }
            if (response != null) {
                File downloadFile = null;
                try {
                    // The whole body is written to disk before the hash is checked; a failed write
                    // leaves downloadFile null and leads to error code 3.
                    downloadFile = saveFile(response, 0, apkSaveDir, apkFileName);
                } catch (IOException e) {
                    e_msg = e.getMessage();
                }
                if (downloadFile != null) {
                    // The MD5 is checked a second time on the written file; a mismatch is reported
                    // with code 2, the same as a failed request.
                    if (XinUpdateApkHelper.checkTargetApkMd5(apkSaveDir, apkFileName, apkMd5)) {
                        MyLogUtils.toPrintLog("ApkPreloadWorker downloadApkSync end");
                        return downloadFile;
                    } else {
                        throw new XinUpdateException(2, "Error Down,Http IOException: " + "Apk md5 is not match: ");
                    }
                } else {
                    throw new XinUpdateException(3, "Error Save,IOException: " + e_msg);
                }
            } else {
                throw new XinUpdateException(2, "Error Down,Http IOException: " + e_msg);
            }
        }
    }

    /**
     * 异步检测版本
     *
     * @param checkUrl
     * @param checkParams
     * @param executor
     */
    public void checkVersionAsync(String checkUrl, Map<String, String> checkParams, VersionCheckCallback executor) {
        // Posts the parameters as a form; the callback turns the JSON reply into a
        // VersionInfoWrapperBean.
        OkHttpUtils.post().url(checkUrl).params(checkParams).build().execute(executor);
    }

    /**
     * 异步下载文件
     *
     * @param downUrl  下载地址
     * @param executor 回调
     */
    public void downloadApkAsync(String downUrl, MyFileCallback executor) {
        // MyFileCallback writes the body to its own directory and file and reports progress while
        // doing so.
        OkHttpUtils.get().url(downUrl).build().execute(executor);
    }

    /**
     * Copies the body to the file in 2 KB chunks, creating missing directories and overwriting an
     * existing file; id is not used here. Errors on close are swallowed in the finally block so
     * they cannot hide the result or the original exception.
     */
    public final File saveFile(Response response, final int id, String destFileDir, String destFileName) throws IOException {
        InputStream is = null;
        byte[] buf = new byte[2048];
        int len = 0;
        FileOutputStream fos = null;
        try {
            is = response.body().byteStream();
            File dir = new File(destFileDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File file = new File(dir, destFileName);
            fos = new FileOutputStream(file);
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
            }
            fos.flush();
            return file;
        } finally {
            try {
                if (response.body() != null)
                    response.body().close();
                if (is != null) is.close();
            } catch (IOException e) {
            }
            try {
                if (fos != null) fos.close();
            } catch (IOException e) {
            }
        }
    }

}
