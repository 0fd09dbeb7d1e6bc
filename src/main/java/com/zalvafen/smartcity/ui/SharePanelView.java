/*
 * Shows a paged grid of share targets and carries out the share for the chosen target. The
 * constructor rewrites the incoming intent's text and URL extras with a download invitation and
 * adds a ViewPager. It then starts IconDecodeThread, which fills shareItems from the weibo byte
 * extra and posts this view, so run() sizes the pager and builds page indicators on the handler's
 * thread. ShareItemClickListener routes taps to sharePlatform, the WeChat/Yixin helpers or
 * uploadToTianYi. ShareSDK callbacks and CloudUploadTask report back through the handler, whose
 * handleMessage shows notifications, sets the activity result and calls the result listener.
 */
package com.zalvafen.smartcity.ui;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.sharesdk.evernote.Evernote;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.utils.R;
import cn.sharesdk.system.email.Email;
import cn.sharesdk.system.text.ShortMessage;

import com.zalvafen.smartcity.activity.SmartCityApplication;
import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.utils.PinyinUtils;
import com.zalvafen.smartcity.utils.PreferenceStore;
import com.zalvafen.smartcity.utils.StatusClickListener;
import com.zalvafen.smartcity.utils.StorageUtils;
import com.zalvafen.smartcity.wxapi.WechatHelper;
import com.zalvafen.smartcity.yxapi.YXShareHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;

public class SharePanelView extends LinearLayout implements Handler.Callback, ViewPager.OnPageChangeListener, PlatformActionListener, Runnable {

    /**
     * The prepared intent; its extras feed every share path, and handleMessage also returns it as
     * the activity result.
     */
    Intent intent;
    private boolean silent;
    /**
     * Created in initViews on the constructing thread; the background thread and ShareSDK
     * callbacks post to it so that UI work happens on that thread.
     */
    Handler handler;

    private ViewPager pager;
    private ImageView[] indicators;

    /**
     * Read by IconDecodeThread; when the extra is absent it stays null and shareItems is not
     * built.
     */
    byte[] weiboBytes = null;
    String[] shareItems;
    private StatusClickListener clickListener = new ShareItemClickListener(this);

    private ShareResultListener listener;

    public SharePanelView(Context context, Intent intent, ShareResultListener listener) {
        super(context);
        // context must be assigned before prepareExtras, which reads a string resource through it.
        this.context = context;
        setData(prepareExtras(intent));
        initViews(context);
        this.listener = listener;
    }

    /**
     * Appends an invitation to the text extra and sets the notification icon and title, web_url,
     * url and siteUrl. With a non-empty news_url, web_url is that URL plus city_name, platform=2
     * and an optional mobile parameter; otherwise it is the install page for the encoded city.
     */
    private Intent prepareExtras(Intent intent) {
        String text = intent.getStringExtra("text");
        // E.g. a city name "杭州市" gives "杭州" in the message, and "杭州市" again, URL-encoded, in the
        // install links.
        String cName = UserSession.getInstance().getCityName().replaceAll("市",
                "");
        try {
            String userId = String.valueOf(UserSession.getInstance().getUserId());
            // String.valueOf never returns null, so the mobile parameter is added whenever the id
            // string is non-empty.
            Boolean hasUserId = userId != null && userId.length() > 0;

            String msg = "欢迎下载智慧" + cName + "：http://m.cityapp.example/install/index.html?city="
                    + PinyinUtils.toPinyin(UserSession.getInstance().getCityName())
                    + (hasUserId ? "&mobile=" + userId : "") + "，下载抢金币换礼品啦！";
            intent.putExtra("text", text + msg);
            intent.putExtra("notif_icon", 2130838180);
            intent.putExtra("notif_title", context.getString(2131230733));
            String newsUrl = intent.getStringExtra("news_url");
            if (newsUrl != null && newsUrl.length() > 0) {
                String cNameNews = URLEncoder.encode(UserSession.getInstance().getCityName());
                String url_news = newsUrl + "&city_name=" + cNameNews + "&platform=2" + (hasUserId ? "&mobile=" + userId : "");
                intent.putExtra("web_url", url_news);
            } else {
                String cNameInstall = URLEncoder.encode(cName + "市", "UTF-8");
                String url_install = "http://m.cityapp.example/install/index.html?city=" + cNameInstall + (hasUserId ? "&mobile=" + userId : "");
                intent.putExtra("web_url", url_install);
            }
            String netUrl = "http://m.cityapp.example/install/index.html?city=" + URLEncoder.encode(cName + "市", "UTF-8") + (hasUserId ? "&mobile=" + userId : "");
            intent.putExtra("url", netUrl);
            intent.putExtra("siteUrl", netUrl);

        } catch (UnsupportedEncodingException e) {
        }
        return intent;
    }

