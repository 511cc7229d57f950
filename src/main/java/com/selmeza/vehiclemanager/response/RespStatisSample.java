/*
 * Unpaged table response: colTitle and colUnit describe columns and list holds StatisSampleInfo
 * rows; the class stores the three lists independently of one another.
 */
package com.selmeza.vehiclemanager.response;

import java.util.ArrayList;

public class RespStatisSample extends RespBase
{
	ArrayList<String> colTitle;
	ArrayList<String> colUnit;
	ArrayList<StatisSampleInfo> list;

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

	public ArrayList<StatisSampleInfo> getList()
	{
		return list;
	}

	public void setList(ArrayList<StatisSampleInfo> list)
	{
		this.list = list;
	}
}
