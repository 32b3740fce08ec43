/*
 * finished is an int, so a missing key leaves 0 and reads as not finished; tips may be null.
 */
package com.selvovel.commonmodules.bean.resp.user_account;

/**
 * Whether the account can be closed (finished is 1 when all checks pass) and the tips to show.
 */
public class UserAccountCheck {
    private int finished;
    private String tips;

    public int getFinished() {
        return finished;
    }

    public String getTips() {
        return tips;
    }
}
