/*
 * Compose screen for one share. It pre-fills the text with a city hashtag, shows an image taken
 * from a local path, a remote URL or a passed bitmap, counts down characters from 420, and can
 * swap the image through a gallery or camera result. The platform callbacks onComplete, onError
 * and onCancel each wrap their outcome in a Message with what 1, 2 or 3 and send it through
 * handler. handleMessage, this activity acting as the Handler.Callback, then does the UI work on
 * the thread that created the handler in onCreate. Only a completed share fills the result intent
 * with share_result 0 and a platform index, sends usage events through SmartCityBackService, and
 * finishes. shareToPlatform builds the per-platform ShareParams from the edited text and the
 * current imagePath.
 */
package com.zalvafen.smartcity.activity.common;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.evernote.Evernote;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.framework.TitleLayout;
import cn.sharesdk.framework.utils.R;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.weibo.TencentWeibo;

import com.zalvafen.smartcity.activity.ParentTitleActivity;
import com.zalvafen.smartcity.activity.SmartCityApplication;
import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.service.SmartCityBackService;
import com.zalvafen.smartcity.utils.StatusClickListener;

import java.util.HashMap;

/**
 * Acts as its own Handler.Callback, text watcher and share listener, so the callbacks, the message
 * handling and the counter all share this instance's fields.
 */
public class SharePageActivity extends ParentTitleActivity implements Handler.Callback, TextWatcher, PlatformActionListener, Runnable {

    /**
     * Computed once when the class loads; the camera branch of onActivityResult builds its file
     * path from it.
     */
    public static final String sdCardPath = Environment.getExternalStorageDirectory().getAbsolutePath();
    private Handler handler;
    /**
     * The local image file to attach. It is set from the "imagePath" extra in buildLayout, by
     * loadImage, and by the gallery branch of onActivityResult.
     */
    private String imagePath = null;
    /**
     * Read from the intent only when there is no local image path; it is used for display.
     */
    private String remoteImagePath = null;
    private Bitmap imageBitmap = null;

    private LinearLayout rootLayout;
    TitleLayout titleLayout;

    private EditText contentEdit;
    private ImageView imageView;
    private TextView countText;
    private int notifIcon;
    private String notifTitle;

    // 为true时不上报分享账号信息
    Boolean skipAuthInfo = false;
    private Context context;
    /**
     * One listener serves both the title bar's back button and its send button.
     */
    private StatusClickListener clickListener = new SharePageClickListener(this);
    /**
     * Holds the launch intent once a completed share has added its extras to it.
     */
    private Intent resultIntent;

    /**
     * Posts a single auto-cancelling notification. It first cancels every notification this app
     * has showing and uses a fixed id, so each call replaces the last. When cancelTime is
     * positive, it schedules DismissNotificationTask on handler after that many milliseconds, so
     * handler must already exist, which onCreate ensures. Any exception is swallowed, so a
     * notification failure never breaks the share flow.
     */
    final void showNotification(long cancelTime, String text) {
        try {
            Context app = getApplicationContext();
            NotificationManager nm = (NotificationManager)
                    app.getSystemService(NOTIFICATION_SERVICE);
            nm.cancelAll();
            final int icon = notifIcon;
            CharSequence tickerText = text;
            long when = System.currentTimeMillis();
            Notification notification = new Notification(icon, tickerText, when);
            CharSequence contentTitle = notifTitle;
            CharSequence contentText = text;
            Intent notificationIntent = new Intent();
            // The PendingIntent wraps an empty Intent; tapping the notification with
            // FLAG_AUTO_CANCEL set only dismisses it.
            PendingIntent contentIntent = PendingIntent.getActivity(app, 0,
                    notificationIntent, 0);
            notification.setLatestEventInfo(app, contentTitle, contentText,
                    contentIntent);
            notification.flags = Notification.FLAG_AUTO_CANCEL;
            int id = 195225787;
            nm.notify(id, notification);

            if (cancelTime > 0) {
                handler.postDelayed(new DismissNotificationTask(this, nm), cancelTime);
            }
        } catch (Exception e) {
            // 通知启动失败，未知错误
        }
    }

    /**
     * Set from the "platform" extra in onCreate. handleMessage and onKeyDown both call equals on
     * it, so the extra must be present.
     */
    String platformName;

