/*
 * Both values are public fields with getters; either may be null, and neither is checked.
 */
package com.selvovel.u2market.bean;

/**
 * The private seller of a car (CarDetailView.person_data): contact name and phone.
 */
public class Person_data {
    public String contact_name;
    public String tel;

    public String getContact_name() {
        return contact_name;
    }

    public String getTel() {
        return tel;
    }
}
