/*
 * Request holding a userId, the device imsi and the delAcqId to remove. All three are set once in
 * the constructor and have no setters.
 */
package cn.sh.yeshine.ycx.request;

import cn.scustom.request.ServiceRequest;

public class FavoriteVideoDelRequest extends ServiceRequest {
    private String delAcqId;
    private String imsi;
    private String userId;

    public FavoriteVideoDelRequest(String userId, String imsi, String delAcqId) {
        this.userId = userId;
        this.imsi = imsi;
        this.delAcqId = delAcqId;
    }

    public String getDelAcqId() {
        return this.delAcqId;
    }

    public String getImsi() {
        return this.imsi;
    }

    public String getUserId() {
        return this.userId;
    }
}
