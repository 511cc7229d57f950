/*
 * Response holding a list of strings; setList returns this so calls can be chained.
 */
package com.selmeza.vehiclemanager.response;

import java.util.List;

public class VedioFinshTime extends RespBase {
	List<String> list;

	public List<String> getList() {
		return list;
	}

	public VedioFinshTime setList(List<String> list) {
		this.list = list;
		return this;
	}

}
