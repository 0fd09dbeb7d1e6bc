/*
 * Holds the outcome of a registration: a status flag, false until set, and a text describing the
 * result to show to the user.
 */
package cn.sh.yeshine.ycx.response;

import cn.scustom.response.ServiceResponse;

public class UserRegistResponse extends ServiceResponse {
	private boolean userRegistStatus;
	private String describe;
	public String getDescribe() {
		return describe;
	}
	public boolean isUserRegistStatus() {
		return userRegistStatus;
	}
	public void setDescribe(String describe) {
		this.describe = describe;
	}
	public void setUserRegistStatus(boolean userRegistStatus) {
		this.userRegistStatus = userRegistStatus;
	}
	
	

}
