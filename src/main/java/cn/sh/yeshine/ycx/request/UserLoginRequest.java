/*
 * Login request built from userId, password and imsi. deviceId is not a constructor argument and
 * stays null unless setDeviceId is called before the request is read.
 */
package cn.sh.yeshine.ycx.request;

import cn.scustom.request.ServiceRequest;

/**
 * 用户登录请求类
 */
public class UserLoginRequest extends ServiceRequest {
    private String deviceId;
    private String imsi;
    private String userId;
    private String userPwd;

    /**
     * Parameter order is userId, userPwd, imsi; all are Strings, so a swapped call still compiles.
     */
    public UserLoginRequest(String userId, String userPwd, String imsi) {
        this.imsi = imsi;
        this.userId = userId;
        this.userPwd = userPwd;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public String getImsi() {
        return this.imsi;
    }

    public String getUserId() {
        return this.userId;
    }

    public String getUserPwd() {
        return this.userPwd;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
