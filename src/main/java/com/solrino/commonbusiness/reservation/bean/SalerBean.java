/*
 * Holds salespeople as a list of lists of ListBean, so each inner list is one group and the outer
 * list orders those groups; nothing here defines what a group means or limits its size. Both
 * levels can be null until they are set, and no empty default is created. ListBean is a static
 * nested class, so it can be created without a SalerBean instance.
 */
package com.solrino.commonbusiness.reservation.bean;

import java.util.List;

public class SalerBean {

    /**
     * Indexed as list.get(group).get(member); an empty inner list is a valid group with no
     * members.
     */
    private List<List<ListBean>> list;

    public List<List<ListBean>> getList() {
        return list;
    }

    public void setList(List<List<ListBean>> list) {
        this.list = list;
    }

    /**
     * Every field is a String, including flag-like and numeric-looking ones such as is_leader,
     * sell_carnums, evaluate_scores and evaluate_peoples. Callers must parse these before
     * comparing or adding them, and must decide how to treat null or blank text.
     */
    public static class ListBean {

        /**
         * Together with sales_site_id, this is kept as opaque text; no lookup or validation
         * happens in this class.
         */
        private String sales_id;
        private String sales_site_id;
        private String data_tp;
        /**
         * There are no constants for this flag, so callers compare it against raw text values.
         */
        private String is_leader;
        private String sales_name;
        private String sales_headimg;
        private String sales_desc;
        /**
         * The sold-car count, score and number of evaluators are separate strings, so any average
         * or total has to be worked out by the caller.
         */
        private String sell_carnums;
        private String evaluate_scores;
        private String evaluate_peoples;

        public String getSales_id() {
            return sales_id;
        }

        public void setSales_id(String sales_id) {
            this.sales_id = sales_id;
        }

        public String getSales_site_id() {
            return sales_site_id;
        }

        public void setSales_site_id(String sales_site_id) {
            this.sales_site_id = sales_site_id;
        }

        public String getData_tp() {
            return data_tp;
        }

        public void setData_tp(String data_tp) {
            this.data_tp = data_tp;
        }

        public String getIs_leader() {
            return is_leader;
        }

        public void setIs_leader(String is_leader) {
            this.is_leader = is_leader;
        }

        public String getSales_name() {
            return sales_name;
        }

        public void setSales_name(String sales_name) {
            this.sales_name = sales_name;
        }

        public String getSales_headimg() {
            return sales_headimg;
        }

        public void setSales_headimg(String sales_headimg) {
            this.sales_headimg = sales_headimg;
        }

        public String getSales_desc() {
            return sales_desc;
        }

        public void setSales_desc(String sales_desc) {
            this.sales_desc = sales_desc;
        }

        public String getSell_carnums() {
            return sell_carnums;
        }

        public void setSell_carnums(String sell_carnums) {
            this.sell_carnums = sell_carnums;
        }

        public String getEvaluate_scores() {
            return evaluate_scores;
        }

        public void setEvaluate_scores(String evaluate_scores) {
            this.evaluate_scores = evaluate_scores;
        }

        public String getEvaluate_peoples() {
            return evaluate_peoples;
        }

        public void setEvaluate_peoples(String evaluate_peoples) {
            this.evaluate_peoples = evaluate_peoples;
        }
    }
}
