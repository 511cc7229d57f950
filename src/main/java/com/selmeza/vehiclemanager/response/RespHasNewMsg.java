/*
 * Response carrying a list of PushInfo entries; it extends RespBase directly, so it has no paging
 * counters.
 */
package com.selmeza.vehiclemanager.response;

import com.selmeza.vehiclemanager.entity.PushInfo;

import java.util.ArrayList;

public class RespHasNewMsg extends RespBase
{
	private ArrayList<PushInfo> list;

	public ArrayList<PushInfo> getList()
	{
		return list;
	}

	public void setList(ArrayList<PushInfo> list)
	{
		this.list = list;
	}
}
