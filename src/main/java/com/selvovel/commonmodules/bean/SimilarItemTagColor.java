/*
 * Carries a tag's two colour values as plain strings; nothing here parses or validates them, and
 * both stay null until set.
 */
package com.selvovel.commonmodules.bean;

public class SimilarItemTagColor {
    public String namecolor;  //标签字体颜色
    public String bgcolor;    //标签背景颜色

    public String getNamecolor() {
        return namecolor;
    }

    public void setNamecolor(String namecolor) {
        this.namecolor = namecolor;
    }

    public String getBgcolor() {
        return bgcolor;
    }

    public void setBgcolor(String bgcolor) {
        this.bgcolor = bgcolor;
    }
}
