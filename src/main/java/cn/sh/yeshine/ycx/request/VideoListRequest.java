/*
 * Video list query whose constructors combine an imsi with an optional userId, VideoGroupType,
 * acqName and paging. Each constructor chains to a shorter one and then sets one more field.
 * Anything not passed keeps its default: page 1, 20 per page, and null for the rest. Getters
 * expose the values, and there are no setters.
 */
package cn.sh.yeshine.ycx.request;

import cn.scustom.request.ServiceRequest;
import cn.sh.yeshine.ycx.data.VideoGroupType;

public class VideoListRequest extends ServiceRequest {
    private String acqName;
    private String imsi;
    private int pageNo = 1;
    private int pageSize = 20;
    private String userId;
    private VideoGroupType videoGroupType;

    /**
     * Base for the imsi-only chain; userId, acqName and videoGroupType stay null.
     */
    public VideoListRequest(String imsi) {
        this.imsi = imsi;
    }

    public VideoListRequest(String imsi, int pageNo) {
        this(imsi);
        this.pageNo = pageNo;
    }

    public VideoListRequest(String imsi, int pageNo, int pageSize) {
        this(imsi, pageNo);
        this.pageSize = pageSize;
    }

    /**
     * A single String argument here is the imsi, unlike the two-String form where the first String
     * is userId.
     */
    public VideoListRequest(String imsi, VideoGroupType videoGroupType) {
        this(imsi);
        this.videoGroupType = videoGroupType;
    }

    /**
     * With two Strings the first is userId and the second imsi, e.g. ("u1", "i1") sets userId
     * "u1".
     */
    public VideoListRequest(String userId, String imsi) {
        this.userId = userId;
        this.imsi = imsi;
    }

    public VideoListRequest(String userId, String imsi, int pageNo) {
        this(userId, imsi);
        this.pageNo = pageNo;
    }

    public VideoListRequest(String userId, String imsi, int pageNo, int pageSize) {
        this(userId, imsi, pageNo);
        this.pageSize = pageSize;
    }

    public VideoListRequest(String userId, String imsi, VideoGroupType videoGroupType) {
        this(userId, imsi);
        this.videoGroupType = videoGroupType;
    }

    /**
     * Example: (u, i, g, 2) sets pageNo 2 and keeps pageSize 20.
     */
    public VideoListRequest(String userId, String imsi, VideoGroupType videoGroupType, int pageNo) {
        this(userId, imsi, videoGroupType);
        this.pageNo = pageNo;
    }

    public VideoListRequest(String userId, String imsi, VideoGroupType videoGroupType, int pageNo, int pageSize) {
        this(userId, imsi, videoGroupType, pageNo);
        this.pageSize = pageSize;
    }

    /**
     * A third String selects this overload and a VideoGroupType selects the group one; a literal
     * null there is ambiguous between the two and will not compile without a cast.
     */
    public VideoListRequest(String userId, String imsi, String acqName) {
        this(userId, imsi);
        this.acqName = acqName;
    }

    public String getAcqName() {
        return this.acqName;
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

    public VideoGroupType getVideoGroupType() {
        return this.videoGroupType;
    }
}
