/*
 * Holds three values fixed at construction; there are no setters, so changing an account means
 * building a new instance.
 */
package com.selmeza.entity;

/**
 * Push account: login name ("appname#appuserid"), password and registration type.
 */
public class User {
	private String username;
	private String password;
	private int type;

	public User(String username, String password, int type) {
		this.username = username;
		this.password = password;
		this.type = type;
	}

	public String getUsername() {
		return username;
	}

	public String getPassword() {
		return password;
	}

	public int getType() {
		return type;
	}
}
