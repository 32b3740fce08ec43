/*
 * Wraps one dealer car's picture, model name, cut price and original price.
 */
package com.selvovel.dbm.model.entity;

public class DealerCarInfoEntity {
    public DealerCarInfo mode_info;
    public class DealerCarInfo {
        public String car_pic;
        public String mode_name;
        public String cut_price;
        public String origin_price;
    }
}
