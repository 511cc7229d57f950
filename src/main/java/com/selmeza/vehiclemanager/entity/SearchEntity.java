/*
 * Mutable holder for one search result: the place name, its address line and a map coordinate,
 * each set on its own through setters.
 */
package com.selmeza.vehiclemanager.entity;

import com.baidu.mapapi.model.LatLng;

/**
 * One address found by the address search.
 */
public class SearchEntity {
    private String addrName;
    private String address;
    private LatLng latLng;

    public String getAddrName() {
        return addrName;
    }

    public void setAddrName(String addrName) {
        this.addrName = addrName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public void setLatLng(LatLng latLng) {
        this.latLng = latLng;
    }
}
