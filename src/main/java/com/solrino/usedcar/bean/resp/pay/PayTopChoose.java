/*
 * Carries two option lists, PayTopChooseDays and PayTopChoosePosition. Each stays null until its
 * setter runs, and the getters return the stored list itself.
 */
package com.solrino.usedcar.bean.resp.pay;

import java.util.ArrayList;

public class PayTopChoose {

    private ArrayList<PayTopChooseDays> days;

    private ArrayList<PayTopChoosePosition> position;

    public ArrayList<PayTopChooseDays> getDays() {
        return days;
    }

    public void setDays(ArrayList<PayTopChooseDays> days) {
        this.days = days;
    }

    public ArrayList<PayTopChoosePosition> getPosition() {
        return position;
    }

    public void setPosition(ArrayList<PayTopChoosePosition> position) {
        this.position = position;
    }


}
