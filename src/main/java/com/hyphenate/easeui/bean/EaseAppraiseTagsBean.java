/*
 * Plain holder read through public fields or getters; it has no setters and no logic.
 */
package com.hyphenate.easeui.bean;

/**
 * A tag the user may add to a satisfaction rating (EaseEvaluationDegreeBean.appraiseTags).
 */
public class EaseAppraiseTagsBean {

    public int id;
    public String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
