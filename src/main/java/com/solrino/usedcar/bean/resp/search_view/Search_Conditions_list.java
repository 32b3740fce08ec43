/*
 * Seven private strings with no methods, reachable from outside only through reflection.
 */
package com.solrino.usedcar.bean.resp.search_view;

public class Search_Conditions_list {
	private String brandid ;
	private String brandname ;
	private String serieid;
	private String seriesname;
	private String colorname;
	private String color;
	private String displacementmin;
}
