/*
 * Plain row model read by the trip-details adapter, where type doubles as the RecyclerView view
 * type. Each type uses a different subset of fields: the helper fields for 4, carInfo for 3 and 6,
 * reservationTime for 1 and title for 5; the rest stay null.
 */
package com.selvovel.u2market.orderseecar.scheduledetails;

import com.selvovel.modules.dependence.bean.SearchViewListData;

/**
 * One row of the trip details. type: 1 reservation time, 3 the reserved car, 4 the consultant,
 * 5 the title of the nearby cars, 6 a nearby car.
 */
public class ScheduleDetailsItem {
    /**
     * Should be one of the listed values; the adapter draws any other value as a title row.
     */
    public int type;
    /**
     * clueId and carId have setters only; the adapter never reads them back.
     */
    public String clueId;
    public String carId;
    public String helperName;
    public String helperTitle;
    public String helperTag;
    public String helperTel;
    public String helperAvatar;
    /**
     * Holds the same car object that was passed in, not a copy.
     */
    public SearchViewListData carInfo;
    public String reservationTime;
    public String title;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setClueId(String clueId) {
        this.clueId = clueId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public String getHelperName() {
        return helperName;
    }

    public void setHelperName(String helperName) {
        this.helperName = helperName;
    }

    public String getHelperTitle() {
        return helperTitle;
    }

    public void setHelperTitle(String helperTitle) {
        this.helperTitle = helperTitle;
    }

    public String getHelperTag() {
        return helperTag;
    }

    public void setHelperTag(String helperTag) {
        this.helperTag = helperTag;
    }

    public String getHelperTel() {
        return helperTel;
    }

    public void setHelperTel(String helperTel) {
        this.helperTel = helperTel;
    }

    public String getHelperAvatar() {
        return helperAvatar;
    }

    public void setHelperAvatar(String helperAvatar) {
        this.helperAvatar = helperAvatar;
    }

    public SearchViewListData getCarInfo() {
        return carInfo;
    }

    public void setCarInfo(SearchViewListData carInfo) {
        this.carInfo = carInfo;
    }

    public String getReservationTime() {
        return reservationTime;
    }

    public void setReservationTime(String reservationTime) {
        this.reservationTime = reservationTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
