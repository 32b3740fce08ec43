/*
 * Series data for one brand: new_series and old_series each list Manufacturers, each Manufacturers
 * holds its Carseries list, and each Carseries holds a Pic with url and largeUrl.
 */
package com.selvovel.dbm.model.entity.response.newcar;

import java.util.List;

public class NewcarBrandSeries {
	public List<Manufacturers> new_series;
	public List<Manufacturers> old_series;
	public String brand_name;
	public String brand_id;
	public String brand_logo;

	public class Manufacturers{
		public String makename;
		public List<Carseries> serielist;
	}

	public class Carseries{
		public String seriename;
		public String serieid;
		public String makeid;
		public Pic pic;
		public String card;
	}

	public class Pic{
		public String url;
		public String largeUrl;
	}
}
