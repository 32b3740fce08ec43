/*
 * Serializable holder of one evaluation result: string price fields, three int counts, two lists
 * of Diagram and an evaluation URL string, each with a plain getter and setter. Java serialization
 * writes the whole object graph. It therefore succeeds only if Diagram is serializable too, or
 * both lists are null.
 */
package com.selvovel.modules.dependence.bean;

import java.io.Serializable;
import java.util.List;

public class EvaluateBean implements Serializable {
    /**
     * A fixed value keeps previously serialized copies readable after compatible field changes.
     * Changing the number makes older serialized data fail with InvalidClassException.
     */
    public static final long serialVersionUID = 1194999170825984275L;
    public String car_situation;
    public String car_condition_type;
    public String retail_price;
    public String serieimg;
    public String suggest_price;
    public String collect_price;
    /**
     * shortage, popularity and evaluate_count read as 0 until set. The price fields are strings
     * that start null, so any arithmetic needs the caller to parse them first.
     */
    public int shortage;
    public int popularity;
    public int evaluate_count;
    /**
     * Both Diagram lists start null. The getters return the stored list itself, so a caller's
     * changes to it show up in this bean.
     */
    public List<Diagram> chart_values;
    public List<Diagram> shortage_chart;
    public String evaluate_url;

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
