/*
 * Event carrying a phone number string in a public, mutable field.
 */
package com.solrino.event.main;

public class RNCallPhoneEvent {
    public String phone;

    public RNCallPhoneEvent(String phone) {
        this.phone = phone;
    }
}
