/*
 * Extends PageEvent with an index and a session string, both serialized by Gson.
 */
package com.selvovel.commonmodules.bean;

import com.google.gson.annotations.SerializedName;

public class PageSessionEvent extends PageEvent {

    @SerializedName(value = "index")
    private long index;
    @SerializedName(value = "session")
    private String session;

    public PageSessionEvent() {
    }

    /**
     * Copies page, element, params and action from the given event through the parent's setters.
     * event must be non-null.
     */
    public PageSessionEvent(long index, String session, PageEvent event) {
        this.index = index;
        this.session = session;
        page(event.getPage());
        element(event.getElements());
        params(event.getParams());
        action(event.getAction());
    }
}
