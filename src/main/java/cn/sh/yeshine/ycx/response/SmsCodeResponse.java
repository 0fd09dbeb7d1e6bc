/*
 * Filled by SmsCodeService: the flag turns true only for server signs "1" or "4", and the text
 * takes the server's remark.
 */
package cn.sh.yeshine.ycx.response;

import cn.scustom.response.ServiceResponse;

public class SmsCodeResponse extends ServiceResponse {
	private boolean result = false;
	private String describe;
	public String getDescribe() {
		return describe;
	}
	public boolean isResult() {
		return result;
	}
	public void setDescribe(String describe) {
		this.describe = describe;
	}
	public void setResult(boolean result) {
		this.result = result;
	}
	
	
}
