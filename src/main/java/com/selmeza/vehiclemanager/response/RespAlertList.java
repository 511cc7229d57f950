/*
 * Paged response carrying a list of alert detail entries; the paging counters come from RespList.
 */
package com.selmeza.vehiclemanager.response;

import com.selmeza.vehiclemanager.entity.AlertDetail;

import java.util.ArrayList;

public class RespAlertList extends RespList
{
	private ArrayList<AlertDetail> list;

	public ArrayList<AlertDetail> getList()
	{
		return list;
	}

	public void setList(ArrayList<AlertDetail> list)
	{
		this.list = list;
	}
}
