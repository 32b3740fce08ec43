/*
 * A search result made of a type string and a list of NewcarEntity models, each with ids, names,
 * price_num and price_text, and an enquiry URL with an int status.
 */
package com.selvovel.dbm.model.entity.response.newcar;

import java.util.List;

public class NewcarSearchEntity {

	public String type;
	public List<NewcarEntity> list;

	public static class NewcarEntity{
		public String price_num;
		public String brand_id;
		public String price_text;
		public String pic_url;
		public String model_id;
		public String model_name;
		public String enquiry_url;
		public int enquiry_status;
		public String series_name;
		public String series_id;
	}
}
