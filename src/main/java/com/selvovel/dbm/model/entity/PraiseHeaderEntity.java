package com.selvovel.dbm.model.entity;

import com.selvovel.dbm.model.entity.response.community.CommunityTabEntity;
import com.selvovel.dbm.model.entity.response.vehicleusershow.Pic;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializable, yet its nested types other than SeriesInfoEntity are not, so serializing a filled
 * instance fails with NotSerializableException.
 */
public class PraiseHeaderEntity implements Serializable{
	public Purpose purpose;  //安全泊车 购物 休闲
	public  ArrayList<DetailDescription> details_description; //详细评分
	public CardEntity detail_card;  //查看车系报价
	public CardEntity pic_card; //用户图片
	public List<CommunityTabEntity> tabs;
	public String enquiry_url;   //询价数据
	public SummeryScore summery_score;//评测结论
	public SeriesInfoEntity series_info;
	
	/**
	 * Score and counts are strings from the server, not numbers.
	 */
	public static class SummeryScore{
		public String title;
		public String score;//总分
		public String article_count;
		public String article_text;
	}

	/**
	 * count and each percent are text; parse them before doing any maths.
	 */
	public static class Purpose {
		public String title;
		public String  count;
		public ArrayList<PurposeList> purpose_list;
	}

	public static class DetailDescription {
		public String id;
		public String title;
		public String score;
	}

	public static class PurposeList {
		public String id;
		public String text;
		public String percent;
	}

	public static class CardEntity {
		public String title;
		public String text;
		public String url;
		public int count;
	}

	/**
	 * The only nested type here marked Serializable.
	 */
	public static class SeriesInfoEntity implements Serializable {
		public String series_name;
		public String price;
		public String price_text;
		public String price_title;
		public String series_id;
		public String brand_id;
		public Pic pic_info;
	}
}
