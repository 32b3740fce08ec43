/*
 * Holds a view or page name with two lists of Long timestamps. Its toString labels the object
 * "ViewShowEntity", not this class name.
 */
package com.selvovel.agent.entity;

import java.util.ArrayList;

/**
 * 页面，视图耗时
 */

public class ViewRenderEntity {

	// 当前页名称,viewName
	public String name;
	public static final int LENGTH = 10;

	public ArrayList<Long> ts1 = new ArrayList<>();
	public ArrayList<Long> ts2 = new ArrayList<>();

	@Override
	public String toString() {
		return "ViewShowEntity{" +
				"name='" + name + '\'' +
				", ts1=" + ts1 +
				", ts2=" + ts2 +
				'}';
	}

}
