/*
 * Detail data with title, count and time fields as Strings, has_liked, content, a Video3dEntity,
 * share_info, show_owner_id and red_envelop.
 */
package com.selvovel.dbm.model.entity.response.ownerdetail;

import com.selvovel.dbm.model.entity.ShareInfo;

import java.io.Serializable;

public class Video3DDetilEntity implements Serializable {

	public String title;
	public String view_times;
	public String create_time;
	public String comment_nums;
	public String zan_nums;
	public String time_text;
	public boolean has_liked;
	public String content;
	public Video3dEntity video;
	public ShareInfo share_info;
	public String show_owner_id;

	public RedEnvelopEntity red_envelop;

	/**
	 * Holds tag_id, rule_id and content. It implements Serializable like the enclosing class and
	 * Video3dEntity.
	 */
	public static class RedEnvelopEntity implements Serializable {
		public String tag_id;
		public String rule_id;
		public String content;
	}
}
