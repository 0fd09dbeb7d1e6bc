/*
 * Request holding a userId, the device imsi and the addAcqId to add. All three are set once in the
 * constructor and have no setters.
 */
package cn.sh.yeshine.ycx.request;

import cn.scustom.request.ServiceRequest;

public class FavoriteVideoAddRequest extends ServiceRequest {
    private String addAcqId;
    private String imsi;
    private String userId;

    public FavoriteVideoAddRequest(String userId, String imsi, String addAcqId) {
        this.userId = userId;
        this.imsi = imsi;
        this.addAcqId = addAcqId;
    }

    public String getAddAcqId() {
        return this.addAcqId;
    }

    public String getImsi() {
        return this.imsi;
    }

    public String getUserId() {
        return this.userId;
    }
}
