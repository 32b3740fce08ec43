/*
 * Gson helpers for Bill99 models: serializing against an explicit declared class, turning an
 * object into a map by a JSON round trip, and building a ParameterizedType for generic targets.
 */
package com.dalvonor.mob.bank.gateway.pay.sdk.basic.util;

import com.dalvonor.mob.bank.gateway.pay.sdk.core.base.model.Bill99;
import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

public class JsonUtils {

    public static String toJson(Bill99 src, Class<?> clazz) {
        // Gson serializes src as clazz, so the fields written follow that declared type.
        final String rawJson = new Gson().toJson(src, clazz);
        return rawJson;
    }

    static ParameterizedType parameterizedType(final Class clazz, final Type... args) {
        return new ParameterizedType() {

            @Override
            public Type getOwnerType() {
                return null;
            }

            @Override
            public Type getRawType() {
                return clazz;
            }

            @Override
            public Type[] getActualTypeArguments() {
                return args;
            }
        };
    }

    public static Map<String, String> toMap(Bill99 src) {
        try {
            Gson gson = new Gson();

            String json = gson.toJson(src);

            // Any exception is printed and null is returned, so callers must handle a null map.
            return gson.fromJson(json, Map.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
}
