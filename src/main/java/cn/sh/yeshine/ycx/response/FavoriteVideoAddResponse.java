/*
 * Holds the outcome of adding a video to favorites: a success flag, false until set, and a text
 * describing the result.
 */
package cn.sh.yeshine.ycx.response;

import cn.scustom.response.ServiceResponse;

public class FavoriteVideoAddResponse extends ServiceResponse {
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
