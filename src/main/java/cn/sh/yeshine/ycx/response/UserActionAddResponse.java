/*
 * Filled by UserActionAddService, which sets a failure default and then takes the status and info
 * returned by the server.
 */
package cn.sh.yeshine.ycx.response;

import cn.scustom.response.ServiceResponse;

/**
 * 
 * 	用户行为记录添加
 */
public class UserActionAddResponse extends ServiceResponse {
	private boolean addStatus;
	private String describe;
	public String getDescribe() {
		return describe;
	}
	public boolean isAddStatus() {
		return addStatus;
	}
	public void setAddStatus(boolean addStatus) {
		this.addStatus = addStatus;
	}
	public void setDescribe(String describe) {
		this.describe = describe;
	}
}
