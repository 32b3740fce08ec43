/*
 * Result of adding a model to a comparison: a message, a status code, a detail link and model
 * entries.
 */
package com.selvovel.dbm.model.entity.response;

import com.selvovel.dbm.model.entity.response.brand.YearModelEntity;

import java.util.List;

public class ComparedOfModel {

    public String message;
    public int compared_status;  //1: 可以添加/ 2: 车型已在对比列表中，不能重复添加 /3: 已添加四个车型，不能再继续添加
    public String detail_url;

    public List<YearModelEntity> car_info;


}
