/*
 * Each constructor fills one kind of key and leaves the others at their defaults, id 0 and strings
 * null; only the name can change later.
 */
package com.selvovel.u2market.bean;

/**
 * One cell of a filter grid: the filter value it sets (id, or the series ids, or arg for a
 * generation), its text and second text, and enable ("0" shows the cell but takes no click).
 */
public class CarFilterBean {

    private int id;
    private String name;
    private String enable;
    private String serieid;
    private String tpg_serieid;
    private String arg;
    private String secondName;

    /**
     * The only way to set id; series and generation cells read id 0.
     */
    public CarFilterBean(int id, String name, String enable) {
        this.id = id;
        this.name = name;
        this.enable = enable;
    }

    /**
     * Four strings pick this constructor; the three-string one below takes a generation cell.
     */
    public CarFilterBean(String serieid, String name, String enable, String tpg_serieid) {
        this.serieid = serieid;
        this.name = name;
        this.enable = enable;
        this.tpg_serieid = tpg_serieid;
    }

    /**
     * The third argument here is secondName, not enable, so new CarFilterBean(a, name, "0") leaves
     * enable null.
     */
    public CarFilterBean(String arg, String name, String secondName) {
        this.arg = arg;
        this.name = name;
        this.secondName = secondName;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEnable() {
        return enable;
    }

    public String getSerieid() {
        return serieid;
    }

    public String getTpg_serieid() {
        return tpg_serieid;
    }

    public String getArg() {
        return arg;
    }

    public String getSecondName() {
        return secondName;
    }
}
