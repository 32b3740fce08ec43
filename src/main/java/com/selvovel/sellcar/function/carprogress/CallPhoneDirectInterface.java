/*
 * Lets a list adapter reach its hosting page by testing and casting its Context.
 */
package com.selvovel.sellcar.function.carprogress;

/**
 * A progress page that can dial a number (asking for the call permission first); the dealer list
 * calls it through its context.
 */
public interface CallPhoneDirectInterface {
    void callPhoneDirect(String number);
}
