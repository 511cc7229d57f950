/*
 * Base for paged list responses, adding three int counters to RespBase; all start at 0, so a
 * response whose setters are never called reports no records and a next start row of 0.
 */
package com.selmeza.vehiclemanager.response;

public class RespList extends RespBase
{
	// App请求所查询的系统总记录数
	private int totalNum = 0;

	// App请求时所发送记录数
	private int curRecordNum = 0;

	// App下一次请求应该发送的startRow
	private int nextStartRow = 0;

	public int getTotalNum()
	{
		return totalNum;
	}

	public void setTotalNum(int totalNum)
	{
		this.totalNum = totalNum;
	}

	public int getCurRecordNum()
	{
		return curRecordNum;
	}

	public void setCurRecordNum(int curRecordNum)
	{
		this.curRecordNum = curRecordNum;
	}

	public int getNextStartRow()
	{
		return nextStartRow;
	}

	public void setNextStartRow(int nextStartRow)
	{
		this.nextStartRow = nextStartRow;
	}
}
