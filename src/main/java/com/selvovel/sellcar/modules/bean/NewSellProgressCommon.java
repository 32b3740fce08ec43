/*
 * Gives every progress stage the same base of strings and two int states; subclasses add their own
 * fields on top, and all members are public so they can be assigned directly.
 */
package com.selvovel.sellcar.modules.bean;

/**
 * One stage of the sell progress (appointment, dealer, order, deal, cancel): its title, tips,
 * state and flow position as the progress screens read them. The dealer and order stages extend it.
 */
public class NewSellProgressCommon {

    public String title;
    public String tip;
    public String node_tip;
    public String btn_tip;
    public String is_show_btn;
    /**
     * Int fields default to 0 when unassigned, so a 0 here cannot be told apart from a missing
     * value.
     */
    public int status;
    public int flow_status;

    public String getTitle() {
        return title;
    }

    public String getTip() {
        return tip;
    }

    public String getNode_tip() {
        return node_tip;
    }

    public String getBtn_tip() {
        return btn_tip;
    }

    public String getIs_show_btn() {
        return is_show_btn;
    }

    public int getStatus() {
        return status;
    }

    public int getFlow_status() {
        return flow_status;
    }
}
