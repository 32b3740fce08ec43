/*
 * Wraps one ArrayList of SaleCarBean entries; the getter returns the stored list itself, so edits
 * to it change this object.
 */
package com.selvovel.commonmodules.bean;

import java.util.ArrayList;

public class C2bSlide {
    public ArrayList<SaleCarBean> sale_car_list;

    public ArrayList<SaleCarBean> getSale_car_list() {
        return sale_car_list;
    }

    public void setSale_car_list(ArrayList<SaleCarBean> sale_car_list) {
        this.sale_car_list = sale_car_list;
    }
}
