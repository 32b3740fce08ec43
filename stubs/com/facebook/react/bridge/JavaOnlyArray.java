// Stand-in for React Native's JavaOnlyArray: a ReadableArray / WritableArray backed by a plain list.
package com.facebook.react.bridge;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class JavaOnlyArray implements WritableArray {

    private final List<Object> backingList = new ArrayList<Object>();

    /** An array of plain values as they come from JavaScript (Map and List values become maps and arrays). */
    public static JavaOnlyArray from(List<?> values) {
        JavaOnlyArray array = new JavaOnlyArray();
        for (Object value : values) {
            // React Native's from keeps the values as they are; here Maps, Lists and whole or
            // float numbers are converted.
            array.backingList.add(fromPlain(value));
        }
        return array;
    }

    @Override
    public int size() {
        return backingList.size();
    }

    @Override
    public ReadableMap getMap(int index) {
        return (ReadableMap) backingList.get(index);
    }

    /** The value at index as a plain Java object (maps and arrays become Map and List). */
    Object get(int index) {
        return toPlain(backingList.get(index));
    }

    @Override
    public ArrayList<Object> toArrayList() {
        // React Native copies the list as is; here nested maps and arrays become plain ones.
        ArrayList<Object> list = new ArrayList<Object>();
        for (Object value : backingList) {
            list.add(toPlain(value));
        }
        return list;
    }

    @Override
    public void pushString(String value) {
        backingList.add(value);
    }

    @Override
    public String toString() {
        return backingList.toString();
    }

    static Object toPlain(Object value) {
        if (value instanceof ReadableMap) {
            return ((ReadableMap) value).toHashMap();
        }
        if (value instanceof ReadableArray) {
            return ((ReadableArray) value).toArrayList();
        }
        return value;
    }

    static Object fromPlain(Object value) {
        if (value instanceof Map) {
            JavaOnlyMap map = new JavaOnlyMap();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                map.putPlain(String.valueOf(entry.getKey()), entry.getValue());
            }
            return map;
        }
        if (value instanceof List) {
            return from((List<?>) value);
        }
        if (value instanceof Integer || value instanceof Long || value instanceof Float) {
            return ((Number) value).doubleValue();
        }
        return value;
    }
}
