/*
 * A missing status reads 0, which matches none of the four outcomes; data is returned as stored.
 */
package com.selvovel.u2market.bean;

/**
 * Answer of the asking-price request: status picks the outcome (1 phone list, 2 verification
 * code, 3 success, 4 retry); data is the phone number to call for status 1.
 */
public class AskingPrice {

    private int status;

    private String data;

    public int getStatus() {
        return status;
    }

    public String getData() {
        return data;
    }
}
