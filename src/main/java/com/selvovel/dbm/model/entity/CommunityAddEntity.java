/*
 * Holds the fields for adding a community post about a car: its name, date, brand, series and
 * model ids, city, and purpose texts and ids.
 */
package com.selvovel.dbm.model.entity;

import com.selvovel.dbm.model.CommunityGuideEntity;

import java.util.ArrayList;

public class CommunityAddEntity {
    public String carName;
    public String date;
    public String carBrandId;
    public String carSeriesId;
    public String carModelId;
    /**
     * Both description lists are static, so every instance shares them.
     */
    public static ArrayList<CommunityGuideEntity.DetailDescription> detail_description;
    public static ArrayList<CommunityGuideEntity.DetailDescription> car_feel;
    public String cityid;
    public String cityname;
    public String purpose_texts;
    public String purpose_ids;

}
