/*
 * Request for submitting text content with an optional image file, tagged with userId, imsi and a
 * fixed area sign. The four-argument constructor delegates to the three-argument one and then
 * attaches the image, so imageFile stays null when no file is given.
 */
package cn.sh.yeshine.ycx.request;

import cn.scustom.request.ServiceRequest;

import java.io.File;

/**
 * 上传情况请求类
 */
public class LeaksAddRequest extends ServiceRequest {
    /**
     * Fixed at "wuhan"; no constructor or setter overrides it.
     */
    private String areasign = "wuhan";
    private String context;
    private File imageFile;
    private String imsi;
    private String userId;

    public LeaksAddRequest(String userId, String imsi, String context) {
        this.userId = userId;
        this.imsi = imsi;
        this.context = context;
    }

    public LeaksAddRequest(String userId, String imsi, String context, File imageFile) {
        this(userId, imsi, context);
        this.imageFile = imageFile;
    }

    public String getAreasign() {
        return this.areasign;
    }

    public String getContext() {
        return this.context;
    }

    public File getImageFile() {
        return this.imageFile;
    }

    public String getImsi() {
        return this.imsi;
    }

    public String getUserId() {
        return this.userId;
    }
}
