/*
 * Table-shaped response: colTitle and colUnit describe columns, and each DetailEntify row carries
 * a date, a host number and id, and its own colValue list. The class does not link these lists, so
 * any pairing by position is up to the code that fills and reads them.
 */
package com.selmeza.vehiclemanager.response;

import java.util.ArrayList;
import java.util.List;

public class RespFavoriteVehicleInfo extends RespBase
{
	ArrayList<String> colTitle;
	ArrayList<String> colUnit;
	List<DetailEntify> list;

	public List<DetailEntify> getList()
	{
		return list;
	}

	public void setList(List<DetailEntify> list)
	{
		this.list = list;
	}

	public ArrayList<String> getColUnit()
	{
		return colUnit;
	}

	public void setColUnit(ArrayList<String> colUnit)
	{
		this.colUnit = colUnit;
	}

	public ArrayList<String> getColTitle()
	{
		return colTitle;
	}

	public void setColTitle(ArrayList<String> colTitle)
	{
		this.colTitle = colTitle;
	}

	/**
	 * Static nested, so rows can be built without an outer response instance.
	 */
	public static class DetailEntify
	{
		String date;
		String hostNo;
		String hostId;
		ArrayList<String> colValue;

		public String getDate()
		{
			return date;
		}

		public void setDate(String date)
		{
			this.date = date;
		}

		public String getHostNo()
		{
			return hostNo;
		}

		public void setHostNo(String hostNo)
		{
			this.hostNo = hostNo;
		}

		public String getHostId()
		{
			return hostId;
		}

		public void setHostId(String hostId)
		{
			this.hostId = hostId;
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
}
