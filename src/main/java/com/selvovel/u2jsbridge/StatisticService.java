package com.selvovel.u2jsbridge;

import org.json.JSONObject;

/**
 * Hands the statistics events of React Native pages to the app's statistics (UCStatistic).
 */
public interface StatisticService {

    void sendOnEvent(String eventType, String eventStr, String plStr, String ds, String pid, String rnInfo, boolean z);

    void zhugeEvent(String eventName, JSONObject pageData, String type, String pageId);
}
