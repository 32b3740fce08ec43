/*
 * Event pairing a boolean flag with an id string, both assigned in the constructor and publicly
 * mutable.
 */
package com.solrino.event.modelcompare;

public class ModelCompareNumEvent {
	public boolean mAdd_cut;
	public String mId;

//	mAdd_cut为true时，说明添加了车，否则说明删除了车

	public ModelCompareNumEvent(boolean add_cut, String id) {
		mAdd_cut = add_cut;
		mId = id;
	}

}
