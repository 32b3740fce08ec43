/*
 * Holds one car valuation result as a serializable bean whose properties are each read and written
 * through a plain getter and setter with no checks or conversions. Prices are kept as strings
 * exactly as set. shortage, popularity and the valuation count are ints that read 0 until set. The
 * two Diagram lists hold chart data, and every reference field, evaluate_url included, stays null
 * until its setter is called.
 */
package com.selvovel.usedcar.common.vehicletools.evaluate.bean;

import com.solrino.usedcar.bean.resp.evaluate.Diagram;

import java.io.Serializable;
import java.util.List;

public class EvaluateBean implements Serializable {
    /**
     * A fixed serialVersionUID keeps copies serialized by one build readable by another while
     * field changes stay compatible; changing the number makes older serialized copies fail with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1194999170825984275L;
    private String car_situation;
    private String car_condition_type;//车况类型
    /**
     * Prices are plain strings, so nothing here parses or validates them; code that computes with
     * them must handle null or non-numeric text itself.
     */
    private String retail_price;
    private String serieimg;
    private String suggest_price;

    private String collect_price;

    private int shortage;
    private int popularity;
    private int evaluate_count;//估值次数
    private List<Diagram> chart_values;
    private List<Diagram> shortage_chart;
    private String evaluate_url;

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

    /**
     * Returns the stored list itself, so a caller's changes to it are seen by every later reader
     * of this bean.
     */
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
