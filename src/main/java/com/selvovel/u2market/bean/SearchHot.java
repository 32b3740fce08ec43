/*
 * Both strings are public fields with getters and may differ; nothing here checks either.
 */
package com.selvovel.u2market.bean;

/**
 * One hot search of the hot-search answer: the word shown and the query it searches.
 */
public class SearchHot {

	public String label;
	public String query;

	public String getLabel() {
		return label;
	}

	public String getQuery() {
		return query;
	}
}
