/*
 * Two option lists: car_type entries with name, pic_url and value, and sort_type entries with name
 * and value.
 */
package com.selvovel.dbm.model.entity.response.newcar;

import java.util.List;

public class NewcarMarketCartypeEntity {
	//車型
	public List<NewCarType> car_type;
	//排序
	public List<SortType> sort_type;

	public class NewCarType
	{
		public String name;
		public String pic_url;
		public String value;
	}
	public class SortType
	{
		public String name;
		public String value;
	}
}
