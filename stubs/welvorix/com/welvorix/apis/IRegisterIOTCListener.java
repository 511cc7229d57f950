// Stand-in for the Welvorix SDK's IRegisterIOTCListener (not served by any registry here): session messages from WelvorixAPIs.
package com.welvorix.apis;

public interface IRegisterIOTCListener {
    void receviceSessionInfo(int type, byte[] data, int length);
}
