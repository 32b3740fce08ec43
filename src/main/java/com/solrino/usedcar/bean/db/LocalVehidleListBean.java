/*
 * Plain holder for a row's integer id, vehicle id string and time.
 */
package com.solrino.usedcar.bean.db;

public class LocalVehidleListBean {
    public int id;
    public String vId;
    public String time;
}
