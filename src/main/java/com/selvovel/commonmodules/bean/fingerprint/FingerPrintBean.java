/*
 * Holds the four string settings named in the field comments below, each read and written through
 * its public field or through a getter and setter pair. Intervals and maximum counts are kept as
 * raw strings, so a caller that needs a number must parse the value and handle null or non-numeric
 * text itself.
 */
package com.selvovel.commonmodules.bean.fingerprint;

public class FingerPrintBean {
    /**
     * Stays null until set, since no field here has a default.
     */
    public String updateinterval;      //更新间隔

    public String recentcalllogInterva;  //用户最近通话记录获取最大间隔

    public String wifihistorymaxnum;  //wifi历史最大记录数


    public String wifiscanlistmaxnum;  //wifi扫描最大记录数

    public String getUpdateinterval() {
        return updateinterval;
    }

    public void setUpdateinterval(String updateinterval) {
        this.updateinterval = updateinterval;
    }

    public String getRecentcalllogInterva() {
        return recentcalllogInterva;
    }

    public void setRecentcalllogInterva(String recentcalllogInterva) {
        this.recentcalllogInterva = recentcalllogInterva;
    }

    public String getWifihistorymaxnum() {
        return wifihistorymaxnum;
    }

    public void setWifihistorymaxnum(String wifihistorymaxnum) {
        this.wifihistorymaxnum = wifihistorymaxnum;
    }

    public String getWifiscanlistmaxnum() {
        return wifiscanlistmaxnum;
    }

    public void setWifiscanlistmaxnum(String wifiscanlistmaxnum) {
        this.wifiscanlistmaxnum = wifiscanlistmaxnum;
    }
}
