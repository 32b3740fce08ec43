/*
 * Builds analytics events into a sorted `key=value&...` payload and either posts it at once or
 * hands it to a grouped cache for later upload. A process-wide singleton keeps one static,
 * key-sorted map of shared parameters, filled by `initCommonParameter` and the setters. Each event
 * writes its own keys into that same map, and removes the ones it lacks, before the map is
 * serialized. `initCommonParameter` creates the HTTP sender and the cache, and the send paths
 * depend on both. Event work runs on executors from `ExecutorUtils`, so the map is changed off the
 * caller's thread.
 */
package com.solrino.libevent2;

import android.content.Context;

import com.solrino.libevent2.http.LibEventHttpSender;
import com.solrino.libevent2.util.ExecutorUtils;
import com.solrino.libevent2.util.SSDeviceInfoUtils;
import com.solrino.libevent2.util.Utils;
import com.selvovel.httpLib.callback.UxinStringCallback;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.Executors;

import okhttp3.Call;

public class EventManager implements IEventManager {
    public Context mContext;
    public LibEventHttpSender mHttpSender;
    public EventCache mEventCache;
    public static volatile IEventManager eventManager;
    public static boolean DEBUG = false;
    /**
     * One map is shared by every event. It is ordered by key, so serialization is deterministic,
     * e.g. app, app_id, appstore_channel, platform.
     */
    public static ConcurrentSkipListMap<String, String> commonParameter;

