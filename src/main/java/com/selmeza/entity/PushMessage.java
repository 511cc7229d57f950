/*
 * Holds one decoded frame: the message ID, sequence number, terminal ID and an optional body
 * buffer, which the protocol parser fills field by field through the setters.
 */
package com.selmeza.entity;

import io.netty.buffer.ByteBuf;

public class PushMessage {
	/**
	 * Body bytes; the parser leaves this null when the frame's body length is zero.
	 */
	private ByteBuf msg;
	private int msgId;
	private int seqNo;
	private String terminalId;

	public PushMessage() {
	}
	public int getMsgId() {
		return msgId;
	}
	public void setMsgId(int msgId) {
		this.msgId = msgId;
	}
	public int getSeqNo() {
		return seqNo;
	}
	public void setSeqNo(int seqNo) {
		this.seqNo = seqNo;
	}
	public String getTerminalId() {
		return terminalId;
	}
	public void setTerminalId(String terminalId) {
		this.terminalId = terminalId;
	}
	public ByteBuf getMsg() {
		return msg;
	}
	public void setMsg(ByteBuf msg) {
		this.msg = msg;
	}
}
