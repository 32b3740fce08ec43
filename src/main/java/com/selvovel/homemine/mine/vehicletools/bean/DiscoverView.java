/*
 * Plain data holder for a discover screen: a list of ActivityBean entries and a list of Tool
 * entries, each paired with a "more" string, plus buy and FAQ link strings. The fields are public
 * and the getters and setters read and write them directly, with no copying or null checks.
 */
package com.selvovel.homemine.mine.vehicletools.bean;

import com.selvovel.modules.dependence.bean.ActivityBean;

import java.util.ArrayList;

public class DiscoverView {


    /**
     * Lists are stored by reference, so a getter returns the very list a setter received and
     * changes through either reference are seen by both; any field is null until set.
     */
    public   ArrayList<ActivityBean> activity;
    public   String activity_more;
    public   ArrayList<Tool> tool;
    public   String tool_more;
    public   String buy_link;
    public   String faq_link;

    public   ArrayList<ActivityBean> getActivity() {
        return activity;
    }

    public   void setActivity(ArrayList<ActivityBean> activity) {
        this.activity = activity;
    }

    public   String getActivity_more() {
        return activity_more;
    }

    public   void setActivity_more(String activity_more) {
        this.activity_more = activity_more;
    }

    public   ArrayList<Tool> getTool() {
        return tool;
    }

    public   void setTool(ArrayList<Tool> tool) {
        this.tool = tool;
    }

    public   String getTool_more() {
        return tool_more;
    }

    public   void setTool_more(String tool_more) {
        this.tool_more = tool_more;
    }
  public   String getBuy_link() {
        return buy_link;
    }

    public   void setBuy_link(String buy_link) {
        this.buy_link = buy_link;
    }

    public   String getFaq_link() {
        return faq_link;
    }

    public   void setFaq_link(String faq_link) {
        this.faq_link = faq_link;
    }
}
