/*
 * Serializable model for a vehicle-part section: title, position type and count as strings, plus a
 * picture list whose entries carry show_id and type as ints.
 */
package com.selvovel.dbm.model.entity.response.search;

import com.selvovel.dbm.model.entity.PicEntity;

import java.io.Serializable;
import java.util.List;

public class VehiclePartEntity implements Serializable{

    public String title;
    public String position_type;
    public String count;
    public List<PicListEntity> pic_list;

    public static class PicListEntity implements Serializable{
        public String model_name;
        public int show_id;
        public int type;
        public String size_type;
        public PicEntity pic;
        public String user_id;
    }
}