    /**
     * Picks a ShareParams type by comparing platform.getName() with fixed names. Evernote also
     * gets the "title" extra. SinaWeibo and TencentWeibo also get imageUrl from the
     * "remoteImagePath" extra. Every other platform gets only text and imagePath. A null path or
     * URL leaves that field at its default.
     */
    void shareToPlatform(Platform platform) {
        String text = contentEdit.getText().toString();
        String name = platform.getName();
        String titleText = getIntent().getStringExtra("title");
        if ("Evernote".equals(name)) {
            Evernote.ShareParams sp = new Evernote.ShareParams();
            sp.title = titleText;
            sp.text = text;
            sp.imagePath = imagePath;
            if (sp != null) {
                platform.share(sp);
            }
        } else if ("SinaWeibo".equals(name)) {
            SinaWeibo.ShareParams sp = new SinaWeibo.ShareParams();
            sp.text = text;
            String imagePathstr = getIntent().getStringExtra("remoteImagePath");
            if (imagePathstr != null) {
                sp.imageUrl = imagePathstr;
            }
            if (imagePath != null) {
                sp.imagePath = imagePath;
            }
            if (sp != null) {
                platform.share(sp);
            }
        } else if ("TencentWeibo".equals(name)) {
            TencentWeibo.ShareParams sp = new TencentWeibo.ShareParams();
            sp.text = text;
            String imagePathstr = getIntent().getStringExtra("remoteImagePath");
            if (imagePathstr != null) {
                sp.imageUrl = imagePathstr;
            }
            if (imagePath != null) {
                sp.imagePath = imagePath;
            }
            if (sp != null) {
                platform.share(sp);
            }
        } else {
            Platform.ShareParams sp = new Platform.ShareParams();
            sp.text = text;
            if (imagePath != null) {
                sp.imagePath = imagePath;
            }
            if (sp != null) {
                platform.share(sp);
            }
        }
    }

    Bitmap selectedBitmap;
    /**
     * Target decoded height for loadImage; the sample size is chosen so the decoded height lands
     * near this value.
     */
    int targetSize = 200;

    /**
     * Decodes in two passes: a bounds-only pass fills outHeight, then the real decode uses a
     * sample size based on the ratio to targetSize. The result is shown in imageView and its path
     * becomes imagePath, which shareToPlatform will attach.
     */
    private void loadImage(String path) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        selectedBitmap = BitmapFactory.decodeFile(path, opts);

