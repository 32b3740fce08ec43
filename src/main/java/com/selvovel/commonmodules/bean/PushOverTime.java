/*
 * Holds one string, push_over_time, behind a plain getter and setter; nothing parses or checks it.
 */
package com.selvovel.commonmodules.bean;

public class PushOverTime {
    public String push_over_time;

    public String getPush_over_time() {
        return push_over_time;
    }

    public void setPush_over_time(String push_over_time) {
        this.push_over_time = push_over_time;
    }
}
