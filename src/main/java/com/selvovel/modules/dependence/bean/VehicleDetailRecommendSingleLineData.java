/*
 * Pairs a left and a right list entry; both stay null until assigned.
 */
package com.selvovel.modules.dependence.bean;

/**
 * 描述一行车
 */
public class VehicleDetailRecommendSingleLineData {

    public SearchViewListData leftData;
    public SearchViewListData rightData;

}
