/*
 * Groups the parts of a sell progress: a car part, an order part, a dealer part, and appoint, deal
 * and cancel parts that share the NewSellProgressCommon type. Every field is public and has a
 * plain getter and setter, so callers may use either. Any part that is never set stays null.
 */
package com.selvovel.sellcar.modules.bean;

public class NewSellProgress {

    public NewSellProgressCar car;
    /**
     * Because appoint, deal and cancel share one type, and the dealer and order types extend it,
     * code written for NewSellProgressCommon can handle any of these parts.
     */
    public NewSellProgressCommon appoint;
    public NewSellProgressDealer dealer;
    public NewSellProgressOrder order;
    public NewSellProgressCommon deal;
    public NewSellProgressCommon cancel;

    public NewSellProgressCar getCar() {
        return car;
    }

    public void setCar(NewSellProgressCar car) {
        this.car = car;
    }

    public NewSellProgressCommon getAppoint() {
        return appoint;
    }

    public void setAppoint(NewSellProgressCommon appoint) {
        this.appoint = appoint;
    }

    public NewSellProgressDealer getDealer() {
        return dealer;
    }

    public void setDealer(NewSellProgressDealer dealer) {
        this.dealer = dealer;
    }

    public NewSellProgressOrder getOrder() {
        return order;
    }

    public void setOrder(NewSellProgressOrder order) {
        this.order = order;
    }


    public NewSellProgressCommon getDeal() {
        return deal;
    }

    public void setDeal(NewSellProgressCommon deal) {
        this.deal = deal;
    }

    public NewSellProgressCommon getCancel() {
        return cancel;
    }

    public void setCancel(NewSellProgressCommon cancel) {
        this.cancel = cancel;
    }
}
