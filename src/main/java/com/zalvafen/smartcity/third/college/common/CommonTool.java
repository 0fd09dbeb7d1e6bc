/*
 * Static helpers for the college module. They persist the logged-in user from UserSession into
 * default SharedPreferences and into SessionManager, open the login screen for a result, load list
 * images through ImageLoader with a local cached copy, set paging counts on a ListViewRefresh, and
 * start a friend profile sync. saveUserInfo is the main path: it reads the session, writes the
 * preferences and the SessionManager cache, copies the VoIP settings, then logs a summary line.
 * Each preference write opens its own editor and commits at once.
 */
package com.zalvafen.smartcity.third.college.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences.Editor;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.widget.ImageView;

import com.zalvafen.smartcity.activity.common.usercenter.UserCenterLoginZHHBActivity;
import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.third.college.friend.ProfileSyncTask;
import com.zalvafen.smartcity.third.college.widget.listrefresh.ListViewRefresh;

public class CommonTool {
    public CommonTool() {
    }

    /**
     * Maps 0 to 男, 1 to 女, and any other value, such as -1, to 无.
     */
    public static String getSexName(int gender) {
        return gender == 0?"男":(gender == 1?"女":"无");
    }

    /**
     * Removes every backslash wherever it appears, so {\"a\":1} becomes {"a":1}; null is returned
     * as null.
     */
    public static String removeEscapeMark(String jsonString) {
        if (jsonString != null) {
            try {
                jsonString = jsonString.replace("\\", "");
            } catch (Exception e) {
                Log.e("[CommonTool]", "removeEscapeMark异常！", e);
            }
        }

        return jsonString;
    }

    /**
     * Request code 1 means the login result comes back to this activity's onActivityResult with
     * requestCode 1.
     */
    public static void startLoginActivity(Activity activity) {
        Intent it = new Intent();
        it.setClass(activity, UserCenterLoginZHHBActivity.class);
        activity.startActivityForResult(it, 1);
    }

    /**
     * Every value is read from UserSession at call time, so this must run after the session has
     * been filled by login.
     */
    public static void saveUserInfo(Context context) {
        UserSession session = UserSession.getInstance();
        int userID = session.getUserId();
        String phone = session.getMobile();
        String userName = session.getUserName();
        String nickName = session.getNickname();
        int gender = session.getGender();
        boolean isLogin = session.isLoggedIn();
        String accessToken = session.getToken();

        // A null or empty user name falls back to the mobile number, and both the preferences and
        // SessionManager receive that fallback.
        if (userName == null || userName.equals("")) {
            userName = phone;
        }
        String userHead = session.getAvatarUrl();

        // Each key is committed on its own, so these writes do not form one atomic update.
        putIntPref(context, "userID", userID);
        putStringPref(context, "phone", phone);
        putStringPref(context, "userName", userName);
        putStringPref(context, "nickName", nickName);
        putBooleanPref(context, "islogin", isLogin);
        putStringPref(context, "accessToken", accessToken);
        //加入用户头衔数据
        putStringPref(context, "userHead", userHead);

        //用户信息缓存
        SessionManager.setUserID(userID);
        // SessionManager receives the same values as the preferences, plus gender, which is not
        // written to preferences here.
        SessionManager.setUserName(userName);
        SessionManager.setNickName(nickName);
        SessionManager.setLogin(isLogin);
        SessionManager.setGender(gender);
        SessionManager.setAccessToken(accessToken);
        SessionManager.setUserHead(userHead);

        // Runs after SessionManager is filled because it copies the VoIP settings from there; a
        // failure is logged and does not stop the rest of the method.
        initVoip(context);

        // Builds one comma-separated name=value line for the debug log, with Education always
        // written as empty.
        StringBuilder loginLog = new StringBuilder();
        loginLog.append("UserID=").append(userID).append(",")
                .append("UserName=").append(userName).append(",")
                .append("isLogin=").append(isLogin).append(",")
                .append("Education=").append("").append(",")
                .append("GenderID=").append(gender).append(",")
                .append("getAddress=").append(session.getLocation()).append(",")
                .append("getDistrict=").append(session.getDistrictName()).append(",")
                .append("getPlatform=").append(session.getUserType()).append(",")
                .append("getStreet=").append(session.getStreetName()).append(",")
                .append("getAddress=").append(session.getLocation()).append(",")
                .append("getStrGpsCity=").append(session.getLocationCity()).append(",")
                .append("getStrGpsProvince=").append(session.getProvince()).append(",")
                .append("getUserBasicCity=").append(session.getCityName()).append(",")
                .append("getUserBirth=").append(session.getBirthday()).append(",")
                .append("getUserCity=").append(session.getCityName()).append(",")
                .append("getUserCityID=").append(session.getCityCode()).append(",")
                .append("getUserCurrecy=").append(session.getCoins()).append(",")
                .append("getUserEmail=").append(session.getEmail()).append(",")
                .append("getUserHead=").append(session.getAvatarUrl()).append(",")
                .append("getUserIntegral=").append(session.getPoints()).append(",")
                .append("getUserLat=").append(session.getLatitude()).append(",")
                .append("getUserLevelDesc=").append(session.getSlogan()).append(",")
                .append("getUserLevelHead=").append(session.getBadgeUrl()).append(",")
                .append("getUserLevelLabel=").append(session.getLevel()).append(",")
                .append("getUserLevelName=").append(session.getLevelTitle()).append(",")
                .append("getUserLon=").append(session.getLongitude()).append(",")
                .append("getUserNick=").append(session.getNickname()).append(",")
                .append("getUserRefCode=").append(session.getInviteCode()).append(",")
                .append("getUserSex=").append(session.getGender()).append(",")
                .append("getUserStringSex=").append(getSexName(session.getGender())).append(",")
                .append("getUserUnfinishTask=").append(session.getTaskDescription());

        Log.d("[CommonTool]", loginLog.toString());
    }

