/*
 * Turns coded messages into UI work for the fragment: calling JavaScript callbacks in its WebView,
 * starting activities, showing or hiding the progress dialog, and starting follow-up threads. The
 * codes match those that LoginCheckTask (1, 2), UserInfoTask (3, 4), LoginTokenTask (5, 6),
 * BitmapLoadThread (100) and QrDecodeThread (101) post to fragment.mainHandler. Login state passes
 * through fragment fields: case 13 stores accountId and extraData, and case 14 reads them back
 * into userLoginCallback. Text placed inside a script literal goes through escapeJs, so a quote in
 * a message cannot end the literal early.
 */
package com.zalvafen.smartcity.fragment.autocreateview;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.common.AppDetailActivity;
import com.zalvafen.smartcity.activity.common.news.NewsCommentActivity;
import com.zalvafen.smartcity.activity.common.news.NewsTopicNewsListActivity;
import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.bean.news.NewsSummary;
import com.zalvafen.smartcity.open.OpenWebViewModelActivity;
import com.zalvafen.smartcity.service.SmartCityBackService;
import com.zalvafen.smartcity.third.itv.activity.VideoPlayerActivity;
import com.zalvafen.smartcity.utils.BitmapStorage;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

class FragmentMessageHandler extends Handler {

    final TemplateWebViewFragment fragment;

    FragmentMessageHandler(TemplateWebViewFragment fragment) {
        this.fragment = fragment;
    }

    // Escapes a value for use inside a single-quoted JavaScript string literal
    private static String escapeJs(String value) {
        // A null value stays null, and string concatenation then writes the word null into the
        // script.
        if (value == null) {
            return null;
        }
        // Backslashes are doubled first; if that came later, the backslashes added before quotes
        // would be doubled as well. Example: it's becomes it\'s, a\b becomes a\\b, and CR and LF
        // become \r and \n so the literal stays on one line.
        return value.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r");
    }

