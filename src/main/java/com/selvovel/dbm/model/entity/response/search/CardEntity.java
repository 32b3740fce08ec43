package com.selvovel.dbm.model.entity.response.search;

import com.google.gson.annotations.SerializedName;
import com.selvovel.dbm.model.entity.response.vehicleusershow.DetailParamEntity;
import com.selvovel.dbm.model.entity.response.vehicleusershow.Pic;

import java.util.List;

/**
 * Not Serializable, unlike BrandCardEntity, so it cannot be put into a Bundle or Intent as a
 * Serializable extra.
 */
public class CardEntity {
    public Pic pic;
    public String title;
    @SerializedName(value = "desc", alternate = "new_desc")
    public String desc;
    public String redirect_url;
    public String redirect_url_old;
    public String redirect_type;
    public int type;
    public List<DetailParamEntity> detail_param;


    /**
     * Holds only string identifiers; no field is required to be set.
     */
    public static class CardTag {
        public String type;
        public String brand_id;
        public String series_id;
        public String model_id;
    }
}
