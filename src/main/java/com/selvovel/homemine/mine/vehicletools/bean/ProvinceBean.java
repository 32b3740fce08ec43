/*
 * Holds a province name and code for the picker, plus a select flag that ProvinceAdapter reads to
 * pick the highlight colors.
 */
package com.selvovel.homemine.mine.vehicletools.bean;

/**
 * A province in the violation city picker: its name, code and whether it is the one chosen.
 */
public class ProvinceBean {

    private String name;
    private String code;
    /**
     * False until setSelect is called; the bean does not clear the flags of other provinces.
     */
    private boolean select;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
