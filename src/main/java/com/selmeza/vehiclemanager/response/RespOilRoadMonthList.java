/*
 * Unpaged response with a list of OilRoadReport rows and an extendProp summary of GPS count,
 * summed value and rate.
 */
package com.selmeza.vehiclemanager.response;

import java.util.ArrayList;

public class RespOilRoadMonthList extends RespBase
{
	/**
	 * Inner class, so instances need an enclosing response; all three totals are strings, so
	 * arithmetic on them needs parsing first, and unset ones are null.
	 */
	public class CollectInfo
	{
		private String gpsCount;
		private String sumValue;
		private String rateValue;

		public String getGpsCount()
		{
			return gpsCount;
		}

		public void setGpsCount(String gpsCount)
		{
			this.gpsCount = gpsCount;
		}

		public String getSumValue()
		{
			return sumValue;
		}

		public void setSumValue(String sumValue)
		{
			this.sumValue = sumValue;
		}

		public String getRateValue()
		{
			return rateValue;
		}

		public void setRateValue(String rateValue)
		{
			this.rateValue = rateValue;
		}
	}

	CollectInfo extendProp;

	public CollectInfo getExtendProp()
	{
		return extendProp;
	}

	public void setExtendProp(CollectInfo extendProp)
	{
		this.extendProp = extendProp;
	}

	ArrayList<OilRoadReport> list;

	public ArrayList<OilRoadReport> getList()
	{
		return list;
	}

	public void setList(ArrayList<OilRoadReport> list)
	{
		this.list = list;
	}
}
