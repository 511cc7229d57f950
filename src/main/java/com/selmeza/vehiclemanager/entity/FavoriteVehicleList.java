/*
 * Wraps a list of FavoriteVehicle as one object; the list stays null until setList is called.
 */
package com.selmeza.vehiclemanager.entity;

import java.util.List;

public class FavoriteVehicleList {
	List<FavoriteVehicle> list;

	public List<FavoriteVehicle> getList() {
		return list;
	}

	public void setList(List<FavoriteVehicle> list) {
		this.list = list;
	}
}
