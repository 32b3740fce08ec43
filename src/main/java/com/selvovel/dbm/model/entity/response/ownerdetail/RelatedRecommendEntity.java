/*
 * One related item with related_id, type, title, time and pic as Strings, plus a video_pic Pic and
 * a VehicleUserShowEntity.Rec_info.
 */
package com.selvovel.dbm.model.entity.response.ownerdetail;

import com.selvovel.dbm.model.entity.response.vehicleusershow.Pic;
import com.selvovel.dbm.model.entity.response.vehicleusershow.VehicleUserShowEntity;

import java.io.Serializable;

public class RelatedRecommendEntity implements Serializable {
	public String related_id;
	public String type;
	public String title;
	public String time;
	public String pic;
	public Pic video_pic;
	public VehicleUserShowEntity.Rec_info recInfo;
}
