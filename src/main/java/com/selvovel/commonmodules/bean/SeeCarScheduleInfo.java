/*
 * Wraps a list of SeeCarSaler appointments; the getter returns the stored list itself, which is
 * null until set.
 */
package com.selvovel.commonmodules.bean;

import java.util.ArrayList;

public class SeeCarScheduleInfo {
    public ArrayList<SeeCarSaler> list;

    public ArrayList<SeeCarSaler> getList() {
        return list;
    }

    public void setList(ArrayList<SeeCarSaler> list) {
        this.list = list;
    }
}
