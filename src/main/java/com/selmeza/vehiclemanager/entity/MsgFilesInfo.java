/*
 * Describes one file attached to a message, as public Serializable fields with no accessors.
 */
package com.selmeza.vehiclemanager.entity;

import java.io.Serializable;

public class MsgFilesInfo implements Serializable{
	private static final long serialVersionUID = 1L;
	public String MSG_FILES_ID;
	public String MSG_ID;
	public String FILE_NAME;
	public String UNIQUE_FILE_NAME;
	public String FILE_TYPE;
	public String FILE_PATH;
}
