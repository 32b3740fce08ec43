/*
 * Read-only holder for the status response: public fields with getters and no setters, every value
 * kept as a string, including the status code.
 */
package com.solrino.commonbusiness.webview;

/**
 * The user's C2B sell-car state as the status request returns it: a status code, the car and its
 * name.
 */
public class C2BStatusBean {

    public String status;
    public String car_id;
    public String car_name;

    public String getStatus() {
        return status;
    }

    public String getCar_id() {
        return car_id;
    }

    public String getCar_name() {
        return car_name;
    }
}
