/*
 * Wraps the market list in data. Each NewcarItem carries article fields, guidprice and list_time,
 * plus brand, series and mode ids and names, with an int type next to a String article_type.
 */
package com.selvovel.dbm.model.entity.response.newcar;

import java.util.List;

/**
 * 新车集客市场bean
 */
public class NewcarMarketEntity {
	public List<NewcarItem> data;

	public static class NewcarItem {
		public String id;
		public String article_id;
		public String guidprice;
		public String list_time;
		public String article_type;
		public int type;
		public String article_title;
		public String pic;
		public String label;
		public String brand_id;
		public String brand_name;
		public String series_name;
		public String series_id;
		public String mode_id;
		public String mode_name;
		public String series_displayname;
	}
}
