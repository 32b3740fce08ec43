/*
 * Adds an index and a session to a page event. The three-argument constructor copies page,
 * element, params and action through the inherited setters, so both events share the same params
 * object.
 */
package com.solrino.usedcar.bean.sslpage;

import com.b.a.a.c_2;

public class PageSessionEvent extends PageEvent {

    @c_2(a = "index")
    private long index;
    @c_2(a = "session")
    private String session;

    public PageSessionEvent() {
        super();
    }

    public PageSessionEvent(long index, String session, PageEvent event) {
        super();
        this.index = index;
        this.session = session;
        page(event.getPage());
        element(event.getElements());
        params(event.getParams());
        action(event.getAction());
    }
}
