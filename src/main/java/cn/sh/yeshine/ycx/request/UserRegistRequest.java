/*
 * Registration request carrying user name, password, phone number, code and imsi. All five are set
 * in one constructor and read through getters.
 */
package cn.sh.yeshine.ycx.request;

import cn.scustom.request.ServiceRequest;

public class UserRegistRequest extends ServiceRequest {
    private String code;
    private String imsi;
    private String password;
    private String phoneNo;
    private String userName;

    /**
     * All five parameters are Strings, so the order userName, password, phoneNo, code, imsi must
     * be kept; swapping two still compiles but stores wrong values.
     */
    public UserRegistRequest(String userName, String password, String phoneNo, String code, String imsi) {
        this.userName = userName;
        this.password = password;
        this.imsi = imsi;
        this.phoneNo = phoneNo;
        this.code = code;
    }

    public String getCode() {
        return this.code;
    }

    public String getImsi() {
        return this.imsi;
    }

    public String getPassword() {
        return this.password;
    }

    public String getPhoneNo() {
        return this.phoneNo;
    }

    public String getUserName() {
        return this.userName;
    }
}
