/*
 * Holds a list of dealer records; each record is a flat set of fields with no logic of its own.
 */
package com.selvovel.dbm.model.entity.response;

import java.util.List;

public class CarDealerEntity {
	
	public List<CarDealer> franchiser_list;
	/**
	 * Non-static inner class, so creating one with new needs an enclosing CarDealerEntity
	 * instance.
	 */
	public class CarDealer {
	public String address;
	public String franchiser_name;
	public String min_price;
	public String max_price;
	public String franchiser_id;
	public String price_text;
	public int enquiry_status;
	public String service_area;
	public String distance;
	public int is_4s;
	public String franchiser_url;
	public String enquiry_url;
		
	}
}
