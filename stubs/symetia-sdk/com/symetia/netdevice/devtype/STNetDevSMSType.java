// Stand-in for the Symetia device SDK's STNetDevSMSType (not served by any registry here): text message kinds.
package com.symetia.netdevice.devtype;

public class STNetDevSMSType {
    public enum STNetSMSType {
        SMS_NOTICE
    }

    public enum STNetSMSFlagType {
        SMS_FLAG_TTS
    }
}
