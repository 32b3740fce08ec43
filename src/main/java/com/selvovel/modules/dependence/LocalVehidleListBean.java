/*
 * Plain holder pairing a numeric id with vId and time strings.
 */
package com.selvovel.modules.dependence;

public class LocalVehidleListBean {
	
	public int id ; 
	public String vId;
	public String time;
	
}
