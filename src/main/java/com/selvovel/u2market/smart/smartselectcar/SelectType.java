/*
 * SmartSelectCarAdapter hands one of these to the picker view to reopen that step when its answer
 * row is tapped.
 */
package com.selvovel.u2market.smart.smartselectcar;

/**
 * The three steps of the picker: car type, focus, price.
 */
public enum SelectType {
    CAR_TYPE_ENUM, FOCUS_CONTENT_ENUM, CAR_PRICE_ENUM
}
