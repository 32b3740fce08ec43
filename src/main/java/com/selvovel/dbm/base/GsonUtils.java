/*
 * Holds one shared Gson behind a lazily created singleton and reads generic type arguments by
 * reflection. A caller gets the Type of an anonymous callback subclass with getGenericType and
 * passes it to fromJson. fromJson turns the response text into that type and wraps Gson's parse
 * failures in the unchecked GsonParseException.
 */
package com.selvovel.dbm.base;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * The module's one Gson, and the generic type that an HTTP callback subclass was declared with.
 */
public class GsonUtils {
    private static GsonUtils instance;
    private final Gson gson = new Gson();

    /**
     * Synchronized, so two threads asking at the same moment still share one instance and one
     * Gson.
     */
    public static synchronized GsonUtils getInstance() {
        if (instance == null) {
            instance = new GsonUtils();
        }
        return instance;
    }

    /**
     * Throws GsonParseException when the text does not fit the type.
     */
    public <T> T fromJson(String json, Type type) {
        try {
            // Gson returns null for null or empty text. Malformed JSON raises JsonSyntaxException,
            // which is a JsonParseException, so it is wrapped too.
            return gson.fromJson(json, type);
        } catch (JsonParseException e) {
            throw new GsonParseException(e);
        }
    }

    public String toJson(Object object) {
        return gson.toJson(object);
    }

    /**
     * The type argument of the class's generic superclass, as in new Callback&lt;Foo&gt;() {...};
     * throws ClassCastException when the superclass is raw.
     */
    public static Type getGenericType(Class<?> clazz) {
        // For new Callback<List<Foo>>() {} this gives the full List<Foo> type, not just List.
        return ((ParameterizedType) clazz.getGenericSuperclass()).getActualTypeArguments()[0];
    }

    /**
     * The type argument of the first generic interface the class implements.
     */
    public static Type getInterfaceGenericType(Class<?> clazz) {
        // Throws ArrayIndexOutOfBoundsException when the class implements no interface directly,
        // and ClassCastException when the first one is raw.
        return ((ParameterizedType) clazz.getGenericInterfaces()[0]).getActualTypeArguments()[0];
    }

    public static class GsonParseException extends RuntimeException {
        public GsonParseException(Throwable cause) {
            super(cause);
        }
    }
}
