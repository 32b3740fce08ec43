/*
 * Holds four strings for the asking-price block, read through getters; price is text, so no number
 * formatting happens here.
 */
package com.selvovel.sellcar.modules.bean;

/**
 * The owner's asking price on the progress page, the hotline for it and the text of its popup.
 */
public class WantPrice {
    public String price_title;
    public String price;
    public String price_phone;
    public String popup;

    public String getPrice_title() {
        return price_title;
    }

    public String getPrice() {
        return price;
    }

    public String getPrice_phone() {
        return price_phone;
    }

    public String getPopup() {
        return popup;
    }
}
