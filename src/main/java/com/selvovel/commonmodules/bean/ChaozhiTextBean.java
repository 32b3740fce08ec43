/*
 * Plain holder with getters and setters for both lines; it does no empty or null checks, so a line
 * that was never set reads as null.
 */
package com.selvovel.commonmodules.bean;

/**
 * The two lines of the "great value" badge on a car's detail page; either one set makes the car a
 * great-value car.
 */
public class ChaozhiTextBean {
    private String text1;
    private String text2;

    public String getText1() {
        return text1;
    }

    public void setText1(String text1) {
        this.text1 = text1;
    }

    public String getText2() {
        return text2;
    }

    public void setText2(String text2) {
        this.text2 = text2;
    }
}
