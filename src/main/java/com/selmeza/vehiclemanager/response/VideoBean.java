/*
 * Serializable camera description with an id, a position code and position text; each setter
 * returns this for chaining.
 */
package com.selmeza.vehiclemanager.response;

import java.io.Serializable;

public class VideoBean implements Serializable {
	/**
	 * Fixed serialVersionUID; changing it makes previously serialized VideoBean data fail to
	 * deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = -3118593519382545180L;
	// 摄像头ID
	String cameraId;
	// 摄像头位置标识
	String cameraPosition;
	// 摄像头位置描述
	String cameraPositionDesc;

	public String getCameraId() {
		return cameraId;
	}

	public VideoBean setCameraId(String cameraId) {
		this.cameraId = cameraId;
		return this;
	}

	public String getCameraPosition() {
		return cameraPosition;
	}

	public VideoBean setCameraPosition(String cameraPosition) {
		this.cameraPosition = cameraPosition;
		return this;
	}

	public String getCameraPositionDesc() {
		return cameraPositionDesc;
	}

	public VideoBean setCameraPositionDesc(String cameraPositionDesc) {
		this.cameraPositionDesc = cameraPositionDesc;
		return this;
	}
}
