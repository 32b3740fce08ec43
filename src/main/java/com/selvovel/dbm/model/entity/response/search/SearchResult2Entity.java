/*
 * Same shape as SearchResultEntity, but its cards parse as BrandCardEntity, with a single
 * detail_param object per card.
 */
package com.selvovel.dbm.model.entity.response.search;

import com.selvovel.dbm.model.entity.response.vehicleusershow.VehicleUserShowEntity;

import java.util.List;

public class SearchResult2Entity {
    public List<BrandCardEntity> cards;
    public int total;
    public List<VehicleUserShowEntity> data;
}
