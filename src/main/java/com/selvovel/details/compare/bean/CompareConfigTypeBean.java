/*
 * Holds one highlight group's id and title as plain strings, with getters and setters only; a
 * feature belongs to the group whose tid equals its type.
 */
package com.selvovel.details.compare.bean;

/**
 * A highlight group of the compare page: tid is matched against the features' type, name is its title.
 */
public class CompareConfigTypeBean {
    public String tid;
    public String name;

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
