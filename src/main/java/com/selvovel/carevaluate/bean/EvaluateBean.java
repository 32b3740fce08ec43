/*
 * Serializable result of a single evaluation: price figures kept as strings, three int indexes,
 * two lists of Diagram points for charts, an image and a share URL, each behind a plain getter and
 * setter with no checks.
 */
package com.selvovel.carevaluate.bean;

import com.solrino.usedcar.bean.resp.evaluate.Diagram;

import java.io.Serializable;
import java.util.List;

public class EvaluateBean implements Serializable {
    /**
     * A fixed serialVersionUID keeps the stream identity stable, so older serialized instances can
     * still be read after compatible field changes.
     */
    private static final long serialVersionUID = 1194999170825984275L;

    private String car_situation;// 车况
    private String car_condition_type;// 车况类型
    /**
     * Prices stay strings, so any parsing or formatting happens in the caller, and null means no
     * value was set.
     */
    private String retail_price;// 裸车价
    private String serieimg;// 车图
    private String suggest_price;// 建议价格
    private String collect_price;// 收购价
    /**
     * The int fields default to 0, so an unset value cannot be told apart from a real zero.
     */
    private int shortage;// 紧缺指数
    private int popularity;// 热门度
    private int evaluate_count;// 被评估数量
    /**
     * Serialization succeeds only if the list objects and their Diagram elements are serializable
     * themselves. The getter returns this same list, so changes made through it alter this bean.
     */
    private List<Diagram> chart_values;// 图表
    private List<Diagram> shortage_chart;// 热门曲线
    private String evaluate_url;// 分享连接

    public String getCar_situation() {
        return car_situation;
    }

    public void setCar_situation(String car_situation) {
        this.car_situation = car_situation;
    }

    public String getCar_condition_type() {
        return car_condition_type;
    }

    public void setCar_condition_type(String car_condition_type) {
        this.car_condition_type = car_condition_type;
    }

    public String getRetail_price() {
        return retail_price;
    }

    public void setRetail_price(String retail_price) {
        this.retail_price = retail_price;
    }

    public String getSerieimg() {
        return serieimg;
    }

    public void setSerieimg(String serieimg) {
        this.serieimg = serieimg;
    }

    public String getSuggest_price() {
        return suggest_price;
    }

    public void setSuggest_price(String suggest_price) {
        this.suggest_price = suggest_price;
    }

    public String getCollect_price() {
        return collect_price;
    }

    public void setCollect_price(String collect_price) {
        this.collect_price = collect_price;
    }

    public int getShortage() {
        return shortage;
    }

    public void setShortage(int shortage) {
        this.shortage = shortage;
    }

    public int getPopularity() {
        return popularity;
    }

    public void setPopularity(int popularity) {
        this.popularity = popularity;
    }

    public int getEvaluate_count() {
        return evaluate_count;
    }

    public void setEvaluate_count(int evaluate_count) {
        this.evaluate_count = evaluate_count;
    }

    public List<Diagram> getChart_values() {
        return chart_values;
    }

    public void setChart_values(List<Diagram> chart_values) {
        this.chart_values = chart_values;
    }

    public List<Diagram> getShortage_chart() {
        return shortage_chart;
    }

    public void setShortage_chart(List<Diagram> shortage_chart) {
        this.shortage_chart = shortage_chart;
    }

    public String getEvaluate_url() {
        return evaluate_url;
    }

    public void setEvaluate_url(String evaluate_url) {
        this.evaluate_url = evaluate_url;
    }
}
