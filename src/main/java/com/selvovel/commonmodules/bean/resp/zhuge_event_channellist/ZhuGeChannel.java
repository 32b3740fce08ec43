/*
 * Bean holding a list of channel strings and a plan string.
 */
package com.selvovel.commonmodules.bean.resp.zhuge_event_channellist;

import java.util.ArrayList;

public class ZhuGeChannel {
    private ArrayList<String> zhuge_channellist;
    private String plan;


    public ZhuGeChannel() {
        super();
    }


    /**
     * Returns the stored list itself, so changes made by the caller show up here; null until set.
     */
    public ArrayList<String> getZhuge_channellist() {
        return zhuge_channellist;
    }


    public void setZhuge_channellist(ArrayList<String> zhuge_channellist) {
        this.zhuge_channellist = zhuge_channellist;
    }


    public String getPlan() {
        return plan;
    }


    public void setPlan(String plan) {
        this.plan = plan;
    }


}
