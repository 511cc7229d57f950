/*
 * Represents a pushed message that carries an alert. It holds the subject, push time, creator,
 * file flag, message id and type. It holds the alert both as an AlertInfo object and as a raw
 * content string, plus any playback files with a replay link and time window. The playback setters
 * return this for chaining, while the other setters return void.
 */
package com.selmeza.vehiclemanager.entity;

import java.io.Serializable;
import java.util.List;

public class MsgAlertInfo implements Serializable{
	/**
	 * A fixed serialVersionUID keeps previously serialized instances readable after recompilation;
	 * changing it makes them fail to deserialize.
	 */
	private static final long serialVersionUID = -6418593519382545180L;
	private String subject;
	private String pushTime;
	/**
	 * Boxed Integer, so it may be null; assigning a null value to an int throws
	 * NullPointerException.
	 */
	private Integer createUserid;
	private String createUsername;
	/**
	 * Also a boxed Integer that may be null, so callers should check for null before comparing it
	 * as a number.
	 */
	private Integer hasFile;
	private String msgId;
	private String msgType;
	/**
	 * contentOBJ and content are set independently; neither setter fills in the other.
	 */
	private AlertInfo contentOBJ;
	private String content;

	/**
	 * The list stays null until set, and its setter keeps the caller's list reference.
	 */
	private List<PlayBackInfo> hostWarinFileList;
    private String replayUrlForApp;
    private String startTime;
    private String endTime;

    public List<PlayBackInfo> getHostWarinFileList() {
        return hostWarinFileList;
    }

    public MsgAlertInfo setHostWarinFileList(List<PlayBackInfo> hostWarinFileList) {
        this.hostWarinFileList = hostWarinFileList;
        return this;
    }

    public String getStartTime() {
        return startTime;
    }

    public MsgAlertInfo setStartTime(String startTime) {
        this.startTime = startTime;
        return this;
    }

    public String getEndTime() {
        return endTime;
    }

    public MsgAlertInfo setEndTime(String endTime) {
        this.endTime = endTime;
        return this;
    }

    public String getReplayUrlForApp() {
        return replayUrlForApp;
    }

    public MsgAlertInfo setReplayUrlForApp(String replayUrlForApp) {
        this.replayUrlForApp = replayUrlForApp;
        return this;
    }

    public Integer getHasFile() {
		return hasFile;
	}

	public void setHasFile(Integer hasFile) {
		this.hasFile = hasFile;
	}

	public Integer getCreateUserid() {
		return createUserid;
	}

	public void setCreateUserid(Integer createUserid) {
		this.createUserid = createUserid;
	}

	public String getCreateUsername() {
		return createUsername;
	}

	public void setCreateUsername(String createUsername) {
		this.createUsername = createUsername;
	}

	public String getMsgId() {
		return msgId;
	}

	public void setMsgId(String msgId) {
		this.msgId = msgId;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getPushTime() {
		return pushTime;
	}

	public void setPushTime(String pushTime) {
		this.pushTime = pushTime;
	}

	public String getMsgType() {
		return msgType;
	}

	public void setMsgType(String msgType) {
		this.msgType = msgType;
	}

	public AlertInfo getContentOBJ() {
		return contentOBJ;
	}

	public void setContentOBJ(AlertInfo contentOBJ) {
		this.contentOBJ = contentOBJ;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

}
