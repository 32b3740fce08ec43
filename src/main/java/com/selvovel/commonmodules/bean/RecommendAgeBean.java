/*
 * Carries an age range and its label as three strings with plain accessors; agemin and agemax are
 * never parsed or checked against each other.
 */
package com.selvovel.commonmodules.bean;

public class RecommendAgeBean {


    /**
     * Kept as a String, so callers must parse it before comparing it numerically.
     */
    public String agemin;
    public String text;
    public String agemax;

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
