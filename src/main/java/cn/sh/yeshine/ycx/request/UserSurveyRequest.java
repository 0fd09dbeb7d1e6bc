/*
 * Survey submission carrying the user's idea text and grade, both plain strings, plus userId and
 * imsi; nothing checks the grade's format.
 */
package cn.sh.yeshine.ycx.request;

import cn.scustom.request.ServiceRequest;

public class UserSurveyRequest extends ServiceRequest {
    private String grade;
    private String idea;
    private String imsi;
    private String userId;

    /**
     * All four parameters are Strings in the order userId, imsi, idea, grade, so positions must be
     * kept.
     */
    public UserSurveyRequest(String userId, String imsi, String idea, String grade) {
        this.userId = userId;
        this.imsi = imsi;
        this.idea = idea;
        this.grade = grade;
    }

    public String getGrade() {
        return this.grade;
    }

    public String getIdea() {
        return this.idea;
    }

    public String getImsi() {
        return this.imsi;
    }

    public String getUserId() {
        return this.userId;
    }
}
