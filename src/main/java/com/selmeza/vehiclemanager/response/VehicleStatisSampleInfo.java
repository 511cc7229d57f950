/*
 * One row of the vehicle statistics table: a host id and number plus colValue, the row's values as
 * strings; an unset hostId reads as 0.
 */
package com.selmeza.vehiclemanager.response;

import java.util.ArrayList;

public class VehicleStatisSampleInfo
{
	int hostId;
	String hostNo;
	ArrayList<String> colValue;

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

	public ArrayList<String> getColValue()
	{
		return colValue;
	}

	public void setColValue(ArrayList<String> colValue)
	{
		this.colValue = colValue;
	}
}
