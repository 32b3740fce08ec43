/*
 * Describes one car image: a URL and a description plus integer type, id and index values, each
 * with a getter and setter. It is neither Serializable nor Parcelable.
 */
package com.selvovel.modules.dependence.bean;

public class CarImBean {

    public String pic_url;
    public String pic_desc;
    /**
     * Integer fields default to 0, so an unset pic_type, pic_id or index cannot be told apart from
     * a real 0.
     */
    public int pic_type;
    public int pic_id;
    public String pic_postion;
    /**
     * pic_type_index and pic_index are independent ints; nothing here keeps them consistent with
     * pic_type.
     */
    public int pic_type_index;
    public int pic_index;

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public String getPic_desc() {
        return pic_desc;
    }

    public void setPic_desc(String pic_desc) {
        this.pic_desc = pic_desc;
    }

    public int getPic_type() {
        return pic_type;
    }

    public void setPic_type(int pic_type) {
        this.pic_type = pic_type;
    }

    public int getPic_id() {
        return pic_id;
    }

    public void setPic_id(int pic_id) {
        this.pic_id = pic_id;
    }

    public String getPic_postion() {
        return pic_postion;
    }

    public void setPic_postion(String pic_postion) {
        this.pic_postion = pic_postion;
    }

    public int getPic_type_index() {
        return pic_type_index;
    }

    public void setPic_type_index(int pic_type_index) {
        this.pic_type_index = pic_type_index;
    }

    public int getPic_index() {
        return pic_index;
    }

    public void setPic_index(int pic_index) {
        this.pic_index = pic_index;
    }
}
