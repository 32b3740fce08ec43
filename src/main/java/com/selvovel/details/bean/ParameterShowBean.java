/*
 * A flattened row, so that groups and their entries can share one list; type decides how the row
 * is drawn and which other fields matter.
 */
package com.selvovel.details.bean;

/**
 * A row of the parameter list: type 0 is a group header (key is its name, is_bp set when any entry is highlighted), type 1 an entry with its value and unit.
 */
public class ParameterShowBean {
    /**
     * 0 is also the default, so a row left unset reads as a group header.
     */
    public int type;
    public String key;
    /**
     * Used by entry rows (type 1); header rows leave it null.
     */
    public String value;
    public String unit;
    /**
     * For an entry it is the entry's own highlight flag.
     */
    public int is_bp;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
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
