/*
 * Serializable so a group can go into an Intent or Bundle, but writing it throws
 * NotSerializableException unless each Pic_list in type_list is Serializable too.
 */
package com.selvovel.u2market.bean;

import com.selvovel.commonmodules.bean.Pic_list;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One picture group of a car (exterior, interior, flaws, ...): the group's type key, its display
 * name and its pictures, as the detail picture request returns them in car_pic.
 */
public class DetailModulePicBean implements Serializable {
    public String type;
    public String type_name;
    /**
     * Null until set; the getter returns this same list, so changes made through it reach this
     * bean.
     */
    public ArrayList<Pic_list> type_list;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public ArrayList<Pic_list> getType_list() {
        return type_list;
    }

    public void setType_list(ArrayList<Pic_list> type_list) {
        this.type_list = type_list;
    }
}
