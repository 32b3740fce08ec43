/*
 * Thin wrapper over the shared Gson. Every call fetches U2Gson.getInstance anew, so parsing and
 * writing always follow that Gson's settings, and the wrapper keeps no state of its own.
 */
package com.selvovel.commonmodules.global;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * JSON 与对象间的转换，用应用共用的 Gson（U2Gson）。
 */
public class JsonParser {

    private static final JsonParser INSTANCE = new JsonParser();

    public static JsonParser getInstance() {
        return INSTANCE;
    }

    public static Gson getGson() {
        return U2Gson.getInstance();
    }

    public <T> T fromJson(String json, Class<T> clazz) {
        return getGson().fromJson(json, clazz);
    }

    /**
     * Use this overload for generic targets, such as a TypeToken type, since a Class cannot carry
     * type arguments.
     */
    public <T> T fromJson(String json, Type type) {
        return getGson().fromJson(json, type);
    }

    /** 同 fromJson(json, type)，调用方自行转型 */
    public Object fromJsonType(String json, Type type) {
        return getGson().fromJson(json, type);
    }

    public String toJson(Object obj) {
        return getGson().toJson(obj);
    }
}
