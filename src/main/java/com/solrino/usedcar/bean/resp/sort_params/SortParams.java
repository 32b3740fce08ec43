/*
 * Pairs public key and value strings that are read and written directly, without accessors.
 */
package com.solrino.usedcar.bean.resp.sort_params;

public  class SortParams
{
	public String key;

	public String value;

	@Override
	public String toString() {
		return "SortParams [key=" + key + ", value=" + value + "]";
	}
	
}
