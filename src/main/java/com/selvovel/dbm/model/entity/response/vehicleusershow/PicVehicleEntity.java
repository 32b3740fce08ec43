/*
 * Holds the models for rendering a vehicle picture list: a count, the color, brand and series ids,
 * and PicModels entries carrying name, year and price text.
 */
package com.selvovel.dbm.model.entity.response.vehicleusershow;

import java.util.List;

/**
 * 车辆
 * 渲染列表用
 */

public class PicVehicleEntity {
    public int list_count;
    public String color_id;
    public List<PicModels> list;
    public String brand_id;
    public String series_id;

    public static class PicModels {
        public String model_id;
        public String model_name;
        public String year;
        public String price_key;
        public String price_value;
        public String price;
    }
}
