/*
 * Holds one page of maintenance history as a prompt string plus a list of order items; both fields
 * are public, so callers can read them directly or through the accessors.
 */
package com.selvovel.homemine.mine.maintenance.bean;

import java.util.ArrayList;

public class MaintenanceHistoryBean {

    public String            prompt_text;
    public ArrayList<MaintenanceHistoryItemBean> lists;

    public String getPrompt_text() {
        return prompt_text;
    }

    public void setPrompt_text(String prompt_text) {
        this.prompt_text = prompt_text;
    }

    public ArrayList<MaintenanceHistoryItemBean> getLists() {
        return lists;
    }

    public void setLists(ArrayList<MaintenanceHistoryItemBean> lists) {
        this.lists = lists;
    }
}
