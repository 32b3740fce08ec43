/*
 * Holds a single dealer id as a string, readable by field or accessor.
 */
package com.selvovel.commonmodules.bean.resp.user_favdealerlist;

public class DealerId {

	public String dealerid;

	public String getDealerid() {
		return dealerid;
	}

	public void setDealerid(String dealerid) {
		this.dealerid = dealerid;
	}
}
