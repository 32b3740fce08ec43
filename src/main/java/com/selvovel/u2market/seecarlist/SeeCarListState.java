/*
 * Static state shared by the see-car pages. It is null until first set.
 */
package com.selvovel.u2market.seecarlist;

/**
 * What the see-car pages share: the car reserved last on the order page.
 */
public class SeeCarListState {
    public static String reservedCarId;
}
