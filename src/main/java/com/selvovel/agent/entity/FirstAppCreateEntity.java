/*
 * Holds two long timestamps, ts1 and ts2, and prints both in toString.
 */
package com.selvovel.agent.entity;

/**
 * 创建时长
 */

public class FirstAppCreateEntity {

	// 上传点1
	public long ts1;
	// 上传点2
	public long ts2;


	@Override
	public String toString() {
		return "FirstAppCreateEntity{" +
				"ts1=" + ts1 +
				", ts2=" + ts2 +
				'}';
	}
}
