// Stand-in for the Symetia device SDK's STLinkType (not served by any registry here): device link kinds.
package com.symetia.netdevice.devtype;

public enum STLinkType {
    LINK_N9M, LINK_MDVR, LINK_DVR, LINK_MVSP;

    public int getValue() {
        return ordinal();
    }
}
