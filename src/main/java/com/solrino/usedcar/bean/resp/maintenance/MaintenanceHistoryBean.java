/*
 * Wraps a maintenance history response: a prompt text plus a list of MaintenanceHistoryItemBean
 * entries, one per order.
 */
package com.solrino.usedcar.bean.resp.maintenance;

import java.util.ArrayList;

public class MaintenanceHistoryBean {

    //"prompt_text": "文案，没有消息时或者静默时展示",
    private String prompt_text;
    private ArrayList<MaintenanceHistoryItemBean> lists;

    public String getPrompt_text() {
        return prompt_text;
    }

    public void setPrompt_text(String prompt_text) {
        this.prompt_text = prompt_text;
    }

    /**
     * Returns the stored list itself, not a copy, and null when nothing has set it.
     */
    public ArrayList<MaintenanceHistoryItemBean> getLists() {
        return lists;
    }

    public void setLists(ArrayList<MaintenanceHistoryItemBean> lists) {
        this.lists = lists;
    }
}
