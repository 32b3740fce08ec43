/*
 * Stores the IMSI prefix list and the plan letter described in the sample response below. The
 * class does no matching itself, so the caller must compare a device IMSI against the prefixes and
 * act on the plan.
 */
package com.solrino.usedcar.bean.resp.imsi_login_channel;

import java.util.ArrayList;

public class ImsiLoginChannel {

    /*
     * {"version":"8.2","query":"imsiLoginChannel","list":{"imsi_header_list":["46000","46002","46007"],"plan":"A"}}
     *
     * plan：A方案 1.打开app
     * 2.请求下发手机除展示屏以外，所有支持的登录方式（自动登录，手机号码登录，微信登录，手势密码登录） 3.判断手机imsi是否在imsi列表中
     * 4.在imsi列表中，保持上面4个的登录方式，手机快速登录的文案是：本机号码快速登录。
     * 不在的话。确定登录页面只有自动登录和手机号码登录。本机号码快速登录文案变为：快速登录.进入登录页 5.手势密码在任意情况下都不显示
     */

    private ArrayList<String> imsi_header_list;
    private String plan;

    public ArrayList<String> getImsi_header_list() {
        return imsi_header_list;
    }

    public void setImsi_header_list(ArrayList<String> imsi_header_list) {
        this.imsi_header_list = imsi_header_list;
    }

    public String getPlan() {
        return plan;
    }

    public void setPlan(String plan) {
        this.plan = plan;
    }


}
