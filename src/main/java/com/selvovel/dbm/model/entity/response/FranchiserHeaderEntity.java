/*
 * Header data: brand cards, brand and model info, share info, and an enquiry link whose presence
 * decides whether the enquiry is shown.
 */
package com.selvovel.dbm.model.entity.response;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.selvovel.dbm.model.entity.ShareInfo;
import com.selvovel.dbm.model.entity.response.search.BrandCardEntity;

import java.io.Serializable;
import java.util.List;

public class FranchiserHeaderEntity {

	public String has_pk ;// 1为有pk
	public String enquiry_url;
	
	public List<BrandCardEntity> cards;
	public BrandInfoEntity brand_info;
	public ShareInfo share_info;

	/**
	 * 是否展示询价底价
	 * @return
     */
	public boolean isShowEnquiry() {
		// TextUtils.isEmpty covers both null and "", so any non-empty URL, even whitespace,
		// returns true.
		return !TextUtils.isEmpty(enquiry_url);
	}
	
	public static class BrandInfoEntity implements Serializable{
		
		public String head_title;
		public String brand_id;
		public String brand_name;
		/**
		 * Gson fills model_id from the key mode_id, while mode_name keeps its own key.
		 */
		@SerializedName(value = "mode_id")
		public String model_id;
		public String mode_name;
		public String series_name;
		public String series_id;
	}
}
