/*
 * Plain holder with public fields and read-only getters; appraiseTags may be null or empty, and
 * nothing here checks the level range or the link between a degree and its tags.
 */
package com.hyphenate.easeui.bean;

import java.util.List;

/**
 * One degree of the service desk's satisfaction survey (ctrlArgs.evaluationDegree of an enquiry
 * invitation): its level 1 to 5, its name and the tags a user may pick at that level.
 */
public class EaseEvaluationDegreeBean {

    public int id;
    public String name;
    public int level;
    public List<EaseAppraiseTagsBean> appraiseTags;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getLevel() {
        return level;
    }

    public List<EaseAppraiseTagsBean> getAppraiseTags() {
        return appraiseTags;
    }
}
