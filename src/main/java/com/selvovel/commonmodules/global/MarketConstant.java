/*
 * Holds one public mutable static int, which is 0 until assigned.
 */
package com.selvovel.commonmodules.global;

/**
 * 市场同级共用参数
 */

public class MarketConstant {

	public static int ISRUNVEHICLEMARKET;


}
