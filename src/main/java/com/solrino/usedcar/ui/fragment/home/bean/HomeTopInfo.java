/*
 * Plain holder for a top picture string and a top URL string, each with a getter and setter that
 * store and return the value unchanged.
 */
package com.solrino.usedcar.ui.fragment.home.bean;

public class HomeTopInfo {
	
private String top_pic;

private String top_url;

public String getTop_pic() {
	return top_pic;
}

public void setTop_pic(String top_pic) {
	this.top_pic = top_pic;
}

public String getTop_url() {
	return top_url;
}

public void setTop_url(String top_url) {
	this.top_url = top_url;
}

}
