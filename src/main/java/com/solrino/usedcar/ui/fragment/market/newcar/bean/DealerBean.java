/*
 * Serializable holder for an enquiry button string and three dealer groups, named for
 * comprehensive, distance and public-price data. Getters and setters pass values straight through.
 * Java serialization of this object also needs DealerBeanGroup to be serializable, or writing it
 * throws NotSerializableException when a group is non-null.
 */
package com.solrino.usedcar.ui.fragment.market.newcar.bean;

import com.selvovel.usedcar.carmarket.newcar.enquiry.bean.DealerBeanGroup;

import java.io.Serializable;

public class DealerBean implements Serializable{
	
	private String enquiry_button;
private DealerBeanGroup comprehensive_data;
private DealerBeanGroup distance_data;
private DealerBeanGroup publicprice_data;
public String getEnquiry_button() {
	return enquiry_button;
}
public void setEnquiry_button(String enquiry_button) {
	this.enquiry_button = enquiry_button;
}
public DealerBeanGroup getComprehensive_data() {
	return comprehensive_data;
}
public void setComprehensive_data(DealerBeanGroup comprehensive_data) {
	this.comprehensive_data = comprehensive_data;
}
public DealerBeanGroup getDistance_data() {
	return distance_data;
}
public void setDistance_data(DealerBeanGroup distance_data) {
	this.distance_data = distance_data;
}
public DealerBeanGroup getPublicprice_data() {
	return publicprice_data;
}
public void setPublicprice_data(DealerBeanGroup publicprice_data) {
	this.publicprice_data = publicprice_data;
}


}
