/*
 * Collects analytics events for debug inspection. Events passed to saveTeventEntity are grouped by
 * event name into one of two StatisticBean objects, one for the current page and one for
 * everything else. writeData serialises both beans with Gson into JSON files in the public
 * Downloads folder. The beans and the prepare map are static, so they are shared by every
 * instance. initCommonParameter and the uid, cityid, location and abversion setters copy the same
 * values into both beans. Nothing is recorded or written until initCommonParameter has set mDebug
 * to true.
 */
package com.selvovel.autostatistictest;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 埋点数据存储
 */

public class AutoStatisticManager {

    /**
     * Starts false, and only initCommonParameter changes it, so saveTeventEntity and writeData do
     * nothing before that call.
     */
    public boolean mDebug = false;
    // 用来保存所有的统计数据
    public static StatisticBean mStatisticBean;
    public static StatisticBean mStatisticBeanNow;
    public static Map<String, Object> mPrepareData;
    //存储文件
    public static final File STATISTICFILE = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "statistic.json");
    //存储文件
    public static final File STATISTICFILE_NOW = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "statisticNow.json");

    public static final File PREPAREFILE = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "prepare.json");

    public static AutoStatisticManager instance;
    //初始化参数
    public AutoStatisticManager(Context context) {
        // Deleting earlier output here means every construction starts with no files left from a
        // previous run.
        if (STATISTICFILE.exists()) {
            STATISTICFILE.delete();
        }
        if (STATISTICFILE_NOW.exists()) {
            STATISTICFILE_NOW.delete();
        }
        if (PREPAREFILE.exists()) {
            PREPAREFILE.delete();
        }

        try {
            // mDebug is still false in a freshly built instance, so this block does not create the
            // files. writeData later creates them through FileWriter.
            if (mDebug) {
                STATISTICFILE.createNewFile();
                STATISTICFILE_NOW.createNewFile();
                PREPAREFILE.createNewFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The static beans are created only if absent, so a second construction keeps the data
        // already collected.
        if (mStatisticBean == null) {
            mStatisticBean = new StatisticBean();
            mStatisticBean.initData(context);
        }
        if (mStatisticBeanNow == null) {
            mStatisticBeanNow = new StatisticBean();
            mStatisticBeanNow.initData(context);
        }

        if (mPrepareData == null) {
            mPrepareData = new HashMap<String, Object>();
        }
    }

    //单例模式
    public static synchronized AutoStatisticManager getInstance(Context context) {
        // Only the first caller's Context is used to initialise the beans; Contexts passed in
        // later calls are ignored.
        if (instance == null) {
            synchronized (AutoStatisticManager.class) {
                if (instance == null) {
                    instance = new AutoStatisticManager(context);
                }
            }
        }
        return instance;
    }

    public void initCommonParameter(String appId, String uid, String cid, String cityid, String source, String abversion, double longitude, double latitude, String coorType, boolean debug, String url, String siteid) {
        // Both beans get the same common fields so the two output files match apart from their
        // events. debug is applied last and turns recording on or off.
        mStatisticBean.appId = appId;
        mStatisticBean.uid = uid;
        mStatisticBean.cid = cid;
        mStatisticBean.cityid = cityid;
        mStatisticBean.source = source;
        mStatisticBean.abversion = abversion;
        mStatisticBean.longitude = longitude;
        mStatisticBean.latitude = latitude;
        mStatisticBean.coorType = coorType;
        mStatisticBean.mUrl = url;
        mStatisticBean.siteid = siteid;

        mStatisticBeanNow.appId = appId;
        mStatisticBeanNow.uid = uid;
        mStatisticBeanNow.cid = cid;
        mStatisticBeanNow.cityid = cityid;
        mStatisticBeanNow.source = source;
        mStatisticBeanNow.abversion = abversion;
        mStatisticBeanNow.longitude = longitude;
        mStatisticBeanNow.latitude = latitude;
        mStatisticBeanNow.coorType = coorType;
        mStatisticBeanNow.mUrl = url;
        mStatisticBeanNow.siteid = siteid;

        mDebug = debug;

    }


    public void uid(String uid) {
        // The beans are static and could be unset if no instance was ever built, hence the null
        // checks.
        if (mStatisticBean != null) {
            mStatisticBean.uid = uid;
        }
        if (mStatisticBeanNow != null) {
            mStatisticBeanNow.uid = uid;
        }
    }

    public void cityid(String cityid) {
        if (mStatisticBean != null) {
            mStatisticBean.cityid = cityid;
        }
        if (mStatisticBeanNow != null) {
            mStatisticBeanNow.cityid = cityid;
        }
    }

    public void location(double longitude, double latitude, String coorType) {
        if (mStatisticBean != null) {
            mStatisticBean.longitude = longitude;
            mStatisticBean.latitude = latitude;
            mStatisticBean.coorType = coorType;
        }
        if (mStatisticBeanNow != null) {
            mStatisticBeanNow.longitude = longitude;
            mStatisticBeanNow.latitude = latitude;
            mStatisticBeanNow.coorType = coorType;
        }
    }

    public void abversion(String abversion) {
        if (mStatisticBean != null) {
            mStatisticBean.abversion = abversion;
        }
        if (mStatisticBeanNow != null) {
            mStatisticBeanNow.abversion = abversion;
        }
    }

    public void writeData() {
        if (!mDebug) {
            return;
        }
        // Runs on ThreadManager's pool. Each call overwrites both files (append is false) with the
        // full bean, after stamping endTime as millisecond text.
        ThreadManager.getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                BufferedWriter writer = null;
                Gson gson = new Gson();
                mStatisticBean.endTime = System.currentTimeMillis() + "";
                String json = gson.toJson(mStatisticBean);
                try {
                    writer = new BufferedWriter(new FileWriter(STATISTICFILE, false));
                    writer.write(json);
                    writer.flush();
                } catch (IOException er) {
                    er.printStackTrace();
                } finally {
                    try {
                        if (writer != null) {
                            writer.close();
                        }
                    } catch (IOException er) {
                        er.printStackTrace();
                    }
                }
                // The writer variable is reused, and the first finally block has already closed
                // the earlier writer.
                mStatisticBeanNow.endTime = System.currentTimeMillis() + "";
                String jsonNow = gson.toJson(mStatisticBeanNow);
                try {
                    writer = new BufferedWriter(new FileWriter(STATISTICFILE_NOW, false));
                    writer.write(jsonNow);
                    writer.flush();
                } catch (IOException er) {
                    er.printStackTrace();
                } finally {
                    try {
                        if (writer != null) {
                            writer.close();
                        }
                    } catch (IOException er) {
                        er.printStackTrace();
                    }
                }

            }

        });
    }


    public void saveTeventEntity(TEventEntity entity, boolean isCurPage) {
        if (!mDebug) {
            return;
        }
        if (entity == null) {
            return;
        }

        // The key is the part of ev before '#', or of pl when ev is empty. Entities that have
        // neither are grouped under the empty key.
        String key = "";
        if (!TextUtils.isEmpty(entity.ev)) {
            // ev 形如 name#key=value/key=value，参数按 key 排序后重组
            String[] strings = entity.ev.split("#");
            key = strings[0];
            if (strings.length == 2) {
                entity.ev = StatisUtils.createEV(strings[0],
                        strings[1].split("/"));
            }
        } else if (!TextUtils.isEmpty(entity.pl)) {
            String[] strings = entity.pl.split("#");
            key = strings[0];
            if (strings.length == 2) {
                entity.pl = StatisUtils.createEV(strings[0],
                        strings[1].split("/"));
            }
        }
        // isCurPage selects the bean: mStatisticBeanNow for the current page, mStatisticBean
        // otherwise.
        if (isCurPage) {
            //列表可以存放重复数据
            List<TEventEntity> list = mStatisticBeanNow.mData.get(key);
            // A list is created for a key on first use. Equal entities are appended again rather
            // than merged.
            if (list == null) {
                list = new CopyOnWriteArrayList<TEventEntity>();
            }
            list.add(entity);
            mStatisticBeanNow.mData.put(key, list);
        } else {
            List<TEventEntity> list = mStatisticBean.mData.get(key);
            if (list == null) {
                list = new CopyOnWriteArrayList<TEventEntity>();
            }
            list.add(entity);
            mStatisticBean.mData.put(key, list);
        }
    }

}
