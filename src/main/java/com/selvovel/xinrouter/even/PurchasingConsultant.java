/*
 * Event object that carries JSON parameters for a purchasing-consultant action.
 */
package com.selvovel.xinrouter.even;

import org.json.JSONObject;

public class PurchasingConsultant {
    public JSONObject param;

    public PurchasingConsultant(JSONObject param) {
        this.param = param;
    }
    public JSONObject getParam() {
        return param;
    }
}
