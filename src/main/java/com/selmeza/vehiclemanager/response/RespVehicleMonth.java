/*
 * Response carrying a list of DayCount entries, with no paging counters.
 */
package com.selmeza.vehiclemanager.response;

import java.util.ArrayList;

public class RespVehicleMonth extends RespBase
{
	private ArrayList<DayCount> list;

	public ArrayList<DayCount> getList()
	{
		return list;
	}

	public void setList(ArrayList<DayCount> list)
	{
		this.list = list;
	}
}
