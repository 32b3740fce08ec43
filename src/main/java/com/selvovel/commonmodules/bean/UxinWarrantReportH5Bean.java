/*
 * Serializable with public fields and matching getters, so callers may read either way.
 */
package com.selvovel.commonmodules.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One item of the warranty report (Quality_auth.h5_list): a title and its text lines. The report
 * item page gets it as the "uxin_process" extra and shows the lines without a request.
 */
public class UxinWarrantReportH5Bean implements Serializable {
    public static final long serialVersionUID = 1L;
    public String title;
    /**
     * Declared as ArrayList rather than List so the field's own type is Serializable; it may be
     * null when the item has no lines.
     */
    public ArrayList<String> text_list;

    public String getTitle() {
        return title;
    }

    public ArrayList<String> getText_list() {
        return text_list;
    }
}
