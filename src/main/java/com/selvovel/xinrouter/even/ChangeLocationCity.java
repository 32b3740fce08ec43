/*
 * Event object holding the JSON parameters for a change of location city.
 */
package com.selvovel.xinrouter.even;

import org.json.JSONObject;

/**
 * 定位切换城市
 */

public class ChangeLocationCity {
    public JSONObject param;

    public ChangeLocationCity(JSONObject obj) {
        this.param = obj;
    }

    public JSONObject getParam() {
        return param;
    }
}
