/*
 * Gson model for a search card with public fields. Unlike BrandCardEntity, its detail_param is a
 * list of DetailParamEntity, and the nested CardTag holds brand, series and model ids as strings.
 */
package com.selvovel.dbm.model.entity.response.search;

import com.google.gson.annotations.SerializedName;
import com.selvovel.dbm.model.entity.response.vehicleusershow.DetailParamEntity;
import com.selvovel.dbm.model.entity.response.vehicleusershow.Pic;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable like BrandCardEntity, so the entities that hold it can be serialized.
 */
public class CardEntity implements Serializable {
    public Pic pic;
    public String title;
    /**
     * Read from "desc" or "new_desc", written back as "desc".
     */
    @SerializedName(value = "desc", alternate = "new_desc")
    public String desc;
    public String redirect_url;
    public String redirect_url_old;
    public String redirect_type;
    public int type;
    public List<DetailParamEntity> detail_param;


    public static class CardTag implements Serializable {
        public String type;
        public String brand_id;
        public String series_id;
        public String model_id;
    }
}
