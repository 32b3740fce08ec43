/*
 * Holds the maintenance entrance's on/off status and the page address it opens, both read through
 * getters only.
 */
package com.selvovel.homemine.user.bean;

/**
 * 养车入口（center_state 的 uxin_maintenance）：status 为 1 时显示，入口H5地址空时不跳转
 */
public class MaintenanceEntranceIsShow {
    public int status;
    public String entrance_url;

    public int getStatus() {
        return status;
    }

    public String getEntrance_url() {
        return entrance_url;
    }
}
