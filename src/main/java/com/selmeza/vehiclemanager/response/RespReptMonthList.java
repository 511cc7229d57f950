/*
 * Unpaged monthly report response: a list of DeptReport rows and an extendProp summary with GPS
 * count, alarm host, alarm count and alarm rate.
 */
package com.selmeza.vehiclemanager.response;

import java.util.ArrayList;

public class RespReptMonthList extends RespBase
{
	/**
	 * Inner class that needs an enclosing response to be created; every total is held as a string,
	 * so a rate such as alarmRate must be parsed before any calculation, and unset totals are
	 * null.
	 */
	public class CollectInfo
	{
		private String gpsCount;
		private String alarmHost;
		private String alarmCount;
		private String alarmRate;

		public String getGpsCount()
		{
			return gpsCount;
		}

		public void setGpsCount(String gpsCount)
		{
			this.gpsCount = gpsCount;
		}

		public String getAlarmHost()
		{
			return alarmHost;
		}

		public void setAlarmHost(String alarmHost)
		{
			this.alarmHost = alarmHost;
		}

		public String getAlarmCount()
		{
			return alarmCount;
		}

		public void setAlarmCount(String alarmCount)
		{
			this.alarmCount = alarmCount;
		}

		public String getAlarmRate()
		{
			return alarmRate;
		}

		public void setAlarmRate(String alarmRate)
		{
			this.alarmRate = alarmRate;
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

	ArrayList<DeptReport> list;

	public ArrayList<DeptReport> getList()
	{
		return list;
	}

	public void setList(ArrayList<DeptReport> list)
	{
		this.list = list;
	}
}
