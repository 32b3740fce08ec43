// Stand-in for React Native's JavaOnlyMap: a ReadableMap / WritableMap backed by a plain map.
package com.facebook.react.bridge;

import java.util.HashMap;
import java.util.Map;

public class JavaOnlyMap implements WritableMap {

    private final Map<String, Object> backingMap = new HashMap<String, Object>();

    @Override
    public String getString(String name) {
        return (String) backingMap.get(name);
    }

    @Override
    public HashMap<String, Object> toHashMap() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        for (Map.Entry<String, Object> entry : backingMap.entrySet()) {
            // React Native's toHashMap copies values as they are; here nested maps and arrays
            // become plain ones.
            map.put(entry.getKey(), JavaOnlyArray.toPlain(entry.getValue()));
        }
        return map;
    }

    @Override
    public void putNull(String key) {
        backingMap.put(key, null);
    }

    @Override
    public void putBoolean(String key, boolean value) {
        backingMap.put(key, value);
    }

    @Override
    public void putInt(String key, int value) {
        backingMap.put(key, (double) value);
    }

    @Override
    public void putString(String key, String value) {
        backingMap.put(key, value);
    }

    @Override
    public void putArray(String key, ReadableArray value) {
        backingMap.put(key, value);
    }

    /** Puts a plain value as it comes from JavaScript: Map and List values become maps and arrays. */
    void putPlain(String key, Object value) {
        backingMap.put(key, JavaOnlyArray.fromPlain(value));
    }

    @Override
    public String toString() {
        return backingMap.toString();
    }
}
