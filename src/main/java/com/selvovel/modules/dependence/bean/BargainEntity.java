/*
 * Data holder for a popup, a capsule and a list entry, each an inner class of public string
 * fields, plus two status code constants.
 */
package com.selvovel.modules.dependence.bean;

public class BargainEntity {

    /**
     * 弹窗
     */
    public Popup popup;
    /**
     * 胶囊
     */
    public Capsule capsule;

    /**
     * 列表
     */
    public Lists lists;


    /**
     * 进行中
     */
    public static final String BARGAIN_STATUS_ONGOING = "1";
    /**
     * 未开始
     */
    public static final String BARGAIN_STATUS_NOT_START = "2";

    public Popup getPopup() {
        return popup;
    }

    public void setPopup(Popup popup) {
        this.popup = popup;
    }

    public Capsule getCapsule() {
        return capsule;
    }

    public void setCapsule(Capsule capsule) {
        this.capsule = capsule;
    }


    public Lists getLists() {
        return lists;
    }

    public void setLists(Lists lists) {
        this.lists = lists;
    }


    //弹窗
    public class Popup {
        /**
         * Popup, Capsule, CapsuleImg and Lists are non-static inner classes, so creating one
         * directly requires an enclosing BargainEntity instance.
         */
        public String img_url,jump_url;

    }

    //胶囊
    public class Capsule {
        /**
         * img_url here is a CapsuleImg object that holds several image strings, not a single URL.
         */
        public CapsuleImg img_url;
        /**
         * bargain_status is a string, so it matches BARGAIN_STATUS_ONGOING or
         * BARGAIN_STATUS_NOT_START only through equals, not ==.
         */
        public String jump_url,start_time,end_time,server_time,bargain_status;

    }
    //胶囊图片
    public class CapsuleImg {
        public String background,time_last,button_up,button_down,old_version;

    }

    //列表
    public class Lists {
        public String car_img,car_name,bargain_price_start,bargain_price_now,alerm_num,
                kj_num,bargain_text,jump_url,start_time,end_time,server_time,bargain_status;

    }


}
