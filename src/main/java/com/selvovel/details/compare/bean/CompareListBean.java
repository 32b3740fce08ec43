/*
 * Wraps a list of CompareDataBean entries. Each entry groups, for one car, a CompareDetailInfoBean
 * with radar, size, config, report and chat data, plus a few String flags. All members are public
 * fields with plain getters and setters, and nothing here checks or fills values, so unset fields
 * and lists stay null.
 */
package com.selvovel.details.compare.bean;

import com.selvovel.modules.dependence.bean.ImBean;
import com.selvovel.modules.dependence.bean.RadarBean;

import java.util.List;

/**
 * Unlike CompareDetailInfoBean, this class and CompareDataBean do not implement Serializable. Java
 * serialization of either throws NotSerializableException, even though detail_info on its own can
 * be serialized.
 */
public class CompareListBean {


    public List<CompareDataBean> list;

    public List<CompareDataBean> getList() {
        return list;
    }

    public void setList(List<CompareDataBean> list) {
        this.list = list;
    }



    /**
     * CompareDataBean is an inner, non-static class. Each instance holds a reference to a
     * CompareListBean, and its constructor takes that enclosing instance as a hidden argument.
     * Code that creates one directly must write outer.new CompareDataBean(), and reflective
     * construction needs the outer object too.
     */
    public class CompareDataBean {


        /**
         * This field and detail_info.preservation_rate are separate, and nothing keeps them equal.
         */
        public String preservation_rate;
        public CompareDetailInfoBean detail_info;
        public List<RadarBean> radar_data;
        public List<CompareCarSizeBean> car_size;
        public List<CompareConfigFeatureBean> config_feature;
        public List<CompareConfigTypeBean> config_type;
        public CompareReportBean report;
        public ImBean im_info;
        /**
         * is_show_ask_price, is_show_online_chat and is_baicheng are Strings, so callers compare
         * them with equals and must pick their own meaning for null.
         */
        public String is_show_ask_price;
        public String is_show_online_chat;
        public String is_baicheng;

        public CompareDetailInfoBean getDetail_info() {
            return detail_info;
        }

        public void setDetail_info(CompareDetailInfoBean detail_info) {
            this.detail_info = detail_info;
        }

        public List<RadarBean> getRadar_data() {
            return radar_data;
        }

        public void setRadar_data(List<RadarBean> radar_data) {
            this.radar_data = radar_data;
        }


        public String getPreservation_rate() {
            return preservation_rate;
        }

        public void setPreservation_rate(String preservation_rate) {
            this.preservation_rate = preservation_rate;
        }

        public List<CompareCarSizeBean> getCar_size() {
            return car_size;
        }

        public void setCar_size(List<CompareCarSizeBean> car_size) {
            this.car_size = car_size;
        }

        public CompareReportBean getReport() {
            return report;
        }

        public void setReport(CompareReportBean report) {
            this.report = report;
        }

        public List<CompareConfigFeatureBean> getConfig_feature() {
            return config_feature;
        }

        public void setConfig_feature(List<CompareConfigFeatureBean> config_feature) {
            this.config_feature = config_feature;
        }

        public List<CompareConfigTypeBean> getConfig_type() {
            return config_type;
        }

        public void setConfig_type(List<CompareConfigTypeBean> config_type) {
            this.config_type = config_type;
        }

        public ImBean getIm_info() {
            return im_info;
        }

        public void setIm_info(ImBean im_info) {
            this.im_info = im_info;
        }

        public String getIs_show_ask_price() {
            return is_show_ask_price;
        }

        public void setIs_show_ask_price(String is_show_ask_price) {
            this.is_show_ask_price = is_show_ask_price;
        }

        public String getIs_show_online_chat() {
            return is_show_online_chat;
        }

        public void setIs_show_online_chat(String is_show_online_chat) {
            this.is_show_online_chat = is_show_online_chat;
        }

        public String getIs_baicheng() {
            return is_baicheng;
        }

        public void setIs_baicheng(String is_baicheng) {
            this.is_baicheng = is_baicheng;
        }

    }
}
