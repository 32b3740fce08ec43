/*
 * Keeps playback progress per video URL in a process-wide LRU cache of 10 entries. init must run
 * before get or put, because the cache stays null until then and both methods use it directly.
 */
package com.solrino.usedcar.videoplaylib;

import android.text.TextUtils;
import android.util.LruCache;

public class PlayRecordGlobal {

    public static LruCache<String, Long> lruVideoRecordCache;

    public static void init() {
        // The capacity is counted in entries: storing an eleventh URL evicts the least recently
        // used one.
        lruVideoRecordCache = new LruCache<String, Long>(10);
    }

    /**
     * 视频链接->当前视频播放观看进度
     *
     * @param strVideoUrl
     * @return
     */
    public static Long getPlayHistoryRecord(String strVideoUrl) {
        // An empty URL, or one with no stored record, reads as 0L, which is also the result after
        // an entry has been evicted.
        if (TextUtils.isEmpty(strVideoUrl) || lruVideoRecordCache.get(strVideoUrl) == null) {
            return 0L;
        }
        return lruVideoRecordCache.get(strVideoUrl);
    }

    /**
     * 保存播放观看进度
     *
     * @param strVideoUrl
     */
    public static void putPlayHistoryRecord(String strVideoUrl, Long nProgress) {
        lruVideoRecordCache.put(strVideoUrl, nProgress);
    }
}
