/*
 * Filled by UserPasswordSearchService, which sets the status true with a fixed message whatever
 * the server returns.
 */
package cn.sh.yeshine.ycx.response;

import cn.scustom.response.ServiceResponse;

/**
 * 	用户密码查找
 */
public class UserPasswordSearchResponse extends ServiceResponse {
	private boolean status;
	private String describe;
	public String getDescribe() {
		return describe;
	}
	public boolean isStatus() {
		return status;
	}
	public void setDescribe(String describe) {
		this.describe = describe;
	}
	public void setStatus(boolean status) {
		this.status = status;
	}
	
}
