/*
 * Wraps a page of VehicleUserShowEntity items in its data list.
 */
package com.selvovel.dbm.model.entity.response.ownerdetail;

import com.selvovel.dbm.model.entity.response.vehicleusershow.VehicleUserShowEntity;

import java.util.List;

/**
 * 页面实体
 */
public class SpecialPageListEntity {
	public List<VehicleUserShowEntity> data;
}
