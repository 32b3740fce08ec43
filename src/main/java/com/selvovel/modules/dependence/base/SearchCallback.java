/*
 * Adds two empty hooks for early cached or local answers, overridden only by callbacks that want
 * them.
 */
package com.selvovel.modules.dependence.base;

/**
 * Result of a search request, which may first be answered from the cache or local data.
 */
public abstract class SearchCallback extends ResponseCallback {

    public void onFoundCache(String cacheData) {
    }

    public void onFoundLocalData(String localData) {
    }
}
