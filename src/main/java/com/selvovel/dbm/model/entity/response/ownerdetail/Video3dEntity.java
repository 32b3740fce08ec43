package com.selvovel.dbm.model.entity.response.ownerdetail;

import java.io.Serializable;

/**
 * Serializable, so a Video3DDetilEntity whose video is set can be serialized.
 */
public class Video3dEntity implements Serializable {
	public String pic_url;
	public String video_url;
	public String mp4_video_url;
	public int width;
	public int height;
	public String time;
	public int size;
	public int shot_direction;
	public int screen_direction;

	/**
	 * Returns mp4_video_url, not video_url.
	 */
	public String get3Durl(){
		return mp4_video_url;
	}
}
