/*
 * Holds only a list of ReducePriceEntity.ReducePriceCar entries.
 */
package com.selvovel.dbm.model.entity;

import com.selvovel.dbm.model.entity.response.ReducePriceEntity;

import java.util.List;

/**
 * 降价经销商
 */

public class PromotionDealerEntity {
    public List<ReducePriceEntity.ReducePriceCar> list;
}
