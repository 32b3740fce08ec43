/*
 * Keeps a list of header strings and a plan string, each behind a getter and setter that pass the
 * same reference in and out without copying it.
 */
package com.selvovel.commonmodules.bean.resp.imsi_login_channel;

import java.util.ArrayList;

public class ImsiLoginChannel {

    /**
     * imsi_header_list : ["999"]
     */

    public ArrayList<String> imsi_header_list;
    public String plan;

    public ArrayList<String> getImsi_header_list() {
        return imsi_header_list;
    }

    public void setImsi_header_list(ArrayList<String> imsi_header_list) {
        this.imsi_header_list = imsi_header_list;
    }

    public String getPlan() {
        return plan;
    }

    public void setPlan(String plan) {
        this.plan = plan;
    }
}
