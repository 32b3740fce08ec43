/*
 * Wraps a single list of evaluation-degree entries, reachable through the public field or its
 * getter and setter.
 */
package com.hyphenate.easeui.bean;

import java.util.List;

public class EaseCtrlArgsBean {

    public List<EaseEvaluationDegreeBean> evaluationDegree;

    public List<EaseEvaluationDegreeBean> getEvaluationDegree() {
        return evaluationDegree;
    }

    public void setEvaluationDegree(List<EaseEvaluationDegreeBean> evaluationDegree) {
        this.evaluationDegree = evaluationDegree;
    }
}
