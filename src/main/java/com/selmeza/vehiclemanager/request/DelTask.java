/*
 * Holds a single id; setId returns this so calls can chain.
 */
package com.selmeza.vehiclemanager.request;

public class DelTask {

	String id;

	public String getId() {
		return id;
	}

	public DelTask setId(String id) {
		this.id = id;
		return this;
	}

}