    /**
     * These three writers each open a fresh editor and use commit, which writes to storage
     * synchronously on the calling thread.
     */
    public static void putIntPref(Context context, String prefName, int prefValue) {
        Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putInt(prefName, prefValue);
        editor.commit();
    }

    public static void putStringPref(Context context, String prefName, String prefValue) {
        Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString(prefName, prefValue);
        editor.commit();
    }

    public static void putBooleanPref(Context context, String prefName, boolean prefValue) {
        Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putBoolean(prefName, prefValue);
        editor.commit();
    }

    /**
     * Works like startLoginActivity, but the result goes to the fragment's onActivityResult; the
     * fragment must be attached, since its activity builds the intent.
     */
    public static void startLoginFragment(Fragment fragment) {
        Intent it = new Intent();
        it.setClass(fragment.getActivity(), UserCenterLoginZHHBActivity.class);
        fragment.startActivityForResult(it, 1);
    }

    /**
     * Shows a local cached copy of a remote image, named as prefix, "_" and the URL's last path
     * segment, and kept under AppConstants.appDir.
     */
    public static void loadImage(ImageView imageView, int defaultResId, String imageURL, String prefix) {
        try {
            // For example, prefix "head" and a URL ending /img/a.png give head_a.png; a URL with
            // no "/" is used whole, because lastIndexOf returns -1.
            String fileName = imageURL.substring(imageURL.lastIndexOf("/") + 1, imageURL.length());
            String fullLocalName = prefix + "_" + fileName;
            // A name without a known image suffix gets the default resource, and no download is
            // queued.
            if (!isImageFile(fullLocalName)) {
                imageView.setImageResource(defaultResId);
            } else {
                // ImageLoader decodes this file if it exists; otherwise it shows the default and
                // queues a download to this path.
                String localPath = AppConstants.appDir + fullLocalName;
                ImageLoader.getInstance().displayImage(imageView, defaultResId, imageURL, localPath);
            }
        } catch (Exception e) {
            // Any failure, including a null URL, falls back to the default resource, and a failure
            // there is only logged.
            Log.e("[CommonTool]", "loadImage异常:" + imageURL, e);
            try {
                imageView.setImageResource(defaultResId);
            } catch (Exception e2) {
                Log.e("[CommonTool]", "loadImage异常2:" + defaultResId, e2);
            }

        }
    }

    /**
     * Keeps the list view's loaded count and derives the total from this page's size.
     */
    public static void refreshPage(ListViewRefresh listView, int resultCount) {
        refreshPageWithReset(listView, resultCount, false);
    }

    /**
     * Without reset, loaded 20 and a page of 10 give a total of 120 with 20 loaded, while a page
     * of 5 gives a total of 20. With reset, a page of 10 gives 10 loaded and a total of 110.
     */
    public static void refreshPageWithReset(ListViewRefresh listView, int resultCount, boolean reset) {
        int hasLoadNum = listView.getHasLoadNum();
        if (reset) {
            hasLoadNum = resultCount;
        }

        int loadNum = reset ? resultCount : hasLoadNum;
        // Below 10 results the total equals the loaded count; otherwise it is the chosen load
        // count plus 100.
        int totalNum = 10 > resultCount ? hasLoadNum : (resultCount > 0 ? loadNum + 100 : loadNum);

        listView.setLoadInfo(totalNum, hasLoadNum);
    }


    /**
     * Reads the live UserSession flag, not the copy saved by saveUserInfo.
     */
    public static boolean isLogin() {
        return UserSession.getInstance().isLoggedIn();
    }

    public static void syncFriends(Context context) {
        // Starts ProfileSyncTask with an empty Void array, and its outcome is not checked here.
        new ProfileSyncTask(context).execute(new Void[0]);
    }

    private static boolean isImageFile(String imageFileName) {
        // Only the ending is checked, case-sensitively, so "photo.JPG" is rejected and a name
        // ending in "jpg" without a dot is accepted.
        return imageFileName != null && (imageFileName.endsWith("jpg") || imageFileName.endsWith("gif") || imageFileName.endsWith("png") || imageFileName.endsWith("jpeg") || imageFileName.endsWith("bmp") || imageFileName.endsWith("wbmp") || imageFileName.endsWith("ico") || imageFileName.endsWith("jpe"));
    }

    private static void initVoip(Context context){
        try {
            // Catching Error as well as Exception keeps even a thrown Error from escaping
            // saveUserInfo.
            saveLoginPrefs(context);
        }catch (Exception e){
            Log.e("[CommonTool]", "初始化Voip异常！", e);
        }catch (Error e){
            e.printStackTrace();
        }
    }

    /**
     * Copies four VoIP settings from SessionManager into default preferences under the pref_*
     * keys.
     */
    private static void saveLoginPrefs(Context context) {
        putStringPref(context, "pref_username_key", SessionManager.getVoipUserName());
        putStringPref(context, "pref_passwd_key", SessionManager.getVoipPassword());
        putStringPref(context, "pref_domain_key", SessionManager.getVoipDomain());
        putStringPref(context, "pref_push_key", SessionManager.getVoipPush());
    }
}
