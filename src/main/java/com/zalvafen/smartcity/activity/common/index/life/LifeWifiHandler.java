/*
 * Applies each message sent through uiHandler by the Wi-Fi tasks, dialogs and broadcast receiver
 * to the activity's fields, button and views. Codes 0–6 come from login and logout broadcasts, and
 * 9 and 10 drive the button animation and the countdown dial. Codes 11–19 handle card requests, 21
 * confirms a usage report, 25 and 28 reset the dial, 29 picks the panel after a status load and 32
 * shows a new apply count. connectState values 0, 1 and 2 map to view states 1, 2 and 3.
 * loginState 1 or 2 freezes the progress animation, and unknown codes are ignored.
 */
package com.zalvafen.smartcity.activity.common.index.life;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.common.usercenter.UserCenterLoginZHHBActivity;
import com.zalvafen.smartcity.bean.rightmenu.WifiCardAccount;
import com.zalvafen.smartcity.service.ConnectWIFIService;
import com.zalvafen.smartcity.service.TimerService;

import java.util.ArrayList;

class LifeWifiHandler extends Handler {
    private final LifeWifiActivity activity;

    LifeWifiHandler(LifeWifiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Declared once so cases 19, 25 and 28 can share it; each sets it to -currentAngle before
        // rotating the dial.
        float angle = 0.0f;

        switch (msg.what) {
            case 0:
                // WIFI_CONNECT and WIFI_CHANNEL are saved only when this screen started the login.
                // WifiTimeSyncTask reads them to choose which report call to make, and case 2
                // reads WIFI_CONNECT to decide whether to deduct time.
                if (activity.connecting) {
                    activity.prefs.putString("WIFI_CONNECT", "1");
                    activity.prefs.putString("WIFI_CHANNEL", activity.channelPrefix);
                }

                activity.connecting = false;
                activity.confirmedValue = activity.pendingValue;
                activity.loginState = 1;
                activity.stopScheduler();
                activity.wifiButton.setnowChoose(true);
                activity.wifiButton.setpressable(true);
                activity.wifiButton.setStage(3);
                activity.wifiButton.settimecom(true);
                activity.updateViewsForState(3);
                activity.setStatusText(3);
                // connectState 2 lets case 10 rotate the dial and lets case 2 deduct used time on
                // logout.
                activity.connectState = 2;
                activity.shareButton.setText("分享");

                // angleUpdateTask runs on a new thread so it stays off the UI thread.
                new Thread(activity.angleUpdateTask).start();
                break;

            // Login failed: clears connecting and returns the button to stage 0 so another attempt
            // can start.
            case 1:
                activity.connecting = false;
                activity.loginState = 2;
                activity.wifiButton.setpressable(true);
                activity.stopScheduler();
                activity.wifiButton.setStage(0);
                activity.wifiButton.setclickstatus(false);
                activity.setStatusText(1);
                break;

            case 2:
                // Read before any state changes; the value "1" means this screen started the
                // session, so its elapsed time must be deducted.
                String connectStatus = activity.prefs.getString("WIFI_CONNECT");
                activity.loginState = 2;
                activity.wifiButton.setpressable(true);
                activity.stopScheduler();
                activity.wifiButton.setnowChoose(false);
                activity.wifiButton.setStage(0);
                activity.wifiButton.setClickable(true);

                // Time is deducted only when the session was marked connected. Example:
                // remainingTime 2700 and retryCount 600 save 2100 to the channel's _RealTime.
                // After that, connectState drops to 1.
                if (2 == activity.connectState) {
                    activity.updateViewsForState(2);
                    activity.setStatusText(1);
                    int remainingTime = activity.remainingTime;

                    if (connectStatus != null && connectStatus.equals("1")) {
                        remainingTime = activity.remainingTime - activity.retryCount;
                    }

                    activity.prefs.putString(activity.channelPrefix + "_RealTime", remainingTime + "");
                    if (remainingTime / 60 != 0) {
                        String formattedTime = remainingTime / 60 > 60 ? (remainingTime / 3600) + "小时" + (remainingTime % 3600 / 60) + "分钟" :
                            (remainingTime / 60) + "分钟";
                    }

                    if (connectStatus != null && connectStatus.equals("1")) {
                        // The first argument mirrors the WIFI_CONNECT check above: 1 when elapsed
                        // time was deducted, 0 otherwise.
                        activity.updateRemainingTime(1, activity.retryCount);
                    } else {
                        activity.updateRemainingTime(0, activity.retryCount);
                    }
                    activity.connectState = 1;
                }

                activity.shareButton.setText("附近热点");
                break;

            // Logout failed: the button stays at stage 3, which matches the still-connected status
            // text.
            case 3:
                activity.loginState = 2;
                activity.wifiButton.setpressable(true);
                activity.wifiButton.setStage(3);
                activity.stopScheduler();
                activity.wifiButton.setclickstatus(false);
                activity.setStatusText(3);
                break;

            case 4:
                int usedAmount = 0;
                // A locally counted usage amount goes to TimerService only while
                // WIFITIUPDATESTATUS is "NO", meaning it has not been reported yet. Case 21 sets
                // the status to "YES" and clears the count.
                String updateStatus = activity.prefs.getString("WIFITIUPDATESTATUS");
                if (updateStatus.equals("NO")) {
                    String usedStr = activity.prefs.getString("WIFITIMEUSED");
                    if (!usedStr.equals("")) {
                        usedAmount = Integer.parseInt(usedStr);
                    }
                }

                TimerService.requestStart(activity.context, usedAmount);

                // Same connected state as case 0, with apply mode also turned off.
                activity.loginState = 1;
                activity.connectState = 2;
                activity.wifiButton.setapply(false);
                activity.wifiButton.setpressable(true);
                activity.stopScheduler();
                activity.wifiButton.setnowChoose(true);
                activity.wifiButton.settimecom(true);
                activity.wifiButton.setStage(3);
                activity.updateViewsForState(3);
                activity.shareButton.setText("分享");
                activity.setStatusText(3);
                break;

            // No network: same reset as case 1, plus a toast.
            case 5:
                activity.connecting = false;
                activity.loginState = 2;
                activity.stopScheduler();
                activity.wifiButton.setpressable(true);
                activity.wifiButton.setStage(0);
                activity.wifiButton.setclickstatus(false);
                Toast.makeText(activity.context, "网络故障", 500).show();
                activity.setStatusText(1);
                break;

            case 6:
                activity.loginState = 2;
                activity.stopScheduler();
                activity.wifiButton.setpressable(true);
                activity.wifiButton.setStage(0);
                activity.wifiButton.setclickstatus(false);
                activity.setStatusText(1);
                break;

            // Logs in with the credentials kept by case 14 or 19.
            case 8:
                ConnectWIFIService.login(activity.context, activity.wifiUser, activity.wifiPassword);
                break;

            case 9:
                int progressValue = msg.arg1;
                int progressStep = 0;
                // loginState 1 pins the button at stage 3 and loginState 2 pins it at 0. Any other
                // state shows the animated value sent by WifiProgressTask.
                if (1 == activity.loginState) {
                    progressStep = 3;
                } else if (2 != activity.loginState) {
                    progressStep = progressValue;
                }
                activity.wifiButton.setStage(progressStep);
                break;

            case 10:
                // msg.obj is an Integer count of elapsed seconds, kept in retryCount for the
                // deduction in case 2.
                if (2 == activity.connectState) {
                    float delta = ((Integer) msg.obj).intValue();
                    activity.retryCount = ((Integer) msg.obj).intValue();

                    if (activity.retryCount / 60 != 0) {
                        String timeStr;
                        if (activity.retryCount / 60 > 60) {
                            timeStr = (activity.retryCount / 3600) + "小时" + (activity.retryCount % 3600 / 60) + "分钟";
                        } else {
                            timeStr = (activity.retryCount / 60) + "分钟";
                        }
                    }

                    // Example: duration 3600, currentAngle 270 and 600 elapsed seconds give 360 /
                    // 3600 * 600 - 270 = -210, so the dial turns as time is used.
                    float rotation = (360.0f / activity.wifiCardDuration * delta) + (-activity.currentAngle);
                    activity.wifiButton.setRotationAngle(rotation);
                }
                break;

            // The server reported no card on reapply: the screen returns to the no-card state with
            // apply mode on and cached data cleared.
            case 11:
                activity.wifiButton.setapply(true);
                activity.connectState = 0;
                activity.updateViewsForState(1);
                activity.clearWifiCache();
                break;

            case 12:
                activity.setPanelVisibility(false);
                break;

            case 13:
                Toast.makeText(activity.context, "抢卡异常！！！", 500).show();
                break;

            // New card: user, password and duration are saved under the channel prefix. Remaining
            // time equals the full duration because nothing has been used yet.
            case 14:
                activity.setPanelVisibility(true);
                activity.wifiButton.setapply(false);
                activity.wifiButton.setpressable(true);
                WifiCardAccount successCard = (WifiCardAccount) msg.obj;
                activity.prefs.putString(activity.channelPrefix + "_WIFIUSER", successCard.getUser());
                activity.prefs.putString(activity.channelPrefix + "_WIFIPASSWD", successCard.getPassword());
                activity.wifiUser = successCard.getUser();
                activity.wifiPassword = successCard.getPassword();
                activity.remainingTime = Integer.parseInt(successCard.getDuration());
                activity.wifiCardDuration = activity.remainingTime;
                activity.prefs.putString(activity.channelPrefix + "_WifiCardduration", activity.wifiCardDuration + "");
                activity.prefs.putString(activity.channelPrefix + "_RealTime", activity.remainingTime + "");

                // Example: 5400 seconds is 90 minutes, which is over 60, so it shows "1小时30分钟".
                // 3600 seconds is exactly 60 minutes and shows "60分钟", and anything under 60
                // seconds shows "<1分钟".
                String completeTime = activity.remainingTime / 60 == 0 ? "<1分钟" :
                    activity.remainingTime / 60 > 60 ? (activity.remainingTime / 3600) + "小时" + (activity.remainingTime % 3600 / 60) + "分钟" :
                    (activity.remainingTime / 60) + "分钟";
                activity.prefs.putString(activity.channelPrefix + "_Format_RealTime", completeTime);
                activity.formattedTime = completeTime;
                activity.wifiButton.setapply(false);
                activity.connectState = 1;
                activity.updateViewsForState(2);
                activity.setStatusText(1);
                // -360 equals -currentAngle for an unused card, because the remaining fraction is
                // 1.
                activity.wifiButton.setRotationAngle(-360.0f);
                activity.shareButton.setText("附近热点");

                Toast.makeText(activity.context, successCard.getMessage(), 500).show();
                break;

            // Cases 15 to 18 all re-enable the button and toast the server's message; they differ
            // only in which result code produced them.
            case 15:
                String errorMsg = ((WifiCardAccount) msg.obj).getMessage();
                activity.wifiButton.setpressable(true);
                Toast.makeText(activity.context, errorMsg, 500).show();
                break;

            case 16:
                String exceptionMsg = ((WifiCardAccount) msg.obj).getMessage();
                activity.wifiButton.setpressable(true);
                Toast.makeText(activity.context, exceptionMsg, 500).show();
                break;

            case 17:
                String dataErrorMsg = ((WifiCardAccount) msg.obj).getMessage();
                activity.wifiButton.setpressable(true);
                Toast.makeText(activity.context, dataErrorMsg, 500).show();
                break;

            case 18:
                String accountErrorMsg = ((WifiCardAccount) msg.obj).getMessage();
                activity.wifiButton.setpressable(true);
                Toast.makeText(activity.context, accountErrorMsg, 500).show();
                break;

            case 19:
                // Acts only when no credentials were stored, the same condition under which
                // CardInfoSyncTask computed currentAngle.
                if (!activity.hasSavedCredentials) {
                    WifiCardAccount cardInfo = (WifiCardAccount) msg.obj;
                    activity.prefs.putString(activity.channelPrefix + "_WIFIUSER", cardInfo.getUser());
                    activity.prefs.putString(activity.channelPrefix + "_WIFIPASSWD", cardInfo.getPassword());
                    activity.wifiUser = cardInfo.getUser();
                    activity.wifiPassword = cardInfo.getPassword();
                    // Example: duration 3600 and used time 900 leave 2700. An unreported local
                    // count of 300 brings it to 2400, shown as "40分钟".
                    activity.remainingTime = Integer.parseInt(cardInfo.getDuration()) - Integer.parseInt(cardInfo.getUsedTime());

                    String timeUsedUpdate = activity.prefs.getString("WIFITIUPDATESTATUS");
                    if (timeUsedUpdate.equals("NO") && !activity.prefs.getString("WIFITIMEUSED").equals("")) {
                        activity.remainingTime -= Integer.parseInt(activity.prefs.getString("WIFITIMEUSED"));
                    }

                    activity.prefs.putString(activity.channelPrefix + "_RealTime", activity.remainingTime + "");

                    if (activity.remainingTime / 60 == 0) {
                        activity.formattedTime = "<1分钟";
                    } else if (activity.remainingTime / 60 > 60) {
                        activity.formattedTime = (activity.remainingTime / 3600) + "小时" + (activity.remainingTime % 3600 / 60) + "分钟";
                    } else {
                        activity.formattedTime = (activity.remainingTime / 60) + "分钟";
                    }

                    activity.prefs.putString(activity.channelPrefix + "_Format_RealTime", activity.formattedTime);
                    angle = -activity.currentAngle;
                    activity.wifiButton.setRotationAngle(angle);

                    // A session that is already connected keeps its state; otherwise the button
                    // returns to its idle card-held state.
                    if (2 != activity.connectState) {
                        activity.connectState = 1;
                        activity.wifiButton.setpressable(true);
                        activity.wifiButton.setStage(0);
                        activity.wifiButton.setclickstatus(false);
                        activity.shareButton.setText("附近热点");
                        activity.setStatusText(1);
                    }

                    activity.updateViewsForState(2);
                    activity.wifiButton.setapply(false);
                    activity.setPanelVisibility(true);
                }
                break;

            // Opens the login screen with request code 4.
            case 20:
                activity.wifiButton.setpressable(true);
                ((Activity) activity.context).overridePendingTransition(R.anim.bottom_in, R.anim.plan_down);
                Intent loginIntent = new Intent(activity.context, UserCenterLoginZHHBActivity.class);
                activity.startActivityForResult(loginIntent, 4);
                activity.overridePendingTransition(R.anim.bottom_in, R.anim.plan_down);
                break;

            // The usage report was accepted (WifiTimeSyncTask code 1). The local count is cleared
            // and marked reported so cases 4 and 19 stop subtracting it.
            case 21:
                activity.prefs.putString("WIFITIUPDATESTATUS", "YES");
                activity.prefs.putString("WIFITIMEUSED", "");
                break;

            case 24:
                Toast.makeText(activity.context, "上报失败！！！！", 500).show();
                break;

            // Sent by WifiAngleUpdateTask after it recomputes currentAngle.
            case 25:
                angle = -activity.currentAngle;
                activity.wifiButton.setRotationAngle(angle);
                break;

            case 26:
                Toast.makeText(activity.context, "参数有误！！！！！", 500).show();
                break;

            // The server says the user and card do not match, so the Wi-Fi session is disconnected
            // after the toast.
            case 27:
                Toast.makeText(activity.context, "用户与卡号不对应！！！！强制下线", 500).show();
                ConnectWIFIService.disconnect(activity.context);
                break;

            case 28:
                angle = -activity.currentAngle;
                activity.wifiButton.setRotationAngle(angle);
                break;

            // Sent by WifiCardLoadTask when a status map was loaded.
            case 29:
                if (activity.connectState == 0) {
                    activity.updateViewsForState(1);
                }

                if (1 == activity.connectState) {
                    activity.updateViewsForState(2);
                }

                if (2 == activity.connectState) {
                    activity.updateViewsForState(3);
                }
                break;

            // Sent by SecurityInterfaceLoadTask; the list needs at least three items, and the
            // third is shown as the rate text.
            case 32:
                ArrayList<String> resultList = (ArrayList<String>) msg.obj;
                activity.rateText.setText(resultList.get(2));
                Toast.makeText(activity.context, "成功增加了抢卡次数", 500).show();
                break;

            default:
                break;
        }
    }
}
