/*
 * A special page's header data: content, title, cards, cover_pic, share_info and a list of
 * categories.
 */
package com.selvovel.dbm.model.entity.response.ownerdetail;

import com.selvovel.dbm.model.entity.ShareInfo;
import com.selvovel.dbm.model.entity.response.search.CardEntity;

import java.io.Serializable;
import java.util.List;

public class SpecialPageTagEntity {
	public String content;
	public String title;
	public List<CardEntity> cards;
	public CoverPicEntity cover_pic;
	public List<Category> category;
	public ShareInfo share_info;

	public static class CoverPicEntity{
		public String width;
		public String height;
		public  String url;
		public Rate rate;
		public static class Rate implements Serializable{
			/**
			 * Start as empty Strings rather than null, so reading them never yields null unless
			 * something sets null.
			 */
			public String width="";
			public String height="";
		}
	}

	public static class  Category{
		public String category_id;
		public String category_name;

		/**
		 * A String flag that defaults to "0", not a boolean. Because it is a String, comparisons
		 * need equals, since == compares references.
		 */
		public String isChecked="0";	//是否被选中，默认"0"
	}
}
