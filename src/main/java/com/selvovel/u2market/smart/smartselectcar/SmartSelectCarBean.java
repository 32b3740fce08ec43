/*
 * Holds the config lists the pickers are built from: model entries, returned by getModule, and
 * focus entries; SmartSelectCarActivity reads both when opening the car-type and focus pickers.
 */
package com.selvovel.u2market.smart.smartselectcar;

import java.io.Serializable;
import java.util.List;

public class SmartSelectCarBean implements Serializable {
    private List<ConfigModuleBean> model;
    private List<ConfigFocusBean> focus;

    public List<ConfigModuleBean> getModule() {
        return model;
    }

    public void setModel(List<ConfigModuleBean> model) {
        this.model = model;
    }

    public List<ConfigFocusBean> getFocus() {
        return focus;
    }

    public void setFocus(List<ConfigFocusBean> focus) {
        this.focus = focus;
    }
}
