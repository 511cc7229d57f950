/*
 * Holds a push id and a message type, both starting as empty strings rather than null.
 */
package com.selmeza.vehiclemanager.entity;

public class PushInfo {
	public String pushId = "";
	public String msgType = "";
}
