/*
 * Takes the number as a string and returns nothing to the page.
 */
package com.selvovel.u2jsbridge;

/**
 * Calls a number for a React Native page (UCAsyncStorage.callPhoneDirect).
 */
public interface PhoneCallService {

    void callPhoneDirect(String tel);
}
