/*
 * plan is text, so compare it as "1" or "2" rather than as a number; host_list is null, not empty,
 * when missing.
 */
package com.selvovel.commonmodules.bean.resp.h5_hostlist_channel;

/**
 * The hosts whose pages the web view treats as the app's own, and the plan ("1" or "2") that
 * says how the list is used.
 */
public class H5HostListChannel {
    private java.util.List<String> host_list;
    private String plan;

    public java.util.List<String> getHost_list() {
        return host_list;
    }

    public String getPlan() {
        return plan;
    }
}
