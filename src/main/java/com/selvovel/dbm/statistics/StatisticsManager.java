/*
 * Keeps the newest 100 event records and 100 error records in two lists and logs each one as it
 * arrives. All writes go through synchronized methods of the single lazily created instance, so
 * calls from different threads don't interleave inside the lists.
 */
package com.selvovel.dbm.statistics;

import com.selvovel.dbm.model.StatisBean;
import com.selvovel.dbm.model.StatisErrorBean;
import com.selvovel.dbm.utils.LogUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The module's event and error records. The host's analytics service would upload them; this app
 * has none, so the latest records are kept in memory and written to the debug log.
 */
public class StatisticsManager {
    private static final String TAG = "dbm_statistics";
    private static final int KEPT = 100;
    private static StatisticsManager instance;

    private final List<StatisBean> events = new ArrayList<>();
    private final List<StatisErrorBean> errors = new ArrayList<>();

    public static synchronized StatisticsManager getInstance() {
        if (instance == null) {
            instance = new StatisticsManager();
        }
        return instance;
    }

    /**
     * Records an event; the arguments after its name are key, value, key, value, ...
     */
    public synchronized void track(String uri, String... keyValues) {
        Map<String, String> params = new LinkedHashMap<>();
        // Reads pairs while two values remain, so a trailing odd value is dropped; a repeated key
        // keeps its first position and its last value.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            params.put(keyValues[i], keyValues[i + 1]);
        }
        events.add(new StatisBean(uri, params, System.currentTimeMillis()));
        // Removes the oldest record once the list passes KEPT, so at most 100 are held.
        if (events.size() > KEPT) {
            events.remove(0);
        }
        LogUtil.d(TAG, uri + " " + params);
    }

    public void onEvent(String uri, String... keyValues) {
        // Same as track; the lock is taken inside it.
        track(uri, keyValues);
    }

    /**
     * A page has shown its first content; recorded as a page event of the given page.
     */
    public void onPrepared(String page) {
        track("statistic/page_prepared", "page", page);
    }

    /**
     * A response that could not be used: level 1 for bad JSON, 2 for a failure while handling it.
     */
    public synchronized void reportError(int level, String request, String response, Throwable t) {
        // Capped like events: the 101st error drops the oldest.
        errors.add(new StatisErrorBean(level, request, response, t, System.currentTimeMillis()));
        if (errors.size() > KEPT) {
            errors.remove(0);
        }
        LogUtil.d(TAG, "error " + level + " " + request);
    }
}
