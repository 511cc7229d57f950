/*
 * Paged variant of the statistics table: column titles and units plus VehicleStatisSampleInfo
 * rows, each giving a host and its column values, with counters from RespList.
 */
package com.selmeza.vehiclemanager.response;

import java.util.ArrayList;

public class RespVehicleStatisSample extends RespList
{
	ArrayList<String> colTitle;
	ArrayList<String> colUnit;
	ArrayList<VehicleStatisSampleInfo> list;

	public ArrayList<String> getColTitle()
	{
		return colTitle;
	}

	public void setColTitle(ArrayList<String> colTitle)
	{
		this.colTitle = colTitle;
	}

	public ArrayList<String> getColUnit()
	{
		return colUnit;
	}

	public void setColUnit(ArrayList<String> colUnit)
	{
		this.colUnit = colUnit;
	}

	public ArrayList<VehicleStatisSampleInfo> getList()
	{
		return list;
	}

	public void setList(ArrayList<VehicleStatisSampleInfo> list)
	{
		this.list = list;
	}
}
