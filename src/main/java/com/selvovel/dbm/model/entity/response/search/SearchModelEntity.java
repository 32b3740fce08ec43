/*
 * Serializable Gson model for a list of vehicle models with summary text and a count; every
 * ModelEntity field, including year and the status fields, is kept as a string.
 */
package com.selvovel.dbm.model.entity.response.search;

import java.io.Serializable;
import java.util.List;

public class SearchModelEntity implements Serializable{
    public String text;
    public String show_text;
    public String show_count;
    public List<ModelEntity> list;

    public static class ModelEntity implements Serializable{
        public String seriesid;
        public String model_id;
        public String model_name;
        public String year;
        public String show_count;
        public String text;
        public String new_car;//全款最低的车
        public String new_car_min;//价格范围
        public String new_state;//0，4s店新车，1外观
    }
}
