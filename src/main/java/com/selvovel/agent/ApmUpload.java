/*
 * Collects app performance records in memory and sends them in batches to a collector endpoint
 * from one shared instance. `http`, `render` and `page_load` add network, view-render and
 * page-load records to three synchronized lists. `destoryActivity` copies and clears those lists,
 * then uploads the copies on OkHttp's dispatcher thread pool as Gson JSON form fields, together
 * with device and app details and the `Config` parameters. `init` picks the endpoint and stamps
 * process start if it is not yet set. `start_app_moniter` adds the app-start end time, and the
 * start record goes out with the next upload only.
 */
package com.selvovel.agent;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.util.Log;

import com.google.gson.Gson;
import com.selvovel.agent.entity.FirstAppCreateEntity;
import com.selvovel.agent.entity.NetworkEntity;
import com.selvovel.agent.entity.PageLoadEntity;
import com.selvovel.agent.entity.ViewRenderEntity;
import com.selvovel.agent.utils.NetWorkUtils;
import com.selvovel.httpLib.HttpSDKConfig;
import com.selvovel.httpLib.callback.UxinStringCallback;
import com.selvovel.httpLib.http.UxinHttpSender;
import com.zhy.http.okhttp.OkHttpUtils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;

public class ApmUpload {

    private static final String RELEASE_URL = "http://collector.example/apm.gif";
    private static final String DEBUG_URL = "http://test.collector.example/apm.gif";
    /**
     * Static and rewritten by every `init` call, so the last `init` decides the endpoint for all
     * later uploads; before any `init` it points at the debug collector.
     */
    private static String URL = DEBUG_URL;

    private static final String FILE_PATH = "apm_ag";
    private static final String FILE_ACT = "act_s";
    private static final String FILE_VIEW = "view_s";
    private static final String FILE_OKHTTP = "okhttp_s";
    private static final int MONERY_HTTPCOUNT = 20;
    private static final int MOMERY_ACTCOUNT = 5;
    private static  final String FILE_BACKUP = "_back";
    private static final long CACHESIZE = 10 * 1024l;

    public static final String SDKVER = "2.0";
    private String mAppSource;
    /**
     * Static flag that `init` writes through `this`; it gates the `Log.i`/`Log.e` debug output in
     * `http`, `page_load` and the upload error callback.
     */
    public static boolean isDebug = true;
    public Context mContext;
    private static ApmUpload instance = new ApmUpload();
    /**
     * Synchronized wrappers lock each `add` and the copy taken in `destoryActivity`; the
     * capacities are initial sizes only, and the lists grow until the next `destoryActivity`
     * drains them.
     */
    private List<NetworkEntity> httpList = Collections.synchronizedList(new ArrayList<NetworkEntity>(MONERY_HTTPCOUNT));
    private List<ViewRenderEntity> viewList = Collections.synchronizedList(new ArrayList<ViewRenderEntity>(MOMERY_ACTCOUNT));
    private List<PageLoadEntity> actList = Collections.synchronizedList(new ArrayList<PageLoadEntity>(MOMERY_ACTCOUNT));
    /**
     * `ts1` holds the process start time from `startMoniter` and `ts2` the time passed to
     * `start_app_moniter`; the first upload after start resets `ts1` to 0.
     */
    private FirstAppCreateEntity mAppCreate = new FirstAppCreateEntity();

    private final Gson mGson = new Gson();
    private Config mConfig;
    /**
     * Left null until the first upload builds it, then reused for every later post.
     */
    private HttpSDKConfig config;

    private ApmUpload() {
    }

    public static ApmUpload getInstance() {
        return instance;
    }

    /**
     * Global switch: `http`, `render`, `page_load`, `destoryActivity` and `upload` each return at
     * once while it is false, so nothing is queued or sent.
     */
    public static boolean isenable = true;

    /**
     * Wall-clock milliseconds, so the start record shares a time base with any other
     * `System.currentTimeMillis` stamps.
     */
    public void startMoniter() {
        long ts = System.currentTimeMillis();
        mAppCreate.ts1 = ts; // 进程启动时间
    }

    /**
     * `ts1` is set only when still 0, so an earlier `startMoniter` call keeps its earlier time and
     * repeated `init` calls do not move it.
     */
    public void init(Context ctx, boolean isDebug, String source, Config config) {
        mContext = ctx;
        mAppSource = source;
        this.isDebug = isDebug;
        if (isDebug) URL = DEBUG_URL;
        else URL = RELEASE_URL;
        mConfig = config;
        if (mAppCreate.ts1 == 0) {
            startMoniter();
        }
    }

    /**
     * Same as the four-argument form, but it leaves `mConfig` unchanged, so a `Config` set before
     * by `setConfig` survives.
     */
    public void init(Context ctx, boolean isDebug, String source) {
        mContext = ctx;
        mAppSource = source;
        this.isDebug = isDebug;
        if (isDebug) URL = DEBUG_URL;
        else URL = RELEASE_URL;
        if (mAppCreate.ts1 == 0) {
            startMoniter();
        }
    }

