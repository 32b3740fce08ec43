/*
 * Entry for a category list that marks each item as a title row (TITLE) or a content row (CONTENT)
 * and carries an icon id, name, title and value.
 */
package com.solrino.usedcar.bean.filte;

public class CategoryBean {

    public final static int TITLE = 0;

    public final static int CONTENT = 1;

    public int iconID;

    public String name;

    public String title;

    public String value;

    public int itemType = CONTENT;//默认是数据项

    public CategoryBean(int itemType,int iconID, String title,String name, String value) {
        this.itemType = itemType;
        this.iconID = iconID;
        this.name = name;
        this.title=title;
        this.value = value;
    }

    /**
     * With this constructor, title stays null and itemType keeps its CONTENT default.
     */
    public CategoryBean(int iconID, String name, String value) {
        this.iconID = iconID;
        this.name = name;
        this.value = value;
    }
}
