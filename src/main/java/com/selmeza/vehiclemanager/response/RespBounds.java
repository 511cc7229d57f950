/*
 * Response whose single payload is a Bounds value held in detail, null until set.
 */
package com.selmeza.vehiclemanager.response;

import com.selmeza.vehiclemanager.entity.map.Bounds;

public class RespBounds extends RespBase
{
	private Bounds detail;

	public Bounds getDetail()
	{
		return detail;
	}

	public void setDetail(Bounds detail)
	{
		this.detail = detail;
	}
}
