/*
 * Pairs a boxed Integer colorid and a text label with int resource values in public fields that
 * any caller can change.
 */
package com.selvovel.u2market.bean;

public class ColorBean {

    public ColorBean(Integer colorid, String text, int textColorResId,
                     int bgResId) {
        this.colorid=colorid;
        this.text = text;
        this.textColorResId = textColorResId;
        this.bgResId = bgResId;
    }

    /**
     * The three-argument form never assigns textColorResId, so it keeps the int default 0.
     */
    public ColorBean(Integer colorid, String text, int bgResId) {
        this.colorid=colorid;
        this.text = text;
        this.bgResId = bgResId;
    }

    public Integer colorid;
    public String text;
    public int textColorResId;
    public int bgResId;
}
