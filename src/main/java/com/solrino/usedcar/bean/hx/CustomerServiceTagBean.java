package com.solrino.usedcar.bean.hx;

/**
 * One tag users gave the customer-service agent, with how often it was given.
 */
public class CustomerServiceTagBean {
    private String name;
    private String frequency;

    public String getName() {
        return name;
    }

    public String getFrequency() {
        return frequency;
    }
}
