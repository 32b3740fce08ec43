/*
 * Holds a single string, nums_text, readable only through its getter.
 */
package com.selvovel.u2market.vehicledetail;

public class ReserveNumBean {

    private String nums_text;

    public String getNums_text() {
        return nums_text;
    }
}
