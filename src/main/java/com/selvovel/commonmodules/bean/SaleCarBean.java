package com.selvovel.commonmodules.bean;

/**
 * One entry of the sell-car slide (C2bSlide.sale_car_list). The app reads no field of it.
 */
public class SaleCarBean {
}
