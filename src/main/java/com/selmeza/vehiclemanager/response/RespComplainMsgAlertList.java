/*
 * Paged response listing complaint message alerts, with paging counters from RespList; each
 * ComplainMsgAlertInfo row is a flat holder of comment, user, status and system fields.
 */
package com.selmeza.vehiclemanager.response;

import java.util.ArrayList;

public class RespComplainMsgAlertList extends RespList
{
	private ArrayList<ComplainMsgAlertInfo> list;

	public ArrayList<ComplainMsgAlertInfo> getList()
	{
		return list;
	}

	public void setList(ArrayList<ComplainMsgAlertInfo> list)
	{
		this.list = list;
	}

	/**
	 * Inner rather than static, so each row can only be created through an enclosing
	 * RespComplainMsgAlertList instance.
	 */
	public class ComplainMsgAlertInfo
	{
		/**
		 * Comment ids, including the quoted one, are strings, while user, warn, system and
		 * department ids are ints; unset int ids read as 0 and unset strings as null.
		 */
		private String commentId;
		private int appUserId;
		private String realName;
		private int warnId;
		private String commentTitle;
		private String commentContent;
		private String quoteCommentId;
		/**
		 * Times are kept as text in whatever format was supplied; nothing here parses or compares
		 * them.
		 */
		private String publishedTime;
		/**
		 * Numeric status; statusDesc below holds a separate text description, and the class does
		 * not keep the two in step.
		 */
		private int status;
		private int appSysId;
		private String appSysName;
		private int appDeptId;
		private String updateStatusTime;

		public String getCommentId()
		{
			return commentId;
		}

		public void setCommentId(String commentId)
		{
			this.commentId = commentId;
		}

		public int getAppUserId()
		{
			return appUserId;
		}

		public void setAppUserId(int appUserId)
		{
			this.appUserId = appUserId;
		}

		public String getRealName()
		{
			return realName;
		}

		public void setRealName(String realName)
		{
			this.realName = realName;
		}

		public int getWarnId()
		{
			return warnId;
		}

		public void setWarnId(int warnId)
		{
			this.warnId = warnId;
		}

		public String getCommentTitle()
		{
			return commentTitle;
		}

		public void setCommentTitle(String commentTitle)
		{
			this.commentTitle = commentTitle;
		}

		public String getCommentContent()
		{
			return commentContent;
		}

		public void setCommentContent(String commentContent)
		{
			this.commentContent = commentContent;
		}

		public String getQuoteCommentId()
		{
			return quoteCommentId;
		}

		public void setQuoteCommentId(String quoteCommentId)
		{
			this.quoteCommentId = quoteCommentId;
		}

		public String getPublishedTime()
		{
			return publishedTime;
		}

		public void setPublishedTime(String publishedTime)
		{
			this.publishedTime = publishedTime;
		}

		public int getStatus()
		{
			return status;
		}

		public void setStatus(int status)
		{
			this.status = status;
		}

		public int getAppSysId()
		{
			return appSysId;
		}

		public void setAppSysId(int appSysId)
		{
			this.appSysId = appSysId;
		}

		public String getAppSysName()
		{
			return appSysName;
		}

		public void setAppSysName(String appSysName)
		{
			this.appSysName = appSysName;
		}

		public int getAppDeptId()
		{
			return appDeptId;
		}

		public void setAppDeptId(int appDeptId)
		{
			this.appDeptId = appDeptId;
		}

		public String getUpdateStatusTime()
		{
			return updateStatusTime;
		}

		public void setUpdateStatusTime(String updateStatusTime)
		{
			this.updateStatusTime = updateStatusTime;
		}

		/**
		 * Set independently of status, so a caller that changes status must update this text
		 * itself.
		 */
		private String statusDesc;

		public String getStatusDesc()
		{
			return statusDesc;
		}

		public void setStatusDesc(String statusDesc)
		{
			this.statusDesc = statusDesc;
		}
	}
}
