/*
 * Two static readers of one source map: createSource builds the ImageSource from its uri, and
 * createOptions turns the priority and cache strings into Glide RequestOptions.
 */
package com.selvovel.rnbridge.fastimage;

import android.content.Context;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.react.bridge.ReadableMap;

/** Reads a JS image source ({uri, priority: low|normal|high, cache: immutable|web|cacheOnly}) for Glide. */
public class FastImageHelper {

    public static ImageSource createSource(Context context, ReadableMap source) {
        return new ImageSource(context, source.getString("uri"));
    }

    public static RequestOptions createOptions(ReadableMap source) {
        // Unknown or missing priorities stay NORMAL. Matching is case-sensitive, so "High" gives
        // NORMAL.
        Priority priority = Priority.NORMAL;
        if ("low".equals(source.getString("priority"))) {
            priority = Priority.LOW;
        } else if ("high".equals(source.getString("priority"))) {
            priority = Priority.HIGH;
        }
        String cache = source.getString("cache");
        RequestOptions options = new RequestOptions().priority(priority);
        if ("web".equals(cache)) {
            // "web" follows the server's headers: nothing kept on disk here.
            options = options.diskCacheStrategy(DiskCacheStrategy.NONE);
        } else if ("cacheOnly".equals(cache)) {
            // With "cacheOnly", the load fails instead of fetching when the image isn't already
            // cached.
            options = options.onlyRetrieveFromCache(true);
        } else {
            // "immutable", a missing cache key or any other value keeps Glide's automatic disk
            // caching.
            options = options.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        }
        return options;
    }
}
