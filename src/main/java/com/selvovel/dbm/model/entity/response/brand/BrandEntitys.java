/*
 * Holds a map from string keys to lists of CarBrandEntity; the getter and setter store and return
 * the map reference as given.
 */
package com.selvovel.dbm.model.entity.response.brand;

import java.util.List;
import java.util.Map;

public class BrandEntitys {

    Map<String,List<CarBrandEntity>> list;

    public Map<String, List<CarBrandEntity>> getList() {
        return list;
    }

    public void setList(Map<String, List<CarBrandEntity>> list) {
        this.list = list;
    }
}
