/*
 * Holds the affected car ids as a list of strings, stored and returned unchanged; the list is null
 * until set.
 */
package com.selvovel.details.bean;

import java.util.List;

/**
 * 描述：获取影响预约车型个数 bean 实体类
 */

public class ReserveNumBean {

    public List<String> affect_carids;

    public List<String> getAffect_carids() {
        return affect_carids;
    }

    public void setAffect_carids(List<String> affect_carids) {
        this.affect_carids = affect_carids;
    }


}
