/*
 * Holds the outcome of removing a video from favorites: a success flag, false until set, and a
 * text describing the result.
 */
package cn.sh.yeshine.ycx.response;

import cn.scustom.response.ServiceResponse;

public class FavoriteVideoDelResponse extends ServiceResponse {
	private boolean delStatus;
	private String describe;
	public String getDescribe() {
		return describe;
	}
	public boolean isDelStatus() {
		return delStatus;
	}
	public void setDelStatus(boolean delStatus) {
		this.delStatus = delStatus;
	}
	public void setDescribe(String describe) {
		this.describe = describe;
	}
}
