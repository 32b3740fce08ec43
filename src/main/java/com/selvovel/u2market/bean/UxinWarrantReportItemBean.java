/*
 * Has getters only, so the title and lines are read as stored; content may be null.
 */
package com.selvovel.u2market.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One item of the warranty report as the server sends it for a clicked icon: a title and its text
 * lines.
 */
public class UxinWarrantReportItemBean implements Serializable {

    /**
     * Fixed at 1, so Java serialization accepts older streams while the fields stay compatible.
     */
    private static final long serialVersionUID = 1L;
    private String title;
    private ArrayList<String> content;

    public String getTitle() {
        return title;
    }

    public ArrayList<String> getContent() {
        return content;
    }
}
