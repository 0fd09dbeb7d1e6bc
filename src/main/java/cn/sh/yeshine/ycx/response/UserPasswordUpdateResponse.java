/*
 * Holds the outcome of a password change: a success flag, false until set, and a text describing
 * the result to show.
 */
package cn.sh.yeshine.ycx.response;

import cn.scustom.response.ServiceResponse;

public class UserPasswordUpdateResponse extends ServiceResponse {
	private boolean updateStatus;
	private String describe;
	public String getDescribe() {
		return describe;
	}
	public boolean isUpdateStatus() {
		return updateStatus;
	}
	public void setDescribe(String describe) {
		this.describe = describe;
	}
	public void setUpdateStatus(boolean updateStatus) {
		this.updateStatus = updateStatus;
	}
	
	

}
