/*
 * Holds the four share values (title, text, image address and link) as strings with getters only;
 * any value never filled stays null.
 */
package com.solrino.commonbusiness.webview.webview_share;

/**
 * Share parameters a web page hands over through the JS bridge (parsed from its JSON).
 */
public class ShareParamsBean {

    public String share_title;
    public String share_text;
    public String share_img_url;
    public String share_url;

    public String getShare_title() {
        return share_title;
    }

    public String getShare_text() {
        return share_text;
    }

    public String getShare_img_url() {
        return share_img_url;
    }

    public String getShare_url() {
        return share_url;
    }
}
