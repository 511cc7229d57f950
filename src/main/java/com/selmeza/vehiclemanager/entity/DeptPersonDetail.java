/*
 * Represents one node of a department-and-person tree: its id, label, style class, parent id, and
 * leaf, checked and node-type flags. It implements Parcelable so it can be passed between Android
 * components. writeToParcel and the Parcel constructor must read and write the seven fields in the
 * same order, and CREATOR is what the platform calls to rebuild an instance from a Parcel.
 */
package com.selmeza.vehiclemanager.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class DeptPersonDetail implements Parcelable {


    private String id;
    private String text;
    private String cls;
    /**
     * The three flags are boxed Short so they can be null, which is why they travel through
     * writeValue/readValue instead of a primitive write.
     */
    private Short leaf;
    private Short checked;
    private Short nodeType;
    private String parentId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getCls() {
        return cls;
    }

    public void setCls(String cls) {
        this.cls = cls;
    }

    public Short getLeaf() {
        return leaf;
    }

    public void setLeaf(Short leaf) {
        this.leaf = leaf;
    }

    public Short getChecked() {
        return checked;
    }

    public void setChecked(Short checked) {
        this.checked = checked;
    }

    public Short getNodeType() {
        return nodeType;
    }

    public void setNodeType(Short nodeType) {
        this.nodeType = nodeType;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the protected constructor exactly; a
        // new field has to be added at the same position in both.
        dest.writeString(id);
        dest.writeString(text);
        dest.writeString(cls);
        // writeValue stores a type tag along with the value, so a null Short is written as null
        // and reads back as null.
        dest.writeValue(leaf);
        dest.writeValue(checked);
        dest.writeValue(nodeType);
        dest.writeString(parentId);
    }
    public static final Creator<DeptPersonDetail> CREATOR = new Creator<DeptPersonDetail>() {
        @Override
        public DeptPersonDetail createFromParcel(Parcel in) {
            return new DeptPersonDetail(in);
        }

        @Override
        public DeptPersonDetail[] newArray(int size) {
            return new DeptPersonDetail[size];
        }
    };

    /**
     * Leaves every field null, including the three flags.
     */
    public DeptPersonDetail() {

    }

    protected DeptPersonDetail(Parcel in) {
        id = in.readString();
        text = in.readString();
        cls = in.readString();
        // readValue returns Object; the cast to Short is valid because the matching writeValue
        // wrote either a Short or null.
        leaf = (Short) in.readValue(Short.class.getClassLoader());
        checked = (Short) in.readValue(Short.class.getClassLoader());
        nodeType = (Short) in.readValue(Short.class.getClassLoader());
        parentId = in.readString();
    }


}
