/*
 * Holds one boolean display flag behind a plain getter and setter; an unset flag reads false.
 */
package com.selvovel.commonmodules.bean;

public class MarketCommentShow {

    public boolean show; //true：显示 false：不显示

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

}
