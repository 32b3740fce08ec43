/*
 * Collects the current page name and its clicked elements in one PageEvent owned by a shared
 * instance. flush sends that event through SSEventUtils and then starts a fresh one.
 */
package com.selvovel.commonmodules.utils;

import android.text.TextUtils;

import com.selvovel.commonmodules.bean.PageEvent;

/**
 * 记录当前页面与其中被点的元素；flush 把它作为页面事件（w）发出后重新开始。
 */
public class PageTracker {

    private static final PageTracker INSTANCE = new PageTracker();

    /**
     * The event is replaced on every init(), so references taken earlier through getEvent() stop
     * tracking new clicks.
     */
    private PageEvent event = new PageEvent();

    public static PageTracker getInstance() {
        return INSTANCE;
    }

    public void init() {
        event = new PageEvent();
    }

    public PageEvent getEvent() {
        return event;
    }

    public void setPage(String page) {
        event.page(page);
    }

    public void flush() {
        // Without a page name nothing is sent, but the event is still reset.
        if (!TextUtils.isEmpty(event.getPage())) {
            SSEventUtils.sendGetOnEventUxinUrl("w", event.getElements(), event.getPage());
        }
        // The reset comes after sending, so one page's elements never carry over into the next
        // page's event.
        init();
    }
}
