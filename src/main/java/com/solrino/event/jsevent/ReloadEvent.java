/*
 * Field-less marker event; unlike the other jsevent classes, it does not extend BaseJSEvent.
 */
package com.solrino.event.jsevent;

/**
 * Description: 刷新h5
 */
public class ReloadEvent{

    public ReloadEvent() {
    }
}
