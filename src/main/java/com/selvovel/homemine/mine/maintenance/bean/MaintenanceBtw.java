/*
 * A plain data holder with public fields and matching getters. Nothing here checks values, so any
 * field can be null.
 */
package com.selvovel.homemine.mine.maintenance.bean;

import java.util.ArrayList;

/**
 * The maintenance record report of a query: last shop visit, mileage, the report's photos (comma
 * separated), its dated entries and, for a failed query, the reason.
 */
public class MaintenanceBtw {
    public String last_time_to_shop;
    public String total_mileage;
    /**
     * All photo addresses sit in one string, and callers split it at the commas themselves.
     */
    public String result_images;
    public String result_description;
    /**
     * May be null as well as empty, so a reader must check both.
     */
    public ArrayList<MaintenanceDetailData> result_content;

    public String getLast_time_to_shop() {
        return last_time_to_shop;
    }

    public String getTotal_mileage() {
        return total_mileage;
    }

    public String getResult_images() {
        return result_images;
    }

    public String getResult_description() {
        return result_description;
    }

    public ArrayList<MaintenanceDetailData> getResult_content() {
        return result_content;
    }
}
