/*
 * One message's id, user, subject, content, int read flag, creation time and type, in public
 * Serializable fields.
 */
package com.selmeza.vehiclemanager.entity;

import java.io.Serializable;

public class MsgInfo implements Serializable{
	private static final long serialVersionUID = 1L;
	public String MSG_ID;
	public String APPUSERID;
	public String SUBJECT;
	public String CONTENT;
	public int ISREAD;
	public String CREATE_TIME;
	public String MSGTYPE;
}
