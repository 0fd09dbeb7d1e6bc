/*
 * Request recording one user action for a userId and imsi. The action is a string id, such as one
 * of the ACTION_ constants, but the constructor accepts any string without checking it.
 */
package cn.sh.yeshine.ycx.request;

import cn.scustom.request.ServiceRequest;

public class UserActionAddRequest extends ServiceRequest {
    /**
     * These values are sent verbatim as userAction, so editing one changes the id that requests
     * built from it carry.
     */
    public static final String ACTION_JOININVESTIGATION = "20111207164857001867";
    public static final String ACTION_LOGINBYDAY = "20111207164609472637";
    public static final String ACTION_SHAREAPP = "20111207164916764605";
    public static final String ACTION_SHARELEAKS = "20111207164916764606";
    public static final String ACTION_USERREGIST = "20111205150443578841";
    public static final String ACTION_VIEWVIDEO = "20111205150631975469";
    private String imsi;
    private String userAction;
    private String userId;

    public UserActionAddRequest(String userId, String imsi, String userAction) {
        this.userId = userId;
        this.imsi = imsi;
        this.userAction = userAction;
    }

    public String getImsi() {
        return this.imsi;
    }

    public String getUserAction() {
        return this.userAction;
    }

    public String getUserId() {
        return this.userId;
    }
}
