/*
 * Carries one video's data: a main url, size and duration text, three numbered url and md5 pairs,
 * short and long video urls, a cover picture url and an id, each a private string behind
 * accessors. Four public fields sit beside them: isPlay, play_url and progress have no accessors,
 * while videoId also has a getter and setter. No toString or equals is defined, so printing gives
 * Object's default form and comparison is by identity.
 */
package com.selvovel.dbm.model.entity.response.vehicleusershow;

import java.io.Serializable;

public class VideoEntity implements Serializable {

    private String url;
    /**
     * Width, height, time and size are text, so any arithmetic on them needs parsing and handling
     * of null or non-numeric values.
     */
    private String width;
    private String height;
    private String time;
    private String size;

    /**
     * The f0, f1 and f2 urls pair by index with the f0_md5, f1_md5 and f2_md5 fields below;
     * nothing here checks a file against its md5.
     */
    private String f0_url;
    private String f1_url;
    private String f2_url;
    private String f0_md5;
    private String f1_md5;
    private String f2_md5;
    private String play_times;
    private String short_video_url;
    private String long_video_url;
    private String pic_url;
    /**
     * video_id and videoId are separate fields with separate getters. Under Gson's default naming,
     * a video_id key fills only the first, and setting one leaves the other unchanged.
     */
    private String video_id;
    /**
     * isPlay starts false and progress starts at 0; these public fields are read and written
     * directly.
     */
    public boolean isPlay;
    public String play_url;
    public int progress;
    public String videoId;


    public String getVideo_id() {
        return video_id;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    /**
     * Returns the public videoId field, not video_id.
     */
    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getF0_url() {
        return f0_url;
    }

    public void setF0_url(String f0_url) {
        this.f0_url = f0_url;
    }

    public String getF1_url() {
        return f1_url;
    }

    public void setF1_url(String f1_url) {
        this.f1_url = f1_url;
    }

    public String getF2_url() {
        return f2_url;
    }

    public void setF2_url(String f2_url) {
        this.f2_url = f2_url;
    }

    public String getF0_md5() {
        return f0_md5;
    }

    public void setF0_md5(String f0_md5) {
        this.f0_md5 = f0_md5;
    }

    public String getF1_md5() {
        return f1_md5;
    }

    public void setF1_md5(String f1_md5) {
        this.f1_md5 = f1_md5;
    }

    public String getF2_md5() {
        return f2_md5;
    }

    public void setF2_md5(String f2_md5) {
        this.f2_md5 = f2_md5;
    }

    public String getPlay_times() {
        return play_times;
    }

    public void setPlay_times(String play_times) {
        this.play_times = play_times;
    }

    public String getShort_video_url() {
        return short_video_url;
    }

    public void setShort_video_url(String short_video_url) {
        this.short_video_url = short_video_url;
    }

    public String getLong_video_url() {
        return long_video_url;
    }

    public void setLong_video_url(String long_video_url) {
        this.long_video_url = long_video_url;
    }

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }
}
