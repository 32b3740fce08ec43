/*
 * Holds direct-purchase information for a car detail view: text, link URLs, logistics and fee
 * strings, lists of advantage and description lines, and the current city id and name. The class
 * exposes only getters and has no setter or constructor, so none of its own code assigns a field.
 * Values stay at their defaults, null, or 0 for current_cityid, unless filled from outside these
 * methods.
 */
package com.solrino.usedcar.bean.resp.car_detail_view;

import java.util.List;

public class DirectPurchaseBean {
    private String    series_head_pic ;
    private String    carname_total_days ;
    private String    dp_total_days;
    private String    dp_wap_url;
    private String    direct_purchase_into_wap_url;
    private String    logistics_text;
    private List<String>  advantage_lists;
    private String    agent_fee;
    private String    logistics_date;
    // 直购文案
 	private  String direct_purchase_text;
    
    /**
     * A separate list of lines alongside direct_purchase_text; nothing in the class builds one
     * from the other.
     */
    private  List<String> direct_purchase_text2; 

 	/** 车辆成本价 **/
 	private String price_text;
 	
 	/** 服务费用 **/
 	private String service_text;
 	
 	/** 说明 **/
 	private String price_rules;

	 
	 // 当前城市id
	 private int current_cityid;
	 
	 // 当前城市名称
	 private String current_cityname;
	 
    /**
     * These fields have no description and are returned exactly as stored, with no arithmetic
     * linking the cost values.
     */
    private String    direct_purchase_wap_url;
    private String    direct_purchase_anchor_wap_url;
    private String    logistics_time;
    private String    logistics_cost;
    private String  service_fee;
    private String  total_cost;
    private String  fee_note;
	
    /**
     * Returns 0 when no city id has been filled in, since an int field cannot be null.
     */
    public int getCurrent_cityid() {
		return current_cityid;
	}

	public String getCurrent_cityname() {
		return current_cityname;
	}

	public  String getDirect_purchase_text() {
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

	public String getCarname_total_days() {
		return carname_total_days;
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

	/**
	 * Returns the stored list reference itself, which may be null.
	 */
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
