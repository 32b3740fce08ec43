/*
 * Tracks one rating photo through its upload in three mutable fields, each with a getter and a
 * setter.
 */
package com.selvovel.homemine.mine.order.bean;

/**
 * One photo of an order rating: the local path picked on the phone, the address the upload
 * answered with, and the upload state (-1 waiting, 2 uploading, 1 done, 3 failed).
 */
public class NewOrderApprisePhotoBean {

    public String pic_path;
    public String pic_url;
    /**
     * A new instance holds 0 here, which is none of the listed states, until setUpdateState runs.
     */
    public int updateState;

    public String getPic_path() {
        return pic_path;
    }

    public void setPic_path(String pic_path) {
        this.pic_path = pic_path;
    }

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public int getUpdateState() {
        return updateState;
    }

    public void setUpdateState(int updateState) {
        this.updateState = updateState;
    }
}
