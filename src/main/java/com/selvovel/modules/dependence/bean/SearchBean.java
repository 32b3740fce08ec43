/*
 * Fields are public as well as readable through getters; id is boxed, so it may be null.
 */
package com.selvovel.modules.dependence.bean;

/**
 * A stored search entry: its row id and the searched word.
 */
public class SearchBean {
    public Integer id;
    public String word;

    public Integer getId() {
        return id;
    }

    public String getWord() {
        return word;
    }
}
