/*
 * Pairs a color id and label text with Android resource ids for text color and background.
 */
package com.selvovel.commonmodules.bean;

public class ColorBean {

    public Integer colorid;
    public String text;
    public int textColorResId;
    public int bgResId;

    public ColorBean(Integer colorid, String text, int textColorResId, int bgResId) {
        this.colorid = colorid;
        this.text = text;
        this.textColorResId = textColorResId;
        this.bgResId = bgResId;
    }

    /**
     * Leaves textColorResId at 0; colorid is an Integer and may be null.
     */
    public ColorBean(Integer colorid, String text, int bgResId) {
        this.colorid = colorid;
        this.text = text;
        this.bgResId = bgResId;
    }
}