    public void setConfig(Config config) {
        mConfig = config;
    }

    /**
     * Recorded only while `ts1 > 0`, that is after `startMoniter` and before the first upload
     * resets `ts1`; later calls are ignored.
     */
    public void start_app_moniter(long ts2) {
        if (mAppCreate != null && mAppCreate.ts1 > 0) mAppCreate.ts2 = ts2;
    }

    void http(NetworkEntity entity) {
        if(isenable==false)return;
        if (entity.apiurl!=null &&mConfig != null && mConfig.mExcludeUrl!=null&& mConfig.mExcludeUrl.length > 0) {
            for (String url : mConfig.mExcludeUrl) {
                if (entity.apiurl.startsWith(url)) return;
            }
        }
        entity.type = NetWorkUtils.getNetTypeToString(mContext);
        if(isDebug) Log.i("apm_http", "   上传数据   httpList.size=" + httpList.size() + "   " + entity);
        httpList.add(entity);
    }

    /**
     * Copies the name and both timestamp lists into a new entity, so later changes to the caller's
     * object do not alter the queued record; both lists must be non-empty.
     */
    void render(ViewRenderEntity entity) {
        if(isenable==false)return;
        if(entity.ts1.size()<=0 || entity.ts2.size()<=0)return;
        ViewRenderEntity entity1 = new ViewRenderEntity();
        entity1.name = entity.name;
        entity1.ts1.addAll( entity.ts1);
        entity1.ts2.addAll( entity.ts2);
        viewList.add(entity1);
    }

    /**
     * Queues a copy of the page-load record. If `ts1` or `ts2` is 0, both are replaced from the
     * items; for example items (100,150) and (160,400) with `ts2` = 0 give `ts1` = 100 and `ts2` =
     * 400.
     */
    void page_load(PageLoadEntity entity) {
        if(isenable==false)return;
        if(entity.item_time.size()<=0)return;

        if(isDebug) Log.i("apm_page_load", "   上传数据   actList.size=" + actList.size() + "   " + entity);
        PageLoadEntity entity1 = new PageLoadEntity();
        entity1.ts1=entity.ts1;
        entity1.ts2=entity.ts2;
        entity1.name=entity.name;
        entity1.item_time.addAll( entity.item_time);
        if(entity1.ts1 ==0 || entity1.ts2==0){
            if(entity1.item_time.size()>0) {
                entity1.ts1 = entity1.item_time.get(0).ts1;
                entity1.ts2 = entity1.item_time.get(entity1.item_time.size() - 1).ts2;
            }
        }
        actList.add(entity1);
    }

