/*
 * Wraps one HashMap field so a whole map travels as a single Serializable value; HashMap and
 * String are themselves Serializable, so Java serialization carries the entries. getMap returns
 * the held map itself, which is null until setMap is called.
 */
package com.selvovel.u2market.utils;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Carries a String map (e.g. the market's sort state) through an Intent's Serializable extras.
 */
public class SerializableHashMap implements Serializable {
    private HashMap<String, String> map;

    public HashMap<String, String> getMap() {
        return map;
    }

    public void setMap(HashMap<String, String> map) {
        this.map = map;
    }
}
