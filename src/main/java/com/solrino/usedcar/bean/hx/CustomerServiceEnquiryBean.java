package com.solrino.usedcar.bean.hx;

/**
 * One appraisal of the customer-service agent: who wrote it, what and when.
 */
public class CustomerServiceEnquiryBean {
    private String nick_name;
    private String content;
    private String time;

    public String getNick_name() {
        return nick_name;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }
}
