/*
 * A plain holder for one stored login and password; its setters accept any value, null included,
 * without checks.
 */
package com.fendetia.muslim_ramadan;

/**
 * Holds one row of the authen table: an id, a login and a password.
 */
public class Login_pass {
	private int _id;
	private String login;
	private String password;

	public void set_id(int _id) {
		this._id = _id;
	}

	public String get_login() {
		return login;
	}

	public void set_login(String login) {
		this.login = login;
	}

	public String get_password() {
		return password;
	}

	public void set_password(String password) {
		this.password = password;
	}
}
