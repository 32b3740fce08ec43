/*
 * Texts for an alert: a title, content and left and right button labels, read through getters.
 * SellCarDetailPhotoState holds one as its popup.
 */
package com.selvovel.sellcar.modules.bean;

public class SellCarDetailAlertInfo {
    public String title;
    public String content;
    public String bnt_left;
    public String btn_right;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getBnt_left() {
        return bnt_left;
    }

    public String getBtn_right() {
        return btn_right;
    }
}
