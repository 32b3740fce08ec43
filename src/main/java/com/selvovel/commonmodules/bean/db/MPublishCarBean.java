/*
 * Publish-car row that adds no, carid and createTime to LocalPublishCarBean.
 */
package com.selvovel.commonmodules.bean.db;

public class MPublishCarBean extends LocalPublishCarBean
{
	public String no;
	public String carid;
	public long createTime;

	public MPublishCarBean()
	{
	}

	/**
	 * Leaves the inherited id and createTime at their default of 0.
	 */
	public MPublishCarBean(String no, String carid, String usermobile, String jsonData, String time)
	{
		this.no = no;
		this.carid = carid;
		this.usermobile = usermobile;
		this.jsonData = jsonData;
		this.time = time;
	}

	/**
	 * Leaves out createTime.
	 */
	@Override
	public String toString()
	{
		return "MPublishCarBean [no=" + no + ", carid=" + carid + ", id=" + id + ", usermobile=" + usermobile + ", time=" + time + ", jsonData=" + jsonData + "]";
	}
}
