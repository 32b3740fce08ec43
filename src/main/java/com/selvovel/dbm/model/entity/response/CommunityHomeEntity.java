/*
 * Groups community home data: channel entries, tabs that may each carry a picture, and one
 * activity entry.
 */
package com.selvovel.dbm.model.entity.response;

import com.selvovel.dbm.model.entity.response.news.ActionEntity;

import java.util.ArrayList;

public class CommunityHomeEntity {

	public ArrayList<CommunityChannelEntity> channel; //底部Tabs
	public ArrayList<CommunityPariseEntity> tabs;
	public ActionEntity activity;


	public static class CommunityChannelEntity{
		public String text;
		public String type;
		public String gallery_type;
	}
	public static class CommunityPariseEntity{
		public String text;
		public String tab_id;
		public Pic pic;



	}
	/**
	 * Holds a picture address with its own width and height, plus a nested Rate that carries a
	 * second width and height pair.
	 */
	public static class Pic {
		public String pic_url;
		public float  width;
		public float  height;
		public Rate rate;
	}
	public static class Rate{
		public float  width;
		public float  height;
	}



}
