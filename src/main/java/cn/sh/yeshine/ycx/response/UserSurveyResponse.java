/*
 * Filled by UserSurveyService, which always ends with status true and a thank-you message,
 * whatever the server returns.
 */
package cn.sh.yeshine.ycx.response;

import cn.scustom.response.ServiceResponse;

/**
 * 	用户问卷调查提交
 */
public class UserSurveyResponse extends ServiceResponse {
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
