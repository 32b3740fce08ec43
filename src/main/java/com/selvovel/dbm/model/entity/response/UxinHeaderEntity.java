/*
 * Groups header data: an on-sale count, three entry links each with left and right text, banner
 * items, and three lists of tag items that share the NewTagEntity shape.
 */
package com.selvovel.dbm.model.entity.response;

import com.selvovel.dbm.model.entity.response.news.ActionEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页头布局数据实体
 * 
 *
 */
public class UxinHeaderEntity {

	public UxinOnSaleCount onSale;
	public HeaderEntity toFindCar;
	public HeaderEntity toBuyCar;
	public HeaderEntity toSellCar;
	public List<ActionEntity.DataEntity> banner;
	public ArrayList<NewTagEntity> newTag;
    public List<NewTagEntity> financeActivity;
    public List<NewTagEntity> noCouponCarPurchase;

    /**
     * These keys are static and not final, so every instance shares them and any assignment
     * changes them for all readers.
     */
    public static String FINANCEDIRECRHIRE = "direct_hire";
    public static String FINANCENOCOUPON = "no_coupon_car_purchase";
	
	
	public static class UxinOnSaleCount {
		
		public String carText;
		public String carNumOnSale;
	}
	
	public static class HeaderEntity {
		
		public String left;
		public String right;
		public String url;
	}

	public static class NewTagEntity{
		public String name;
		public String text;
		public String url;
		public String car_text;//车的名字。
		public String has_new;//如果为1，则显示new标志。
		public String type;//按照这个字段，进入车卡界面。
		public String pic_url;
        public String pic_url_big;
		public String month; //车的月款，点击打开车卡的时候要用。
	}
}
