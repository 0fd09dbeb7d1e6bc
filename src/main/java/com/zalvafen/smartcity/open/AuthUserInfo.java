/*
 * Holds the profile fields read from a third-party login's user map, picking the key names by
 * platform type. Type 3 and type 4 read different keys. Any other type leaves authType at 0 and
 * every string field null.
 */
package com.zalvafen.smartcity.open;

import java.util.HashMap;

class AuthUserInfo {
    public int authType;
    final OpenAuthActivity activity;
    public String headUrl;
    public String nickName;
    public String userId;
    public String extra;

    public AuthUserInfo(OpenAuthActivity activity, int type, HashMap userData) {
        this.activity = activity;
        if (type == 3) {
            this.authType = type;
            this.userId = userData.get("").toString();
            // Each get(...).toString() throws NullPointerException when the key is absent, so the
            // map must carry every key its branch reads.
            this.nickName = userData.get("screen_name").toString();
            this.extra = "";
            this.headUrl = userData.get("profile_image_url").toString();
        } else if (type == 4) {
            this.authType = type;
            this.userId = userData.get("openid").toString();
            this.nickName = userData.get("nick").toString();
            this.extra = "";
            this.headUrl = (new StringBuilder(String.valueOf(userData.get("head").toString()))).append("/50").toString();
        }

    }
}
