/*
 * Converts a subscription bean into flat request parameters by turning it into a Gson tree and
 * copying each top-level simple value under its JSON name.
 */
package com.selvovel.commonmodules.utils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.modules.dependence.bean.MySubscriptionTagBean;

import java.util.Map;
import java.util.TreeMap;

/**
 * A saved subscription's search conditions as request parameters: each condition the subscription
 * holds is sent under its own name (brandid, pricemin, agemax, ...); empty ones are left out.
 */
public class QueryDataUtils {

    public static TreeMap<String, String> toParams(MySubscriptionTagBean queryData, TreeMap<String, String> params) {
        if (queryData == null) {
            return params;
        }
        // U2Gson's field naming decides the parameter names, so renaming a serialized field
        // renames the parameter sent.
        JsonObject conditions = U2Gson.getInstance().toJsonTree(queryData).getAsJsonObject();
        for (Map.Entry<String, JsonElement> entry : conditions.entrySet()) {
            JsonElement value = entry.getValue();
            // Nested objects, arrays and JSON nulls are skipped, and numbers and booleans are sent
            // as text. For example, a field 0 becomes "0".
            if (value.isJsonPrimitive() && !value.getAsString().isEmpty()) {
                // A key that already exists in params is overwritten by the subscription's value.
                params.put(entry.getKey(), value.getAsString());
            }
        }
        // The map passed in is changed in place and also returned.
        return params;
    }
}
