/*
 * Carries an item id with two integer flags set at construction; the fields stay public and can be
 * changed later.
 */
package com.selvovel.dbm.model;

public class Event {

    public int isFollow;
    public int isZan;
    public String id;

    public Event(int isFollow, int isZan, String id) {
        this.isFollow = isFollow;
        this.isZan = isZan;
        this.id = id;
    }

}
