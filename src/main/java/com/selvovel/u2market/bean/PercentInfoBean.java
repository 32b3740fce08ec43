/*
 * Holds percent_text, percent_url and percent_title as strings. It is Serializable, so it can
 * travel through Java serialization, for example inside a KeyItemDetailBean's percent_info. It has
 * no logic beyond getters and setters.
 */
package com.selvovel.u2market.bean;

import java.io.Serializable;

public class PercentInfoBean implements Serializable {

    /**
     * percent_text : 原厂数字化编码，您可以在隐私号码页面查看信息
     * percent_title : 车架号
     */

    public String percent_text;
    public String percent_url;
    public String percent_title;

    public String getPercent_text() {
        return percent_text;
    }
    public void setPercent_text(String percent_text) {
        this.percent_text = percent_text;
    }

    public String getPercent_url() {
        return percent_url;
    }

    public void setPercent_url(String percent_url) {
        this.percent_url = percent_url;
    }

    public String getPercent_title() {
        return percent_title;
    }

    public void setPercent_title(String percent_title) {
        this.percent_title = percent_title;
    }
}
