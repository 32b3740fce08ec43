/*
 * A single int switch that is 0 when never set; values other than 0 or 1 are stored unchecked.
 */
package com.selvovel.commonmodules.bean.resp.user_account;

public class UserAccountSafeEntrance {

    /**
     * display : 0
     * 0 关
     * 1 开
     */
    public int display = 0;

    public int getDisplay() {
        return display;
    }


    public void setDisplay(int display) {
        this.display = display;
    }
}
