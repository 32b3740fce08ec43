/*
 * Carries one age-based search recommendation as three strings: a lower bound, an upper bound and
 * a label. The fields are public and also have getters and setters, so direct access and accessor
 * calls read the same values.
 */
package com.selvovel.commonmodules.brand.bean;

public class RecommendAgeBean {

    public String agemin;//推荐参数 车龄 where agemin(查询条件)>年份前缀(说明)=前段需要拼接的数字(车龄,与车龄相关的数据都采用data_daomi的数据)
    public String text;//车龄大更新车 查询条件
    public String agemax;//推荐参数 车龄 where agemax(查询条件)<年份前缀(说明)=前段需要拼接的数字(车龄,与车龄相关的数据都采用data_daomi的数据)

    public String getAgemin() {
        return agemin;
    }

    public void setAgemin(String agemin) {
        this.agemin = agemin;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getAgemax() {
        return agemax;
    }

    public void setAgemax(String agemax) {
        this.agemax = agemax;
    }
}
