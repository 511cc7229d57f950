/*
 * Plain holder for one speed segment: its description, rate, alarm count and alarm type.
 */
package com.selmeza.vehiclemanager.response;

public class SpeedSeg
{
	String speedSegDesc;
	/**
	 * Boxed Double, so an unset rate is null and unboxing it into a double would throw, while the
	 * int fields default to 0.
	 */
	Double speedSegRate;

	public String getSpeedSegDesc()
	{
		return speedSegDesc;
	}

	public void setSpeedSegDesc(String speedSegDesc)
	{
		this.speedSegDesc = speedSegDesc;
	}

	public Double getSpeedSegRate()
	{
		return speedSegRate;
	}

	public void setSpeedSegRate(Double speedSegRate)
	{
		this.speedSegRate = speedSegRate;
	}

	int speedAlarmCount;

	public int getSpeedAlarmCount()
	{
		return speedAlarmCount;
	}

	public void setSpeedAlarmCount(int speedAlarmCount)
	{
		this.speedAlarmCount = speedAlarmCount;
	}

	int speedAlarmType;

	public int getSpeedAlarmType()
	{
		return speedAlarmType;
	}

	public void setSpeedAlarmType(int speedAlarmType)
	{
		this.speedAlarmType = speedAlarmType;
	}
}
