/*
 * Filled by LeaksAddService, which sets a failure flag and message first and then overwrites both
 * according to how the upload went.
 */
package cn.sh.yeshine.ycx.response;

import cn.scustom.response.ServiceResponse;

public class LeaksAddResponse extends ServiceResponse {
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
