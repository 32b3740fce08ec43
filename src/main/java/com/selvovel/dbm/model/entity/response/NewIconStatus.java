/*
 * Holds two icon states, each a status string and a link.
 */
package com.selvovel.dbm.model.entity.response;

public class NewIconStatus {

	public IconStatus hotSelling;
	public IconStatus noCouponCarPurchase;
	
	public static class IconStatus {
		
		public String new_status;
		public String url;
	}
}
