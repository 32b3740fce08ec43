/*
 * Holds one list row, made of a title, a name, a value and an icon id, plus an item type that is
 * either the TITLE constant or the CONTENT constant.
 */
package com.selvovel.dbm.model.entity.filte;

public class CategoryBean {

    // item types of the list
    public static final int TITLE = 0;
    public static final int CONTENT = 1;
    public String title;
    public String name;
    public String value;
    public int itemType = CONTENT;
    public int iconID;

    public CategoryBean(int itemType, int iconID, String title, String name, String value) {
        this.itemType = itemType;
        this.iconID = iconID;
        this.name = name;
        this.title = title;
        this.value = value;
    }
    /**
     * Leaves title null and keeps the default CONTENT item type, so every row built with this
     * constructor is a content row.
     */
    public CategoryBean(int iconID, String name, String value) {
        this.iconID = iconID;
        this.name = name;
        this.value = value;
    }
}
