/*
 * Event carrying a mutable success flag set by its constructor.
 */
package com.solrino.event.user;

public class OneKeyLoginEvent {
    public boolean success;

    public OneKeyLoginEvent(boolean success) {
        this.success = success;
    }
}
