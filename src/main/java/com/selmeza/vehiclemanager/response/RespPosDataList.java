/*
 * Response holding PosData points for one host, identified by hostId, hostNo and hostSubType, kept
 * in the order the list was set.
 */
package com.selmeza.vehiclemanager.response;

import com.selmeza.vehiclemanager.entity.PosData;

import java.util.List;

public class RespPosDataList extends RespBase
{
	/**
	 * Package-private fields; unset numeric ones read as 0, and an unset hostNo or list reads as
	 * null.
	 */
	int hostId;
	String hostNo;
	short hostSubType;
	List<PosData> list;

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

	public short getHostSubType()
	{
		return hostSubType;
	}

	public void setHostSubType(short hostSubType)
	{
		this.hostSubType = hostSubType;
	}

	public List<PosData> getList()
	{
		return list;
	}

	public void setList(List<PosData> list)
	{
		this.list = list;
	}
}
