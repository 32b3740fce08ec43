/*
 * Header data for a car review page: a breakdown of the purposes people give, per-item scores,
 * cards that link elsewhere, tabs, an enquiry link, a summary score and series info. Scores,
 * counts and percents are strings, except CardEntity.count, which is an int.
 */
package com.selvovel.dbm.model.entity;

import com.selvovel.dbm.model.entity.response.community.CommunityTabEntity;
import com.selvovel.dbm.model.entity.response.vehicleusershow.Pic;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializable, and its nested types declared here are Serializable too.
 */
public class PraiseHeaderEntity implements Serializable{
	public Purpose purpose;  //安全泊车 购物 休闲
	/**
	 * Each entry carries an id, title and score, with the score kept as a string.
	 */
	public  ArrayList<DetailDescription> details_description; //详细评分
	public CardEntity detail_card;  //查看车系报价
	public CardEntity pic_card; //用户图片
	public List<CommunityTabEntity> tabs;
	public String enquiry_url;   //询价数据
	/**
	 * Holds the overall score and article count, both as strings.
	 */
	public SummeryScore summery_score;//评测结论
	public SeriesInfoEntity series_info;
	
	public static class SummeryScore implements Serializable {
		public String title;
		public String score;//总分
		public String article_count;
		public String article_text;
	}

	public static class Purpose implements Serializable {
		public String title;
		public String  count;
		/**
		 * Each entry pairs an id and text with a percent kept as a string.
		 */
		public ArrayList<PurposeList> purpose_list;
	}

	public static class DetailDescription implements Serializable {
		public String id;
		public String title;
		public String score;
	}

	public static class PurposeList implements Serializable {
		public String id;
		public String text;
		public String percent;
	}

	/**
	 * Shared shape for detail_card and pic_card: a title, text, a link and an int count.
	 */
	public static class CardEntity implements Serializable {
		public String title;
		public String text;
		public String url;
		public int count;
	}

	/**
	 * Marked Serializable like the other nested types here.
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
