// Stand-in for the Symetia device SDK's STNetDeviceInfo (not served by any registry here): login parameters.
package com.symetia.netdevice;

import com.symetia.netdevice.devtype.STLinkType;

public class STNetDeviceInfo {
    String deviceIP;
    int deviceMediaPort;
    String username;
    String proxyServerIP;
    int proxyServerPort;
    STLinkType linkType;

    public void setDeviceIP(String deviceIP) {
        this.deviceIP = deviceIP;
    }

    public void setDeviceMediaPort(int deviceMediaPort) {
        this.deviceMediaPort = deviceMediaPort;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
    }

    public void setProxyServerIP(String proxyServerIP) {
        this.proxyServerIP = proxyServerIP;
    }

    public void setProxyServerPort(int proxyServerPort) {
        this.proxyServerPort = proxyServerPort;
    }

    public void setLinkType(STLinkType linkType) {
        this.linkType = linkType;
    }
}
