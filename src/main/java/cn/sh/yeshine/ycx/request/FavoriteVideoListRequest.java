/*
 * Paged list request for a user, carrying userId and imsi plus paging values. The constructors
 * chain, each setting one more value after the shorter one, so any paging value not passed keeps
 * its default.
 */
package cn.sh.yeshine.ycx.request;

import cn.scustom.request.ServiceRequest;

public class FavoriteVideoListRequest extends ServiceRequest {
    private String imsi;
    /**
     * Defaults of page 1 and 20 per page; new FavoriteVideoListRequest(u, i, 3) gives pageNo 3
     * with pageSize still 20, and no range check is applied.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    private String userId;

    public FavoriteVideoListRequest(String userId, String imsi) {
        this.userId = userId;
        this.imsi = imsi;
    }

    public FavoriteVideoListRequest(String userId, String imsi, int pageNo) {
        this(userId, imsi);
        this.pageNo = pageNo;
    }

    public FavoriteVideoListRequest(String userId, String imsi, int pageNo, int pageSize) {
        this(userId, imsi, pageNo);
        this.pageSize = pageSize;
    }

    public String getImsi() {
        return this.imsi;
    }

    public int getPageNo() {
        return this.pageNo;
    }

    public int getPageSize() {
        return this.pageSize;
    }

    public String getUserId() {
        return this.userId;
    }
}
