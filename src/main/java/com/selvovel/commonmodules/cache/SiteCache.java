/*
 * Each save reads the whole stored JSON for its key from the default MMKV, changes one entry and
 * writes it all back, so the latest write for a city wins; read yields null for an absent or empty
 * key.
 */
package com.selvovel.commonmodules.cache;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selvovel.commonmodules.bean.site.SiteLonLatBean;
import com.selvovel.commonmodules.bean.site.SiteLonLatStoreBean;
import com.selvovel.commonmodules.bean.site.SiteStoreBean;
import com.selvovel.modules.dependence.bean.SiteDetailsBean;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * What the user chose on the site pages, kept across starts: per city the chosen site and the
 * position it was chosen at, and the words searched for a location (newest first, no repeats, at
 * most MAX_HISTORY).
 */
public class SiteCache {

    private static final String KEY_SITE = "site_cache_site";
    private static final String KEY_LON_LAT = "site_cache_lon_lat";
    private static final String KEY_HISTORY = "site_cache_search_history";
    static final int MAX_HISTORY = 10;
    private static final Gson GSON = new Gson();

    public static void saveSite(String cityId, SiteDetailsBean site) {
        SiteStoreBean store = read(KEY_SITE, SiteStoreBean.class);
        if (store == null) {
            store = new SiteStoreBean();
        }
        // A stored object whose map is null, as from JSON without data, gets a new map before the
        // put.
        if (store.getData() == null) {
            store.setData(new HashMap<String, SiteDetailsBean>());
        }
        // put replaces any earlier site for the same city; other cities keep theirs.
        store.getData().put(cityId, site);
        MMKV.defaultMMKV().encode(KEY_SITE, GSON.toJson(store));
    }

    public static void saveSiteLocation(String cityId, SiteLonLatBean lonLat) {
        SiteLonLatStoreBean store = read(KEY_LON_LAT, SiteLonLatStoreBean.class);
        if (store == null) {
            store = new SiteLonLatStoreBean();
        }
        if (store.getData() == null) {
            store.setData(new HashMap<String, SiteLonLatBean>());
        }
        store.getData().put(cityId, lonLat);
        MMKV.defaultMMKV().encode(KEY_LON_LAT, GSON.toJson(store));
    }

    /**
     * Forwards to saveSiteLocation, so both names write the same key.
     */
    public static void saveSiteLonLat(String cityId, SiteLonLatBean lonLat) {
        saveSiteLocation(cityId, lonLat);
    }

    public static List<String> getSearchHistory() {
        String json = MMKV.defaultMMKV().decodeString(KEY_HISTORY, null);
        // An absent key, an empty string or JSON null all end as a new empty list, so callers
        // never get null and may change the result.
        List<String> history = TextUtils.isEmpty(json) ? null
                : GSON.<List<String>>fromJson(json, new TypeToken<List<String>>() {
        }.getType());
        return history != null ? history : new ArrayList<String>();
    }

    public static void saveSearchHistory(String word) {
        if (TextUtils.isEmpty(word)) {
            return;
        }
        // With MAX_HISTORY 10: saving "c" into [a,b,c,…] moves it to the front without growth;
        // saving a new word to a full list makes 11 entries and the loop drops the last, oldest
        // one.
        List<String> history = getSearchHistory();
        history.remove(word);
        history.add(0, word);
        while (history.size() > MAX_HISTORY) {
            history.remove(history.size() - 1);
        }
        MMKV.defaultMMKV().encode(KEY_HISTORY, GSON.toJson(history));
    }

    public static void clearSearchHistory() {
        MMKV.defaultMMKV().remove(KEY_HISTORY);
    }

    private static <T> T read(String key, Class<T> type) {
        String json = MMKV.defaultMMKV().decodeString(key, null);
        // Text that is not valid JSON makes Gson throw, and the exception reaches the caller of
        // the save method.
        return TextUtils.isEmpty(json) ? null : GSON.fromJson(json, type);
    }
}
