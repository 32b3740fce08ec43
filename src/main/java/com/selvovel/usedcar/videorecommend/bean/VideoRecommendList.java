/*
 * Wraps an ArrayList of VideoRecommendItemData entries, with a getter and a setter for the list.
 */
package com.selvovel.usedcar.videorecommend.bean;

import java.util.ArrayList;

public class VideoRecommendList {
	private ArrayList<VideoRecommendItemData> list;

	public ArrayList<VideoRecommendItemData> getList() {
		return list;
	}

	public void setList(ArrayList<VideoRecommendItemData> list) {
		this.list = list;
	}

}
