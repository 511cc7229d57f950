package com.selmeza.vehiclemanager.ui.message;

/** A pushed message (0x8200 body, JSON): msgType is the 4-char type code of R.raw.messagedictionary. */
public class PushMsgInfo {
    private String msgType;
    private String subject;
    private String content;

    public String getMsgType() {
        return msgType;
    }

    public String getSubject() {
        return subject;
    }

    public String getContent() {
        return content;
    }
}
