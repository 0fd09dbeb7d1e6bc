/*
 * Serves the page's window.SmartCity calls; JavascriptInterface methods run on a WebView
 * background thread, not on the UI thread. Most methods therefore hand work off: they post a
 * Message to the fragment's mainHandler or socialHandler, start an activity for a result that the
 * fragment's onActivityResult answers, or store parameters in the fragment's fields and start a
 * task on a new thread. Methods that return int return 0 as soon as the work is handed off; real
 * results reach the page later through the fragment's javascript callbacks. Calls guarded by
 * ClickGuard.isRepeatedTap do nothing when it reports a repeated tap.
 */
package com.zalvafen.smartcity.fragment.autocreateview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Message;
import android.provider.Settings;
import android.text.ClipboardManager;
import android.util.Base64;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.SmartCityApplication;
import com.zalvafen.smartcity.activity.common.SharePageActivity;
import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.bean.news.NewsSummary;
import com.zalvafen.smartcity.open.OpenAuthActivity;
import com.zalvafen.smartcity.open.PayMainActivity;
import com.zalvafen.smartcity.open.ShareUserActivity;
import com.zalvafen.smartcity.utils.ClickGuard;
import com.zalvafen.smartcity.utils.DeviceInfo;
import com.zalvafen.smartcity.utils.NetworkFileUtils;
import com.zalvafen.smartcity.utils.WeiboManager;

import java.net.URLDecoder;

/**
 * Holds only the fragment; every call reads or writes that fragment's package-private fields.
 */
class WebAppInterface {
    final TemplateWebViewFragment fragment;
    
