/*
 * Holds a server time value as the raw string it was given; nothing here parses or checks it.
 */
package com.selvovel.commonmodules.bean;

/**
 * 后台下发 服务器时间实体类bean
 */
public class ServerTimeBean {
	public String service_time;
	
	public String getService_time() {
		return service_time;
	}

	public void setService_time(String service_time) {
		this.service_time = service_time;
	}

}
