/*
 * Describes one item of a user's show list: a picture URL, an int type, a show id, a string show
 * type, a public content string and a VehicleUserShowEntity.Rec_info object. The accessors store
 * and return values unchanged, while content has no accessor and is read or written directly.
 */
package com.selvovel.dbm.model.entity.response.user;

import com.selvovel.dbm.model.entity.response.vehicleusershow.VehicleUserShowEntity;

public class ShowListEntity {

    private String pic_url;
    /**
     * type is an int and show_type is a String; the two are stored separately and neither is
     * checked against the other.
     */
    private int type;
    private String show_id;
    private String show_type;
    public String content;
    private VehicleUserShowEntity.Rec_info rec_info;

    public VehicleUserShowEntity.Rec_info getRec_info() {
        return rec_info;
    }

    public void setRec_info(VehicleUserShowEntity.Rec_info rec_info) {
        this.rec_info = rec_info;
    }

    public String getShow_type() {
        return show_type;
    }

    public void setShow_type(String show_type) {
        this.show_type = show_type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getShow_id() {
        return show_id;
    }

    public void setShow_id(String show_id) {
        this.show_id = show_id;
    }

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }
}
