/*
 * Holds the member-center switch as a bare int status, read through getStatus.
 */
package com.selvovel.homemine.user.bean;

/**
 * 会员中心入口开关（center_state 的 member_switch），status 为 1 时显示
 */
public class FinanceMallIsShow {
    public int status;

    public int getStatus() {
        return status;
    }
}
