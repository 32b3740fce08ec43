/*
 * Pairs a label's display title with the int value sent for it, readable through getters.
 */
package com.selvovel.sellcar.function.reservesell.bean;

/**
 * A car label the form offers as a check box (title) and sends by value.
 */
public class SellCarLabelBean {
    public String title;
    public int value;

    public String getTitle() {
        return title;
    }

    public int getValue() {
        return value;
    }
}
