/*
 * Holds one page's name, its creation start and end times, and a list of per-method timings, each
 * a MethodTimeEntity carrying its own method name and start and end times.
 */
package com.selvovel.agent.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面onCreate耗时
 */
public class PageLoadEntity {

	public String name;
	// 页面创建开始的时间
	public long ts1;
	// 页面创建结束的时间
	public long ts2;
	/**
	 * Starts as an empty list, so callers can add method timings without a null check.
	 */
	public List<MethodTimeEntity> item_time = new ArrayList<>();

	@Override
	public String toString() {
		return "PageLoadEntity{" +
				"name='" + name + '\'' +
				", ts1=" + ts1 +
				", ts2=" + ts2 +
				", item_time=" + item_time +
				'}';
	}

	public static class MethodTimeEntity {
		// 方法名称
		public String method_name;
		// 方法开始的时间
		public long ts1;
		// 方法结束的时间
		public long ts2;

		public MethodTimeEntity(String method_name, long ts1, long ts2) {
			this.method_name = method_name;
			this.ts1 = ts1;
			this.ts2 = ts2;
		}

		/**
		 * Leaves method_name null and both times 0 for filling field by field.
		 */
		public MethodTimeEntity() {
		}

		@Override
		public String toString() {
			return "MethodTimeEntity{" +
					"method_name='" + method_name + '\'' +
					", ts1=" + ts1 +
					", ts2=" + ts2 +
					'}';
		}
	}

}
