/*
 * Inherits every OwnerShowInfoEntity field and accessor and adds one private VideoEntity with its
 * own getter and setter.
 */
package com.selvovel.dbm.model.entity.response.ownerdetail;

import com.selvovel.dbm.model.entity.response.vehicleusershow.VideoEntity;

public class VideoDetailEntity extends OwnerShowInfoEntity {

	private VideoEntity video;

	public VideoEntity getVideo() {
		return video;
	}

	public void setVideo(VideoEntity video) {
		this.video = video;
	}

}
