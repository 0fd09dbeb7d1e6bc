package com.zalvafen.smartcity.third.college.friend;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class FriendInfo
implements Serializable {
    public static String defaultValue = "";
    private int educationLevel;
    private int gender = -1;
    private String imageUrl;
    private String phone;
    private String displayName;
    private String schoolName;
    private String educationName;
    private String name;
    private int userId;
    private String occupation;
    protected int relation;
    protected char sortKey = '\u0000';

    public static FriendInfo fromJson(JSONObject json) throws JSONException {
        FriendInfo friend = new FriendInfo();
        friend.setUserId(json.getInt("UserID"));
        friend.setName(json.getString("UserName"));
        friend.setDisplayName(json.getString("UserName"));
        friend.setSchoolName(json.getString("SchoolName"));
        try {
            friend.setEducationName(json.getString("Education"));
        }
        catch (Exception e) {
            friend.setEducationName(json.getString("EducationName"));
        }
        try {
            friend.setGender(json.getInt(""));
        }
        catch (Exception e) {
            friend.setOccupation(json.getString(""));
        }
        try {
            friend.setPhone(json.getString("Phone"));
        }
        catch (Exception exception) {
            // the phone number is optional
        }
        friend.setImageUrl(json.getString("ImageURL"));
        return friend;
    }

    public int getUserId() {
        return this.userId;
    }

    public void setSortKey(char sortKey) {
        this.sortKey = sortKey;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setName(String name) {
        this.name = name == null || "".equals(name.trim()) || name.length() == 0 ? defaultValue : name;
    }

    public String getName() {
        return this.name;
    }

    public void setRelation(int relation) {
        this.relation = relation;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return this.displayName;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setPhone(String phone) {
        this.phone = phone == null || "".equals(phone.trim()) || phone.length() == 0 ? defaultValue : phone;
    }

    public String getPhone() {
        return this.phone;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation == null || "".equals(occupation.trim()) || occupation.length() == 0 ? defaultValue : occupation;
    }

    public void setEducationLevel(int educationLevel) {
        this.educationLevel = educationLevel;
        switch (educationLevel) {
            case 1: {
                this.educationName = "";
                return;
            }
            case 2: {
                this.educationName = "";
                return;
            }
            case 3: {
                this.educationName = "";
                return;
            }
            case 4: {
                this.educationName = "";
                return;
            }
        }
        this.educationName = defaultValue;
    }

    public int getRelation() {
        return this.relation;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName == null || "".equals(schoolName.trim()) || schoolName.length() == 0 ? defaultValue : schoolName;
    }

    public char getSortKey() {
        return this.sortKey;
    }

    public void setEducationName(String educationName) {
        this.educationName = educationName == null || "".equals(educationName.trim()) || educationName.length() == 0 ? defaultValue : educationName;
    }

    public int getGender() {
        return this.gender;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getSchoolName() {
        return this.schoolName;
    }

    public String getEducationName() {
        return this.educationName;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public boolean isFemale() {
        return this.getGender() == 0;
    }

    public boolean isMale() {
        return this.getGender() == 1;
    }
}
