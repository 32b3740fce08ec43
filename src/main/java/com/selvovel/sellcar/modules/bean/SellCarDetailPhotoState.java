/*
 * Pairs a status String with a SellCarDetailAlertInfo popup that holds the alert title, content
 * and button texts.
 */
package com.selvovel.sellcar.modules.bean;

public class SellCarDetailPhotoState{
    public String status;
    public SellCarDetailAlertInfo popup;

    public String getStatus() {
        return status;
    }

    public SellCarDetailAlertInfo getPopup() {
        return popup;
    }
}
