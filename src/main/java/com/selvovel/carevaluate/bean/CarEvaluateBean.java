/*
 * Serializable holder for one evaluation result: a PriceBean, a quotation, a list of CarInfoBean
 * records, an image string, a URL string and the UserInfoBean input. Accessors pass each reference
 * through unchanged, so callers share the same list and nested objects.
 */
package com.selvovel.carevaluate.bean;

import java.io.Serializable;
import com.selvovel.modules.dependence.bean.QuotationBean;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape, and changing fields
 * can break reading of earlier serialized copies.
 */
public class CarEvaluateBean implements Serializable{
    private PriceBean price;
    /**
     * The single-type import makes this the QuotationBean from the modules package, not the one in
     * this package.
     */
    private QuotationBean hangqing;
    private List<CarInfoBean> recent_cj_record;
    private String serieimg;
    private String evaluate_url;
    private UserInfoBean user_input;



    public PriceBean getPrice() {
        return price;
    }

    public void setPrice(PriceBean price) {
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
