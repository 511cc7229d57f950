/*
 * Wraps a list of Search records so the whole list can be passed as one Parcelable.
 */
package com.selmeza.vehiclemanager.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询记录列表
 */

public class SearchList implements Parcelable {
    List<Search> searchList;

    public List<Search> getSearchList() {
        return searchList;
    }

    public void setSearchList(List<Search> searchList) {
        this.searchList = searchList;
    }

    /**
     * Leaves searchList null until setSearchList is called.
     */
    public SearchList(){

    }
    protected SearchList(Parcel in) {
        // A new list is created first so readList has a target to fill; each element is restored
        // with Search's class loader, which finds Search.CREATOR.
        searchList = new ArrayList<>();
        in.readList(searchList, Search.class.getClassLoader());
    }

    public static final Creator<SearchList> CREATOR = new Creator<SearchList>() {
        @Override
        public SearchList createFromParcel(Parcel source) {
            return new SearchList(source);
        }

        @Override
        public SearchList[] newArray(int size) {
            return new SearchList[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(searchList);
    }
}
