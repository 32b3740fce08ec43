/*
 * One statistics record: a URI, its parameter map and a timestamp. The id is marked as the primary
 * key through the db.core annotation.
 */
package com.selvovel.dbm.model;

import com.db.core.annotation.PrimaryKey;

import java.util.Map;

public class StatisBean {
    @PrimaryKey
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
