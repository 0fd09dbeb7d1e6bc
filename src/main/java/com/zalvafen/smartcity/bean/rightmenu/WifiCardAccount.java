package com.zalvafen.smartcity.bean.rightmenu;

/**
 * 渠道免费上网卡（天翼WiFi账号）：申请或重新获取账号时服务器返回的状态和账号信息。
 */
public class WifiCardAccount {
	private int status;
	private String user;
	private String password;
	private String duration;
	private String usedTime;
	private String statusMsg;
	private String message;

	public WifiCardAccount() {
	}

	/**
	 * @param status 服务器返回的状态码
	 * @param user 上网账号
	 * @param password 密码
	 * @param duration 总时长（秒）
	 * @param usedTime 已用时长（秒）
	 */
	public WifiCardAccount(int status, String user, String password, String duration, String usedTime) {
		this.status = status;
		this.user = user;
		this.password = password;
		this.duration = duration;
		this.usedTime = usedTime;
	}

	public int getCode() {
		return status;
	}

	public String getUser() {
		return user;
	}

	public String getPassword() {
		return password;
	}

	public String getDuration() {
		return duration;
	}

	public String getUsedTime() {
		return usedTime;
	}

	public void setStatusMsg(String statusMsg) {
		this.statusMsg = statusMsg;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
