/*
 * One error record holding a level, the request and response text, a timestamp, and the throwable
 * rendered as a string. The id is annotated as the primary key.
 */
package com.selvovel.dbm.model;

import android.util.Log;

import com.db.core.annotation.PrimaryKey;

public class StatisErrorBean {

    @PrimaryKey
    public long id;

    public int level;
    public String request;
    public String response;
    public String error_msg;
    public long ts;

    public StatisErrorBean() {

    }

    public StatisErrorBean(int level, String request, String response, Throwable t, long ts) {
        this.level = level;
        this.request = request;
        this.response = response;
        // Stores the full stack trace text rather than the Throwable object itself.
        this.error_msg = Log.getStackTraceString(t);
        this.ts = ts;
    }
}
