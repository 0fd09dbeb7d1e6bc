/*
 * Carries the result of an app version check back to the caller. It adds to the shared service
 * response two flags and the name, change log and link to show when an update exists.
 */
package cn.sh.yeshine.ycx.response;

import cn.scustom.response.ServiceResponse;

public class AppVersionUpdateResponse extends ServiceResponse{
	/**
	 * Both flags start false, so a response left unset reports neither a newer version nor a
	 * required update.
	 */
	private boolean isNew = false;
	private boolean isNeed = false;
	private String newVersionName;
	private String updateLog;
	private String updateUrl;
	
	
	
	
	public String getNewVersionName() {
		return newVersionName;
	}
	public String getUpdateLog() {
		return updateLog;
	}
	public String getUpdateUrl() {
		return updateUrl;
	}
	public boolean isNeed() {
		return isNeed;
	}
	public boolean isNew() {
		return isNew;
	}
	public void setNeed(boolean isNeed) {
		this.isNeed = isNeed;
	}
	public void setNew(boolean isNew) {
		this.isNew = isNew;
	}
	public void setNewVersionName(String newVersionName) {
		this.newVersionName = newVersionName;
	}
	public void setUpdateLog(String updateLog) {
		this.updateLog = updateLog;
	}
	public void setUpdateUrl(String updateUrl) {
		this.updateUrl = updateUrl;
	}
}
