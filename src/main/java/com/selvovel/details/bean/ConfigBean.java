/*
 * Holds one parameter entry; the fields are public and also reachable through accessors named
 * after them.
 */
package com.selvovel.details.bean;

/**
 * One parameter of the car: name (cname), value (cvalue), unit, and is_bp = 1 when it is a highlighted (bright point) entry.
 */
public class ConfigBean {
    public String cname;
    public String cvalue;
    /**
     * Unit text for the value; it stays null when the data omit it.
     */
    public String unit;
    /**
     * An int flag rather than a boolean; it defaults to 0 when the data omit it, which marks an
     * ordinary entry.
     */
    public int is_bp;

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public String getCvalue() {
        return cvalue;
    }

    public void setCvalue(String cvalue) {
        this.cvalue = cvalue;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public int getIs_bp() {
        return is_bp;
    }

    public void setIs_bp(int is_bp) {
        this.is_bp = is_bp;
    }
}
