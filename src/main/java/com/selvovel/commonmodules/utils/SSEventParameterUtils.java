/*
 * Builds event parameter strings by appending child key=value pairs to a base key: the first kept
 * pair follows a "#", later ones are joined with "/", and pairs whose value is null or empty are
 * dropped. One lazily created shared instance from initialization() carries the methods, and
 * getArrayMap supplies a fresh map to fill before passing it to the map overload.
 */
package com.selvovel.commonmodules.utils;

import android.text.TextUtils;

import androidx.collection.ArrayMap;

public class SSEventParameterUtils {

    /**
     * volatile makes a fully constructed instance visible to other threads in the double-checked
     * locking below.
     */
    public static volatile SSEventParameterUtils ssEventParameterUtils;
    /**
     * The outer check skips the lock once the instance exists; the inner check stops two threads
     * that both saw null from creating two instances.
     */
    public static SSEventParameterUtils initialization() {
        if (ssEventParameterUtils == null) {
            synchronized (SSEventParameterUtils.class) {
                if (ssEventParameterUtils == null) {
                    ssEventParameterUtils = new SSEventParameterUtils();
                }
            }
        }
        return ssEventParameterUtils;
    }


    /**
     * 拼接参数
     *
     * @param key
     * @param keyChild
     * @param valueChild
     * @return
     */
    public String builderEventParameter(String key, String keyChild, String valueChild) {
        // Example: ("click", "id", "5") gives "click#id=5"; an empty or null value returns key
        // unchanged. Chaining two calls uses "#" again, giving "click#id=5#b=6".
        if (!TextUtils.isEmpty(valueChild)) {
            key = key + "#" + keyChild + "=" + valueChild;
        }
        return key;
    }

    /**
     * 拼接参数
     *
     * @param key
     * @param arrayMap
     * @return
     */
    public String builderEventParameter(String key, ArrayMap<String, String> arrayMap) {
        // A null map returns the key as is, the same result as a map whose values are all empty.
        if (arrayMap == null) {
            return key;
        }
        StringBuilder stringBuilder = new StringBuilder(key);
        // 第一个被拼接的参数前加"#"，之后的参数以"/"分隔
        boolean appended = false;
        for (int i = 0; i < arrayMap.size(); i++) {
            String keyChild = arrayMap.keyAt(i);
            String valueChild = arrayMap.valueAt(i);
            // appended, not the loop index, decides the separator, so skipped empty entries at the
            // start do not cost the first kept pair its "#"; e.g. "page" with a="1", b="", c="3"
            // gives "page#a=1/c=3", in the map's index order.
            if (TextUtils.isEmpty(valueChild)) {
                continue;
            }
            if (!appended) {
                stringBuilder.append("#");
                stringBuilder.append(keyChild + "=" + valueChild);
                appended = true;
            } else {
                stringBuilder.append("/" + keyChild + "=" + valueChild);
            }
        }
        return stringBuilder.toString();
    }

    /**
     * 拼接参数实体
     *
     * @return
     */
    public ArrayMap<String, String> getArrayMap() {
        // Returns a new map on every call, so callers never share one.
        return new ArrayMap<String, String>();
    }
}
