/*
 * Holds a list of strings and a plan string as public fields; each getter and setter passes the
 * same reference in or out without copying it.
 */
package com.selvovel.commonmodules.bean.resp.h5_hostlist_channel;

import java.util.ArrayList;

public class H5AddListChannel {

    /**
     * add_list : ["dingiv"]
     */

    public ArrayList<String> add_list;
    public String plan;

    public ArrayList<String> getAddList() {
        return add_list;
    }

    public void setAddList(ArrayList<String> add_list) {
        this.add_list = add_list;
    }

    public String getPlan() {
        return plan;
    }

    public void setPlan(String plan) {
        this.plan = plan;
    }

}
