/*
 * Carries the text, web addresses, fees, logistics and city data for a direct-purchase offer as
 * public fields, read through getters only. Money amounts and durations are strings rather than
 * numbers, so any arithmetic needs parsing first. current_cityid is the one numeric field. Nothing
 * here validates or computes values.
 */
package com.selvovel.u2market.bean;

import java.util.List;

public class DirectPurchaseBean {
    /**
     * Display text plus four separate web addresses. Each getter returns its own field unchanged,
     * so the four addresses are never derived from one another.
     */
    public String direct_purchase_text;
    public String direct_purchase_wap_url;
    public String direct_purchase_anchor_wap_url;
    public String direct_purchase_into_wap_url;
    public String dp_wap_url;
    public String fee_note;
    /**
     * A second text block, held as a list of strings. It stays null unless filled.
     */
    public List<String> direct_purchase_text2;


    /**
     * Cost and timing group. Each figure, including total_cost, is stored as delivered and is
     * never summed from the other fees here.
     */
    public String logistics_time;
    public String logistics_cost;
    public String service_fee;
    public String agent_fee;
    public String total_cost;
    public String current_cityname;
    public String price_text;
    public String price_rules;
    public String service_text;
    /**
     * Numeric city id paired with current_cityname. It defaults to 0 when unset.
     */
    public int current_cityid;
    public List<String> advantage_lists;


    /**
     * Logistics text and date, a header picture address and dp_total_days, the last also a string.
     */
    public String logistics_text;
    public String logistics_date;
    public String series_head_pic;
    public String dp_total_days;


    public int getCurrent_cityid() {
        return current_cityid;
    }

    public String getCurrent_cityname() {
        return current_cityname;
    }

    public String getDirect_purchase_text() {
        return direct_purchase_text;
    }

    public List<String> getDirect_purchase_text2() {
        return direct_purchase_text2;
    }

    public String getDirect_purchase_wap_url() {
        return direct_purchase_wap_url;
    }

    public String getDirect_purchase_anchor_wap_url() {
        return direct_purchase_anchor_wap_url;
    }

    public String getLogistics_time() {
        return logistics_time;
    }

    public String getLogistics_cost() {
        return logistics_cost;
    }

    public String getService_fee() {
        return service_fee;
    }

    public String getTotal_cost() {
        return total_cost;
    }

    public String getFee_note() {
        return fee_note;
    }

    public String getSeries_head_pic() {
        return series_head_pic;
    }

    public String getDp_total_days() {
        return dp_total_days;
    }

    public String getDp_wap_url() {
        return dp_wap_url;
    }

    public String getDirect_purchase_into_wap_url() {
        return direct_purchase_into_wap_url;
    }

    public String getLogistics_text() {
        return logistics_text;
    }

    public List<String> getAdvantage_lists() {
        return advantage_lists;
    }

    public String getAgent_fee() {
        return agent_fee;
    }

    public String getLogistics_date() {
        return logistics_date;
    }

    public String getPrice_text() {
        return price_text;
    }

    public String getService_text() {
        return service_text;
    }

    public String getPrice_rules() {
        return price_rules;
    }



}