        // 按目标高度计算缩放比例
        int desHeight = targetSize;
        // Truncated ratio, rounded up when the remainder is at least half of 200. For example,
        // height 1000 gives 5, and 1150 gives 5 plus 1 because 150/200 = 0.75. Height 80 gives 0
        // with remainder 0.4, so the clamp below turns it into 1.
        opts.inSampleSize = (int) ((float) opts.outHeight / (float) desHeight);
        float excessHeightRatio = ((float) (opts.outHeight % desHeight)) / (float) desHeight;
        if (excessHeightRatio >= 0.5) {
            opts.inSampleSize++;
        }
        if (opts.inSampleSize <= 0) {
            opts.inSampleSize = 1;
        }
        opts.inJustDecodeBounds = false;
        selectedBitmap = BitmapFactory.decodeFile(path, opts);
        imageView.setImageBitmap(selectedBitmap);
        imageView.setVisibility(View.VISIBLE);
        imagePath = path;
    }

    /**
     * Builds the whole screen in code: a title bar, a weighted frame holding the edit panel and a
     * badge, a text field, an image thumbnail and the character counter. It also decides which
     * image source to show.
     */
    private void buildLayout() {
        // 根布局
        rootLayout = new LinearLayout(this);
        rootLayout.setBackgroundColor(0xFF323232);

        rootLayout.setOrientation(LinearLayout.VERTICAL);

        titleLayout = new TitleLayout(this);
        titleLayout.setBackgroundResource(com.zalvafen.smartcity.R.drawable.community_wap);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
                LayoutParams.WRAP_CONTENT);
        titleLayout.setLayoutParams(lp);
        // Back and send on the title bar both go through clickListener, which tells them apart.
        titleLayout.getBtnBack().setOnClickListener(clickListener);
        titleLayout.getTvTitle().setText(com.zalvafen.smartcity.R.string.title_share_page);
        titleLayout.getBtnRight().setVisibility(LinearLayout.VISIBLE);
        titleLayout.getBtnRight().setText(com.zalvafen.smartcity.R.string.send);
        titleLayout.getBtnRight().setOnClickListener(clickListener);
        rootLayout.addView(titleLayout);

        // 第一行，编辑框
        FrameLayout flayout = new FrameLayout(this);
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(
                LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        // Weight 1 lets the edit frame take all height left under the title bar.
        llp.weight = 1.0f;
        flayout.setLayoutParams(llp);
        rootLayout.addView(flayout);

        // 编辑框布局
        LinearLayout editLayout = new LinearLayout(this);
        editLayout.setOrientation(LinearLayout.VERTICAL);
        FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(
                LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        flp.gravity = Gravity.TOP | Gravity.LEFT;
        editLayout.setLayoutParams(flp);
        flayout.addView(editLayout);

        ImageView badgeView = new ImageView(this);
        // The badge bitmap is scaled by maxw/480, where maxw comes from R.getScreenWidth. For
        // example, a 120x54 bitmap with maxw 720 becomes 180x81; the view itself is then sized by
        // the layout params below.
        Bitmap source = BitmapFactory.decodeResource(this.getResources(), com.zalvafen.smartcity.R.drawable.share_badge);
        if (source != null && !source.isRecycled()) {
            int w = source.getWidth();
            int h = source.getHeight();
            int maxw = R.getScreenWidth(this);
            w = w * maxw / 480;
            h = h * maxw / 480;
            Bitmap zoomed = Bitmap.createScaledBitmap(source, w, h, true);
            // Falls back to the unscaled bitmap if scaling returns null; if decoding failed, the
            // view stays empty.
            badgeView.setImageBitmap(zoomed != null ? zoomed : source);
        }
        flp = new FrameLayout.LayoutParams(R.dipToPx(this, 80),
                R.dipToPx(this, 36));
        flp.topMargin = R.dipToPx(this, 6);
        flp.gravity = Gravity.TOP | Gravity.RIGHT;
        badgeView.setLayoutParams(flp);
        flayout.addView(badgeView);

        ImageView panelView = new ImageView(this);
        panelView.setBackgroundResource(com.zalvafen.smartcity.R.drawable.share_edit_panel);
        panelView.setImageResource(com.zalvafen.smartcity.R.drawable.share_edit_panel);
        flp = new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT,
                LayoutParams.WRAP_CONTENT);
        panelView.setLayoutParams(flp);
        flayout.addView(panelView);

        LinearLayout edtLayout = new LinearLayout(this);
        // Keeps the edit box at least this tall even when the text is short.
        edtLayout.setMinimumHeight(R.dipToPx(this, 150));
        edtLayout.setBackgroundResource(com.zalvafen.smartcity.R.drawable.share_edittext_bg);
        llp = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
                LayoutParams.WRAP_CONTENT);
        int m = R.dipToPx(this, 3);
        llp.setMargins(m, m, m, m);
        llp.weight = 1.0f;
        edtLayout.setLayoutParams(llp);
        editLayout.addView(edtLayout);

        contentEdit = new EditText(this);
        contentEdit.setGravity(Gravity.LEFT | Gravity.TOP);
        int p = R.dipToPx(this, 8);
        contentEdit.setPadding(p, p, p, p);
        // A null background strips the EditText's own frame, so only edtLayout's drawable shows.
        contentEdit.setBackgroundDrawable(null);
        contentEdit.setText(getDefaultText());
        // Registered after setText, so the default text does not trigger the watcher; onCreate
        // updates the counter by hand instead.
        contentEdit.addTextChangedListener(this);
        llp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.FILL_PARENT);
        llp.weight = 1.0f;
        contentEdit.setLayoutParams(llp);
        edtLayout.addView(contentEdit);

        LinearLayout picLayout = new LinearLayout(this);
        picLayout.setOrientation(LinearLayout.VERTICAL);
        llp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.FILL_PARENT);
        picLayout.setLayoutParams(llp);
        edtLayout.addView(picLayout);

        imageView = new ImageView(this);
        imageView.setBackgroundResource(com.zalvafen.smartcity.R.drawable.share_add_pic_selector);

        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        // Image sources in priority order: the local "imagePath" extra, then the "remoteImagePath"
        // URL (placeholder drawable until imageLoader fills it), then a Parcelable "bitmap" extra,
        // then the default share_image.
        String imagePathstr = getIntent().getStringExtra("imagePath");
        if (imagePathstr != null && imagePathstr.length() > 0) {
            try {
                // If the first decode throws anything, including an Error, it runs System.gc and
                // retries with the extra argument 2. A second failure is ignored and leaves only
                // the background, but imagePath is still set.
                imageView.setImageBitmap(R.getBitmap(imagePathstr));
            } catch (Throwable e) {
                System.gc();
                try {
                    imageView.setImageBitmap(R.getBitmap(imagePathstr, 2));
                } catch (Throwable t) {
                }
            }
            imagePath = imagePathstr;
        } else {
            remoteImagePath = getIntent().getStringExtra("remoteImagePath");
            if (remoteImagePath != null && remoteImagePath.length() > 0) {
                Drawable pd = getResources().getDrawable(com.zalvafen.smartcity.R.drawable.share_image);
                imageView.setImageDrawable(pd);
                SmartCityApplication.imageLoader.displayImage(remoteImagePath, imageView);
            } else {
                imageBitmap = getIntent().getParcelableExtra("bitmap");
                if (imageBitmap != null) {
                    imageView.setImageBitmap(imageBitmap);
                } else {
                    imageView.setImageResource(com.zalvafen.smartcity.R.drawable.share_image);
                }
            }
        }
        // Tapping the thumbnail goes to ImageSelectListener; a chosen image comes back through
        // onActivityResult with request code 0 or 1.
        imageView.setOnClickListener(new ImageSelectListener(this));
        int ft = R.dipToPx(this, 4);
        imageView.setPadding(ft, ft, ft, ft);
        ft = R.dipToPx(this, 74);
        llp = new LinearLayout.LayoutParams(ft, ft);
        llp.setMargins(0, R.dipToPx(this, 16), p, 0);
        imageView.setLayoutParams(llp);
        picLayout.addView(imageView);

        countText = new TextView(this);
        countText.setGravity(Gravity.RIGHT | Gravity.BOTTOM);
        ft = R.dipToPx(this, 18);
        countText.setPadding(0, 0, p, ft);
        // Only an initial label; onCreate replaces it at once by calling onTextChanged.
        countText.setText("420");
        countText.setTextColor(0xffcfcfcf);
        countText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        countText.setTypeface(Typeface.DEFAULT_BOLD);
        llp = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
                LayoutParams.WRAP_CONTENT);
        llp.weight = 1.0f;
        countText.setLayoutParams(llp);
        picLayout.addView(countText);
    }

    private String getDefaultText() {
        // Builds "#智慧" plus the session city name plus "#", followed by the "text" extra. If that
        // extra is absent, Java string concatenation appends the word "null".
        String defaultText = "#智慧" + UserSession.getInstance().getCityName() + "#";
        defaultText += getIntent().getStringExtra("text");

        return defaultText;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * sdcard是否可以用
     */
    public boolean isSdCardMounted() {
        // True only for the fully mounted state; read-only or missing storage returns false.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    /**
     * Hides the soft keyboard using the edit field's window token before the window goes away,
     * then replaces the default exit transition with activity_slide_exit.
     */
    @Override
    public void finish() {
        // 隐藏软键盘
        final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(contentEdit.getWindowToken(), 0);
        }
        super.finish();
        overridePendingTransition(0, com.zalvafen.smartcity.R.anim.activity_slide_exit);
    }

    /**
     * Runs on the main thread. What 1 is a completed share, 2 a failed one and 3 a cancelled
     * one. Each shows a notification with a 2000 ms cancel time.
     */
    @Override
    public boolean handleMessage(Message msg) {
        int what = msg.what;
        switch (what) {
            case 1:     // 分享成功处理
            {
                showNotification(2000, "分享成功");

                // Reuses the launch intent as the result data. The platform index is 0, 1 or 2 for
                // SinaWeibo, TencentWeibo and Evernote, and -1 for any other name.
                resultIntent = getIntent();
                resultIntent.putExtra("share_result", 0);
                if (platformName.equals("SinaWeibo")) {
                    resultIntent.putExtra("platform", 0);
                } else if (platformName.equals("TencentWeibo")) {
                    resultIntent.putExtra("platform", 1);
                } else if (platformName.equals("Evernote")) {
                    resultIntent.putExtra("platform", 2);
                } else {
                    resultIntent.putExtra("platform", -1);
                }
                // With skipAuthInfo false, event 20006 carries the nickname#userId read from the
                // platform's stored account, msg.obj being the Platform that onComplete attached.
                // Both branches then send event 30002 with platform#orientation#screenState, set
                // RESULT_OK and finish.
                if (!skipAuthInfo) {
                    Platform platform = (Platform) msg.obj;
                    String userSocialWeiboId = platform.getDb().getUserId();
                    String userSocialWeiboNickname = platform.getDb().getPlatformNname();
                    // 上报分享账号的昵称和用户ID
                    SmartCityBackService.sendEvent(context, 20006, userSocialWeiboNickname + "#" + userSocialWeiboId);
                    String bbsInfo = platformName + "#" + SmartCityApplication.screenOrientation + "#" + SmartCityApplication.screenState;
                    SmartCityBackService.sendEvent(context, 30002, bbsInfo);
                    setResult(RESULT_OK, resultIntent);
                    finish();
                } else {
                    // 仅记录分享操作，不记录用户信息
                    String bbsInfo = platformName + "#" + SmartCityApplication.screenOrientation + "#" + SmartCityApplication.screenState;
                    SmartCityBackService.sendEvent(context, 30002, bbsInfo);
                    setResult(RESULT_OK, resultIntent);
                    finish();
                }
            }
            break;
            case 2:     // 分享失败处理
            {
                // Failure and cancel only notify; the page stays open so the user can try again.
                showNotification(2000, "分享失败");
            }
            break;
            case 3:     // 分享取消处理
            {
                showNotification(2000, "用户已取消");
            }
            break;
        }
        // Returning false lets the Handler's own handleMessage run too; the plain Handler built in
        // onCreate adds nothing.
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);

        getContentResolver();

        // Request code 0 is the gallery pick and is handled whatever the result code. Any
        // exception in this branch, such as a null intent or cursor, leaves the current image
        // unchanged.
        if (requestCode == 0) {
            try {
                // 获得图片的uri
                Uri originalUri = imageReturnedIntent.getData();
                String[] proj = {MediaStore.Images.Media.DATA};
                // Resolves the content URI to a file path through the MediaStore DATA column; the
                // cursor is closed in finally even if reading fails.
                Cursor cursor = getContentResolver().query(originalUri, proj, null, null, null);
                String path;
                try {
                    cursor.moveToFirst();
                    int column_index = cursor.getColumnIndex(proj[0]);
                    // 根据索引值获取图片路径
                    path = cursor.getString(column_index);
                    imagePath = path;
                } finally {
                    cursor.close();
                }
                loadImage(path);
            } catch (Exception e) {
            }
        } else if (requestCode == 1 && resultCode == RESULT_OK) {
            // 存储卡可用时读取拍照保存的图片，否则使用返回的缩略图
            if (isSdCardMounted()) {
                // With storage mounted, it reads the camera's saved file, the path being
                // sdCardPath followed by "/SmartCity/SharecameraTmp.png".
                loadImage(sdCardPath + "/SmartCity/Share" + "cameraTmp.png");
            } else {
                // Without storage, it shows the thumbnail from the "data" extra; imagePath is not
                // changed, so shareToPlatform attaches whatever path it already had.
                selectedBitmap = (Bitmap) imageReturnedIntent.getExtras().get("data");
                imageView.setImageBitmap(selectedBitmap);
                imageView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onCancel(Platform platform, int action) {
        // Each callback hands its result to handler rather than touching views directly; action
        // travels in arg2.
        Message msg = new Message();
        msg.what = 3;
        msg.arg2 = action;
        msg.obj = platform;
        handler.sendMessage(msg);
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        // The response map res is not forwarded; only the Platform goes along as msg.obj for the
        // account lookup in handleMessage.
        Message msg = new Message();
        msg.what = 1;
        msg.arg2 = action;
        msg.obj = platform;
        handler.sendMessage(msg);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // The handler must exist before anything can call showNotification or deliver a share
        // callback.
        handler = new Handler(this);
        notifIcon = getIntent().getIntExtra("notif_icon", 0);
        notifTitle = getIntent().getStringExtra("notif_title");
        // A missing title becomes an empty string so the notification always has a title.
        notifTitle = notifTitle == null ? "" : notifTitle;
        platformName = getIntent().getStringExtra("platform");
        ShareSDK.initSDK(context);
        buildLayout();
        setContentView(rootLayout);
        // Sets the counter from the pre-filled text, because setText ran before the watcher was
        // added.
        onTextChanged(contentEdit.getText(), 0, contentEdit.length(), 0);
    }

    @Override
    public void onError(Platform platform, int action, Throwable t) {
        Message msg = new Message();
        msg.what = 2;
        msg.arg2 = action;
        msg.obj = t;
        handler.sendMessage(msg);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back reports share_result 1 with RESULT_OK. This is the same extra
        // ShareAllActivity.onActivityResult reads. Here only SinaWeibo and TencentWeibo get their
        // own index; any other name, Evernote included, gets -1.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent data = getIntent();
            data.putExtra("share_result", 1);
            if (platformName.equals("SinaWeibo")) {
                data.putExtra("platform", 0);
            } else if (platformName.equals("TencentWeibo")) {
                data.putExtra("platform", 1);
            } else {
                data.putExtra("platform", -1);
            }
            setResult(RESULT_OK, data);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Remaining characters out of 420. For example, 430 typed characters show -10. The colour
        // turns red at 0 or below, since only a positive count stays grey.
        final int remaining = 420 - contentEdit.length();
        countText.setText(String.valueOf(remaining));
        final int color = remaining > 0 ? 0xffcfcfcf : 0xffff0000;
        countText.setTextColor(color);
    }

    @Override
    public void run() {
    }
}
