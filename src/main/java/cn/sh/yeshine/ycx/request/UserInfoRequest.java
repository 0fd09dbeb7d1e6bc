/*
 * Holds the userId and imsi identifying whose user information to fetch; both are set once in the
 * constructor and only read afterwards.
 */
package cn.sh.yeshine.ycx.request;

import cn.scustom.request.ServiceRequest;

/**
 * 获取用户信息请求类
 */
public class UserInfoRequest extends ServiceRequest {
    private String imsi;
    private String userId;

    public UserInfoRequest(String userId, String imsi) {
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
