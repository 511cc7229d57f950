// Stand-in for the Symetia device SDK's STNetDevMsgType (not served by any registry here): device message kinds.
package com.symetia.netdevice.devtype;

public enum STNetDevMsgType {
    NMSG_OTHER_MSG, NMSG_VIDEO_STREAM, NMSG_JSON, NMSG_DEV_OFFLINE, NMSG_DEV_CODE, NMSG_FILE_HEAD, NMSG_DISCONNECT,
    NMSG_PLAY_END, NMSG_KILL, NMSG_SWITCH_STREAM, NMSG_DEV_ONLINE, NMSG_BUFFERING, NMSG_PLAYING, NMSG_REG_ONLINE,
    NMSG_REG_OFFLINE, NMSG_TASK_STOP, NMSG_YUV_DATA, NMSG_TRANS_DATA, NMSG_TALK_BREAK, NMSG_TALK_START,
    NMSG_TASK_COMPLTED, NMSG_STATUS_NOTIFY, NMSG_TASK_FAILED;

    public int getValue() {
        return ordinal();
    }
}
