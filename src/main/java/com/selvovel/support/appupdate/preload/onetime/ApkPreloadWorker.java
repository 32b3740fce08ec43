/*
 * Background worker that synchronously downloads the APK described by its input Data and turns the
 * outcome into a WorkManager result. doWork reads the four strings written by
 * ApkPreloadOneTimeTask, calls downloadApkSync and passes any XinUpdateException to
 * parseDownloadResult. On success it posts a sticky ApkPreloadEvent. On failure the exception code
 * decides between a permanent failure and a retry, and both outcomes are logged with a timestamp
 * through gotOutputData.
 */
package com.selvovel.support.appupdate.preload.onetime;

import android.content.Context;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.selvovel.support.appupdate.common.http.XinUpdateHttpHelper;
import com.selvovel.support.appupdate.common.http.exception.XinUpdateException;
import com.selvovel.support.appupdate.common.utils.MyLogUtils;
import com.selvovel.support.appupdate.preload.common.event.ApkPreloadEvent;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class ApkPreloadWorker extends Worker {


    public ApkPreloadWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public ListenableWorker.Result doWork() {

        MyLogUtils.toPrintLog("ApkPreloadWorker doWork start");

        //1.获取输入数据
        Data inputData = getInputData();
        String apkDownLoadUrl = inputData.getString("apk_url");
        String apkSaveDir = inputData.getString("apk_save_dir");
        String ApkSaveFileName = inputData.getString("apk_save_file_name");
        String apkMd5Code = inputData.getString("apk_file_md5Code");
        //2.apk下载
        XinUpdateException exception = null;
        try {
            // Blocks until the download ends; doWork runs on a WorkManager background thread, so
            // blocking here is expected. Only XinUpdateException is caught, and any other
            // exception leaves doWork uncaught.
            XinUpdateHttpHelper.getInstance().downloadApkSync(apkDownLoadUrl,apkSaveDir,ApkSaveFileName,apkMd5Code);
        } catch (XinUpdateException e) {
            exception = e;
        }
        //3.输出结果返回并发送预加载事件
        return parseDownloadResult(exception);
    }




    /**
     * 解析结果码,成功时发送预加载事件
     */
    public final ListenableWorker.Result parseDownloadResult(XinUpdateException exception) {
        ListenableWorker.Result result;
        if (exception == null) {
    /*
                返回这个类的一个实例，告诉WorkManager此工作应该被认为成功，这意味着任何的依赖工作，将继续
                并提供的结果将被转发下去。
             */
            Data outputData = gotOutputData("task success");
            result = ListenableWorker.Result.success(outputData);
            // postSticky keeps the last event in EventBus, so a subscriber that registers after
            // the download has finished still receives it.
            EventBus.getDefault().postSticky(new ApkPreloadEvent());

        } else {
            // Output data is built for every code but is used only for failures, since retry()
            // carries none. For example, code 2 makes WorkManager run the worker again after its
            // backoff, while code 5 fails permanently with the message in the output.
            int code = exception.code;
            String detailMsg = exception.message;
            Data outputData = gotOutputData(detailMsg);
            //结果码 1: 失败; 2、3: 重试; 其他: 失败
            if (1 == code) {
                result = ListenableWorker.Result.failure(outputData);
            } else if (2 == code) {
                result = ListenableWorker.Result.retry();
            } else if (3 == code) {
                result = ListenableWorker.Result.retry();
            } else {
                result = ListenableWorker.Result.failure(outputData);
            }
        }
       return result;
    }

    /**
     * 关于这里使用ListenableWorker.Result的类型,说明:
     *
     * FAILURE {@link Result#failure()}
     * 返回这个类的一个实例，告诉WorkManager这项工作已经永久失败，
     * 任何依赖这项工作的工作也将永久失败。这样做并不会阻止已经运行的工作。
     *
     * RETRY {@link Result#retry()}
     * 返回这个类的一个实例，告诉WorkManager应该以某种方式重试这个工作，
     * 同时遵守这个工作建议的Backoff时间和Backoff政策。
     *
     * SUCCESS {@link Result#success()}
     * 返回这个类的一个实例，告诉WorkManager此工作应该被认为成功，这意味着任何的依赖工作，将继续
     * 并提供的结果将被转发下去。
     */
    public final Data gotOutputData(String excuteMsg) {


        //输出数据包含执行信息和时间戳,时间戳是结果回调的时间
        String timeStamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());//获取当前时间戳


        //最终的输出的结果
        Data.Builder dataBuildr = new Data.Builder();
        // The output holds the message and the time of the callback, formatted with the device's
        // default locale and time zone.
        dataBuildr.putString("apk_excute_msg",excuteMsg);
        dataBuildr.putString("apk_excute_timestamp",timeStamp);
        Data outputData = dataBuildr.build();
        MyLogUtils.toPrintLog("ApkPreloadWorker buildExcuteResult \n" +
                "timeStamp=" + timeStamp + "\n" +
                "excuteMsg=" + excuteMsg);
        return outputData;
    }
}
