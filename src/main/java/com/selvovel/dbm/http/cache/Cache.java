package com.selvovel.dbm.http.cache;

import com.selvovel.dbm.utils.LogUtil;

import okhttp3.ResponseBody;

import java.util.Collections;
import java.util.Map;

/**
 * An interface for a cache keyed by a String with a byte array as data.
 */
public interface Cache {

    /**
     * Retrieves an entry from the cache.
     * @param key Cache key
     * @return An {@link Entry} or null in the event of a cache miss
     */
    public Entry get(String key);

    /**
     * Adds or replaces an entry to the cache.
     * @param key Cache key
     * @param entry Data to store and metadata for cache coherency, TTL, etc.
     */
    public void put(String key, Entry entry);

    /**
     * Invalidates an entry in the cache.
     * @param key Cache key
     * @param fullExpire True to fully expire the entry, false to soft expire
     */
    public void invalidate(String key, boolean fullExpire);
    
    /**
     * Removes an entry from the cache.
     * @param key Cache key
     */
    public void remove(String key);
    
    /**
     * Empties the cache.
     */
    public void clear();
    
    /**
     * Performs any potentially long-running actions needed to initialize the cache.
     */
    public void initialize();
    
    
    /**
     * Converts an HTTP response into an entry
     * @param response HTTP response
     * @param nowMs current time in milliseconds
     * @return entry
     */
    Entry responseToEntry(ResponseBody response, long nowMs);
    
    
    /**
     * Converts raw response bytes into an entry
     * @param byteResult response bytes
     * @param nowMs current time in milliseconds
     * @return entry
     */
    Entry responseToEntry(byte[] byteResult, long nowMs);
    
    /**
     * Data and metadata for an entry returned by the cache.
     */
    public class Entry {
        /** The data returned from cache. */
        public byte[] data;

        /** ETag for cache coherence. */
        public String etag;

        /** Date of this response as reported by the server. */
        public long serverDate;

        /** The last modified date for the requested object. */
        public long lastModified;

        /** TTL for this record. */
        public long ttl;

        /** Soft TTL for this record. */
        public long softTtl;

        /** Immutable response headers as received from server; must be non-null. */
        public Map<String, String> responseHeaders = Collections.emptyMap();

        /** True if the entry is expired. */
        public boolean isExpired() {

        	// Both values are logged so the stored expiry can be compared with the clock when it
        	// is checked.
        	LogUtil.log("devtag","isExpired: "+ttl);
        	LogUtil.log("devtag","isExpired: "+System.currentTimeMillis());
        	
            // ttl is an absolute time in epoch milliseconds, not a duration; for example ttl 1000
            // with the clock at 1001 counts as expired. An entry with ttl 0 is always expired.
            return this.ttl < System.currentTimeMillis();
        }

        /** True if a refresh is needed from the original data source. */
        public boolean refreshNeeded() {
            // softTtl is also absolute and is meant to fall at or before ttl, so an entry can be
            // stale but still usable; for example softTtl 500 and ttl 1000 at time 700 needs a
            // refresh but is not expired.
            return this.softTtl < System.currentTimeMillis();
        }
    }
}
