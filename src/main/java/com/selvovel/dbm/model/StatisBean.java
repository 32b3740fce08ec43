package com.selvovel.dbm.model;

import com.b.a.a.a_2;

import java.util.Map;

/**
 * Stored statistics record; id carries the a_2 annotation, and the no-argument constructor is kept
 * alongside the full one.
 */
public class StatisBean {
    @a_2
    public long id;

    public String uri;
    public Map<String, String> params;
    public long ts;

    public StatisBean() {

    }

    public StatisBean(String uri, Map<String, String> params, long ts) {
        this.uri = uri;
        this.params = params;
        this.ts = ts;
    }

}
