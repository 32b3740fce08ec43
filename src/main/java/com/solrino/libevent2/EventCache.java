package com.solrino.libevent2;

import android.content.Context;

import com.solrino.dblib.DBManager;
import com.solrino.dblib.bean.EventDetail;
import com.solrino.dblib.bean.EventTask;
import com.solrino.libevent2.util.ExecutorUtils;
import com.solrino.libevent2.util.Utils;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

/**
 * event 缓存上传
 */

public class EventCache {


    public byte[]  lock= new byte[0];

    public long startTime = 0;

    public ConcurrentHashMap<Integer, Integer> taskMap = new ConcurrentHashMap<>();
    public volatile int mRetryTimes;

    public EventUpload mUpload;

    public void onCallback(boolean isSuccess, final int group) {

        if (isSuccess) {

            ExecutorUtils.runInSubThred(new Runnable() {
                @Override
                public void run() {
                    synchronized (lock) {
                        mRetryTimes = 0;
                        printDebugLog(group + "缓存埋点上传****************0  缓存埋点上传成功回调");

                        List<EventDetail> details = DBManager.getInstance().getEventDetailDao().getEventDetailByGroup(group);
                        if (!details.isEmpty()) {
                            DBManager.getInstance().getEventDetailDao().deleteItems(details);
                        }

                        EventTask eventTask = DBManager.getInstance().getEventTaskDao().getEventTaskByGroup(group);
                        if (eventTask != null) {
                            DBManager.getInstance().getEventTaskDao().deleteItem(eventTask);
                        }

                        taskMap.remove(group);

                        printDebugLog(group + "缓存埋点上传****************1  缓存埋点上传成功回调: 总耗时:" + (System.currentTimeMillis() - startTime) + "ms");

                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                        uploadCacheByOrder();//遍历数据库，继续缓存上传
                    }
                }
            });

        } else {
            ExecutorUtils.runInSubThred(new Runnable() {
                @Override
                public void run() {

                    synchronized (lock) {

                        taskMap.remove(group);

                        if (mRetryTimes >= 3) {
                            mRetryTimes = 0;
                            printDebugLog(group + "缓存埋点上传****************0  缓存埋点上传失败回调: 重试次数超过最大值，return");
                            return;
                        }
                        mRetryTimes++;
                        printDebugLog(group + "缓存埋点上传****************1  缓存埋点上传失败回调: 重试次数=" + mRetryTimes);

                        // 遍历数据库，缓存失败后继续缓存上传
                        uploadCacheByOrder();
                    }
                }
            });

        }

    }

    public EventCache(final Context context, EventUpload mUpload, Executor executor) {
        this.mUpload = mUpload;
    }

    public void add(String array, int group) {

        EventDetail detail = new EventDetail(array, group);
        long rowId = DBManager.getInstance().getEventDetailDao().insertItem(detail);
        detail.id = rowId;

        printDebugLog("add event: " + detail.toString());
    }

    public final EventTask getReadTask(int group, boolean uploadByOrder) {

        EventTask task = null;
        if (group >= 0) {
            task = new EventTask(group, 0);
            long rowID = DBManager.getInstance().getEventTaskDao().insertItem(task);
            task.id = rowID;
        }
        if (uploadByOrder) {

            task = DBManager.getInstance().getEventTaskDao().getEventTaskSingle();

        }

        return task;
    }

    public final void printDebugLog(String text) {

        if (EventManager.DEBUG) {
        }

    }


    public final void uploadCacheByOrder() {
        uploadCache(-1, true);
    }

    /**
     * @param group        上传对应的group
     * @param uploadByOrder 有顺序的依次上传缓存
     */
    public void uploadCache(int group, boolean uploadByOrder) {

        synchronized (lock) {
            printDebugLog(group + " 缓存埋点上传=========0");

            startTime = System.currentTimeMillis();

            EventTask task = getReadTask(group, uploadByOrder);
            if (task == null) {
                printDebugLog(group + " 缓存埋点上传停止(task=null)  耗时:" + (System.currentTimeMillis() - startTime) + "ms");
                return;
            }

            int taskGroup = task.group;
            if (taskMap.containsKey(taskGroup)) {
                printDebugLog(taskGroup + " 缓存埋点上传=========任务已经在上传中，waiting");
                return;
            } else {
                taskMap.put(taskGroup, 1);
            }

            int reupload = task.is_reupload;

            List<EventDetail> details = DBManager.getInstance().getEventDetailDao().getEventDetailByGroup(task.group);
            if (details.isEmpty()) {
                DBManager.getInstance().getEventTaskDao().deleteItem(task);
                taskMap.remove(taskGroup);
                printDebugLog(taskGroup + " 缓存埋点上传停止(details.isEmpty) 耗时:" + (System.currentTimeMillis() - startTime) + "ms");
                return;
            }

            task.is_reupload = 1;
            DBManager.getInstance().getEventTaskDao().updateItem(task);

            StringBuffer async = new StringBuffer();

            EventDetail detail = null;
            StringBuffer des = new StringBuffer();
            for (int i = 0; i < details.size(); i++) {
                des.setLength(0);
                detail = details.get(i);
                des.append(detail.detail);
                des.append("&is_reupload=" + reupload);
                async.append("\u0001");
                async.append(Utils.encoderString(des.toString()));
            }

            printDebugLog(taskGroup + " 缓存埋点上传==========1  缓存埋点上传(数据读取)耗时: " + (System.currentTimeMillis() - startTime) + "ms  uploadCache=" + async.toString());

            mUpload.sendEvent(async.toString(), taskGroup);
        }
    }

    public interface EventUpload {
        void sendEvent(String dataString, int group);
    }
}
