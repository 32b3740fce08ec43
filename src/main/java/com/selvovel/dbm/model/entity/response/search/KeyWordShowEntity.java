/*
 * Serializable result holder pairing a total with lists of cards and VehicleUserShowEntity items,
 * all read as public fields.
 */
package com.selvovel.dbm.model.entity.response.search;

import com.selvovel.dbm.model.entity.response.vehicleusershow.VehicleUserShowEntity;

import java.io.Serializable;
import java.util.List;

public class KeyWordShowEntity implements Serializable{
    public int total;
    public List<CardEntity> cards;
    public List<VehicleUserShowEntity> data;
}
