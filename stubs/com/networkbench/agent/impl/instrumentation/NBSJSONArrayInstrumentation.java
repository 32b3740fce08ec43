// Stand-in for the NetworkBench (Tingyun) APM agent's NBSJSONArrayInstrumentation: the injected
// wrapper of new JSONArray(String); it records nothing and passes through.
package com.networkbench.agent.impl.instrumentation;

import org.json.JSONArray;
import org.json.JSONException;

public class NBSJSONArrayInstrumentation {
    public static JSONArray init(String json) throws JSONException {
        return new JSONArray(json);
    }
}
