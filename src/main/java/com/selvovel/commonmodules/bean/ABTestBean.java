/*
 * Holds one config id plus a timeout flag and a use-new-value flag, reachable both as public
 * fields and through getter/setter pairs.
 */
package com.selvovel.commonmodules.bean;

public class ABTestBean {
    public String configid;
    //是否超时
    public boolean is_timeout;
    //是否使用新值
    public boolean is_updated;

    public String getConfigid() {
        return configid;
    }

    public void setConfigid(String configid) {
        this.configid = configid;
    }

    public boolean isIs_timeout() {
        return is_timeout;
    }

    public void setIs_timeout(boolean is_timeout) {
        this.is_timeout = is_timeout;
    }

    public boolean isIs_updated() {
        return is_updated;
    }

    public void setIs_updated(boolean is_updated) {
        this.is_updated = is_updated;
    }

    /**
     * The only constructor needs the config id, and both flags start false until a setter or
     * direct assignment changes them.
     */
    public ABTestBean(String configid) {
        this.configid = configid;
    }
}
