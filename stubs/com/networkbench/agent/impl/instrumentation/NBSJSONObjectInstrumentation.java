// Stand-in for the NetworkBench (Tingyun) APM agent's NBSJSONObjectInstrumentation: the injected
// wrapper of new JSONObject(String); it records nothing and passes through.
package com.networkbench.agent.impl.instrumentation;

import org.json.JSONException;
import org.json.JSONObject;

public class NBSJSONObjectInstrumentation {
    public static JSONObject init(String json) throws JSONException {
        return new JSONObject(json);
    }
}
