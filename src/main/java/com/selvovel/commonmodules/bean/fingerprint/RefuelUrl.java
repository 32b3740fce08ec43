/*
 * Carries one string, refuel_url, held in a public field with a plain getter and setter.
 */
package com.selvovel.commonmodules.bean.fingerprint;

public class RefuelUrl {

    public String refuel_url;

    public String getRefuel_url() {
        return refuel_url;
    }

    public void setRefuel_url(String refuel_url) {
        this.refuel_url = refuel_url;
    }


}
