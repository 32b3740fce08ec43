/*
 * Response model for a community section: string flags isShow and isNew, two cars (myCar, favCar)
 * that share one CarEntity shape, and a list of posts whose counts are strings.
 */
package com.selvovel.dbm.model.entity.response.community;

import com.selvovel.dbm.model.entity.response.vehicleusershow.Pic;

import java.util.List;

public class CommunityPartEntity {

    public static class CarEntity{
        public String series_name;
        public String mode_name;
        public String brand_name;
    }

    public static class DataEntity{
        public String type;
        public String bbs_id;
        public String like_count;
        public String content;
        public String comments_count;
        public Pic cover;
    }

    public String isShow;
    public String isNew;
    public CarEntity myCar;
    public CarEntity favCar;
    public List<DataEntity> data;

}
