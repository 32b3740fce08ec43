/*
 * Holds one comparison report: its version strings plus a list of key-detail entries, each of
 * which can carry a list of flaw entries. Every value, including counts and percentages, is kept
 * as a String, and every field is public as well as exposed through a getter and setter pair, so
 * callers may read and write it either way. Nothing is validated or defaulted, so lists stay null
 * until a caller sets them.
 */
package com.selvovel.details.compare.bean;

import java.util.List;

/**
 * Top-level report record; its state is the two version strings and key_detail_items, and it holds
 * no logic of its own.
 */
public class CompareReportBean {
    /**
     * 版本
     */
    public String version;


    /**
     * 版本号
     */
    public String version_code;


    /**
     * 关键细节数组
     */
    public List<KeyDetailItemsBean> key_detail_items;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getVersion_code() {
        return version_code;
    }

    public void setVersion_code(String version_code) {
        this.version_code = version_code;
    }

    /**
     * Returns the list reference as stored, so null means no details were ever set and callers
     * must check before iterating.
     */
    public List<KeyDetailItemsBean> getKey_detail_items() {
        return key_detail_items;
    }

    public void setKey_detail_items(List<KeyDetailItemsBean> key_detail_items) {
        this.key_detail_items = key_detail_items;
    }

    /**
     * One detail row of the report. total_item_num, flaw_item_num and percent are text, so callers
     * must parse them to compute anything, and a non-numeric or null value is not rejected here.
     */
    public static class KeyDetailItemsBean {

        /*
        车况，骨架号
         */
        public String cat_type;

        /*
        车况的名称,13项检测，车源的信息，骨架号的内容
         */
        public String name;

        /*
        检测的项
         */
        public String brief_name;

        /*
        时间
         */
        public String time;

        /*
        检测的总项数：检测总项数
         */
        public String total_item_num;


        /*
       没有通过的项数
        */
        public String flaw_item_num;

        /*
        百分比
         */
        public String percent;
        /*
       13项检测的状态
        */
        public String status;

        /*
        优
         */
        public String normal_item_90;

        /*
        瑕疵
         */
        public String flaw_item_90;

        /*
        瑕疵数组
         */
        public List<FlawItemsArray> flaw_items_arr;


        public String getCat_type() {
            return cat_type;
        }

        public void setCat_type(String cat_type) {
            this.cat_type = cat_type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getBrief_name() {
            return brief_name;
        }

        public void setBrief_name(String brief_name) {
            this.brief_name = brief_name;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        /**
         * The count is returned exactly as it was set; no check ties it to flaw_item_num or to the
         * size of flaw_items_arr.
         */
        public String getTotal_item_num() {
            return total_item_num;
        }

        public void setTotal_item_num(String total_item_num) {
            this.total_item_num = total_item_num;
        }

        public String getFlaw_item_num() {
            return flaw_item_num;
        }

        /**
         * Percent is stored as given; it is not derived from the two item counts here.
         */
        public String getPercent() {
            return percent;
        }

        public void setPercent(String percent) {
            this.percent = percent;
        }

        /**
         * The setter for flaw_item_num sits apart from its getter but writes the same field.
         */
        public void setFlaw_item_num(String flaw_item_num) {
            this.flaw_item_num = flaw_item_num;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getNormal_item_90() {
            return normal_item_90;
        }

        public void setNormal_item_90(String normal_item_90) {
            this.normal_item_90 = normal_item_90;
        }

        public String getFlaw_item_90() {
            return flaw_item_90;
        }

        public void setFlaw_item_90(String flaw_item_90) {
            this.flaw_item_90 = flaw_item_90;
        }

        /**
         * May be null or empty; each element carries only a name.
         */
        public List<FlawItemsArray> getFlaw_items_arr() {
            return flaw_items_arr;
        }

        public void setFlaw_items_arr(List<FlawItemsArray> flaw_items_arr) {
            this.flaw_items_arr = flaw_items_arr;
        }
    }


    /**
     * Nested flaw entry whose only content is a name string.
     */
    public static class FlawItemsArray {
        public String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }


}