    /**
     * Takes the final page-load and render records from the instrumentation, then hands all queued
     * data to a background upload. Any throwable from the upload is printed and not thrown.
     */
    void destoryActivity(Instrumentation instrumentation) {

        if (isenable == false) return;
        PageLoadEntity pageload= instrumentation.getPageLoadTimes();
        page_load(pageload);
        ViewRenderEntity vre=instrumentation.getmViewRenderTimes();
        render(vre);
        // The background task gets its own copies, and the shared lists are cleared at once so new
        // records start a fresh batch.
        final ArrayList<PageLoadEntity> actList_b=new ArrayList<PageLoadEntity>(actList);
        final ArrayList<ViewRenderEntity> viewList_b=new ArrayList<ViewRenderEntity>(viewList);
        final ArrayList<NetworkEntity> httpList_b=new ArrayList<NetworkEntity>(httpList);
        actList.clear();
        viewList.clear();
        httpList.clear();

        OkHttpUtils.getInstance().getOkHttpClient().dispatcher().executorService().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    FirstAppCreateEntity appCreate = null;
                    // The start record is sent once: its values are copied and `ts1` is zeroed, so
                    // later uploads skip it and `start_app_moniter` stops updating it.
                    if (mAppCreate != null && mAppCreate.ts1 > 0) {
                        appCreate = new FirstAppCreateEntity();
                        appCreate.ts1 = mAppCreate.ts1;
                        appCreate.ts2 = mAppCreate.ts2;
                        mAppCreate.ts1 = 0;
                    }
                    upload(actList_b, viewList_b, httpList_b, appCreate);
                }catch (Throwable e){
                    e.printStackTrace();
                }
            }
        });
    }



    /**
     * Each non-empty category becomes one JSON-array field, and the method returns without a
     * request when all four are absent.
     */
    private void upload( ArrayList<PageLoadEntity> clist,ArrayList<ViewRenderEntity> vlist,ArrayList<NetworkEntity>hlist,final FirstAppCreateEntity appCreateEntity) {

        if (isenable == false) return;
        Map<String, String> params = new ConcurrentHashMap<>();
        if (clist != null && clist.size() > 0) {
            params.put("page_load_monitor", mGson.toJson(clist));
        }
        if (vlist != null && vlist.size() > 0) {
            params.put("page_render_monitor", mGson.toJson(vlist));
        }
        if (hlist != null && hlist.size() > 0) {
            params.put("net_work_monitor", mGson.toJson(hlist));
        }
        if (appCreateEntity != null && appCreateEntity.ts1 > 0) {
            // Wrapped in brackets so this field is a one-element JSON array, like the other
            // categories.
            params.put("start_app_monitor", "["+mGson.toJson(appCreateEntity)+"]");
        }
        Log.i("apm_upload", "upload====viewList.size=" + viewList.size() + " httpList=size=" + httpList.size() + " actList.size=" + actList.size());
        if (params.size() == 0) return;
        try {
            // When the package lookup fails, `appver` is simply left out.
            PackageInfo pi = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            String ver = pi.versionName;
            params.put("appver", ver);
        }catch (Throwable e){}

        String os = android.os.Build.VERSION.RELEASE;
        params.put("osver", os);
        params.put("sdkver", SDKVER);
        params.put("os", "android");
        // `ConcurrentHashMap` rejects null values, so a null source throws here, and the catch in
        // `destoryActivity` ends this upload.
        params.put("app_source", mAppSource);
        params.put("device_name", encoderString(Build.MODEL));
        if (mConfig != null) {
            // The `Config` entries, including any extra map, go in last and replace any same-named
            // key set above.
            params.putAll(mConfig.toParams());
        } else {
            Log.e("apm_upload", "not setConfig ");
        }
        if (config == null) {
            config = HttpSDKConfig.init(mContext)
                    .setmSuccessCode("2")
                    .setmSceneKey("apm_upd").build();
        }
        // Only errors are handled, and only logged in debug; the batch was already cleared, so a
        // failed send is not queued again.
        UxinHttpSender.post(URL, params, false, config, new UxinStringCallback() {
            @Override
            public void onError(final Call call, final Exception e, final int id) {
                if (isDebug)
                    Log.e("apm_upload", "onError====call = [" + call + "], e = [" + e + "], id = [" + id + "]");
            }
        });
    }

    /**
     * Each setter stores its value in a field and also puts it into the `params` map; `toParams`
     * returns that same map instance, so later setter calls change what the next upload sends.
     */
    public static class Config {
        private String abversion;
        private String source;
        private String channel;
        private String cityid;
        private String cid;
        private String xdid;
        private String longitude;
        private String latitude;
        private String main_activity;
        private Map<String, String> mExtraMap;
        private String[] mExcludeUrl;
        private Map<String, String> params = new HashMap<>();

        public Map<String, String> toParams() {
            return params;
        }

        public Config setCid(String cid) {
            this.cid = cid;
            params.put("cid", encoderString(cid));
            return this;
        }

        /**
         * Extra values go in without URL encoding; a later setter with the same key overwrites the
         * entry, and the reverse also holds.
         */
        public void setExtraMap(Map<String, String> extraMap){
            mExtraMap=extraMap;
            params.putAll(extraMap);
        }
        /**
         * Stored by reference; `http` reads these prefixes on each recorded request.
         */
        public void setExcludeUrl(String[] url){
            mExcludeUrl=url;
        }

        public Config setXdid(String xdid) {
            this.xdid = xdid;
            params.put("xdid", encoderString(xdid));
            return this;
        }

        /**
         * Sets only the static `ActivityInstrumentation.launch` and adds nothing to `params`.
         */
        public Config setMainActivity(String clsName) {
            ActivityInstrumentation.launch = clsName;
            return this;
        }

        /**
         * Unlike the other setters, the value is stored without URL encoding, and null becomes "".
         */
        public Config setLongitude(String longitude) {
            this.longitude = longitude;
            params.put("longitude", longitude == null ? "" : longitude);
            return this;
        }

        public Config setLatitude(String latitude) {
            this.latitude = latitude;
            params.put("latitude", encoderString(latitude));
            return this;
        }

        public Config setSource(String source) {
            this.source = source;
            params.put("source", encoderString(source));
            return this;
        }

        public Config setChannel(String channel) {
            this.channel = channel;
            params.put("channel", encoderString(channel));
            return this;
        }

        public Config setCityid(String cityid) {
            this.cityid = cityid;
            params.put("cityid", encoderString(cityid));
            return this;
        }


        public Config setAbversion(String abversion) {
            this.abversion = abversion;
            params.put("abversion", encoderString(abversion));
            return this;
        }
    }

    /**
     * Null becomes ""; the one-argument `URLEncoder.encode` uses the platform default charset and
     * turns spaces into '+', for example "a b/c" gives "a+b%2Fc".
     */
    public static String encoderString(String src) {
        if (src == null)
            src = "";
        return URLEncoder.encode(src);
    }

    public void createActivity(long ts1,long ts2){

    }

}
