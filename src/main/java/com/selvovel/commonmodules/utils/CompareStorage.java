/*
 * Holds the compare page's car lists in static fields for the life of the process: one list per
 * source type in a map, plus the list now shown.
 */
package com.selvovel.commonmodules.utils;

import com.selvovel.modules.dependence.bean.SearchViewListData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps, for this process, the cars the compare page last showed: per list source (history,
 * collection) and the list now on screen.
 */
public class CompareStorage {
    private static final Map<String, List<SearchViewListData>> sListsBySource = new HashMap<>();
    private static List<SearchViewListData> sShownList = new ArrayList<>();

    public static void cacheList(String sourceType, List<SearchViewListData> list) {
        // A later call with the same source type replaces the earlier list; lists are kept by
        // reference, so the caller's later edits show here too.
        sListsBySource.put(sourceType, list);
    }

    public static void syncList(List<SearchViewListData> list) {
        sShownList = list;
    }
}