    /**
     * Copies the array without one element: k is the source index and jumps once past the removed
     * slot. For {a,b,c,d,e} and index 3 the result is {a,b,c,e}. The array needs at least one
     * element, and an index at or past the last position drops the last element.
     */
    public byte[] removeByteAt(byte[] array, int indexToRemove) {
        byte[] newArr = new byte[array.length - 1];
        for (int i = 0, k = 0; i < newArr.length; i++, k++) {
            // 跳过要移除的索引位置
            if (k == indexToRemove) {
                k++; // 直接从下个索引开始
            }
            newArr[i] = array[k];
        }
        return newArr;
    }

    private void initViews(Context context) {
        handler = new Handler(this);

        setOrientation(VERTICAL);
        int padding = R.dipToPx(context, 10);
        setPadding(padding, padding, padding, padding);

        pager = new ViewPager(context);
        // The height is 1 pixel until run() computes the grid height once shareItems is known.
        pager.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 1));
        pager.setOnPageChangeListener(this);
        addView(pager);

        // Started last, so the handler and pager exist before the decoded items are posted back.
        new IconDecodeThread(this).start();
    }

    /**
     * flag comes from the click listener (1 chat, 0 moments). msgType 0 shares text, 1 image with
     * text, 2 image and 3 a web page; other values do nothing. A local imagePath wins over
     * remImgPath, and the activity's starting extras are forwarded.
     */
    final void shareToWechat(int flag, String title, String text, String imagePath, String url, String remImgPath, int msgType) {
        String APP_ID = "YOUR_WECHAT_APP_ID";
        WechatHelper.register(getContext(), APP_ID);
        if (!WechatHelper.isInstalled()) {
            Toast.makeText(context, "请先安装微信客户端", 1000).show();
        } else if (msgType == 0) {
            WechatHelper.shareText(context, text, text, flag, 0, ((Activity) context).getIntent().getExtras());
        } else if (msgType == 1) {
            WechatHelper.shareImageText(context, title, text, imagePath != null ? imagePath : remImgPath, 80, flag, 0, ((Activity) context).getIntent().getExtras());
        } else if (msgType == 2) {
            WechatHelper.shareImage(context, imagePath != null ? imagePath : remImgPath, 80, flag, 0, ((Activity) context).getIntent().getExtras());
        } else if (msgType == 3) {
            WechatHelper.shareWebPage(context, title, text, imagePath != null ? imagePath : remImgPath, url, 80, flag, 0, ((Activity) context).getIntent().getExtras());
        }
    }


    /**
     * Same dispatch as shareToWechat, except that msgType 1 shares a local image and 2 an image
     * URL with size 200 instead of 80.
     */
    final void shareToYixin(int flag, String title, String text, String imagePath, String url, String remImgPath, int msgType) {
        String APP_ID = "YOUR_YIXIN_APP_ID";
        YXShareHelper.register(getContext(), APP_ID);
        if (!YXShareHelper.isRegistered()) {
            Toast.makeText(context, "请先安装易信客户端", 1000).show();
        } else if (msgType == 0) {
            YXShareHelper.shareText(context, text, text, flag);

        } else if (msgType == 1) {
            YXShareHelper.shareLocalImage(context, imagePath != null ? imagePath : remImgPath, 80, flag);
        } else if (msgType == 2) {
            YXShareHelper.shareImageUrl(context, imagePath != null ? imagePath : remImgPath, 200, flag);
        } else if (msgType == 3) {
            YXShareHelper.shareWebPage(context, title, text, imagePath != null ? imagePath : remImgPath, url, 80, flag);
        }
    }

    public void setData(Intent intent) {
        this.intent = intent;
        // silent defaults to false, and weibo stays null when the extra is absent.
        silent = intent.getBooleanExtra("silent", false);
        weiboBytes = intent.getByteArrayExtra("weibo");
    }

    // 分享到哪个平台
    void sharePlatform(Platform p) {
        if (intent == null) {
            return;
        }
        UserSession.getInstance();
        String address = intent.getStringExtra("address");
        String title = intent.getStringExtra("title");
        String text = intent.getStringExtra("text");
        String imagePath = intent.getStringExtra("imagePath");
        String pName = p.getName();
        Platform.ShareParams sp = null;
        p.setPlatformActionListener(this);
        try {
            if (ShortMessage.NAME.equals(pName)) {
                ShortMessage.ShareParams shareParams = new ShortMessage.ShareParams();
                sp = shareParams;
                shareParams.address = address;
                shareParams.title = title;
                shareParams.text = text;
                shareParams.imagePath = imagePath;
            } else if (Email.NAME.equals(pName)) {
                Email.ShareParams shareParams = new Email.ShareParams();
                sp = shareParams;
                shareParams.address = address;
                shareParams.title = title;
                shareParams.text = text;
                shareParams.imagePath = imagePath;
            } else if (Evernote.NAME.equals(pName)) {
                Evernote.ShareParams shareParams = new Evernote.ShareParams();
                sp = shareParams;
                shareParams.title = title;
                shareParams.text = text;
                shareParams.imagePath = imagePath;
            } else {
                Platform.ShareParams shareParams = new Platform.ShareParams();
                sp = shareParams;
                shareParams.text = text;
                shareParams.imagePath = imagePath;
            }
            if (sp != null) {
                p.share(sp);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // State 0 is ViewPager's idle state: every dot is reset, then the current page's dot is
        // highlighted.
        if (state == 0) {
            for (int i = 0; i < indicators.length; i++) {
                indicators[i].setImageResource(2130838101);
            }
            int current = pager.getCurrentItem();
            indicators[current].setImageResource(2130838668);
        }
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int arg0) {

    }

    /**
     * what codes: 1 success, 2 error, 3 cancel, 4 to 6 cloud upload results. Only success
     * finishes the Activity.
     */
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1: // 成功的提示
            {
                Platform p = (Platform) msg.obj;
                // SMS and email get no success notification; their tap already posted a background
                // notice in ShareItemClickListener.
                if (ShortMessage.NAME.equals(p.getName())
                        || Email.NAME.equals(p.getName())) {

                } else {
                    showNotification(2000, "分享成功");
                }

                // Success puts share_result 0 and cancel puts 1; a failure sets no result.
                intent.putExtra("share_result", 0);
                ((Activity) context).setResult(Activity.RESULT_OK, intent);
                ((Activity) context).finish();
            }
            break;
            case 2: // 失败的提示
            {
                showNotification(2000, "分享失败");
            }
            break;
            case 3: // 取消的提示
            {
                showNotification(2000, "分享已取消");
                intent.putExtra("share_result", 1);
                ((Activity) context).setResult(Activity.RESULT_OK, intent);
            }
            break;
            case 4: // 取天翼云文件链接失败的提示！
            {
                showNotification(2000, "获取天翼云文件链接失败！");
                // Cloud results go to the listener with code 1, passing false for both failure
                // kinds and true for success.
                listener.onShareResult(1, false);
            }
            break;
            case 5: // 上传文件到天翼云失败的提示！
            {
                showNotification(2000, "上传文件到天翼云失败！");
                listener.onShareResult(1, false);
            }
            break;
            case 6: // 分享到天翼云成功的提示！
            {
                showNotification(2000, "分享到天翼云成功,请到“设置”-“天翼收藏”中查看!");
                listener.onShareResult(1, true);
            }
            break;
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }

    /**
     * Cancels all of the app's notifications and posts one under a fixed id, using the icon and
     * title that prepareExtras put in the intent. When cancelTime is positive, it schedules a
     * TransRestrictTabClickListener holding the manager after that many milliseconds.
     */
    void showNotification(long cancelTime, String text) {
        if (intent == null) {
            return;
        }
        try {
            Context app = getContext().getApplicationContext();
            NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
            nm.cancelAll();
            final int id = 165191050;
            int icon = intent.getIntExtra("notif_icon", 0);
            String title = intent.getStringExtra("notif_title");

            long when = System.currentTimeMillis();
            Notification notification = new Notification(icon, text, when);
            Intent i = new Intent();
            PendingIntent pi = PendingIntent.getActivity(app, 0, i, 0);
            notification.setLatestEventInfo(app, title, text, pi);
            // FLAG_AUTO_CANCEL removes the notification when it is tapped.
            notification.flags = Notification.FLAG_AUTO_CANCEL;
            nm.notify(id, notification);

            if (cancelTime > 0) {
                // 通知出来之后，cancelTime之后自动消失
                handler.postDelayed(new TransRestrictTabClickListener(this, nm), cancelTime);

            }
        } catch (Exception e) {
        }
    }


    /**
     * Each ShareSDK callback posts a Message so that handleMessage runs on the handler's thread;
     * the action goes in arg2.
     */
    public void onCancel(Platform platform, int action) {
        Message msg = new Message();
        msg.what = 3;
        msg.arg2 = action;
        msg.obj = platform;
        handler.sendMessage(msg);
    }


    public void onComplete(Platform platform, int action, HashMap<String, Object> arg2) {
        Message msg = new Message();
        msg.what = 1;
        msg.arg2 = action;
        msg.obj = platform;
        handler.sendMessage(msg);
    }


    public void onError(Platform platform, int action, Throwable throwable) {
        Message msg = new Message();
        msg.what = 2;
        msg.arg2 = action;
        // onError puts the throwable in obj instead of the platform; case 2 in handleMessage does
        // not read obj.
        msg.obj = throwable;
        handler.sendMessage(msg);
    }

    /**
     * True only when the token, expiry and open id are all non-blank and the stored expiry, in
     * epoch seconds, is later than now. E.g. expiry "500" and a clock of 400000 ms gives 400 s <
     * 500, so the result is true. A non-numeric expiry makes parseLong throw.
     */
    final boolean isTianYiAuthorized() {
        String accessToken = PreferenceStore.getInstance(getContext()).getString("189_access_token");
        String expiresTime = PreferenceStore.getInstance(getContext()).getString("189_expires_time");
        String openId = PreferenceStore.getInstance(getContext()).getString("189_open_id");
        if (accessToken == null || accessToken == "" || accessToken.trim().length() == 0) {
            return false;
        }
        if (expiresTime == null || expiresTime == "" || expiresTime.trim().length() == 0) {
            return false;
        }
        if (openId == null || openId == "" || openId.trim().length() == 0) {
            return false;
        }
        long as189ExpireT = Long.parseLong(expiresTime);
        long curT = System.currentTimeMillis();
        curT = curT / 1000;
        return curT < as189ExpireT;
    }

    /**
     * Set by uploadToTianYi before the upload thread starts; CloudUploadTask reads them through
     * its owner.
     */
    String webUrl;
    String fileName;

    final void uploadToTianYi() {
        webUrl = intent.getStringExtra("web_url");
        String title = intent.getStringExtra("news_title");

        StorageUtils.getStorageDirectory(SmartCityApplication.getInstance(), "/SmartCity/Favorite");
        // E.g. a news_title of "Weather" gives "Weather.htm"; a missing title gives "null.htm".
        fileName = title + ".htm";

        // 在后台下载网页并上传到天翼云
        Thread t1 = new Thread(uploadTask);
        t1.start();

    }

    private Runnable uploadTask = new CloudUploadTask(this);

    /**
     * 读取网页内容，失败时返回空字符串
     *
     * @param strNetUrl 网络文件地址
     * @param fileName  未使用
     */
    String downloadPage(String strNetUrl, String fileName) {
        String result = "";
        HttpURLConnection urlConnection = null;
        try {
            URL url = new URL(strNetUrl);
            urlConnection = (HttpURLConnection) url.openConnection();
            // getResponseCode already opens the connection, so the later connect() is ignored;
            // only status 200 reads the body.
            int responseCode = urlConnection.getResponseCode();
            if (responseCode == 200) {
                urlConnection.connect();
                InputStream is = urlConnection.getInputStream();
                // The body is decoded as GBK, whatever charset the server declares.
                BufferedReader reader = new BufferedReader(new InputStreamReader(is, "gbk"));
                StringBuilder retStringBuilder = new StringBuilder();
                int iLine = 0;
                // 行读取
                String sLine;
                while ((sLine = reader.readLine()) != null) {
                    // 索引为3的行中的gb2312修改为utf-8显示避免乱码！
                    if (iLine == 3) {
                        sLine = sLine.replace("gb2312", "utf-8");
                    }
                    iLine++;
                    // Each line is followed by a newline.
                    retStringBuilder.append(sLine).append('\n');
                }
                is.close();
                // A non-200 response leaves the result empty, as does a caught exception.
                result = retStringBuilder.toString();
            }
        } catch (MalformedURLException e) {
            result = "";
        } catch (IOException e) {
            result = "";
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return result;
    }

    /**
     * Runs on the handler's thread after IconDecodeThread posts this view. The first page shows at
     * most 12 items, 4 per row, so the pager height is rows × (screen width − 2 × padding) / 4,
     * giving square cells. E.g. 10 items gives 3 rows, and at 1080 px wide with 30 px padding the
     * height is 3 × 1020 / 4 = 765 px.
     */
    public void run() {
        int count = 12;

        if (shareItems.length <= count) {
            count = shareItems.length;
        }

        int rowOfPages = count / 4;
        int remainer = (count % 4);
        if (remainer > 0) {
            rowOfPages++;
        }
        ViewGroup.LayoutParams lp = pager.getLayoutParams();
        int padding = R.dipToPx(context, 10);
        lp.height = rowOfPages * (context.getResources().getDisplayMetrics().widthPixels
                - padding * 2) / 4;
        pager.setLayoutParams(lp);
        ShareItemAdapter adapter = new ShareItemAdapter(shareItems, clickListener);
        pager.setAdapter(adapter);

        int numberOfPages = 0;

        if (shareItems != null) {

            int n = shareItems.length;
            // One indicator per 12 items, rounded up: e.g. 13 items gives 2 dots, and an empty or
            // null list gives none and adds no indicator row.
            numberOfPages = n / 12;
            if (n % 12 > 0) {
                numberOfPages++;
            }
        }

        indicators = new ImageView[numberOfPages];
        if (indicators.length > 0) {
            LinearLayout llPageIndicator = new LinearLayout(context);
            LinearLayout.LayoutParams llparamsFill = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            llparamsFill.gravity = Gravity.CENTER_HORIZONTAL;
            llPageIndicator.setLayoutParams(llparamsFill);

            addView(llPageIndicator);

            int margin = R.dipToPx(context, 5);
            for (int i = 0; i < indicators.length; i++) {

                indicators[i] = new ImageView(context);
                indicators[i].setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                indicators[i].setImageResource(2130838101);

                LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(margin, margin);
                lp2.setMargins(margin, margin, margin, 0);
                indicators[i].setLayoutParams(lp2);
                llPageIndicator.addView(indicators[i]);
            }

            // The dot for the pager's current item starts highlighted, matching
            // onPageScrollStateChanged.
            int current = pager.getCurrentItem();
            indicators[current]
                    .setImageResource(2130838668);
        }
    }

    /**
     * Assigned first in the constructor; it is used for resources and toasts and is cast to
     * Activity to set results and finish.
     */
    Context context;

}
