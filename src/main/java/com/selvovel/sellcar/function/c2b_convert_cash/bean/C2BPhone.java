/*
 * Holds one hotline number in a public field, also readable through getTelno.
 */
package com.selvovel.sellcar.function.c2b_convert_cash.bean;

/**
 * The sell-car hotline the fast-sell pages dial (telno).
 */
public class C2BPhone {
    public String telno;

    public String getTelno() {
        return telno;
    }
}
