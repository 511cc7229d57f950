/*
 * Response grouping one host's data into a list of SegmentList entries, tagged with hostId and
 * hostNo; unlike RespPosDataList it carries no sub-type.
 */
package com.selmeza.vehiclemanager.response;

import com.selmeza.vehiclemanager.entity.SegmentList;

import java.util.List;

public class RespPosDataSegList extends RespBase
{
	int hostId;
	String hostNo;
	List<SegmentList> list;

	public int getHostId()
	{
		return hostId;
	}

	public void setHostId(int hostId)
	{
		this.hostId = hostId;
	}

	public String getHostNo()
	{
		return hostNo;
	}

	public void setHostNo(String hostNo)
	{
		this.hostNo = hostNo;
	}

	public List<SegmentList> getList()
	{
		return list;
	}

	public void setList(List<SegmentList> list)
	{
		this.list = list;
	}
}
