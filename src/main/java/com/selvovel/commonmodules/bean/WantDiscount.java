/*
 * Holds two string values, s0 and s1, exactly as given; nothing parses them, and both stay null
 * until their setters run.
 */
package com.selvovel.commonmodules.bean;

/**
 * 我要优惠：实体
 */
public class WantDiscount {
    public String s0;
    public String s1;

    /**
     * 设置：进入我要优惠的新页面，是否可以直接输入手机号
     */
    public void setS0(String s0) {
        this.s0 = s0;
    }

    public String getS0() {
        return s0;
    }

    /**
     * 设置：详情页是否显示我要优惠跳转的按钮
     */
    public void setS1(String s1) {
        this.s1 = s1;
    }

    public String getS1() {
        return s1;
    }

}
