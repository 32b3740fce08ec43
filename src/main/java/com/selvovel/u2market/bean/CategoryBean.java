/*
 * Describes a category row that is either a title or a content item, with its icon given as a
 * resource id or as an image string. The four constructors each fill a different subset of fields,
 * and any field a constructor skips keeps its default.
 */
package com.selvovel.u2market.bean;

public class CategoryBean {

    public int iconID;// 标题所使用的图片
    public String img;// 标题所使用的图片

    public String title;// option1,option2
    public String name;// 汽车车系
    public String value;// 47|7

    public int structure;
    public String enable;

    public static final int TITLE = 0;// item类型
    public static final int CONTENT = 1;// item类型

    public int itemType = CONTENT; // 默认内容类型，0是title,1是内容

    /**
     * Stores the title argument into name, not title, and leaves itemType at CONTENT.
     */
    public CategoryBean(int iconId, String title, String value) {
        this.iconID = iconId;
        this.name = title;
        this.value = value;
    }

    /**
     * Takes itemType from the caller, so this form can build title rows by passing TITLE.
     */
    public CategoryBean(int type, int iconId, String title, String name, String value) {
        this.itemType = type;
        this.iconID = iconId;
        this.name = name;
        this.title = title;
        this.value = value;
    }


    /**
     * The only constructor that sets structure and enable; itemType stays CONTENT.
     */
    public CategoryBean(String img, String name, String value, int structure, String enable) {
        this.img = img;
        this.name = name;
        this.value = value;
        this.structure = structure;
        this.enable = enable;
    }

    /**
     * Same as the icon-id form, but with an image string in place of iconID.
     */
    public CategoryBean(int type, String img, String title, String name, String value) {
        this.itemType = type;
        this.img = img;
        this.name = name;
        this.title = title;
        this.value = value;
    }

}
