/*
 * Carries two configuration lists: ConfigModuleBean items in the field model and ConfigFocusBean
 * items in focus. The model list is written by setModel and read back through getModule. The class
 * implements Serializable, so instances can be serialized.
 */
package com.selvovel.usedcar.smartselectcar;

import java.io.Serializable;
import java.util.List;

/**
 * 智能选车配置对应的实体类
 */
public class SmartSelectCarBean implements Serializable{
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
