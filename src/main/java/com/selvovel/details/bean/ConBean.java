/*
 * Holds one named group of car parameters as parsed data, with public fields and matching
 * accessors.
 */
package com.selvovel.details.bean;

import java.util.List;

/**
 * A group of the car's parameters: its name (pcname) and its entries.
 */
public class ConBean {
    public String pcname;
    /**
     * The group's entries in the order they came; null when the data carry none.
     */
    public List<ConfigBean> config_lists;

    public String getPcname() {
        return pcname;
    }

    public void setPcname(String pcname) {
        this.pcname = pcname;
    }

    public List<ConfigBean> getConfig_lists() {
        return config_lists;
    }

    public void setConfig_lists(List<ConfigBean> config_lists) {
        this.config_lists = config_lists;
    }
}
