/*
 * obtain() always creates a fresh instance, so every event gets its own record and no field
 * carries over from an earlier event.
 */
package com.solrino.libevent2;

/**
 * One event: its type and the fields that {@link EventManager} sends with the common parameters.
 */
public class EventEntity {

    /**
     * Event types; {@code event} is the letter sent as "type".
     */
    public enum Event {
        CLICK_C("c"),
        PAGE_W("w"),
        SHOW_E("e"),
        QUITPAGE_Q("q"),
        QUITAPP_A("a"),
        REFRESH_F("f");

        /**
         * A single-letter code for each type; for example, CLICK_C sends "c" and PAGE_W sends "w".
         */
        public final String event;

        Event(String event) {
            this.event = event;
        }
    }

    /**
     * App life-cycle events, sent as "a" events; {@code event} is their name.
     */
    public enum LifeCycleEvent {
        /**
         * The only life cycle constant; "app_exit" is the name that is sent.
         */
        APP_EXIT("app_exit");

        public final String event;

        LifeCycleEvent(String event) {
            this.event = event;
        }
    }

    /**
     * One of the Event constants; its letter, not the enum name, is what is sent.
     */
    public Event type;
    public String ev;
    public String pl;
    public String ds;
    public String pid;
    public String ref;
    public String url;
    public String ts;
    public String origin;
    public String sessionid;
    public String rn_info;
    /**
     * The cache group that the event is queued and uploaded under.
     */
    public int group;

    public static EventEntity obtain() {
        return new EventEntity();
    }
}
