/*
 * Holds the userId and imsi for a password-recovery request, set once in the constructor with no
 * setters.
 */
package cn.sh.yeshine.ycx.request;

import cn.scustom.request.ServiceRequest;

/**
 * 请求找回密码类
 */
public class UserPasswordSearchRequest extends ServiceRequest {
    private String imsi;
    private String userId;

    public UserPasswordSearchRequest(String userId, String imsi) {
        this.userId = userId;
        this.imsi = imsi;
    }

    public String getImsi() {
        return this.imsi;
    }

    public String getUserId() {
        return this.userId;
    }
}
