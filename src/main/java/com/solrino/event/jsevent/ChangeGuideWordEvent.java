/*
 * Carries a channel string, which goes unchanged to BaseJSEvent.
 */
package com.solrino.event.jsevent;

public class ChangeGuideWordEvent extends BaseJSEvent {
    public ChangeGuideWordEvent(String channel) {
        super(channel);
    }
}
