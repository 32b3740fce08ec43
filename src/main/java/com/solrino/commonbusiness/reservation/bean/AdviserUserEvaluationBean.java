/*
 * Wraps a single AdviserUserEvaluationDataBean in its data field, which is reachable both directly
 * and through the accessors.
 */
package com.solrino.commonbusiness.reservation.bean;

public class AdviserUserEvaluationBean {
    public AdviserUserEvaluationDataBean data;

    public AdviserUserEvaluationDataBean getData() {
        return data;
    }

    public void setData(AdviserUserEvaluationDataBean data) {
        this.data = data;
    }
}
