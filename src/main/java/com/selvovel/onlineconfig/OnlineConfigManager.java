/*
 * Singleton that runs background updates of online config files and tells a registered listener
 * when its config changes. init must be called first: it keeps the application context and picks
 * the request host from the test flag. It also builds the HTTP config and sets the static
 * directory and timestamp paths that OnlineConfigInfo depends on. registerConfig adds a name to
 * the shared names list and keeps one listener per name. checkForUpdate skips the run while one is
 * already running or while the time check says no, and otherwise starts a thread. That thread
 * calls OnlineConfigUpdater.update for every registered name, saves the update time and calls the
 * listeners. getBuiltInConfigVersion reads the versions that ship in assets, once, to use as the
 * lowest acceptable stored version.
 */
package com.selvovel.onlineconfig;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.selvovel.httpLib.HttpSDKConfig;
import com.selvovel.utils.basic.FileUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class OnlineConfigManager {

    /**
     * Created lazily by getInstance.
     */
    public static OnlineConfigManager sInstance = null;

    /**
     * Null until init runs, and checkForUpdate does nothing while it is null.
     */
    public Context mContext;
    public HttpSDKConfig httpSDKConfig;
    /**
     * Chosen in init from the TEST flag and returned by getHttpHost.
     */
    public String mHost;

    /**
     * 配置名字与对应的监听者 map，在 registerConfig 阶段初始化
     */
    public ConcurrentHashMap<String, ConfigUpdateListener> mListenermap;

    /**
     * 配置名字的列表
     */
    public final static List<String> DEFAULT_CONFIG_NAMES = new CopyOnWriteArrayList<>();

    /**
     * 更新时间存放地址，在初始化的时候赋值
     */
    public static String LAST_UPDATE_TIME_FILE_NAME_PATH = "";

    /**
     * data files store location ,confirm in initial
     */
    public static String DIR_PATH = "";

    /**
     * Set by startUpdate's compareAndSet and cleared at the end of the worker, so at most one
     * update thread runs at a time.
     */
    public final AtomicBoolean mUpdateInProcess = new AtomicBoolean(false);

    /**
     * Cached last update time in milliseconds. -1 means it has not been loaded yet, and only a
     * positive value is served from the cache.
     */
    public long mLastUpdateTime = -1;

    /**
     * Built-in versions read from assets on the first getBuiltInConfigVersion call.
     */
    public ConcurrentHashMap<String, Integer> mBuildInConfigVersionsMap;

    public static OnlineConfigManager getInstance() {
        if (sInstance == null) {
            // The static names list serves as the lock, and the second null check inside it makes
            // sure only one caller creates the instance.
            synchronized (DEFAULT_CONFIG_NAMES) {
                if (sInstance == null) {
                    sInstance = new OnlineConfigManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * 初始化配置
     *
     * @param context 上下文对象
     * @param appKey  xinhttplib里边用到的 appkey
     */
    public void init(Context context, boolean TEST, String appKey) {
        // The application context is kept so that the singleton does not hold on to an activity.
        mContext = context.getApplicationContext();
        if (TEST) {
            mHost = "http://dev.api.example/gc/getGeneralConfigs";
        } else {
            mHost = "https://api.example/gc/getGeneralConfigs";
        }
        httpSDKConfig = OnlineConfigUpdater.createHttpSDKConfig(context, appKey);
        // Ends with a separator, so that both the timestamp path below and the file names from
        // OnlineConfigInfo can be appended directly.
        DIR_PATH = mContext.getFilesDir() + File.separator;
        LAST_UPDATE_TIME_FILE_NAME_PATH = DIR_PATH + "last_update_time.config";
    }

    public HttpSDKConfig getHttpSDKConfig() {
        return httpSDKConfig;
    }

    public String getHttpHost() {
        return mHost;
    }

    /**
     * 注册监听器，在线配置有更新时，会调用对应的监听器回调方法
     *
     * @param configName 配置名
     * @param listener   对应配置的监听器
     */
    public void registerConfig(String configName, ConfigUpdateListener listener) {
        // An empty name or a null listener is ignored without any error.
        if (TextUtils.isEmpty(configName) || listener == null) {
            return;
        }

        if (mListenermap == null) {
            mListenermap = new ConcurrentHashMap<>();
        }

        // A second registration for the same name replaces the earlier listener.
        mListenermap.put(configName, listener);
        // The names list is a copy-on-write list, so the update thread can iterate it while
        // registrations happen.
        if (!DEFAULT_CONFIG_NAMES.contains(configName)) {
            // The contains check keeps each name in the list once, so it is requested once per
            // update.
            DEFAULT_CONFIG_NAMES.add(configName);
        }
    }

    /**
     * 检查配置更新，该方法会自动判断更新时间间距，自动决定是否需要更新。前一次更新完成之前，不会开始新的更新。
     */
    public void checkForUpdate() {
        if (mContext == null) {
            return;
        }
        Log.d("OnlineConfigManager", "[checkForUpdate]: Enter..." + mContext.getPackageName());
        // A fast early exit; startUpdate still decides with compareAndSet, in case two callers get
        // past this check together.
        if (mUpdateInProcess.get()) {
            Log.d("OnlineConfigManager", "[checkForUpdate]: Update already in process..." + mContext.getPackageName());
            return;
        }
        if (mContext != null && checkUpdateInterval()) {
            Log.d("OnlineConfigManager", "[checkForUpdate]: Start update..." + mContext.getPackageName());
            startUpdate();
        }
    }

    /**
     * 计算是否需要更新
     *
     * @return 需要更新返回 true，否则返回 false
     */
    public final boolean checkUpdateInterval() {
        long lastUpdateTime = readLastUpdateTime();
        // A negative value means no readable timestamp exists, which is treated as never updated.
        if (lastUpdateTime < 0) {
            Log.d("OnlineConfigManager", "[checkUpdateInterval]: Never updated..." + mContext.getPackageName());
            return true;
        }

        long now = System.currentTimeMillis();
        long interval = now - lastUpdateTime;
        Log.d("OnlineConfigManager", "[checkUpdateInterval]: Time interval: " + interval / 1000);

        // This is false only when now equals the stored time. For example, with a stored time of
        // 1000, now = 1000 gives false, while now = 1500 and now = 900 both give true.
        if (now >= lastUpdateTime && interval <= 0) {
            return false;
        }

        return true;
    }

    /**
     * 开始配置更新流程
     */
    public final void startUpdate() {
        // Only the caller that switches the flag from false to true starts a thread; the others
        // return at once.
        if (mUpdateInProcess.compareAndSet(false, true)) {
            Runnable rn = new Runnable() {
                @Override
                public void run() {
                    // This loop only logs the stored version of each name, and its results are not
                    // used afterwards.
                    for (String name : DEFAULT_CONFIG_NAMES) {
                        OnlineConfigInfo info = OnlineConfigInfo.getStoredConfigInfo(name, true);
                        if (info != null) {
                            Log.d("OnlineConfigManager", "[beforeUpdate]: " + info.mName + ", " + info.mVersion + ", " + info.mFilePath);
                        }
                    }

                    OnlineConfigInfo[] newConfigs = OnlineConfigUpdater.update(mContext, DEFAULT_CONFIG_NAMES);

                    // A null result skips both the timestamp write and the callbacks.
                    if (newConfigs != null) {
                        // The time is saved before the listeners run, so a check made during the
                        // callbacks already sees the new time.
                        storeLastUpdateTime(System.currentTimeMillis());

                        for (OnlineConfigInfo config : newConfigs) {
                            String configName = config.mName;
                            ConfigUpdateListener listener = null;
                            if (mListenermap != null) {
                                listener = mListenermap.get(configName);
                            }
                            if (listener != null) {
                                // Runs on the update thread, not the main thread, and configs with
                                // no listener are skipped.
                                listener.onConfigUpdated(configName, config.mVersion, config.mFilePath);
                            }
                        }
                    }

                    // Cleared only after every callback has returned, so a new run can start only
                    // after that point.
                    mUpdateInProcess.set(false);
                }
            };

            // Each update run gets a new plain thread.
            Thread t = new Thread(rn);
            t.start();
        }
    }

    /**
     * 读取上一次的更新时间，优先从缓存返回，缓存没有的话才会尝试从文件读取
     */
    public final synchronized long readLastUpdateTime() {
        // A cached value of 0 or less falls through and the file is read again.
        if (mLastUpdateTime > 0) {
            return mLastUpdateTime;
        }
        File timeFile = new File(LAST_UPDATE_TIME_FILE_NAME_PATH);
        long time = -1;
        if (timeFile.exists()) {
            String timeStr = null;
            try {
                timeStr = FileUtils.readFileContentAsString(timeFile);
                // If the file cannot be read or does not hold a number, time stays -1 and the
                // cache stays as it was.
                time = Long.valueOf(timeStr);
                mLastUpdateTime = time;
            } catch (Exception e) {
                //ignore
            }
        }
        return time;
    }

    /**
     * 将更新时间保存到文件和缓存
     */
    public final synchronized void storeLastUpdateTime(long time) {
        // Setting the cache first lets readLastUpdateTime return it without touching the file;
        // both methods are synchronized on this instance.
        mLastUpdateTime = time;
        File dir = new File(DIR_PATH);
        // The directory may not exist yet before any config file has been stored.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        FileUtils.writeTextFile(String.valueOf(time), new File(LAST_UPDATE_TIME_FILE_NAME_PATH));
    }

    /**
     * 配置文件中记录内置资源版本的文件路径
     */
    public static String BUILD_IN_CONFIG_VERSION_FILE_PATH = "config.ver";

    /**
     * 获取某个配置的内置资源版本。如果本地更新所得的结果版本小于该版本，则不采用本地更新。
     *
     * @param configName 配置名
     */
    public int getBuiltInConfigVersion(String configName) {
        if (mBuildInConfigVersionsMap == null) {
            // The map is assigned before the asset is read, so this block runs only once; if that
            // read fails, the map stays empty or partly filled and is not read again.
            mBuildInConfigVersionsMap = new ConcurrentHashMap<String, Integer>();
            ConcurrentHashMap<String, Integer> tempMap = mBuildInConfigVersionsMap;
            InputStream is = null;
            InputStreamReader isr = null;
            BufferedReader br = null;
            try {
                is = mContext.getAssets().open(BUILD_IN_CONFIG_VERSION_FILE_PATH);
                isr = new InputStreamReader(is);
                br = new BufferedReader(isr);
                String line = br.readLine();
                while (line != null) {
                    line = line.trim();
                    if (!TextUtils.isEmpty(line)) {
                        //可能的版本配置行如下：c 102
                        String[] twoBlocks = line.split(" ");
                        if (twoBlocks != null && twoBlocks.length >= 2) {
                            String parsedConfigName = twoBlocks[0].trim();
                            String parsedConfigVersion = twoBlocks[1].trim();
                            tempMap.put(parsedConfigName, Integer.valueOf(parsedConfigVersion));
                            Log.d("OnlineConfigManager", "Load build in config version for " + parsedConfigName + " is: " + parsedConfigVersion);
                        }
                    }
                    line = br.readLine();
                }
            } catch (Exception e) {
                //igonre
            } finally {
                // Each stream is closed in its own try, so a failure closing one does not stop the
                // others from closing.
                if (is != null) {
                    try {
                        is.close();
                    } catch (Exception e) {
                    }
                }
                if (isr != null) {
                    try {
                        isr.close();
                    } catch (Exception e) {
                    }
                }
                if (br != null) {
                    try {
                        br.close();
                    } catch (Exception e) {
                    }
                }
            }
        }
        Integer result = mBuildInConfigVersionsMap.get(configName);
        Log.d("OnlineConfigManager", "return build in config version for " + configName + " is: " + result);
        // A name with no entry gets 0, so for that name any stored version of 0 or more passes the
        // check in getStoredConfigInfo.
        return result != null ? result : 0;
    }
}