    static {
        // The comparator is plain String ordering, the same as natural order. A shorter prefix
        // such as "app" sorts before "app_id".
        commonParameter = new ConcurrentSkipListMap<>(new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                return o1.compareTo(o2);
            }
        });
    }

    public EventManager(Context context) {
        this.mContext = context;
    }


    /**
     * Double-checked locking on a volatile field. The application context is stored rather than
     * the caller's context. After the first call, the context argument is ignored.
     */
    public static IEventManager getInstance(Context context) {
        if (eventManager == null) {
            synchronized (EventManager.class) {
                if (eventManager == null) {
                    eventManager = new EventManager(context.getApplicationContext());
                }
            }
        }
        return eventManager;
    }

    @Override
    public void initCommonParameter(String appId, String uid, String oaid, String cid, String cityid, String districtid, String source, String abversion, double latitude, double longitude, String address) {
        // Each call replaces the sender and the cache, and gives the cache a fresh single-thread
        // executor. Sender and cache refer to each other, so `setCache` must follow both
        // constructors.
        mHttpSender = new LibEventHttpSender(mContext, appId);
        mEventCache = new EventCache(mContext, mHttpSender, Executors.newSingleThreadExecutor());
        mHttpSender.setCache(mEventCache);
        //初始化固定参数
        String version = Utils.getVersionName(mContext);
        // `isEventEmpty` skips null, blank or "null" device values, so an unavailable value leaves
        // no key rather than an empty one.
        if (!isEventEmpty(version)) {
            commonParameter.put("app", Utils.encoderString(version));
        }
        commonParameter.put("platform", Utils.encoderString("android"));
        String screen = Utils.getScreenWH(mContext);
        if (!isEventEmpty(screen)) {
            commonParameter.put("sc", Utils.encoderString(screen));
        }
        //oaid
        if (!isEventEmpty(oaid)) {
            commonParameter.put("oaid", Utils.encoderString(oaid));
        }
        //设备ID
        String fingerPrintId = SSDeviceInfoUtils.getFingerPrintId(mContext);
        if (!isEventEmpty(fingerPrintId)) {
            commonParameter.put("xdid", Utils.encoderString(fingerPrintId));
        }
        //imei
        String imei = SSDeviceInfoUtils.getImei(mContext);
        if (!isEventEmpty(imei)) {
            commonParameter.put("imei", Utils.encoderString(imei));
        }
        //macAddress
        String macAddress = SSDeviceInfoUtils.getWiFiMacAddress(mContext);
        if (!isEventEmpty(macAddress)) {
            commonParameter.put("mac", Utils.encoderString(macAddress));
        }
        // These empty placeholders make `task_id`, `tmpid` and `group_id` appear as "key=" in
        // every payload until their setters store a value.
        commonParameter.put("task_id", "");
        commonParameter.put("tmpid", "");
        commonParameter.put("group_id", "");
        //设置appid
        appId(appId);
        uid(uid);
        cid(cid);
        cityid(cityid);
        districtid(districtid);
        source(source);
        abversion(abversion);
        location(latitude, longitude, address);
    }


    public final void appId(String appId) {
        if (!isEventEmpty(appId)) {
            commonParameter.put("app_id", Utils.encoderString(appId));
        }
    }

    /**
     * The location is written even when values are missing. For example, latitude 31.2, longitude
     * 121.5 and address null give "31.2_121.5_null" before encoding.
     */
    public void location(double latitude, double longitude, String address) {
        //先设置默认值
        commonParameter.put("location", Utils.encoderString(latitude + "_" + longitude + "_" + address));
    }

    @Override
    public void uid(String uid) {
        // An empty uid removes the key, so logging out stops sending it. Setters such as `cid` or
        // `cityid` instead keep their previous value when given an empty one.
        if (!isEventEmpty(uid)) {
            commonParameter.put("uid", Utils.encoderString(uid));
        } else {
            commonParameter.remove("uid");
        }
    }

    public void cid(String cid) {
        if (!isEventEmpty(cid)) {
            commonParameter.put("cid", Utils.encoderString(cid));
        }
    }

    @Override
    public void cityid(String cityid) {
        if (!isEventEmpty(cityid)) {
            commonParameter.put("cityid", Utils.encoderString(cityid));
        }
    }

    @Override
    public void districtid(String districtid) {
        if (!isEventEmpty(districtid)) {
            commonParameter.put("districtid", Utils.encoderString(districtid));
        }
    }

    @Override
    public void setLocation(double latitude, double longitude, String address) {
        // Uses the same format as `location`. Later events pick up the new value because they
        // serialize the shared map.
        if (commonParameter != null) {
            commonParameter.put("location", Utils.encoderString(latitude + "_" + longitude + "_" + address));
        }
    }

    public final void source(String source) {
        if (!isEventEmpty(source)) {
            commonParameter.put("source", Utils.encoderString(source));
        }
    }

    @Override
    public void abversion(String abversion) {
        if (!isEventEmpty(abversion)) {
            commonParameter.put("abversion", Utils.encoderString(abversion));
        }
    }

    @Override
    public void setTaskId(String task_id) {
        if (!isEventEmpty(task_id)) {
            commonParameter.put("task_id", task_id);
        }
    }

    @Override
    public void setTmpId(String tmpid) {
        if (!isEventEmpty(tmpid)) {
            commonParameter.put("tmpid", tmpid);
        }
    }

    @Override
    public void setGroupId(String groupId) {
        if (!isEventEmpty(groupId)) {
            commonParameter.put("group_id", groupId);
        }
    }

    @Override
    public void setAppStoreChannel(String channel) {
        if (!isEventEmpty(channel)) {
            commonParameter.put("appstore_channel", channel);
        }
    }

    /**
     * Walks the map in key order, skips the "version" entry, and writes "&key=value" for each
     * remaining entry. It then drops the leading '&'. For example, {app=1.0, platform=android}
     * gives "app=1.0&platform=android". Values are emitted as stored, so they are already encoded.
     * The class lock serializes concurrent calls to this method.
     */
    public final String parameterToString(final ConcurrentSkipListMap<String, String> parameters) {
        String str = "";
        if (parameters != null && parameters.size() > 0) {
            synchronized (EventManager.class) {
                StringBuilder sb = new StringBuilder();
                //拼接参数
                for (Map.Entry<String, String> next : parameters.entrySet()) {
                    String key = next.getKey();
                    String value = next.getValue();
                    if ("version".equals(key)) continue;
                    sb.append("&");
                    sb.append(key);
                    sb.append("=");
                    sb.append(value);
                }
                //去掉第一个&
                sb.delete(0, 1);
                str = sb.toString();
            }
        }
        if (DEBUG) {
            String message = "parameterToString: returnValue=" + str;
        }
        return str;
    }

    /**
     * Normalizes a `name#k=v/k=v` string. Input without '#' is returned unchanged. Otherwise,
     * fragments without '=' are joined by commas onto the preceding pair, and pairs with empty
     * values are dropped. Trace: "grp#k1=1/k2=/k3=a/b" becomes fragments "grp#k1=1", "k2=" and
     * "k3=a,b". "k2=" has no value, so the result is "grp#k1=1/k3=a,b". A repeated key keeps its
     * first position but takes the later value.
     */
    public String checkValueEmpty(String input) {
        LinkedHashMap<String, String> stringMap = new LinkedHashMap<>();
        if (!isEventEmpty(input)) {
            if (!input.contains("#")) {
                return input;
            } else {
                String[] split = input.split("/");
                List<String> parameters = new ArrayList<>();
                //不含等号的片段用逗号拼接到前一个键值对上
                StringBuilder builder;
                for (int i = 0; i < split.length; i++) {
                    // The last fragment is kept only if it contains '='. A middle fragment without
                    // '=' is skipped here, because it was already appended to the pair before it.
                    if (i >= split.length - 1 || !split[i].contains("=")) {
                        if (split[i].contains("=")) {
                            parameters.add(split[i]);
                        }
                    } else {
                        builder = new StringBuilder(split[i]);
                        for (int j = i + 1; j < split.length; j++) {
                            if (!split[j].contains("=")) {
                                builder.append("," + split[j]);
                                // When trailing '='-less fragments are absorbed up to the end, `i`
                                // jumps past them so the outer loop stops.
                                if (j == split.length - 1) {
                                    i = j;
                                }
                            } else {
                                break;
                            }
                        }
                        parameters.add(builder.toString());
                    }
                }

                String parametersName = "";
                for (int i = 0; i < parameters.size(); i++) {
                    if (i == 0) {
                        String first = parameters.get(0);
                        // The first pair carries the name before '#'. If that pair has no '#', it
                        // is dropped and the name stays empty, so the result starts with '#'.
                        String[] fistSub = first.split("#");
                        if (fistSub.length >= 2) {
                            parametersName = fistSub[0];
                            String sub = fistSub[1];
                            checkEqualValue(sub, stringMap);
                        }
                    } else {
                        checkEqualValue(parameters.get(i), stringMap);
                    }
                }
                String lastString = newBuilderParameters(parametersName, stringMap);
                return lastString;
            }
        }
        // Empty input yields "". `sendOnEvent` treats that as absent and removes the key.
        return "";
    }

    /**
     * The first map entry is prefixed with '#' and the rest with '/'. An empty map returns only
     * the name.
     */
    public final String newBuilderParameters(String parametersName, HashMap<String, String> stringMap) {
        String lastString = parametersName;
        int i = 0;
        for (Map.Entry<String, String> next : stringMap.entrySet()) {
            if (i == 0) {
                lastString += ("#" + next.getKey() + "=" + next.getValue());
            } else {
                lastString += ("/" + next.getKey() + "=" + next.getValue());
            }
            i++;
        }
        return lastString;
    }

    public final void checkEqualValue(String equalKeyValue, HashMap<String, String> stringMap) {
        // Only the text between the first and second '=' is kept. For example, "title2=b=fffff"
        // stores title2=b. "k=" splits to a single element and is ignored.
        String[] equalKeyValueSplilt = equalKeyValue.split("=");
        if (equalKeyValueSplilt.length >= 2) {
            String key = equalKeyValueSplilt[0];
            String value = equalKeyValueSplilt[1];
            if (!isEventEmpty(value)) {
                stringMap.put(key, value);
            }
        }
    }

    /**
     * Only the exact lowercase "null" counts as empty. "NULL" is treated as present.
     */
    public final boolean isEventEmpty(String input) {
        return input == null || "".equals(input.trim()) || "null".equals(input);
    }


    /**
     * Returns false only for a null entity. Every per-event key is either overwritten or removed,
     * so values from the previous event don't carry over into this payload.
     */
    public final boolean sendOnEvent(EventEntity eventEntity, boolean isGroup) {
        if (eventEntity == null) {
            return false;
        }
        // The encoded timestamp is also stored on the entity. It goes into the map before
        // serialization, so it appears in this event's payload.
        String ts = Utils.encoderString("" + System.currentTimeMillis()); //timestamp
        eventEntity.ts = ts;
        int group = eventEntity.group;
        if (!isEventEmpty(ts)) {
            commonParameter.put("ts", ts);
        } else {
            commonParameter.remove("ts");
        }
        //网络类型
        String net = Utils.getNetSubName(mContext).toLowerCase();
        if (!isEventEmpty(net)) {
            commonParameter.put("net", Utils.encoderString(net));
        } else {
            commonParameter.remove("net");
        }
        //拼接参数
        if (eventEntity != null) {
            //基本参数
            String evValue = eventEntity.type.event;
            commonParameter.put("type", Utils.encoderString(evValue));
            //动态参数
            String ev = checkValueEmpty(eventEntity.ev);
            String pl = checkValueEmpty(eventEntity.pl);
            if (!isEventEmpty(ev)) {
                commonParameter.put("ev", Utils.encoderString(ev));
            } else {
                commonParameter.remove("ev");
            }
            if (!isEventEmpty(pl)) {
                commonParameter.put("pl", Utils.encoderString(pl));
            } else {
                commonParameter.remove("pl");
            }
            if (!isEventEmpty(eventEntity.ds)) {
                commonParameter.put("ds", Utils.encoderString(eventEntity.ds));
            } else {
                commonParameter.remove("ds");
            }
            if (!isEventEmpty(eventEntity.pid)) {
                commonParameter.put("pid", Utils.encoderString(eventEntity.pid));
            } else {
                commonParameter.remove("pid");
            }
            if (!isEventEmpty(eventEntity.origin)) {
                commonParameter.put("origin", Utils.encoderString(eventEntity.origin));
            } else {
                commonParameter.remove("origin");
            }
            if (!isEventEmpty(eventEntity.sessionid)) {
                commonParameter.put("sessionid", Utils.encoderString(eventEntity.sessionid));
            } else {
                commonParameter.remove("sessionid");
            }
            if (!isEventEmpty(eventEntity.rn_info)) {
                commonParameter.put("rn_info", Utils.encoderString(eventEntity.rn_info));
            } else {
                commonParameter.remove("rn_info");
            }
        }
        //拼接参数
        String parameterStr = parameterToString(commonParameter);
        if (DEBUG) {
            String message = "before save db =" + parameterStr;
        }
        // The grouped path stores the serialized string under the entity's group. The immediate
        // path passes the live map object itself to `sendPost`, not `parameterStr`.
        if (isGroup) {
            if(mEventCache != null){
                mEventCache.add(parameterStr, group);
            }
        } else {
            // The callbacks only build debug strings, so the result of an immediate send doesn't
            // reach the caller.
            mHttpSender.sendPost(commonParameter, true, new UxinStringCallback() {
                @Override
                public void onDoSuccess(String re) {
                    if (DEBUG) {
                        String message = "sendOnEvent onDoSuccess: " + re + ", thread=" + Thread.currentThread().getName();
                    }

                }

                @Override
                public void onDoError(Throwable throwable) {
                    super.onDoError(throwable);
                    if (DEBUG) {
                        String message = "sendOnEvent onDoError: " + throwable;
                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    super.onError(call, e, id);
                    if (DEBUG) {
                        String message = "sendOnEvent onError: " + e;
                    }
                }
            });
        }
        return true;
    }

    @Override
    public void sendEventImmediately(final EventEntity eventEntity) {
        // The work is only queued on the shared event executor. The method returns before the
        // payload is built or sent.
        ExecutorUtils.eventExecutor.execute(new Runnable() {
            @Override
            public void run() {
                sendOnEvent(eventEntity, false);
            }
        });
    }

    @Override
    public boolean addEventToGroup(final EventEntity eventEntity) {
        // `group` is read on the caller's thread. The timing covers only the enqueue, and the
        // `true` result is returned before `sendOnEvent` has run.
        long startTime = System.currentTimeMillis();
        final int group = eventEntity.group;
        ExecutorUtils.eventExecutor.execute(new Runnable() {
            @Override
            public void run() {
                sendOnEvent(eventEntity, true);

            }
        });
        long endTime = System.currentTimeMillis();
        if (DEBUG) {
            String message = "缓存埋点存储 : group=" + group + " --> 耗时:" + (endTime - startTime) + "ms";
        }
        return true;
    }

    /**
     * 上传指定缓存埋点组
     */

    @Override
    public void sendEventGroup(final int group) {
        //上传某组的所有点位
        ExecutorUtils.runInSubThred(new Runnable() {
            @Override
            public void run() {
                // Uploading the cached events of this group is delegated to the cache created in
                // `initCommonParameter`.
                mEventCache.uploadCache(group, false);
            }
        });
    }
}
