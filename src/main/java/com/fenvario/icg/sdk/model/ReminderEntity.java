/*
 * Traffic-reminder record built from a BaseEntity result. toString joins the labels with no
 * separators, e.g. "appId:xmemberNo:y…".
 */
package com.fenvario.icg.sdk.model;

public class ReminderEntity extends BaseEntity {

	public String appId;
	public String memberNo;
	public String mobile;
	public int remindType;
	public long currTrafficBalance;
	public long currTrafficLimit;
	
	private static final long serialVersionUID = -8474721255153685452L;

	public ReminderEntity(int result){
		this.result = result;
	}
	
	@Override
	public String toString() {
		return "appId:" + appId + "memberNo:" + memberNo + "mobile:" + mobile + "remindType:" + remindType + "currTrafficBalance:" + currTrafficBalance +
				"currTrafficLimit:" + currTrafficLimit + "code:" + code + "result:" + result;
	}

}
