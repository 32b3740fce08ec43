/*
 * Holds one titled group of picture addresses; the tilte spelling is the same in the field and in
 * its accessors.
 */
package com.selvovel.details.bean;

import java.util.ArrayList;

/**
 * One picture group of the real-pictures page: its title (spelt tilte as the callers do) and the picture addresses.
 */
public class PicListItemBean {
    public String tilte;
    /**
     * A concrete ArrayList, not a List; null when the group carries no addresses.
     */
    public ArrayList<String> list;

    public String getTilte() {
        return tilte;
    }

    public void setTilte(String tilte) {
        this.tilte = tilte;
    }

    public ArrayList<String> getList() {
        return list;
    }

    public void setList(ArrayList<String> list) {
        this.list = list;
    }
}
