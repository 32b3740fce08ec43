/*
 * Flattens the check report into one list of typed rows, so a single adapter can draw the video,
 * titles, items, media, introduction and footer. Each row fills only the fields its type needs and
 * leaves the rest at their defaults.
 */
package com.selvovel.details.checkreport;

import com.selvovel.u2market.bean.CheckVideoBean;
import com.selvovel.u2market.bean.KeyItemDetailBean;

import java.util.List;

/**
 * One row of the check report list. type tells the row kind the adapter draws: 11 the report
 * video, 12 a top-level item title, 13 a second-level item, 14 a picture or video of an item,
 * 16 the introduction, 17 the footer.
 */
public class CheckReportDataSet {
    /**
     * Defaults to 0, which is none of the listed kinds, so every row must have its type set before
     * the adapter sees it.
     */
    public int type;
    public int index;
    public int videoindex;
    public int havevideo;
    /**
     * An int flag, unlike is_last_item below; it defaults to 0.
     */
    public int is_new;
    /**
     * A boolean, so its getter follows the boolean naming rule and reads isIs_last_item.
     */
    public boolean is_last_item;
    public String instruction;
    /**
     * Object fields default to null; rows that don't need them leave them unset, so readers must
     * check for null.
     */
    public CheckVideoBean key_video;
    public KeyItemDetailBean key_detail_item;
    /**
     * Its accessors, getsub_data and setsub_data, keep the field's lowercase name after get and
     * set.
     */
    public List<KeyItemDetailBean> sub_data;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getVideoindex() {
        return videoindex;
    }

    public void setVideoindex(int videoindex) {
        this.videoindex = videoindex;
    }

    public int getHavevideo() {
        return havevideo;
    }

    public void setHavevideo(int havevideo) {
        this.havevideo = havevideo;
    }

    public int getIs_new() {
        return is_new;
    }

    public void setIs_new(int is_new) {
        this.is_new = is_new;
    }

    public boolean isIs_last_item() {
        return is_last_item;
    }

    public void setIs_last_item(boolean is_last_item) {
        this.is_last_item = is_last_item;
    }

    public String getInstruction() {
        return instruction;
    }

    public void setInstruction(String instruction) {
        this.instruction = instruction;
    }

    public CheckVideoBean getKey_video() {
        return key_video;
    }

    public void setKey_video(CheckVideoBean key_video) {
        this.key_video = key_video;
    }

    public KeyItemDetailBean getKey_detail_item() {
        return key_detail_item;
    }

    public void setKey_detail_item(KeyItemDetailBean key_detail_item) {
        this.key_detail_item = key_detail_item;
    }

    public List<KeyItemDetailBean> getsub_data() {
        return sub_data;
    }

    public void setsub_data(List<KeyItemDetailBean> sub_data) {
        this.sub_data = sub_data;
    }
}
