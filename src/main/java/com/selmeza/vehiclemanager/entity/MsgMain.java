/*
 * Pairs a MsgInfo with its attached MsgFilesInfo list so that both serialize together.
 */
package com.selmeza.vehiclemanager.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class MsgMain implements Serializable{
	private static final long serialVersionUID = 1L;
	public MsgInfo msgInfo;
	public ArrayList<MsgFilesInfo> megFiles;
}
