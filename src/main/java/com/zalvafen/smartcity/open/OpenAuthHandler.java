/*
 * Runs the third-party and local login steps for OpenAuthActivity on the handler's thread, with
 * each what code marking one step. Worker runnables post their results here. Each case stores what
 * it receives in the activity's shared fields (tokens, platformType, openId, user info) and, on
 * success, starts the next runnable on a new thread. Codes 1, 3, 7, 9 and 11 only close the
 * progress dialog if it is showing, and code 1 also shows the text in obj as a toast.
 */
package com.zalvafen.smartcity.open;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;

import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.service.SmartCityBackService;

import java.util.HashMap;
import java.util.Map;

class OpenAuthHandler extends Handler {
    final OpenAuthActivity activity;

    OpenAuthHandler(OpenAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                Map loginResult = (Map) msg.obj;
                // A status of "1" means the account login succeeded. The session then takes the
                // whole map, the credentials are saved with flag "1", event 30001 is sent with the
                // user id, and oauthLoginRunnable continues. Any other status shows the server's
                // errmsg. Both keys must be present, because toString on a missing value throws.
                if (loginResult.get("status").toString().equals("1")) {
                    UserSession session = UserSession.getInstance();
                    session.setUserInfo(loginResult);
                    this.activity.saveLoginInfo("1", this.activity.userName, this.activity.password);
                    SmartCityBackService.sendEvent(this.activity.context, 30001, new StringBuilder(String.valueOf(session.getUserId())).toString());
                    (new Thread(this.activity.oauthLoginRunnable)).start();
                    break;
                } else {
                    String errorText = loginResult.get("errmsg").toString();
                    Toast.makeText(this.activity.context, errorText, 1000).show();
                    if (this.activity.progressDialog.isShowing()) {
                        this.activity.progressDialog.dismiss();
                    }
                    break;
                }
            case 1:
                String toastText = (String) msg.obj;
                Toast.makeText(this.activity.context, toastText, 1000).show();
                if (this.activity.progressDialog.isShowing()) {
                    this.activity.progressDialog.dismiss();
                    break;
                }

                break;
            default:
                break;
            case 3:
                if (this.activity.progressDialog.isShowing()) {
                    this.activity.progressDialog.dismiss();
                    break;
                }
                break;
            case 4:
                // Reads the Bundle that UserInfoTask builds. UserId and platformType must be
                // numeric strings, because Integer.parseInt throws on null or on other text. The
                // nick name is stored both as the nickname and as the user name.
                Bundle data = msg.getData();
                String userId = data.getString("UserId");
                String nick = data.getString("UserNick");
                String head = data.getString("UserHead");
                String mobile = data.getString("UserMobile");
                UserSession userSession = UserSession.getInstance();
                userSession.setUserId(Integer.parseInt(userId));
                userSession.setNickname(nick);
                userSession.setAvatarUrl(head);
                userSession.setUserName(nick);
                userSession.setMobile(mobile);
                userSession.setUserType(Integer.parseInt(this.activity.platformType));
                userSession.setLogined(true);
                userSession.setToken(this.activity.accessToken);
                this.activity.saveOauthInfo(this.activity.platformType, this.activity.accessToken, this.activity.expiresTime, this.activity.openId);
                // On platform "2" with arg1 equal to 1 (UserInfoTask fetched a missing nick or
                // mobile), nick and mobile are kept in tokenStore and secretStore and
                // localLoginRunnable also runs. oauthLoginRunnable starts in every case.
                if (this.activity.platformType.equals("2") && msg.arg1 == 1) {
                    this.activity.tokenStore = nick;
                    this.activity.secretStore = mobile;
                    (new Thread(this.activity.localLoginRunnable)).start();
                }

                (new Thread(this.activity.oauthLoginRunnable)).start();
                break;
            case 5:
                // obj is the authorized ShareSDK Platform. Its stored token and expiry are copied,
                // and its name sets platformType to "3" or "4". Any other name keeps the earlier
                // platformType. showUser with null asks for the profile of the account that just
                // authorized.
                Platform platform = (Platform) msg.obj;
                this.activity.accessToken = platform.getDb().getToken();
                this.activity.expiresTime = platform.getDb().getExpiresTime();
                if (platform.getName().equals("SinaWeibo")) {
                    this.activity.platformType = "3";
                } else if (platform.getName().equals("TencentWeibo")) {
                    this.activity.platformType = "4";
                }

                platform.showUser((String) null);
                break;
            case 6:
                HashMap userData = (HashMap) msg.obj;
                // platformType must already be a numeric string. With 3 or 4, AuthUserInfo fills
                // userId, which then becomes openId before forgetRunnable starts. Any other type
                // leaves openId null.
                this.activity.authUserInfo = new AuthUserInfo(this.activity, Integer.parseInt(this.activity.platformType), userData);
                this.activity.openId = this.activity.authUserInfo.userId;
                (new Thread(this.activity.forgetRunnable)).start();
                break;
            case 7:
                if (this.activity.progressDialog.isShowing()) {
                    this.activity.progressDialog.dismiss();
                    break;
                }
                break;
            case 8:
                // UserInfoTask posts this code with no obj when its login call throws, which lands
                // in the null branch below and only closes the dialog.
                HashMap tokenResult = (HashMap) msg.obj;
                if (tokenResult != null) {
                    // status must parse as an int, and any value other than 1 shows the server
                    // message. On success the token and expire_in values are held in platformName
                    // and platformId, because case 10 puts them into the result intent.
                    if (Integer.parseInt(tokenResult.get("status").toString()) != 1) {
                        String errorMsg = tokenResult.get("message").toString();
                        Toast.makeText(this.activity.context, errorMsg, 1000).show();
                        if (this.activity.progressDialog.isShowing()) {
                            this.activity.progressDialog.dismiss();
                        }
                        break;
                    } else {
                        this.activity.platformName = tokenResult.get("token").toString();
                        this.activity.platformId = tokenResult.get("expire_in").toString();
                        (new Thread(this.activity.platformLoginRunnable)).start();
                    }
                } else if (this.activity.progressDialog.isShowing()) {
                    this.activity.progressDialog.dismiss();
                    break;
                }
                break;
            case 9:
                if (this.activity.progressDialog.isShowing()) {
                    this.activity.progressDialog.dismiss();
                    break;
                }
                break;
            case 10:
                // obj's text must parse as a boolean, and only "true" in any letter case counts as
                // success. The result is then RESULT_OK (-1) carrying status 1, the token and
                // expire_in. context must be an Activity for the cast, and
                // overridePendingTransition sets the exit animation.
                Boolean success = Boolean.valueOf(Boolean.parseBoolean(msg.obj.toString()));
                if (success.booleanValue()) {
                    Intent intent = this.activity.getIntent();
                    intent.putExtra("status", 1);
                    intent.putExtra("token", this.activity.platformName);
                    intent.putExtra("expire_in", this.activity.platformId);
                    this.activity.setResult(-1, intent);
                    ((Activity) this.activity.context).finish();
                    this.activity.overridePendingTransition(0, 2130968594);
                } else if (this.activity.progressDialog.isShowing()) {
                    this.activity.progressDialog.dismiss();
                }
                break;
            case 11:
                if (this.activity.progressDialog.isShowing()) {
                    this.activity.progressDialog.dismiss();
                }
        }

        // Runs after every case, including unknown codes.
        super.handleMessage(msg);
    }
}
