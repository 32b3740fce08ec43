/*
 * Search result page: a total, cards parsed as CardEntity with a list-valued detail_param, and
 * VehicleUserShowEntity items.
 */
package com.selvovel.dbm.model.entity.response.search;

import com.selvovel.dbm.model.entity.response.vehicleusershow.VehicleUserShowEntity;

import java.util.List;

public class SearchResultEntity {
    public List<CardEntity> cards;
    public int total;
    public List<VehicleUserShowEntity> data;
}
