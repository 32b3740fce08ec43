/*
 * Holds a minimum API level, a plan string and a list of channel strings, each with a getter and
 * setter. Only min_api_level has a default (21); plan and apm_channellist stay null until
 * assigned.
 */
package com.selvovel.commonmodules.bean.resp.apm_channellist;

import java.util.ArrayList;

public class ApmChannelList {

    //控制哪部分系统手机能够使用性能监控，默认值为21
    public int min_api_level = 21;


    public String plan;
    public ArrayList<String> apm_channellist;


    public int getMin_api_level() {
        return min_api_level;
    }

    public void setMin_api_level(int min_api_level) {
        this.min_api_level = min_api_level;
    }

    public String getPlan() {
        return plan;
    }

    public void setPlan(String plan) {
        this.plan = plan;
    }


    public ArrayList<String> getApm_channellist() {
        return apm_channellist;
    }

    public void setApm_channellist(ArrayList<String> apm_channellist) {
        this.apm_channellist = apm_channellist;
    }
}
