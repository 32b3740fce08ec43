/*
 * Holds one block of period-style data as plain mutable values: a title, two counts and a list of
 * PeriodStyleBean entries, each of which carries its own list of PeriodStyleFeature items. Every
 * field is public and also has a getter and setter that read or write it directly with no checks,
 * so callers may use either path and see the same state. List setters keep the reference they are
 * given, so later changes to that list show through the getter. Only PeriodStyleBean defines its
 * own equality; the outer class and PeriodStyleFeature keep Object's identity equality.
 */
package com.solrino.commonbusiness.period.bean;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class PeriodStyleData {

    public String title;
    /**
     * Count kept at this outer level; it is separate from the car_nums on each PeriodStyleBean and
     * nothing here keeps the two in step.
     */
    public int car_nums;
    public int gen_nums;
    public List<PeriodStyleBean> list;


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getCar_nums() {
        return car_nums;
    }

    public void setCar_nums(int car_nums) {
        this.car_nums = car_nums;
    }

    public int getGen_nums() {
        return gen_nums;
    }

    public void setGen_nums(int gen_nums) {
        this.gen_nums = gen_nums;
    }

    public List<PeriodStyleBean> getList() {
        return list;
    }

    public void setList(List<PeriodStyleBean> list) {
        this.list = list;
    }

    /**
     * One feature with a label, content and two colour strings; MajorPeriodTagLayout passes label,
     * colour and bg_colour to MajorPeriodTagView.setDescription, which accepts colours with or
     * without a leading '#'.
     */
    public static class PeriodStyleFeature{
        public String label;
        public String content;
        public String colour;
        public String bg_colour;

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getColour() {
            return colour;
        }

        public void setColour(String colour) {
            this.colour = colour;
        }

        public String getBg_colour() {
            return bg_colour;
        }

        public void setBg_colour(String bg_colour) {
            this.bg_colour = bg_colour;
        }
    }
    public static class PeriodStyleBean{
        public String brandid;
        public String brandname;
        public String seriename;
        public String serieid;
        public int car_nums;
        public String crumb;
        public String generation;
        public String gen_info;
        public String price_info;
        public String year_info;
        public String pic_url;
        /**
         * May be null; equals treats a null list as different from an empty one.
         */
        public List<PeriodStyleFeature> features;

        /**
         * Two beans are equal when gen_info, car_nums, price_info, year_info and serieid match and
         * their feature lists hold equal elements in the same order. Brand, series name, crumb,
         * generation and pic_url are ignored. Objects.equals treats two null strings as equal.
         * A null features list matches only another null features list.
         */
        @Override
        public boolean equals(Object obj) {
            boolean result = false;
            // A null argument or any other type fails instanceof, so the result stays false.
            if (obj instanceof PeriodStyleBean){
                PeriodStyleBean styleBean = (PeriodStyleBean) obj;
                // The features check goes through List.equals, which compares elements with
                // PeriodStyleFeature.equals; that class keeps identity equality, so two lists
                // match only when they hold the same feature instances in the same order, e.g. two
                // beans built separately with identical feature values compare unequal.
                if (Objects.equals(getGen_info(),styleBean.getGen_info())
                    && getCar_nums()==styleBean.getCar_nums()
                    && Objects.equals(getPrice_info(),styleBean.getPrice_info())
                    && Objects.equals(getYear_info(),styleBean.getYear_info())
                    && Objects.equals(getSerieid(),styleBean.getSerieid())
                    && Objects.equals(getFeatures(),styleBean.getFeatures())){
                    result = true;
                }
            }
            return result;
        }

        public String getBrandid() {
            return brandid;
        }

        public void setBrandid(String brandid) {
            this.brandid = brandid;
        }

        public String getBrandname() {
            return brandname;
        }

        public void setBrandname(String brandname) {
            this.brandname = brandname;
        }

        public String getSeriename() {
            return seriename;
        }

        public void setSeriename(String seriename) {
            this.seriename = seriename;
        }

        public String getSerieid() {
            return serieid;
        }

        public void setSerieid(String serieid) {
            this.serieid = serieid;
        }

        public int getCar_nums() {
            return car_nums;
        }

        public void setCar_nums(int car_nums) {
            this.car_nums = car_nums;
        }

        public String getCrumb() {
            return crumb;
        }

        public void setCrumb(String crumb) {
            this.crumb = crumb;
        }

        public String getGeneration() {
            return generation;
        }

        public void setGeneration(String generation) {
            this.generation = generation;
        }

        public String getGen_info() {
            return gen_info;
        }

        public void setGen_info(String gen_info) {
            this.gen_info = gen_info;
        }

        public String getPrice_info() {
            return price_info;
        }

        public void setPrice_info(String price_info) {
            this.price_info = price_info;
        }

        public String getYear_info() {
            return year_info;
        }

        public void setYear_info(String year_info) {
            this.year_info = year_info;
        }

        public String getPic_url() {
            return pic_url;
        }

        public void setPic_url(String pic_url) {
            this.pic_url = pic_url;
        }

        public List<PeriodStyleFeature> getFeatures() {
            return features;
        }

        public void setFeatures(List<PeriodStyleFeature> features) {
            this.features = features;
        }
    }
}
