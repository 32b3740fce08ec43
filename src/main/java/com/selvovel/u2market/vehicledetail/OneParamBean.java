/*
 * Holds one string field, is_added, exposed only through a getter.
 */
package com.selvovel.u2market.vehicledetail;

public class OneParamBean {

    private String is_added;

    public String getIs_added() {
        return is_added;
    }
}
