/*
 * Event object naming a tab index along with optional JSON parameters.
 */
package com.selvovel.xinrouter.even;

import org.json.JSONObject;

public class ChooseTab {
    public int tab;
    public JSONObject param;

    public ChooseTab(int tab, JSONObject param) {
        this.tab = tab;
        this.param = param;
    }
}
