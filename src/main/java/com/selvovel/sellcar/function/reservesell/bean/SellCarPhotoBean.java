/*
 * Tracks one photo's local path, upload state and resulting URL in mutable fields, which the form
 * updates as an upload moves through its states.
 */
package com.selvovel.sellcar.function.reservesell.bean;

/**
 * A photo on the sell-car form: its local path (or URL once uploaded) and its upload state (-1 not
 * yet sent, 2 sending, 1 sent, 3 failed) and the URL the upload gave it.
 */
public class SellCarPhotoBean {
    public String pic_path;
    /**
     * An int defaults to 0, which is none of the listed states, until setUpdateState is called.
     */
    public int updateState;
    public String pic_url;

    public String getPic_path() {
        return pic_path;
    }

    public void setPic_path(String pic_path) {
        this.pic_path = pic_path;
    }

    public int getUpdateState() {
        return updateState;
    }

    public void setUpdateState(int updateState) {
        this.updateState = updateState;
    }

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }
}