    // Escapes a value for use inside a double-quoted JSON string
    private static String escapeJson(String value) {
        // Uses the same backslash-first order as escapeJs. Example: say "hi" becomes say \"hi\".
        return value.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    @Override
    public void handleMessage(Message msg) {
        // There is no default branch, so an unknown code has no effect.
        switch (msg.what) {
        case 0:
            fragment.hideBars();
            break;
        // 账户登录相关消息
        case 1:
            // msg.obj must be a Boolean. True maps to checkUserCallback(0) and false to
            // checkUserCallback(1).
            if (((Boolean) msg.obj).booleanValue()) {
                fragment.webView.loadUrl("javascript:checkUserCallback(0)");
            } else {
                fragment.webView.loadUrl("javascript:checkUserCallback(1)");
            }
            break;

        // Posted when the check throws, or by the bridge for an empty user id or key. It is reported
        // the same way as a false result.
        case 2:
            fragment.webView.loadUrl("javascript:checkUserCallback(1)");
            break;

        case 3:
            // The map must hold user_id, user_name, user_nick, user_head and user_mobile with
            // non-null values, because toString is called on each one.
            HashMap<String, Object> userInfo = (HashMap<String, Object>) msg.obj;
            if (userInfo != null) {
                // The JSON text is built by hand, with user_name and user_nick passed through
                // escapeJson. The whole object is then escaped again for the single-quoted script
                // argument, so a nick such as O'Neil arrives as O\'Neil and the literal stays
                // closed.
                String info = "{\"status\":\"0\"," + "\"user_id\":\""
                        + userInfo.get("user_id").toString() + "\","
                        + "\"user_name\":\""
                        + escapeJson(userInfo.get("user_name").toString()) + "\","
                        + "\"user_nick\":\""
                        + escapeJson(userInfo.get("user_nick").toString()) + "\","
                        + "\"user_head\":\""
                        + userInfo.get("user_head").toString() + "\","
                        + "\"user_mobile\":\""
                        + userInfo.get("user_mobile").toString() + "\"}";
                fragment.webView.loadUrl("javascript:getUserInfoCallback('"
                                + escapeJs(info) + "')");
            } else {
                // A null map is reported as status 1, the same as the exception path in case 4.
                fragment.webView
                        .loadUrl("javascript:getUserInfoCallback('"
                                + "{\"status\":\"1\"}" + "')");
            }
            break;

        case 4:
            fragment.webView.loadUrl("javascript:getUserInfoCallback('"
                            + "{\"status\":\"1\"}" + "')");
            break;

        case 5:
            // This is the Boolean result of revokePermission from LoginTokenTask. True maps to
            // userLogoutCallback(0) and false to userLogoutCallback(1).
            if (((Boolean) msg.obj).booleanValue()) {
                fragment.webView.loadUrl("javascript:userLogoutCallback(0)");
            } else {
                fragment.webView.loadUrl("javascript:userLogoutCallback(1)");
            }
            break;

        case 6:
            fragment.webView.loadUrl("javascript:userLogoutCallback(1)");
            break;

        case 7:
            fragment.authenticateUser();
            break;

        case 8:
            // msg.obj becomes the url extra. An enter animation of 0 means only the outgoing
            // view_move_out_up animates.
            String url = msg.obj.toString();
            Intent startW = new Intent();
            startW.putExtra("url", url);
            startW.setClass(fragment.activity, OpenWebViewModelActivity.class);
            fragment.activity.startActivity(startW);
            fragment.activity.overridePendingTransition(0, R.anim.view_move_out_up);
            break;

        case 9:
            String appId = msg.obj.toString();
            Intent startA = new Intent();
            startA.putExtra("app_id", appId);
            startA.setClass(fragment.activity, AppDetailActivity.class);
            fragment.activity.startActivity(startA);
            fragment.activity.overridePendingTransition(
                    R.anim.view_move_in_down, R.anim.view_move_out_down);
            break;

        case 10:
            String redirectUrl = msg.obj.toString();

            // The stock browser package is used, with its BrowserActivity named directly, when
            // isAppInstalled reports it. Otherwise any app that handles ACTION_VIEW for the URL
            // opens it.
            if (fragment.isAppInstalled("com.android.browser")) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(redirectUrl);
                intent.setData(content_url);
                intent.setClassName("com.android.browser",
                        "com.android.browser.BrowserActivity");
                fragment.activity.startActivity(intent);
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(redirectUrl));
                fragment.activity.startActivity(intent);
            }
            break;

        case 11:
            // The page's autoplay function receives the device API level. The try/catch inside the
            // script keeps a page that has no autoplay from raising a script error.
            int android_level = Build.VERSION.SDK_INT;
            fragment.webView
                    .loadUrl("javascript:try{autoplay(" + android_level + ");}catch(e){}");
            break;

        case 12:
            // A null entry skips playback. label becomes media_url, detail becomes videoTitle and
            // index becomes videoType.
            IndexedEntry videoInfo = (IndexedEntry) msg.obj;
            if (videoInfo != null) {
                fragment.startActivity(new Intent(fragment.activity,
                        VideoPlayerActivity.class)
                        .putExtra("media_url",
                                videoInfo.label)
                        .putExtra("videoTitle",
                                videoInfo.detail)
                        .putExtra("videoType",
                                videoInfo.index));
                fragment.activity.overridePendingTransition(
                        R.anim.view_move_in_down, R.anim.view_move_out_down);
            }
            break;

        // 认证回调相关消息
        case 13:
            // arg1 chooses how a failure is shown. With 1, the app shows a toast and reopens auth
            // through openAuth(appKey). With any other value, the page receives
            // userLoginCallback('1', message, '').
            int uasType = msg.arg1;
            HashMap<String, Object> result = (HashMap<String, Object>) msg.obj;

            if (result != null) {
                String status = result.get("status").toString();
                // Any status other than 1 is a failure, and the break inside each branch leaves
                // the switch, so token and expire_in are read only when status is 1. Example:
                // status 0, message bad and arg1 2 give userLoginCallback('1','bad','').
                if (Integer.parseInt(status) != 1) {
                    String message = result.get("message").toString();

                    if (uasType == 1) {
                        Toast.makeText(fragment.activity, message, 1000).show();

                        if (fragment.progressDialog != null && fragment.progressDialog.isShowing()) {
                            fragment.progressDialog.dismiss();
                        }
                        fragment.openAuth(fragment.appKey);
                        break;
                    } else {
                        fragment.webView.loadUrl("javascript:userLoginCallback('" + "1"
                                        + "','" + escapeJs(message) + "','')");
                        break;
                    }
                }

                // The token and expire_in are kept on the fragment for case 14 to read, and
                // CheckStatusThread is started with the same arg1.
                fragment.accountId = result.get("token").toString();
                fragment.extraData = result.get("expire_in").toString();
                new CheckStatusThread(fragment, uasType).start();
            } else {
                // A null result reopens auth only when arg1 is 1. For any other arg1, nothing is
                // sent to the page.
                if (uasType == 1) {
                    if (fragment.progressDialog != null && fragment.progressDialog.isShowing()) {
                        fragment.progressDialog.dismiss();
                    }
                    fragment.openAuth(fragment.appKey);
                }
            }

            break;

        case 14:
            int uasType2 = msg.arg1;
            
            // msg.obj is parsed as text. Only "true", in any letter case, gives true; anything
            // else, including "1", counts as false.
            Boolean statusResult = Boolean.valueOf(Boolean.parseBoolean(msg.obj.toString()));
            
            if (statusResult) {
                // On success the page receives the accountId and extraData that case 13 stored.
                fragment.webView.loadUrl("javascript:userLoginCallback('0','"
                        + escapeJs(fragment.accountId) + "','" + escapeJs(fragment.extraData) + "')");
            } else {
                // On failure, arg1 1 reopens auth, and any other arg1 reports a fixed failure text
                // to the page.
                if (uasType2 == 1) {
                    fragment.openAuth(fragment.appKey);
                } else {
                    fragment.webView.loadUrl("javascript:userLoginCallback('" + "1"
                            + "','" + "认证失败" + "','')");
                }                
            }

            break;

        case 15:
            int uasType3 = msg.arg1;
            
            // This code reports a failure to get a token. arg1 1 dismisses an open dialog and
            // reopens auth; any other value sends a fixed error text to the page.
            if (uasType3 == 1) {
                if (fragment.progressDialog != null && fragment.progressDialog.isShowing()) {
                    fragment.progressDialog.dismiss();
                }
                fragment.openAuth(fragment.appKey);
            } else {
                fragment.webView.loadUrl("javascript:userLoginCallback('" + "1"
                        + "','" + "获取Token异常" + "','')");
            }            

            break;

        case 16:
            ((SignedRequestThread) msg.obj).start();
            break;

        case 17:
            HashMap<String, Object> scoreResult = (HashMap<String, Object>) msg.obj;

            // Status must be numeric. Status 0 reports success with an empty message. Any other
            // status goes to the page unquoted, followed by the escaped message, which must be
            // present. Example: status 3 with message low gives
            // consumeUserScoreResultCallback(3,'low').
            int scoreStatus = Integer.parseInt(scoreResult.get("status").toString());

            if (scoreStatus == 0) {
                fragment.webView.loadUrl("javascript:consumeUserScoreResultCallback('0','')");
            } else {
                String scoreMessage = scoreResult.get("message").toString();
                fragment.webView.loadUrl("javascript:consumeUserScoreResultCallback("
                                + scoreStatus + ",'" + escapeJs(scoreMessage) + "')");
            }
            break;

        case 21:
            // key becomes the dialog title and value the dialog message, both URL-decoded; a null
            // or empty one falls back to the default text. Example: a key of My%20City shows My
            // City.
            KeyValue keyValues = (KeyValue)msg.obj;
            if (keyValues.key != null
                    && keyValues.key.length() > 0) {
                fragment.progressDialog.setTitle(URLDecoder.decode(keyValues.key));
            } else {
                fragment.progressDialog.setTitle("智慧城市无线门户");
            }
            if (keyValues.value != null
                    && keyValues.value.length() > 0) {
                fragment.progressDialog
                        .setMessage(URLDecoder.decode(keyValues.value));
            } else {
                fragment.progressDialog.setMessage("加载中，请稍后......");
            }
            // The text is set before message 97 is posted, so the dialog opens with the new text
            // already in place.
            fragment.mainHandler
                    .sendEmptyMessage(97);
            break;
            
        case 22:
            // After hiding, the title and message are reset, so a later show that skips case 21
            // displays the generic loading text.
            if (fragment.progressDialog.isShowing()) {
                fragment.progressDialog.dismiss();
            }
            fragment.progressDialog.setTitle("");
            fragment.progressDialog.setMessage("loading...");
            break;

        case 97:
            // Show and hide are guarded, so repeated 97 or 98 messages do nothing.
            // FragmentWebViewClient posts 97 when a link is followed and 98 when a page finishes.
            if (fragment.progressDialog != null
                    && !fragment.progressDialog.isShowing()) {
                fragment.progressDialog.show();
            }
            break;

        case 98:
            if (fragment.progressDialog != null
                    && fragment.progressDialog.isShowing()) {
                fragment.progressDialog.dismiss();
            }
            break;

        case 99:
            // This call comes right after finish, so the closing screen animates with
            // view_move_out_up.
            fragment.activity.finish();
            fragment.activity.overridePendingTransition(0, R.anim.view_move_out_up);
            break;

        case 23:
            // Success requires the status string "1". In that case the map is stored in
            // UserSession, event 30001 with the user id goes to SmartCityBackService, and
            // LoadMapThread starts with arg1. On failure the text is read from errmsg; arg1 1
            // shows a toast, hides the dialog and reopens auth, and any other value reports the
            // text to the page.
            int uasType4 = msg.arg1;
            @SuppressWarnings("unchecked")
            Map<Object, Object> result2 = (Map<Object, Object>) msg.obj;
            String status2 = result2.get("status").toString();
            if (status2.equals("1")) {
                UserSession userSession = UserSession.getInstance();
                userSession.setUserInfo(result2);
                SmartCityBackService.sendEvent(fragment.activity, 30001, userSession.getUserId() + "");
                new LoadMapThread(fragment, uasType4).start();
            } else {
                String message = result2.get("errmsg").toString();
                
                if (uasType4 == 1) {
                    Toast.makeText(fragment.activity, message, 1000).show();

                    if (fragment.progressDialog.isShowing()) {
                        fragment.progressDialog.dismiss();
                    }
                    fragment.openAuth(fragment.appKey);
                } else {
                    fragment.webView.loadUrl("javascript:userLoginCallback('" 
                                    + "1" + "','" + escapeJs(message) + "','')");
                }
            }
            break;

        case 24:
            // The sender's error text is shown, the dialog is hidden and auth is reopened,
            // whatever arg1 is.
            String errorMessage = msg.obj.toString();
                
            Toast.makeText(fragment.activity, errorMessage, 1000).show();
            if (fragment.progressDialog.isShowing()) {
                fragment.progressDialog.dismiss();
            }
            fragment.openAuth(fragment.appKey);
            break;

        case 25:
            fragment.webView.loadUrl(fragment.pageUrl);
            break;

        case 26:
            // arg1 carries the topic id and msg.obj the title for NewsTopicNewsListActivity.
            Integer topicId = Integer.valueOf(msg.arg1);
            String topictitle = msg.obj.toString();
            Intent intent = new Intent();
            intent.setClass(fragment.activity, NewsTopicNewsListActivity.class);
            intent.putExtra("id", topicId.intValue());
            intent.putExtra("title", topictitle);
            fragment.startActivity(intent);
            fragment.activity.overridePendingTransition(R.anim.view_move_in_down, 0);
            break;

        case 27:
            NewsSummary content = (NewsSummary)msg.obj;
            // Each NewsSummary field goes into the extra named beside it. The activity is started
            // through the fragment with request code 5.
            Intent commentIntent = new Intent();
            commentIntent.putExtra("allow_comment", content.newsId);
            commentIntent.putExtra("comment_count", content.categoryId);
            commentIntent.putExtra("contentid", content.viewCount);
            commentIntent.putExtra("contentType", content.title);
            commentIntent.putExtra("newstitle", content.author);
            commentIntent.putExtra("location", content.imageUrl);
            commentIntent.setClass(fragment.activity, NewsCommentActivity.class);
            fragment.startActivityForResult(commentIntent, 5);
            fragment.activity.overridePendingTransition(R.anim.view_bottom_slide_in,
                    R.anim.view_move_out_down);
            break;

        case 28:
            NameValue nameValue = (NameValue)msg.obj;
            Intent webIntent = new Intent();
            // name becomes the page title and value the URL that is opened.
            webIntent.putExtra("title", nameValue.name);
            webIntent.putExtra("url", nameValue.value);
            webIntent.setClass(fragment.activity, OpenWebViewModelActivity.class);
            fragment.activity.startActivity(webIntent);
            fragment.activity.overridePendingTransition(0, R.anim.view_move_out_up);
            break;

        case 29:
            // goBack runs only when the WebView has history, so a first page stays where it is.
            if (fragment.webView.canGoBack())
                fragment.webView.goBack();
            break;

        case 100:
            // The bitmap from BitmapLoadThread is saved under a name made from the current time in
            // milliseconds, and the returned path is kept in mCameraPhotoPath. requestMode 1 shows
            // a toast with the path, requestMode 2 passes the bitmap to saveBitmapAsync, and any
            // other mode only saves; a null path skips both.
            Bitmap image = (Bitmap) msg.obj;
            fragment.mCameraPhotoPath = BitmapStorage.saveBitmap(image,
                    System.currentTimeMillis() + "", 100);
            if (fragment.mCameraPhotoPath != null) {
                if (fragment.requestMode == 1) {
                    Toast.makeText(fragment.activity,
                            "图片已保存至" + fragment.mCameraPhotoPath,
                            Toast.LENGTH_SHORT).show();
                } else if (fragment.requestMode == 2) {
                    fragment.saveBitmapAsync(image);
                }
            }
            break;

        case 101:
            // This is the decoded text from QrDecodeThread. Null shows a notice that the image
            // holds no code. Otherwise the text is opened as a URI, and if no app handles it, the
            // raw text is shown as a toast instead.
            String address = (String) msg.obj;
            if (address != null) {
                Uri uri = Uri.parse(address);
                Intent intent2qr = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    fragment.startActivity(intent2qr);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(fragment.activity, address,
                            Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(fragment.activity, "该图片不包含二维码",
                        Toast.LENGTH_SHORT).show();
            }
            break;

        case 102:
            // msg.obj must be an Integer. 0 reports loading as true and any other value as false,
            // and nothing happens when no listener is set.
            int controlToShow = (Integer) msg.obj;

            if (fragment.listener != null) {
                fragment.listener.onLoadingChanged(controlToShow == 0);
            }

            break;

        case 103:
            // autoLogin receives true only when msg.obj is 1.
            int newStatus = (Integer) msg.obj;
            fragment.autoLogin(newStatus == 1);
            break;
        }
    }

}
