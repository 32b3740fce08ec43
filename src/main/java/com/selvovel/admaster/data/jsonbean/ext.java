/*
 * Read-only fields. show_label is 0 when absent, and ScreenUtils.showLabel hides the label for
 * anything but 1.
 */
package com.selvovel.admaster.data.jsonbean;

import java.io.Serializable;

/**
 * 广告扩展字段：自有曝光/点击监测地址，角标
 */
public class ext implements Serializable {
    private String md_v_url;
    private String md_c_url;
    private int show_label;

    public String getMd_v_url() {
        return md_v_url;
    }

    public String getMd_c_url() {
        return md_c_url;
    }

    public int getShow_label() {
        return show_label;
    }
}
