/*
 * A recommendation list that keeps its counts as Strings. Each RecommendItemEntity describes one
 * user, and its show_list holds RecommendPicEntity items that carry a
 * VehicleUserShowEntity.Rec_info.
 */
package com.selvovel.dbm.model.entity.response.news;

import com.selvovel.dbm.model.entity.response.vehicleusershow.VehicleUserShowEntity;

import java.util.ArrayList;
import java.util.List;

public class RecommendEntity {

	public String list_num;
	public String total_address_num;
	public List<RecommendItemEntity> list;

	public static class RecommendPicEntity {
		public String show_id;
		public String pic_url;
		public String show_type;
		public String content;
		public VehicleUserShowEntity.Rec_info rec_info;
	}

	public static class RecommendItemEntity {
		/**
		 * The same field name also appears on the outer RecommendEntity, so it can be read at
		 * either level.
		 */
		public String total_address_num;
		public String show_count;    //用户展示圈数量
		public String user_id;
		public String nickname;
		/**
		 * follow and op_type are ints, while the other counts in this item are Strings.
		 */
		public int follow;
		public String address_name;
		public int op_type;
		public String fans_count;
		public ArrayList<RecommendPicEntity> show_list;
		public String avatar;
		public String gender;
		public String vip;
	}
}
