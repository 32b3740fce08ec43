/*
 * Serializable page of vehicle-part pictures: a total and a list of DataEntity, where show_id is a
 * string, unlike the int in VehiclePartEntity.PicListEntity.
 */
package com.selvovel.dbm.model.entity.response.search;

import com.selvovel.dbm.model.entity.PicEntity;

import java.io.Serializable;
import java.util.List;

public class VehiclePartFeedEntity implements Serializable{

    public int total;

    public List<DataEntity> data;

    public static class DataEntity implements Serializable{
        public String type;
        public String show_id;
        public String model_name;
        public PicEntity pic;

        /**
         * String concatenation renders a null pic as "null" and otherwise uses PicEntity's own
         * toString.
         */
        @Override
        public String toString() {
            return "DataEntity{" +
                    "type='" + type + '\'' +
                    ", show_id='" + show_id + '\'' +
                    ", model_name='" + model_name + '\'' +
                    ", pic=" + pic +
                    '}';
        }
    }

}
