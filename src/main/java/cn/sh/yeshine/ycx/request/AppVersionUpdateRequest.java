/*
 * Carries the device imsi and the app's current version name and code for a version-update
 * request. The values are set once in the constructor and exposed through getters only.
 */
package cn.sh.yeshine.ycx.request;

import cn.scustom.request.ServiceRequest;

public class AppVersionUpdateRequest extends ServiceRequest {
    private int currVersionCode;
    private String currVersionName;
    private String imsi;
    /**
     * Fixed value; no constructor or setter changes it, so every instance reports "android".
     */
    private String platName = "android";

    public AppVersionUpdateRequest(String imsi, String currVersionName, int currVersionCode) {
        this.imsi = imsi;
        this.currVersionCode = currVersionCode;
        this.currVersionName = currVersionName;
    }

    public int getCurrVersionCode() {
        return this.currVersionCode;
    }

    public String getCurrVersionName() {
        return this.currVersionName;
    }

    public String getImsi() {
        return this.imsi;
    }

    public String getPlatName() {
        return this.platName;
    }
}
