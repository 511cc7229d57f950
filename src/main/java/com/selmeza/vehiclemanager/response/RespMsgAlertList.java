/*
 * Paged response carrying a list of MsgAlertInfo entries, with counters inherited from RespList.
 */
package com.selmeza.vehiclemanager.response;

import com.selmeza.vehiclemanager.entity.MsgAlertInfo;

import java.util.ArrayList;

public class RespMsgAlertList extends RespList
{
	private ArrayList<MsgAlertInfo> list;

	public ArrayList<MsgAlertInfo> getList()
	{
		return list;
	}

	public void setList(ArrayList<MsgAlertInfo> list)
	{
		this.list = list;
	}
}
