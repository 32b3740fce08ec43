/*
 * Gson-bound model for one card in a search result. The top-level fields are public and read
 * directly, while the nested DetailParam keeps its price, count and enquiry data private behind
 * getters and setters. DetailParam also carries a list of KeyValue pairs under classification.
 * Both nested classes are static, so they can be built without an outer card instance. All three
 * types implement Serializable, so a whole card, including its nested objects, can go through Java
 * serialization.
 */
package com.selvovel.dbm.model.entity.response.search;

import com.google.gson.annotations.SerializedName;
import com.selvovel.dbm.model.entity.response.vehicleusershow.Pic;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding or removing
 * fields changes it and makes previously serialized cards unreadable.
 */
public class BrandCardEntity implements Serializable{

    public Pic pic;
    public String title;
    public String redirect_url;
    public String redirect_type;
    public int type;
    /**
     * A single object here, unlike CardEntity where detail_param is a list; the JSON must have
     * this shape or Gson fails to parse the card.
     */
    public DetailParam detail_param;
    public String model_title;

    public static class DetailParam implements Serializable{
        private String count;
        /**
         * Prices and count are kept as raw strings; any numeric parsing, and handling of null when
         * a key is absent, falls to the caller.
         */
        private String price_min;
        private String price_max;
        /**
         * Filled from either "guide_price" or "guide_price_text" on input; Gson writes it back out
         * under "guide_price".
         */
        @SerializedName(value = "guide_price", alternate = "guide_price_text")
        private String guide_price_text;
        private String guide_price_title;
        /**
         * "price_text" and "dealer_price_text" both land here, so callers need not know which key
         * the server sent; output uses "price_text".
         */
        @SerializedName(value = "price_text", alternate = "dealer_price_text")
        private String  price_text;
        /**
         * Same pattern: "price_title" or "dealer_price_title" on input, "price_title" on output.
         */
        @SerializedName(value = "price_title", alternate = "dealer_price_title")
        private String price_title;
        private String  text_begin;

        private String enquiry_status;
        private String enquiry_url;

        public String getEnquiry_status() {
            return enquiry_status;
        }

        public void setEnquiry_status(String enquiry_status) {
            this.enquiry_status = enquiry_status;
        }

        public String getEnquiry_url() {
            return enquiry_url;
        }

        public void setEnquiry_url(String enquiry_url) {
            this.enquiry_url = enquiry_url;
        }

        public String getPrice_title() {
            return price_title;
        }

        public void setPrice_title(String price_title) {
            this.price_title = price_title;
        }

        public String getText_begin() {
            return text_begin;
        }

        public void setText_begin(String text_begin) {
            this.text_begin = text_begin;
        }

        private List<KeyValue> classification;

        public List<KeyValue> getClassification() {
            return classification;
        }

        public void setClassification(List<KeyValue> classification) {
            this.classification = classification;
        }

        public String getGuide_price_text() {
            return guide_price_text;
        }

        public void setGuide_price_text(String guide_price_text) {
            this.guide_price_text = guide_price_text;
        }

        public String getGuide_price_title() {
            return guide_price_title;
        }

        public void setGuide_price_title(String guide_price_title) {
            this.guide_price_title = guide_price_title;
        }

        private String text;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }


        public String getPrice_min() {
            return price_min;
        }

        public void setPrice_min(String price_min) {
            this.price_min = price_min;
        }

        public String getPrice_text() {
            return price_text;
        }

        public void setPrice_text(String price_text) {
            this.price_text = price_text;
        }

        public String getPrice_max() {
            return price_max;
        }

        public void setPrice_max(String price_max) {
            this.price_max = price_max;
        }
    }
    /**
     * Plain pair used by classification; its fields are public and also exposed through accessors,
     * both reaching the same storage.
     */
    public static class KeyValue implements Serializable{
        public String key;
        public String value;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
