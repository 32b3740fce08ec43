/*
 * Extends PageEvent with a session string and an index number, which Gson writes under the keys
 * "session" and "index".
 */
package com.selvovel.modules.bean;

import com.google.gson.annotations.SerializedName;
import com.selvovel.commonmodules.bean.PageEvent;

public class PageSessionEvent extends PageEvent {
    @SerializedName("session")
    private String session;
    @SerializedName("index")
    private long index;

    /**
     * Copies page, element, params and action from the given event through the inherited chain
     * methods. A null pageEvent throws NullPointerException.
     */
    public PageSessionEvent(long index, String session, PageEvent pageEvent) {
        this.index = index;
        this.session = session;
        page(pageEvent.getPage());
        element(pageEvent.getElements());
        params(pageEvent.getParams());
        action(pageEvent.getAction());
    }

    public PageSessionEvent() {

    }

}
