/*
 * One feed-table module with text, pindao_id, rank and channel_position, all Strings, which
 * toString prints. Because rank is a String, any ordering by it compares text rather than numbers.
 */
package com.selvovel.dbm.model.entity.response.ownerdetail;

import java.io.Serializable;

/**
 * 超级表格模型
 * text    模块标题
 * pindao_id 频道编号
 * rank 模块顺序
 * channel_position 频道位置
 */
public class FeedTableEntity implements Serializable {
	public String text;
	public String pindao_id;
	public String rank;
	public String channel_position;

	@Override
	public String toString() {
		return "FeedTableEntity{" +
				"text='" + text + '\'' +
				", pindao_id='" + pindao_id + '\'' +
				", rank='" + rank + '\'' +
				", channel_position='" + channel_position + '\'' +
				'}';
	}
}
