/*
 * Holds the block placed inside a car model media list, with two slots of the same
 * QuickFindCarEntity type: one for quick car search and one for intelligent car search, each read
 * and written through plain accessors.
 */
package com.selvovel.dbm.model.entity.response.vehicleusershow;

/**
 * 车型媒体列表 对应的夹层数据 可能是快速搜车 可能是智能搜车
 */

public class AdditionEntity {
    private QuickFindCarEntity quick_find_car;
    private QuickFindCarEntity intelligent_find_car;


    public QuickFindCarEntity getQuick_find_car() {
        return quick_find_car;
    }

    public void setQuick_find_car(QuickFindCarEntity quick_find_car) {
        this.quick_find_car = quick_find_car;
    }

    public QuickFindCarEntity getIntelligent_find_car() {
        return intelligent_find_car;
    }

    public void setIntelligent_find_car(QuickFindCarEntity intelligent_find_car) {
        this.intelligent_find_car = intelligent_find_car;
    }
}
