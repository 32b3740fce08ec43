/*
 * Holds one string flag, isopen, with a getter and setter.
 */
package com.selvovel.modules.dependence.bean;

public class CheckC2B {

    public String isopen;

    public String getIsopen() {
        return isopen;
    }

    public void setIsopen(String isopen) {
        this.isopen = isopen;
    }
}
