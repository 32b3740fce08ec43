/*
 * Groups Brand entries two ways, as a flat hot list and as a map from a string key to a list of
 * brands, each with a plain getter and setter.
 */
package com.selvovel.commonmodules.bean;

import java.util.List;
import java.util.Map;

public class AdvanceBrand {
    public List<Brand> hot_brand;
    public Map<String, List<Brand>> brand_list;

    public List<Brand> getHot_brand() {
        return hot_brand;
    }

    public void setHot_brand(List<Brand> hot_brand) {
        this.hot_brand = hot_brand;
    }

    public Map<String, List<Brand>> getBrand_list() {
        return brand_list;
    }

    public void setBrand_list(Map<String, List<Brand>> brand_list) {
        this.brand_list = brand_list;
    }

}
