/*
 * Event carrying one year string, stored in mYear by the constructor.
 */
package com.solrino.event.modelcompare;

public class SelectModelEvent {
	public String mYear;

	public SelectModelEvent(String year) {
        mYear = year;
    }
}