    WebAppInterface(TemplateWebViewFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * @param userId 用户ID
     * @param appKey accessKey
     */
    @JavascriptInterface
    public int checkUser(String userId, String appKey) {
        // The strings "null" and "undefined" count as missing, as well as null and empty, so
        // JavaScript values that were never set are rejected; then message 2 is posted instead of
        // starting the check.
        if (userId == null || userId.equals("") || userId.equals("null")
                || userId.equals("undefined") || appKey == null || appKey.equals("")
                || appKey.equals("null") || appKey.equals("undefined")) {
            fragment.mainHandler.sendEmptyMessage(2);
            return 0;
        }

        // Both fields are written before the thread starts, because checkUserTask reads them from
        // the fragment.
        fragment.accountId = userId;
        fragment.appKey = appKey;
        new Thread(fragment.checkUserTask).start();
        return 0;
    }

    @JavascriptInterface
    public int checkUserStatus(String appKey) {
        fragment.appKey = appKey;
        int status = 0;
        UserSession cmUserInfo = UserSession.getInstance();
        // 检查用户是否已登录
        if (!cmUserInfo.isLoggedIn()) {
            status = 0;
        } else {
            status = 1;
            fragment.checkLogin();
            
        }
        return status;
    }

    @JavascriptInterface
    public String getVersion() {
        return SmartCityApplication.appVersion;
    }

    /**
     * 关闭当前页面
     */
    @JavascriptInterface
    public int exit() {
        fragment.mainHandler.sendEmptyMessage(99);
        return 0;
    }

    /**
     * 刷新
     */
    @JavascriptInterface
    public int refresh() {
        fragment.mainHandler.sendEmptyMessage(25);
        return 0;
    }
    
    /**
     * 根据类型实现分享到不同平台
     * @param platform 0 新浪微博 1 腾讯微博
     * @param status 0 打开分享编辑页面 其他 直接分享
     * @param imgType 0 网络图片 1 本地图片 2 base64图片 3 图片数据字符串
     */
    @JavascriptInterface
    public int shareWeibo(int platform, int status, String file, int imgType, String imgData) {
        /**
         * 根据状态信息启动不同的Activity
         */
        if (status == 0) {

            // Status 0 opens SharePageActivity under request 0, whose result reaches
            // userShareCallback; any other status shares at once through ShareSDK, and the result
            // goes to shareListener.
            Intent in = new Intent();
            in.setClass(fragment.activity, SharePageActivity.class);
            // Type 0 passes a remote URL, type 1 a local path, type 2 decodes Base64 and saves the
            // bytes to a file, and type 3 saves the string's raw bytes; any other type adds no
            // image.
            if (imgType == 0) {
                in.putExtra("remoteImagePath", imgData);
            } else if (imgType == 1) {
                in.putExtra("imagePath", imgData);
            } else if (imgType == 2) {
                byte[] bitmapArray;
                bitmapArray = Base64.decode(imgData, Base64.NO_WRAP);
                in.putExtra("imagePath", NetworkFileUtils.saveBytesToFile(bitmapArray));
            } else if (imgType == 3) {
                byte[] bitmapArray;
                bitmapArray = imgData.getBytes();
                in.putExtra("imagePath", NetworkFileUtils.saveBytesToFile(bitmapArray));
            }

            // Only 1 selects the second platform name; 0 and every other value use the first.
            switch (platform) {

            case 0: // 新浪
                in.putExtra("platform", "SinaWeibo");
                break;

            case 1:
                in.putExtra("platform", "TencentWeibo");
                break;

            default:
                in.putExtra("platform", "SinaWeibo");
                break;

            }
            in.putExtra("text", file); // 内容
            fragment.startActivityForResult(in, 0);
        } else {
            
            UserSession.getInstance();
            file +=
                    "，来源：智慧城市无线门户客户端：" + "http://m.portal.example/install/college.html";
            Platform.ShareParams sp = new Platform.ShareParams();
            sp.text = file;
            // On this direct path type 0 sets no image, since ShareParams here receives only a
            // local imagePath.
            if (imgType == 1) {
                sp.imagePath = imgData;
            } else if (imgType == 2) {
                byte[] bitmapArray;
                bitmapArray = Base64.decode(imgData, Base64.NO_WRAP);
                sp.imagePath = NetworkFileUtils.saveBytesToFile(bitmapArray);
            } else if (imgType == 3) {
                byte[] bitmapArray;
                bitmapArray = imgData.getBytes();
                sp.imagePath = NetworkFileUtils.saveBytesToFile(bitmapArray);
            }
            Platform sinaWeibo = null;
            switch (platform) {

            case 0: // 新浪
                sinaWeibo = ShareSDK.getPlatform(fragment.activity, "SinaWeibo");

                break;

            case 1:
                sinaWeibo = ShareSDK.getPlatform(fragment.activity, "TencentWeibo");
                break;

            default:
                sinaWeibo = ShareSDK.getPlatform(fragment.activity, "SinaWeibo");
                break;

            }
            if (sp != null) {
                sinaWeibo.setPlatformActionListener(fragment.shareListener);
                sinaWeibo.share(sp);

            }

        }
        return 0;
    }

    /**
     * 分享微博
     */
    @JavascriptInterface
    public int shareTextAndImage(String text, String imgUrl, String LocalImgUrl,
    boolean open189, String iphoneTitle, String iphoneWeb) {
        // Opens ShareUserActivity under request 0 with the text, both image sources and a fixed
        // byte array under "weibo"; message_type 3 is added only when either image string is
        // non-empty.
        Intent in = new Intent();
        in.setClass(fragment.activity, ShareUserActivity.class);
        in.putExtra("share_text", text);
        in.putExtra("share_image_remote", imgUrl);
        in.putExtra("share_image_local", LocalImgUrl);
        in.putExtra("web_url", "http://m.portal.example/install/college.html");
        in.putExtra("show_189", open189);
        in.putExtra("189_title", iphoneTitle);
        in.putExtra("189_web", iphoneWeb);

        byte[] typeArray = new byte[] { 8, 0, 1, 3, 4, 5, 6, 7 };
        in.putExtra("weibo", typeArray);
        if((imgUrl!=null && imgUrl.length()>0) 
                || (LocalImgUrl !=null && LocalImgUrl.length() > 0))
            in.putExtra("message_type",3);
        fragment.startActivityForResult(in, 0);

        return 0;
    }

    /**
     * 提供Toast响应，参数one:时长，0短时间提示 1长时间提示 参数two:提示消息
     */
    @JavascriptInterface
    public int showToast(int time, String message) {
        // time is passed straight through as the Toast duration, where Toast.LENGTH_SHORT is 0 and
        // Toast.LENGTH_LONG is 1.
        Toast.makeText(fragment.activity, message, time).show();
        return 0;
    }

    /**
     * 隐藏工具栏
     */
    @JavascriptInterface
    public int hideToolbar() {
        Message m = new Message();
        m.what = 0;
        fragment.mainHandler.sendMessage(m);
        return 0;
    }

    @JavascriptInterface
    public int loadSCPlayer(int id, String name, String path) {
        if (ClickGuard.isRepeatedTap())
            return 0;
        Message m = fragment.mainHandler.obtainMessage();
        m.what = 12;
        IndexedEntry streamInfo = new IndexedEntry(fragment, id, path, URLDecoder.decode(name));
        m.obj = streamInfo;
        fragment.mainHandler.sendMessage(m);
        return 0;
    }

    @JavascriptInterface
    public int loadUrlInBrowser(String url) {
        if (ClickGuard.isRepeatedTap())
            return 0;
        Message m = fragment.mainHandler.obtainMessage();
        m.what = 10;
        m.obj = URLDecoder.decode(url);
        fragment.mainHandler.sendMessage(m);
        return 0;
    }

    /**
     * 拍照接口 参数format:0打开图库 1调起摄像头 参数crop:是否允许剪裁，1为是，其他为否
     * 参数x:剪裁图片宽度 参数y:剪裁图片高度
     */
    @JavascriptInterface
    public int camera(int format, int crop, int x, int y) {
        // 将参数传过来
        fragment.openCamera(format, crop, x, y);

        return 0;
    }

    /**
     * 获取IMEI号
     */
    @JavascriptInterface
    public String getIMEI() {
        DeviceInfo deviceInfo = new DeviceInfo(fragment.activity);
        return deviceInfo.getImei();
    }

    /**
     * 获取IMSI号
     */
    @JavascriptInterface
    public String getIMSI() {
        DeviceInfo deviceInfo = new DeviceInfo(fragment.activity);
        return deviceInfo.getImsi();
    }

    /**
     * The int param is autoboxed into an Integer in Message.obj, and hideBackButton below does the
     * same under what 103.
     */
    @JavascriptInterface
    public int hideNavigationbar(int param) {
        Message m = new Message();
        m.what = 102;
        m.obj = param;
        fragment.mainHandler.sendMessage(m);
        return 0;
    }

    @JavascriptInterface
    /**
     * 隐藏后退按钮
     */
    public int hideBackButton(int param) {
        Message m = new Message();
        m.what = 103;
        m.obj = param;
        fragment.mainHandler.sendMessage(m);
        return 0;
    }

    /**
     * 调起微信分享
     */
    @JavascriptInterface
    public int showWeichat(String jsonString) {
        // The JSON text is posted unparsed to socialHandler; followSina and followTT use what 0
        // and what 1 on the same handler.
        Message m = new Message();
        m.what = 2;
        m.obj = jsonString;
        fragment.socialHandler.sendMessage(m);
        return 0;
    }

    /**
     * 关注新浪微博
     */
    @JavascriptInterface
    public int followSina(String jsonString) {
        Message m = new Message();
        m.what = 0;
        m.obj = jsonString;
        fragment.socialHandler.sendMessage(m);
        return 0;
    }

    /**
     * 关注腾讯微博
     */
    @JavascriptInterface
    public int followTT(String jsonString) {
        Message m = new Message();
        m.what = 1;
        m.obj = jsonString;
        fragment.socialHandler.sendMessage(m);
        return 0;
    }

    /**
     * 获取本地定位地址
     */
    @JavascriptInterface
    public int getLocation() {
        fragment.mainHandler.sendEmptyMessage(7);
        return 0;
    }

    /**
     * 用户注销
     */
    @JavascriptInterface
    public int userLogout(String userId, String areacode) {
        // Missing or "null"/"undefined" arguments post message 5 carrying Boolean.TRUE; otherwise
        // areacode is stored in the fragment's shared appKey field before userLogoutTask runs.
        if (userId == null || userId.equals("") || userId.equals("null")
                || userId.equals("undefined") || areacode == null || areacode.equals("")
                || areacode.equals("null") || areacode.equals("undefined")) {
            Message m = fragment.mainHandler.obtainMessage();
            m.what = 5;
            m.obj = Boolean.TRUE;
            fragment.mainHandler.sendMessage(m);
            return 0;
        }

        fragment.accountId = userId;
        fragment.appKey = areacode;
        new Thread(fragment.userLogoutTask).start();

        return 0;
    }
    
    /**
     * 判断用户是否登陆微博
     */
    @JavascriptInterface
    public int isWeiboLogin(int platform) {
        
        // 0 means the platform session is valid and 1 means it is not; an unknown platform number
        // also returns 1.
        Boolean result = false;
        WeiboManager weiboManager = WeiboManager.getInstance();
        switch (platform) {
        case 0:
            result = weiboManager.isPlatformValid(fragment.activity, "SinaWeibo");
            break;
        case 1:
            result = weiboManager.isPlatformValid(fragment.activity, "TencentWeibo");
            break;
        default:
            break;
        }
        
        return result == true ? 0:1;
    }
    
    /**
     * 调起微博登录界面
     */
    @JavascriptInterface
    public int loginWeibo(int platform) {
        // The listener is set before authorizing, so the login result reaches the fragment's
        // sinaLoginListener; an unknown platform only sets the listener.
        WeiboManager weiboManager = WeiboManager.getInstance();
        weiboManager.setPlatformActionListener(fragment.sinaLoginListener);
        
        switch (platform) {
        case 0:
            weiboManager.authorizePlatform(fragment.activity, "SinaWeibo");
            break;
        case 1:
            weiboManager.authorizePlatform(fragment.activity, "TencentWeibo");
            break;
        default:
            break;
        }
        return 0;
    }
    
    /**
     * Opens PayMainActivity under request 20; the fragment passes the outcome to payResultCallback
     * only when all the expected extras come back.
     */
    @JavascriptInterface
    public int pay(int orderType, String orderNumber, String orderFee, String bussCode,
            String orderSubject) {

        if (ClickGuard.isRepeatedTap())
            return 0;
        // 启动activity时，通过Intent传递参数
        Intent i = new Intent(fragment.activity, PayMainActivity.class);
        i.putExtra("order_type", orderType);
        i.putExtra("order_number", orderNumber);
        i.putExtra("order_fee", orderFee);
        i.putExtra("order_subject", orderSubject);
        i.putExtra("busscode", bussCode);
        // 启动Activity，等待支付结果回调
        fragment.startActivityForResult(i, 20);

        return 0;

    }

    /**
     * 已安装则启动指定应用，否则打开下载页面
     */
    @JavascriptInterface
    public Boolean payPhoneBill(String pkgName, String ComName, int apkId, String apkName,
            String apkUrl, String iconUrl, String extra) {
        // Returns the fragment's launch result, true when the app was installed and launched; a
        // repeated tap also returns false.
        if (ClickGuard.isRepeatedTap())
            return false;
        return fragment.launchOrDownloadApp(pkgName, ComName, apkId, apkName, apkUrl, iconUrl, extra);
    }

    /**
     * This one-argument overload posts the decoded URL as what 8; the two-argument loadNewTag
     * posts a NameValue as what 28.
     */
    @JavascriptInterface
    public int loadNewTag(String url) {
        if (ClickGuard.isRepeatedTap())
            return 0;
        Message m = fragment.mainHandler.obtainMessage();
        m.what = 8;
        m.obj = URLDecoder.decode(url);
        fragment.mainHandler.sendMessage(m);
        return 0;
    }
    
    @JavascriptInterface
    public int getUserInfo(String userId, String appKey) {
        // Uses the same missing-value rule as checkUser, but posts message 4 when a value is
        // missing.
        if (userId == null || userId.equals("") || userId.equals("null")
                || userId.equals("undefined") || appKey == null || appKey.equals("")
                || appKey.equals("null") || appKey.equals("undefined")) {
            fragment.mainHandler.sendEmptyMessage(4);
            return 0;
        }

        fragment.accountId = userId;
        fragment.appKey = appKey;
        new Thread(fragment.userInfoTask).start();

        return 0;
    }

    /**
     * 加载新标签接口
     */
    @JavascriptInterface
    public int loadNewTag(String tag, String url) {

        if (ClickGuard.isRepeatedTap())
            return 0;
        Message m = fragment.mainHandler.obtainMessage();
        m.what = 28;

        NameValue nv = new NameValue(fragment, URLDecoder.decode(tag), URLDecoder.decode(url));
        m.obj = nv;
        fragment.mainHandler.sendMessage(m);
        return 0;
    }

    /**
     * The entry and text travel together as a KeyValue under what 21; hideProgressBar posts what
     * 22.
     */
    @JavascriptInterface
    public int showProgressBar(String entry, String text) {
        Message m = fragment.mainHandler.obtainMessage();
        m.what = 21;
        KeyValue kv = new KeyValue(fragment, entry, text);
        m.obj = kv;
        fragment.mainHandler.sendMessage(m);
        return 0;
    }

    @JavascriptInterface
    public int hideProgressBar() {
        fragment.mainHandler.sendEmptyMessage(22);
        return 0;
    }

    /**
     * The int id is autoboxed into Message.obj under what 9.
     */
    @JavascriptInterface
    public int jumpToAppDetail(int id) {
        if (ClickGuard.isRepeatedTap())
            return 0;
        Message m = fragment.mainHandler.obtainMessage();
        m.what = 9;
        m.obj = id;
        fragment.mainHandler.sendMessage(m);

        return 0;
    }
    
    @JavascriptInterface
    public int openComment(int type, int id, int groupId, String title, String coverImg) {
        if (ClickGuard.isRepeatedTap())
            return 0;

        // The area name is the province plus the located city, unless getLocationCity returns the
        // "" literal, in which case it is the fixed province text plus the city name.
        UserSession userInfo = UserSession.getInstance();
        String areaName = "湖北省";
        if (userInfo.getLocationCity() != "")
            areaName = String.valueOf(userInfo.getProvince()) + userInfo.getLocationCity();
        else
            areaName = "湖北省" + userInfo.getCityName();
        NewsSummary newsInfo =
                new NewsSummary(type, id, groupId, title, coverImg, areaName);
        Message m = fragment.mainHandler.obtainMessage();
        m.what = 27;
        m.obj = newsInfo;
        fragment.mainHandler.sendMessage(m);
        return 0;
    }

    /**
     * The dialog is built only while the fragment is attached; its save and scan buttons both
     * receive the dialog, so they can close it, and the image URL.
     */
    @JavascriptInterface
    public void openImage(final String imageURL) {
        if (fragment.getActivity() != null) {
            final AlertDialog dialog = new AlertDialog.Builder(fragment.activity).create();
            View view = View.inflate(fragment.activity, R.layout.image_save, null);
            view.findViewById(R.id.save).setOnClickListener(new SaveImageClickListener(this, dialog,
                    imageURL));
            view.findViewById(R.id.scan).setOnClickListener(new ScanQrClickListener(this, dialog,
                    imageURL));
            if (dialog != null) {
                dialog.setView(view, 0, 0, 0, 0);
                dialog.show();
            }

        }
    }

    @JavascriptInterface
    public int showCourseTable(String josnData) {
        if (ClickGuard.isRepeatedTap())
            return 0;

        return 0;
    }

    /**
     * Returns Settings.Secure.ANDROID_ID from the activity's content resolver.
     */
    @JavascriptInterface
    public String getDeviceId() {
        return Settings.Secure.getString(fragment.activity.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * tag travels in arg1 and name in obj under what 26.
     */
    @JavascriptInterface
    public int openTopic(int tag, String name) {
        if (ClickGuard.isRepeatedTap())
            return 0;

        Message m = fragment.mainHandler.obtainMessage();
        m.what = 26;
        m.arg1 = tag;
        m.obj = name;
        fragment.mainHandler.sendMessage(m);
        return 0;
    }

    @JavascriptInterface
    public int consumeUserScore(String accountId, String areaCode, String userId, String uuid,
            int score, int num, long appointment) {

        if (ClickGuard.isRepeatedTap())
            return 0;

        SignedRequestThread srt =
                new SignedRequestThread(fragment, accountId, areaCode, userId, uuid,
                        score, num, appointment);
        Message m = fragment.mainHandler.obtainMessage();
        m.what = 16;
        m.obj = srt;
        fragment.mainHandler.sendMessage(m);
        return 0;
    }

    @JavascriptInterface
    public int startSensor() {
        fragment.sensorManager.unregisterListener(fragment.sensorListener);
        fragment.sensorManager.registerListener(fragment.sensorListener,
                fragment.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_NORMAL);
        return 0;
    }

    /**
     * sensorManager is created in configureWebView, so both sensor calls depend on onStart having
     * run.
     */
    @JavascriptInterface
    public int stopSensor() {
        fragment.sensorManager.unregisterListener(fragment.sensorListener);
        return 0;
    }

    /**
     * Uses request 10, whose result goes to the fragment's uriCallback only when that callback is
     * set.
     */
    @JavascriptInterface
    public int getFile() {
        // 选择文件
        fragment.pickFile(10);
        return 0;
    }

    @JavascriptInterface
    public int userLogin(String data) {
        if (ClickGuard.isRepeatedTap())
            return 0;
        Intent in = new Intent();
        in.putExtra("app_key", data);
        in.setClass(fragment.activity, OpenAuthActivity.class);
        fragment.startActivityForResult(in, 4);
        fragment.activity.overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_top);
        return 0;
    }

    // 根据appkey自动选择登录方式登陆
    @JavascriptInterface
    public int smartCityUserLogin(String appKey) {
        // A logged-in user who is not type 1, or who has no password, has all login data cleared
        // before loginWithAppKey chooses between loading, auto-login and the auth screen.
        if (ClickGuard.isRepeatedTap())
            return 0;
        UserSession userInfo = UserSession.getInstance();

        // 已登录但不是账号密码登录或密码为空时，清空原来的登录信息
        if (userInfo.isLoggedIn()) {
            if (userInfo.getUserType() != 1 || 
                    userInfo.getPassword() == null || userInfo.getPassword() =="" || userInfo.getPassword().length() == 0) {
                fragment.clearSessionData();
            }
        }
        
        fragment.appKey = appKey;
        fragment.loginWithAppKey();
        return 0;
    }

    @JavascriptInterface
    public int copyToClipBroad(String value) {
        String data = URLDecoder.decode(value);
        ClipboardManager clipboard =
                (ClipboardManager) fragment.activity.getSystemService(Context.CLIPBOARD_SERVICE);

        clipboard.setText(data);
        Toast.makeText(fragment.activity, "复制成功", 1000).show();
        return 0;
    }

    @JavascriptInterface
    public int goBack() {
        fragment.mainHandler.sendEmptyMessage(29);
        return 0;
    }

    @JavascriptInterface
    public int sendSMS(String m, String content) {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("smsto:" + m));
        intent.putExtra("sms_body", content);
        fragment.activity.startActivity(intent);
        return 0;
    }
}
