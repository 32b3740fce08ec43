/*
 * Holds string keys for passing a message, bank type, callback key and URL between components
 * through Intent extras.
 */
package com.dalvonor.mob.bank.gateway.pay.sdk.core.base.model.intent;

/**
 * intent传递的key
 */

public class IntentKeys {

    public static final String KEY_MSG = "INTENT_KEY_MSG";
    public static final String KEY_BANK_TYPE = "INTENT_KEY_BANK_TYPE";
    public static final String KEY_CALLBACK_KEY = "INTENT_KEY_CALLBACK_KEY";
    public static final String KEY_URL = "INTENT_KEY_URL";


    public static final String EMPTY = "";
}
