package com.aldelix.fytperson.entity;

import java.io.Serializable;

/**
 * The account the app registered by itself (游客, guest): its user id and password, kept so the
 * guest can later be bound to a real account.
 */
public class UserYkInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	private String uid;
	private String pwd;

	/**
	 * Leaves uid and pwd null. AccountManager hands out such a record when no guest account is
	 * stored.
	 */
	public UserYkInfo() {
	}

	public UserYkInfo(String uid, String pwd) {
		this.uid = uid;
		this.pwd = pwd;
	}

	public String getUid() {
		return uid;
	}

	public String getPwd() {
		return pwd;
	}
}
