/*
 * Serializable device record that Gson fills from JSON, mapping lower-case keys such as
 * "carlicence" and "channelcount" onto these fields through @SerializedName.
 */
package com.selmeza.vehiclemanager.ui.video.videoentity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OSIDeviceInfo implements Serializable{
    private static final String TAG = "OSIDeviceInfo";

    @SerializedName("carlicence")
    public String carLicence;
    @SerializedName("registerport")
    public int registerPort;
    @SerializedName("registerip")
    public String registerIp;
    @SerializedName("transmitip")
    public String transmitIp;
    @SerializedName("transmitport")
    public int transmitPort;
    @SerializedName("linktype")
    public int linkType;
    @SerializedName("groupid")
    public int groupId;
    @SerializedName("devicetype")
    public String deviceType;
    @SerializedName("cname")
    private String cname;
    @SerializedName("deviceid")
    public String deviceId;
    @SerializedName("channelcount")
    public int channelCount;
    @SerializedName("platecolor")
    private String platecolor;
    @SerializedName("sim")
    private String sim;
    @SerializedName("deviceusername")
    public String deviceUserName;
    @SerializedName("devicepassword")
    public String devicePassWord;

    /**
     * Stays -1 when the JSON has no "en" key, because Gson builds the object through the implicit
     * no-argument constructor, which runs this initializer.
     */
    @SerializedName("en")
    public int visibleChannel = -1;

    public String name;

    public int olState = 0;
}
