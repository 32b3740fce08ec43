/*
 * Wraps a list of car count strings, which stays null until setCarcount is called.
 */
package com.selvovel.dbm.model.entity.filte;

import java.util.List;

public class SubscriptCountBean {
    private List<String> carcount;

    public List<String> getCarcount() {
        return carcount;
    }

    public void setCarcount(List<String> carcount) {
        this.carcount = carcount;
    }
}
