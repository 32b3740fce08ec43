/*
 * Holds one regulation entry as three strings (a URL, a title and a show flag), each read and
 * written through plain accessors. toString prints all three fields.
 */
package com.selvovel.commonmodules.bean;

public class RegulationConfigBean {
    /**
     * regulation_title : 首都环线（五环）内购车指标
     * is_show : 1
     */

    public String regulation_url;
    public String regulation_title;
    /**
     * Kept as a String, so the sample value 1 is held as "1". Callers must compare it as text, not
     * as an int.
     */
    public String is_show;

    public String getRegulation_url() {
        return regulation_url;
    }

    public void setRegulation_url(String regulation_url) {
        this.regulation_url = regulation_url;
    }

    public String getRegulation_title() {
        return regulation_title;
    }

    public void setRegulation_title(String regulation_title) {
        this.regulation_title = regulation_title;
    }

    public String getIs_show() {
        return is_show;
    }

    public void setIs_show(String is_show) {
        this.is_show = is_show;
    }

    @Override
    public String toString() {
        return "RegulationConfigBean{" +
                "regulation_url='" + regulation_url + '\'' +
                ", regulation_title='" + regulation_title + '\'' +
                ", is_show='" + is_show + '\'' +
                '}';
    }
}
