/*
 * Pairs a userId and imsi with a UserInfoData object holding the values for an update. The object
 * is stored by reference, so changes made to it after construction show up through
 * getUpdateUserInfoData.
 */
package cn.sh.yeshine.ycx.request;

import cn.scustom.request.ServiceRequest;
import cn.sh.yeshine.ycx.data.UserInfoData;

/**
 * 更改用户信息请求类
 */
public class UserInfoUpdateRequest extends ServiceRequest {
    /**
     * String codes for sex values: "1" is female and "0" is male.
     */
    public static final String SEX_FEMALE = "1";
    public static final String SEX_MALE = "0";
    private String imsi;
    private UserInfoData updateUserInfoData;
    private String userId;

    public UserInfoUpdateRequest(String userId, String imsi, UserInfoData updateUserInfoData) {
        this.userId = userId;
        this.imsi = imsi;
        this.updateUserInfoData = updateUserInfoData;
    }

    public String getImsi() {
        return this.imsi;
    }

    public UserInfoData getUpdateUserInfoData() {
        return this.updateUserInfoData;
    }

    public String getUserId() {
        return this.userId;
    }
}
