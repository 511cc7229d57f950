/*
 * Wraps a version-check answer in a nested VersionDetail; the outer getters forward to it, and
 * only isUpdateAvailable tolerates a null detail.
 */
package com.selmeza.vehiclemanager.response;

public class RespAppVersion extends RespBase
{
	public final static String ACTION_UPDATE = "1";

	public class VersionDetail
	{
		String action;
		String version;
		String updUrl;
		String updContent;

		public String getAction()
		{
			return action;
		}

		public void setAction(String action)
		{
			this.action = action;
		}

		public String getVersion()
		{
			return version;
		}

		public void setVersion(String version)
		{
			this.version = version;
		}

		public String getUpdUrl()
		{
			return updUrl;
		}

		public void setUpdUrl(String updUrl)
		{
			this.updUrl = updUrl;
		}

		public String getUpdContent()
		{
			return updContent;
		}

		public void setUpdContent(String updContent)
		{
			this.updContent = updContent;
		}
	}

	VersionDetail detail = null;

	/**
	 * True only for a non-null detail whose action is "1": an action of "0" or null gives false,
	 * as does a missing detail.
	 */
	public boolean isUpdateAvailable()
	{
		return (detail != null) && ACTION_UPDATE.equals(detail.getAction());
	}

	/**
	 * Needs detail set; a null detail throws NullPointerException here and in the three getters
	 * below.
	 */
	public String getAction()
	{
		return detail.getAction();
	}

	public String getVersion()
	{
		return detail.getVersion();
	}

	public String getUpdUrl()
	{
		return detail.getUpdUrl();
	}

	public String getUpdContent()
	{
		return detail.getUpdContent();
	}

	public VersionDetail getDetail()
	{
		return detail;
	}

	public void setDetail(VersionDetail detail)
	{
		this.detail = detail;
	}
}
