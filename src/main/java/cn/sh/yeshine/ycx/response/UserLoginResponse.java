/*
 * Holds the outcome of a login: a status flag, a message, and the user record. Callers should read
 * the user only when the status is true.
 */
package cn.sh.yeshine.ycx.response;

import cn.scustom.response.ServiceResponse;
import cn.sh.yeshine.ycx.data.UserData;

public class UserLoginResponse extends ServiceResponse {
	private boolean loginStatus;
	private String describe;
	/**
	 * Stays null until setUser is called.
	 */
	private UserData user;
	public String getDescribe() {
		return describe;
	}
	public UserData getUser() {
		return user;
	}
	public boolean isLoginStatus() {
		return loginStatus;
	}
	public void setDescribe(String describe) {
		this.describe = describe;
	}
	public void setLoginStatus(boolean loginSatus) {
		this.loginStatus = loginSatus;
	}
	public void setUser(UserData user) {
		this.user = user;
	}
	
}
