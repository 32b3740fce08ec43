/*
 * Element type of DiscoverView's tool list, adding a tool id string to the fields inherited from
 * PDiscover.
 */
package com.selvovel.homemine.mine.vehicletools.bean;

public class Tool extends PDiscover {

    public   String toolid;

    public   String getToolid() {
        return toolid;
    }

    public   void setToolid(String toolid) {
        this.toolid = toolid;
    }
}
