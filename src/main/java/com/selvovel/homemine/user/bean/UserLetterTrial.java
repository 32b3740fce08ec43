/*
 * Holds a show flag and a link URL, both Strings that start null; is_show is text, not a boolean.
 */
package com.selvovel.homemine.user.bean;

public class UserLetterTrial {
    public String is_show;
    public String link_url;

    public String getIs_show() {
        return is_show;
    }

    public void setIs_show(String is_show) {
        this.is_show = is_show;
    }

    public String getLink_url() {
        return link_url;
    }

    public void setLink_url(String link_url) {
        this.link_url = link_url;
    }
}
