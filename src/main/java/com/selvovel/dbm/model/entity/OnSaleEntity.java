/*
 * Holds the on-sale list: a count and its text, a year, and named groups of NewCarEntity rows.
 */
package com.selvovel.dbm.model.entity;

import java.util.List;

/**
 * 在售列表的实体
 */
public class OnSaleEntity {
    public String count;

    public String count_text;

    public List<CarListEntity> car_list;

    public String year;

    public static class CarListEntity {
        public String list_name;
        public List<NewCarEntity> list;
    }
}
