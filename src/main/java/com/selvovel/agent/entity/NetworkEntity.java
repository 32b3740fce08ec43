/*
 * Mutable record of one HTTP call: status code, URL, parameters and ten millisecond timestamps,
 * filled by OkHttp3Instrumentation's hooks in order from ts1 to ts10. Fields whose hook never ran
 * stay 0 or null, so durations computed from them must allow for that.
 */
package com.selvovel.agent.entity;

public class NetworkEntity {

	// 网络协议：http，https
	public String type;
	// 请求返回的code
	public long code;
	// api 地址
	public String apiurl;
	// 参数
	public String params;
	// 请求api开始
	public long ts1;
	// dns开始
	public long ts2;
	// dns结束
	public long ts3;
	// 连接开始
	public long ts4;
	// 连接结束
	public long ts5;
	// 请求开始
	public long ts6;
	// 请求结束
	public long ts7;
	// 响应开始
	public long ts8;
	// 响应结束
	public long ts9;
	// 调用结束
	public long ts10;

	@Override
	public String toString() {
		return "NetworkEntity{" +
				"type='" + type + '\'' +
				", code=" + code +
				", apiurl='" + apiurl + '\'' +
				", params='" + params + '\'' +
				", ts1=" + ts1 +
				", ts2=" + ts2 +
				", ts3=" + ts3 +
				", ts4=" + ts4 +
				", ts5=" + ts5 +
				", ts6=" + ts6 +
				", ts7=" + ts7 +
				", ts8=" + ts8 +
				", ts9=" + ts9 +
				", ts10=" + ts10 +
				'}';
	}
}
