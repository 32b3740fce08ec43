/*
 * Brand list data: a list of HotBrand entries plus all_brand, which groups CarBrandEntity lists
 * under String keys in an Android support ArrayMap.
 */
package com.selvovel.dbm.model.entity.response.newcar;

import android.support.v4.util.ArrayMap;

import com.selvovel.dbm.model.entity.response.brand.CarBrandEntity;

import java.util.List;

public class NewcarBrand {

	public List<HotBrand> hot_brand;
	public ArrayMap<String, List<CarBrandEntity>> all_brand;

	public class HotBrand {
		public int type;
		public int brand_id;
		public String brand_name;
		public String pic_url;
		public String card;
	}
}
