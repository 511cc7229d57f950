/*
 * Records one search, for a vehicle or a unit, and carries it as a Parcelable. The searched
 * vehicle is held in two forms: a Vehicle object and its JSON text in content. Setting either form
 * clears the other, and each getter rebuilds the missing form on demand with one shared Gson
 * instance. A record built with the no-argument constructor gets its creation time stamped at
 * once, while one rebuilt from a Parcel takes every field, both vehicle forms included, from the
 * parcel.
 */
package com.selmeza.vehiclemanager.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.selmeza.library.utils.DateUtils;

import java.util.Date;

/**
 * Search record for a vehicle or a unit.
 */
public class Search implements Parcelable {
    private static final String DATE_FORMAT = "yyyyMMddHHmmss";
    /**
     * The default id until one is assigned, so a new record returns -1 from getId.
     */
    public static final int ID_UNKNOWN = -1;
    /**
     * type starts at 0, which matches neither TYPE_VEHICLE nor TYPE_UNIT until setType is called.
     */
    public static final int TYPE_VEHICLE = 1;
    public static final int TYPE_UNIT = 2;

    /**
     * One static Gson instance, used by every Search to convert between vehicle and content.
     */
    private static Gson sGson = new Gson();

    private long id = ID_UNKNOWN;
    private String userid = null;
    private Boolean ischecked = false;
    private int type;
    private Integer hostId;
    private String hostNo;
    private Integer appSysId;
    private Integer appDeptId;
    private String appDeptName;
    private Vehicle vehicle = null;
    private String content;
    private String createtime;

    public Boolean getIschecked() {
        return ischecked;
    }

    public void setIschecked(Boolean ischecked) {
        this.ischecked = ischecked;
    }

    public Search () {
        // The yyyyMMddHHmmss pattern gives 14 digits with the year first, so these strings sort in
        // time order when compared as plain text.
        createtime = DateUtils.DateToString(new Date(), DATE_FORMAT);
    }


    /**
     * This constructor does not run the no-argument one, so createtime comes only from the parcel.
     * Boxed fields go through readValue, so a null written by writeValue comes back as null rather
     * than as false or 0.
     */
    protected Search(Parcel in) {
        id = in.readLong();
        userid = in.readString();
        ischecked = (Boolean) in.readValue(Boolean.class.getClassLoader());
        type = in.readInt();
        hostId = (Integer) in.readValue(Integer.class.getClassLoader());
        hostNo = in.readString();
        appSysId = (Integer) in.readValue(Integer.class.getClassLoader());
        appDeptId = (Integer) in.readValue(Integer.class.getClassLoader());
        appDeptName = in.readString();
        vehicle = in.readParcelable(Vehicle.class.getClassLoader());
        content = in.readString();
        createtime = in.readString();
    }

    public static final Creator<Search> CREATOR = new Creator<Search>() {
        @Override
        public Search createFromParcel(Parcel in) {
            return new Search(in);
        }

        @Override
        public Search[] newArray(int size) {
            return new Search[size];
        }
    };

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public Vehicle getVehicle() {
        // Parses content only when no object is cached, and keeps the result, so later calls
        // return the same instance until setVehicle or setContent replaces it. Returns null when
        // both forms are null.
        if (vehicle == null && content != null) {
            vehicle = sGson.fromJson(content, Vehicle.class);
        }
        return vehicle;
    }

    public void setVehicle(Vehicle vehicle) {
        this.vehicle = vehicle;
        // Clearing content makes getContent serialize the new vehicle instead of returning the old
        // JSON.
        this.content = null;
    }

    public String getContent() {
        // Serializes lazily and caches the text, so changes made through the vehicle's setters
        // after this call do not appear in the cached content.
        if (this.content == null && vehicle != null ) {
            this.content = sGson.toJson(this.vehicle);
        }
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
        // Dropping the cached object makes getVehicle parse the new JSON on its next call.
        this.vehicle = null;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public Integer getHostId() {
        return hostId;
    }

    public void setHostId(Integer hostId) {
        this.hostId = hostId;
    }

    public String getHostNo() {
        return hostNo;
    }

    public void setHostNo(String hostNo) {
        this.hostNo = hostNo;
    }

    public Integer getAppSysId() {
        return appSysId;
    }

    public void setAppSysId(Integer appSysId) {
        this.appSysId = appSysId;
    }

    public Integer getAppDeptId() {
        return appDeptId;
    }

    public void setAppDeptId(Integer appDeptId) {
        this.appDeptId = appDeptId;
    }

    public String getAppDeptName() {
        return appDeptName;
    }

    public void setAppDeptName(String appDeptName) {
        this.appDeptName = appDeptName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must match the read order of the Parcel constructor. Raw fields are written, not the
        // getters' results, so a form not yet derived travels as null and the getter rebuilds it
        // on the receiving side.
        dest.writeLong(id);
        dest.writeString(userid);
        dest.writeValue(ischecked);
        dest.writeInt(type);
        dest.writeValue(hostId);
        dest.writeString(hostNo);
        dest.writeValue(appSysId);
        dest.writeValue(appDeptId);
        dest.writeString(appDeptName);
        // writeParcelable also stores the class name, which readParcelable uses with Vehicle's
        // class loader to find Vehicle.CREATOR.
        dest.writeParcelable(vehicle, flags);
        dest.writeString(content);
        dest.writeString(createtime);
    }
}
