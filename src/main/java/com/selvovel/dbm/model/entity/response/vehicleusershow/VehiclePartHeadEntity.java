/*
 * Holds two filter lists for vehicle pictures, pic_header and car_body_category, both made of
 * VehiclePartHead items with a title, a count and brand, series, model and color ids.
 */
package com.selvovel.dbm.model.entity.response.vehicleusershow;

import java.io.Serializable;
import java.util.List;

/**
 * 车辆数据
 */

public class VehiclePartHeadEntity implements Serializable {

    public List<VehiclePartHead> pic_header; //车款筛选
    public List<VehiclePartHead> car_body_category;//车身颜色筛选
    public static class VehiclePartHead implements Serializable{
        public String position_type;//图片类型
        public String title; //名字
        public int count; //此类型 车款 或是 颜色下  总的存在的数量
        /**
         * Same type as the outer list, so a header can nest child headers to any depth.
         */
        public List<VehiclePartHead> car_body_category;

        public String brandid;
        public String seriesid;
        public String modelid;
        public String colorid;
    }
}
