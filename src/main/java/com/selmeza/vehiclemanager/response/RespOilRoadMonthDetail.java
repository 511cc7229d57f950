/*
 * Paged response with a list of OilRoadReportDetail rows plus an extendProp summary that holds one
 * summed value as text.
 */
package com.selmeza.vehiclemanager.response;

import java.util.ArrayList;

public class RespOilRoadMonthDetail extends RespList
{
	/**
	 * Inner class, separate from the same-named class in RespOilRoadMonthList; it needs an
	 * enclosing instance to be created.
	 */
	public class CollectInfo
	{
		private String sumValue;

		public String getSumValue()
		{
			return sumValue;
		}

		public void setSumValue(String sumValue)
		{
			this.sumValue = sumValue;
		}
	}

	private CollectInfo extendProp;

	public CollectInfo getExtendProp()
	{
		return extendProp;
	}

	public void setExtendProp(CollectInfo extendProp)
	{
		this.extendProp = extendProp;
	}

	ArrayList<OilRoadReportDetail> list;

	public ArrayList<OilRoadReportDetail> getList()
	{
		return list;
	}

	public void setList(ArrayList<OilRoadReportDetail> list)
	{
		this.list = list;
	}
}
