/*
 * Holds a list of price-cut car offers, each with prices, dealer details and promotion data as
 * plain strings; f_type is the only int field.
 */
package com.selvovel.dbm.model.entity.response;

import java.util.List;

/**
 * 降价车源实体
 * 
 *
 */
public class ReducePriceEntity {
    public List<ReducePriceCar> list;

    public static class ReducePriceCar {
        public String price;
        public String origin_price;
        /**
         * price, origin_price and price_change are all text, so comparing them needs parsing
         * first.
         */
        public String price_change;
        public String car_pic;
        public String title;
        public String days;
        public String mode_name;
        public String dealer_name;
        public int f_type;
        public String discount;
        public String dealer_address;
        public String dealer_id;
        public String enquiry_url;
        public String preferential_url;
        public String promotion_type;
        public String promotion_image;
        public String promotion_text;
        //期望改价
        public String cut_price;
    }

}
