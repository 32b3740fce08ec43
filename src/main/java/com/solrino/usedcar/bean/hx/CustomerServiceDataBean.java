/*
 * Carries a customer-service profile: a nickname, a count, a score kept as text, and lists of tag
 * and enquiry beans. Accessors pass values and list references straight through, with no copying
 * or defaults.
 */
package com.solrino.usedcar.bean.hx;

import java.util.List;

public class CustomerServiceDataBean {
    private String nick_name;  //	客服的用户名
    private int enquiry_num;    //已帮卖车源数
    /**
     * Kept as a String, so no numeric range or format is enforced here.
     */
    private String score; // 客服评分
    /**
     * Both lists start null, not empty; code that iterates them must check for null first.
     */
    private List<CustomerServiceTagBean> tag;
    private List<CustomerServiceEnquiryBean> enquiry;

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public int getEnquiry_num() {
        return enquiry_num;
    }

    public void setEnquiry_num(int enquiry_num) {
        this.enquiry_num = enquiry_num;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public List<CustomerServiceTagBean> getTag() {
        return tag;
    }

    public void setTag(List<CustomerServiceTagBean> tag) {
        this.tag = tag;
    }

    public List<CustomerServiceEnquiryBean> getEnquiry() {
        return enquiry;
    }

    public void setEnquiry(List<CustomerServiceEnquiryBean> enquiry) {
        this.enquiry = enquiry;
    }
}
