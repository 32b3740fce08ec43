/*
 * An event carrying a source data string, which is handed to the BaseJSEvent constructor.
 */
package com.solrino.event.jsevent;

public class IMDataEvent extends BaseJSEvent {

    public IMDataEvent(String sourceData) {
        super(sourceData);
    }

}
