/*
 * With no setters or constructor arguments, count and text are only filled by reflection-based
 * parsing; count reads 0 when the data omits it.
 */
package com.selvovel.commonmodules.bean;

/**
 * How many people follow a car, with the text shown under the consult button.
 */
public class CarAttention {
    private int count;
    private String text;

    public int getCount() {
        return count;
    }

    public String getText() {
        return text;
    }
}
