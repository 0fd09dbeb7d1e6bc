package cn.sh.yeshine.ycx.request;

import cn.scustom.request.ServiceRequest;

public class LeaksListRequest extends ServiceRequest {
    private String imsi;
    private int pageNo = 1;
    private int pageSize = 20;
    private String userId;

    /**
     * userId and imsi stay null with this constructor, so their getters return null for such a
     * request.
     */
    public LeaksListRequest(int pageNo, int pageSize) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

    /**
     * Paging keeps the defaults here, page 1 with 20 items per page.
     */
    public LeaksListRequest(String userId, String imsi) {
        this.userId = userId;
        this.imsi = imsi;
    }

    /**
     * Chains to the identity constructor first, then replaces both paging defaults.
     */
    public LeaksListRequest(String userId, String imsi, int pageNo, int pageSize) {
        this(userId, imsi);
        this.pageNo = pageNo;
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
