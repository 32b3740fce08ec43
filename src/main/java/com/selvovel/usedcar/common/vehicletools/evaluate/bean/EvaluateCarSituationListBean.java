/*
 * Wraps a single list of EvaluateCarSituationBean entries; the list is null until set and is
 * returned as stored.
 */
package com.selvovel.usedcar.common.vehicletools.evaluate.bean;

import java.util.List;

public class EvaluateCarSituationListBean {
    private List<EvaluateCarSituationBean> list;

    public List<EvaluateCarSituationBean> getList() {
        return list;
    }

    public void setList(List<EvaluateCarSituationBean> list) {
        this.list = list;
    }
}
