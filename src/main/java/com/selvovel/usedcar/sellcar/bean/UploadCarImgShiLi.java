/*
 * Holds two private string fields with no accessors or constructor.
 */
package com.selvovel.usedcar.sellcar.bean;

public class UploadCarImgShiLi {
	private String cityid;
	private String cityname;
}
