package com.selvovel.modules.bean;

import com.a.a.a.c_2;

/**
 * Page event with a session and a sequence index added.
 */
public class PageSessionEvent extends PageEvent {
    @c_2(a = "session")
    private String session;
    @c_2(a = "index")
    private long index;

    /**
     * Copies the four fields out of pageEvent, which must not be null. Params are shared by
     * reference, not copied.
     */
    public PageSessionEvent(long index, String session, PageEvent pageEvent) {
        this.index = index;
        this.session = session;
        page(pageEvent.getPage());
        element(pageEvent.getElements());
        params(pageEvent.getParams());
        action(pageEvent.getAction());
    }

    /**
     * Leaves session null and index 0.
     */
    public PageSessionEvent() {

    }

}
