/*
 * Serializable evaluation result that combines a price object, a quotation object, a series image,
 * the user's input, recent deal records and an evaluation URL, each with a getter and setter.
 */
package com.selvovel.modules.dependence.bean;

import java.io.Serializable;
import java.util.List;

public class CarEvaluateBean implements Serializable {

    /**
     * These object fields are not transient, so EvaluatePriceBean, QuotationBean and UserInfoBean
     * must be Serializable for this bean to serialize.
     */
    public EvaluatePriceBean price;
    public QuotationBean hangqing;
    public String serieimg;

    public UserInfoBean user_input;
    //最近成交记录
    public List<CarInfoBean> recent_cj_record;
    public String evaluate_url;

    public EvaluatePriceBean getPrice() {
        return price;
    }

    public void setPrice(EvaluatePriceBean price) {
        this.price = price;
    }

    public QuotationBean getHangqing() {
        return hangqing;
    }

    public void setHangqing(QuotationBean hangqing) {
        this.hangqing = hangqing;
    }


    public String getSerieimg() {
        return serieimg;
    }

    public void setSerieimg(String serieimg) {
        this.serieimg = serieimg;
    }

    public String getEvaluate_url() {
        return evaluate_url;
    }

    public void setEvaluate_url(String evaluate_url) {
        this.evaluate_url = evaluate_url;
    }

    /**
     * Returns the stored list itself, so callers share it; CarInfoBean is Serializable, so the
     * records serialize with this bean.
     */
    public List<CarInfoBean> getRecent_cj_record() {
        return recent_cj_record;
    }

    public void setRecent_cj_record(List<CarInfoBean> recent_cj_record) {
        this.recent_cj_record = recent_cj_record;
    }

    public UserInfoBean getUser_input() {
        return user_input;
    }

    public void setUser_input(UserInfoBean user_input) {
        this.user_input = user_input;
    }
}
