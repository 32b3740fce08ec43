/*
 * A plain pair of entry text and date, both kept as given and possibly null.
 */
package com.selvovel.homemine.mine.maintenance.bean;

/**
 * One dated entry of a maintenance report.
 */
public class MaintenanceDetailData {
    public String content;
    public String date;

    public String getContent() {
        return content;
    }

    public String getDate() {
        return date;
    }
}
