/*
 * Hosts a WebView and lets its page call native features through a WebAppInterface registered
 * under the name "SmartCity". newInstance packs the URL, title and bar flags into arguments, which
 * onCreate reads back. onCreateView inflates the layout and wires the toolbar, and the first
 * onStart configures the WebView and creates both handlers. Native results arrive in
 * onActivityResult by request code and are pushed back to the page by loading javascript: URLs
 * that call callbacks defined in the page. Package-private fields such as appKey, accountId,
 * mainHandler and the file-chooser callbacks are state shared with WebAppInterface and the helper
 * classes built with this fragment; activity and mainHandler stay null until onStart has run.
 */
package com.zalvafen.smartcity.fragment.autocreateview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.PlatformActionListener;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.SmartCityApplication;
import com.zalvafen.smartcity.activity.common.ApkDownloadActivity;
import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.open.OpenAuthActivity;
import com.zalvafen.smartcity.utils.BaiduLocationHelper;
import com.zalvafen.smartcity.utils.LocationHelper;
import com.zalvafen.smartcity.utils.LocationNotifier;
import com.zalvafen.smartcity.utils.PreferenceStore;
import com.zalvafen.smartcity.utils.StatusClickListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * @description 通用 web 页面，向网页开放 SmartCity 接口
 */
public class TemplateWebViewFragment extends BaseFragment {
    private View rootView;
    /**
     * Guards onStart so that setupViews and the onShow notification run once per fragment
     * instance, although onStart repeats every time the fragment becomes visible again.
     */
    private Boolean initialized = false;
    /**
     * Set to true as the last step of onDestroy; it is package-private so other classes in this
     * package can read it.
     */
    Boolean destroyed = false;
    
    public WebView webView;
    /**
     * URL that reload loads again; it starts from the "url" argument and is replaced by loadUrl.
     */
    String pageUrl = "";
    String currentUrl = "";
    private String title = "";
    private boolean hideHeader = false;
    private boolean hideFooter = false;
    private boolean initWebView = false;
    PageCallback listener = null;
    private TextView titleView = null;
    ImageView backButton = null;
    
    ImageView shareButton;
    ImageView commentButton;
    ImageView favoriteButton;
    ImageView refreshButton;
    
    // 对WebAppInterface开放的成员
    String appKey;
    ProgressDialog progressDialog;
    /**
     * Set by authenticateUser; onDestroy stops BaiduLocationHelper only when this is true, so the
     * helper is left alone if location was never requested here.
     */
    private Boolean loginStarted = false;
    long lastClickTime = 0;
    Activity activity;
    Handler mainHandler;
    Handler socialHandler;
    String callbackUrl;
    
    // 头像图片处理
    private Uri tempImageUri;
    /**
     * The crop flag and the target size are stored by openCamera and read later in
     * onActivityResult, because the picker result arrives in a separate callback.
     */
    private boolean cropEnabled = true;
    private int cropWidth = -1;
    private int cropHeight = -1;
    /**
     * Written into and read back from the saved state under the key "MyWebViewFragment"; it keeps
     * this default until a saved state supplies a value.
     */
    private String savedUrl = "???";
    
    // 文件上传处理
    ValueCallback uriCallback;
    ValueCallback uriArrayCallback;
    String mCameraPhotoPath;
    String extraData;
    
    SensorManager sensorManager;
    SensorEventListener sensorListener;
    
    int requestMode = 1;
    
    /**
     * The Bundle keys written here must match the keys that onCreate reads.
     */
    public static TemplateWebViewFragment newInstance(String url, String title,
            Boolean hideHeader, Boolean hideFooter, Boolean initWebView) {
        TemplateWebViewFragment fragment = new TemplateWebViewFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putString("title", title);
        args.putBoolean("hide_header", hideHeader);
        args.putBoolean("hide_footer", hideFooter);
        args.putBoolean("init_webview", initWebView);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Restores the value that onSaveInstanceState stored under the same key, before the
        // arguments are read.
        if(savedInstanceState != null && savedInstanceState.containsKey("MyWebViewFragment")) {
            savedUrl = savedInstanceState.getString("MyWebViewFragment");
        }
        
        // Expects the fragment to have been built by newInstance; the arguments Bundle is
        // dereferenced without a null check.
        Bundle args = getArguments();
        pageUrl = args.getString("url");
        title = args.getString("title");
        hideHeader = args.getBoolean("hide_header");
        hideFooter = args.getBoolean("hide_footer");
        initWebView = args.getBoolean("init_webview");
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The layout must contain every id looked up below, because each button gets its listener
        // straight away.
        rootView = inflater.inflate(R.layout.webview, container, false);
        webView = (WebView) rootView.findViewById(R.id.webView1);
        titleView = (TextView) rootView.findViewById(R.id.title_text);
        backButton = (ImageView) rootView.findViewById(R.id.back_page);
        backButton.setOnClickListener(toolbarClickListener);
        shareButton = (ImageView) rootView.findViewById(R.id.share_page);
        shareButton.setOnClickListener(toolbarClickListener);
        commentButton = (ImageView) rootView.findViewById(R.id.comment_page);
        commentButton.setOnClickListener(toolbarClickListener);
        favoriteButton = (ImageView) rootView.findViewById(R.id.favorite_page);
        favoriteButton.setOnClickListener(toolbarClickListener);
        refreshButton = (ImageView) rootView.findViewById(R.id.refresh_page);
        refreshButton.setOnClickListener(toolbarClickListener);
        // Runs after titleView is found, since updateLayout writes the title into it and hides
        // bars inside rootView.
        updateLayout();
        return rootView;
    }
    
    @Override
    public void onStart() {
        super.onStart();

        // activity is obtained here rather than in onCreate, and the WebView and handlers are set
        // up only on the first start.
        if (!initialized) {
            setupViews();
            // onShow fires only when init_webview was true and setListener was called before this
            // first onStart.
            if(initWebView && listener != null)
                listener.onShow();
            initialized = true;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // 当 webview 还存在网络请求时，点击回退，加载空白页，中断当前请求，webview 关闭不会闪退
        if (webView != null) {
            webView.loadUrl("file:///android_asset/nonexistent.html");
        }

        if (loginStarted) {
            BaiduLocationHelper.getInstance(activity).stop();
        }

        // Dismissed so the dialog does not outlive the activity window it was shown in.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }

        destroyed = true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("MyWebViewFragment", savedUrl);
    }

    //========================================响应点击事件========================================//

    // 导航栏及工具栏按钮点击响应
    private StatusClickListener toolbarClickListener = new TransBackClickListener(this);

    // 微博登录结果监听
    PlatformActionListener sinaLoginListener = new WeiboLoginListener(this);
    PlatformActionListener platformCallback = new WeiboShareErrorListener(this);
    // 微博分享结果监听
    PlatformActionListener shareListener = new WeiboShareCallbackListener(this);

    /**
     * 重新加载页面
     */
    @Override
    public void reload() {
        // Both mainHandler and pageUrl must be set; before onStart mainHandler is null.
        if (webView != null && pageUrl != null) {
            webView.loadUrl(pageUrl);
            mainHandler.sendEmptyMessage(97);
        }
    }

    //========================================WebView实现========================================//

    /**
     * 根据参数配置页面布局
     */
    private void updateLayout() {
        // The hide_header and hide_footer flags apply once, when the view is created; hideBars and
        // setFullScreen change the same views later on request.
        if (hideHeader) {
            ((RelativeLayout) rootView.findViewById(R.id.navbar_header)).setVisibility(View.GONE);
        }

        if (hideFooter) {
            LinearLayout bodyLayout = (LinearLayout) rootView.findViewById(R.id.template_web_body);
            LinearLayout footLayout = (LinearLayout) rootView.findViewById(R.id.navbar_foot);

            // Full-size parameters with zero margins let the body fill the space the footer used;
            // setFullScreen and hideBars build the same parameters.
            RelativeLayout.LayoutParams layParams =
                    new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.MATCH_PARENT);
            layParams.setMargins(0, 0, 0, 0);
            bodyLayout.setLayoutParams(layParams);
            footLayout.setVisibility(View.GONE);
        }

        if (title != null && title.length() > 0)
            titleView.setText(title);
    }

    /**
     * Must run after activity is set, because the progress dialog and the sensor manager are
     * created from it; the JavaScript interface is added last, once the clients are in place.
     */
    private void configureWebView() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setGeolocationEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);

        // html5 支持
        webView.getSettings().setDomStorageEnabled(true);
        // GBK is used to decode pages that do not declare a character set.
        webView.getSettings().setDefaultTextEncodingName("gbk");
        // A private app directory named "database" serves both as the WebSQL path and as the
        // geolocation permission store.
        String dbPath = webView.getContext().getDir("database", Context.MODE_PRIVATE).getPath();
        webView.getSettings().setDatabasePath(dbPath);
        webView.getSettings().setGeolocationDatabasePath(dbPath);

        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);

        // 处理文件的下载事件
        webView.setDownloadListener(new WebDownloadListener(this));

        webView.setWebViewClient(new FragmentWebViewClient(this));
        webView.setWebChromeClient(new TransTabSelectRunnable(this));

        // 130 is the value of View.FOCUS_DOWN.
        webView.requestFocus(130);
        webView.setOnTouchListener(new TransSearchTabClickListener(this));

        // 创建进度对话框
        progressDialog = ProgressDialog.show(activity, "", "Loading...");
        progressDialog.setCancelable(true);
        progressDialog.dismiss();

        // 获取感应器结果
        sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        // initSensor only creates the listener; WebAppInterface.startSensor and stopSensor
        // register and unregister it with this sensorManager.
        initSensor();

        // Page scripts reach the interface as window.SmartCity once this is registered.
        webView.addJavascriptInterface(new WebAppInterface(this), "SmartCity");
    }

    /**
     * Runs after configureWebView, so mainHandler and socialHandler are null until setupViews has
     * finished.
     */
    private void initHandlers() {
        mainHandler = new FragmentMessageHandler(this);
        socialHandler = new ShareMessageHandler(this);
    }

    private void setupViews() {
        activity = getActivity();
        configureWebView();
        initHandlers();
    }

    /**
     * 添加感应器的监听器
     */
    private void initSensor() {
        // The listener stays unregistered until the page calls startSensor.
        sensorListener = new TransRestrictTabClickListener(this);
    }

    /**
     * 创建一个临时的头像文件
     */
    private void createTempImageFile() {
        // Deletes any previous SmartCity/temp.jpeg on external storage and creates an empty file,
        // so each capture starts from an empty target; if any step throws, tempImageUri keeps its
        // previous value.
        try {
            File dir = new File(Environment.getExternalStorageDirectory(), "/SmartCity");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File file = new File(dir, "temp.jpeg");
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            tempImageUri = Uri.fromFile(file);

        } catch (Exception e) {

        }
    }

    //========================================检测是否安装某个应用========================================//

    final boolean isAppInstalled(String packageName) {
        // Returns true when PackageManager finds the package; NameNotFoundException leaves pinfo
        // null, so the result is false.
        boolean result = false;
        PackageInfo pinfo = null;
        try {
            pinfo = activity.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        if (pinfo == null) {
            result = false;
        } else {
            result = true;
        }
        return result;
    }

    //========================================启动或下载应用========================================//
    /**
     * 如果没有安装直接下载apk安装包，如果有直接启动
     * @param extra 启动参数，多个参数用##分隔，键值用:分隔
     * @return 已安装并启动返回true，否则返回false
     */
    final Boolean launchOrDownloadApp(String pkgName, String ComName, int apkId, String apkName,
            String apkUrl, String iconUrl, String extra) {
        // Example: extra "a:1##0##b:2##c:d:e" yields the pairs [a,1] and [b,2]; empty and "0"
        // entries are skipped, and "c:d:e" is dropped because it splits into three parts.
        Boolean result = false;
        if (isAppInstalled(pkgName) == true) {
            List<String[]> extraList = new ArrayList<String[]>();
            if (extra != null && extra.length() > 0) {
                String[] extras = extra.split("##");
                for (int i = 0; i < extras.length; i++) {
                    if (extras[i] != null && !extras[i].equals("") && !extras[i].equals("0")) {
                        String[] key_value = extras[i].split(":");
                        if (key_value != null && key_value.length == 2)
                            extraList.add(key_value);
                    }
                }
            }
            // A component name other than empty or "0" starts that exact activity; otherwise the
            // package's launcher intent is used, and nothing starts if there is none, although the
            // result is still true.
            if (ComName != null && !ComName.equals("") && !ComName.equals("0")) {
                Intent intent = new Intent();

                intent.setComponent(new ComponentName(pkgName, ComName));
                intent.setAction(Intent.ACTION_VIEW);
                if (extraList != null && extraList.size() > 0) {
                    for (int i = 0; i < extraList.size(); i++) {
                        String[] attrKV = extraList.get(i);
                        intent.putExtra(attrKV[0], attrKV[1]);
                    }
                }
                startActivity(intent);
            } else {
                Intent intent = activity.getPackageManager().getLaunchIntentForPackage(pkgName);
                if (intent != null) {
                    if (extraList != null && extraList.size() > 0) {
                        for (int i = 0; i < extraList.size(); i++) {
                            String[] attrKV = extraList.get(i);
                            intent.putExtra(attrKV[0], attrKV[1]);
                        }
                    }
                    startActivity(intent);
                }
            }
            result = true;
        } else {
            // Not installed: ApkDownloadActivity receives the download details and the method
            // returns false.
            Intent i = new Intent();
            i.putExtra("id", String.valueOf(apkId));
            i.putExtra("type", "3"); //未安装应用列表打开页面
            i.putExtra("packageName", pkgName);
            i.putExtra("apkName", apkName);
            i.putExtra("apkUrL", apkUrl);
            i.putExtra("apkIconUrL", iconUrl);
            i.setClass(activity, ApkDownloadActivity.class);
            startActivity(i);
            result = false;
        }
        return result;
    }

    //========================================调用相机相关功能========================================//

    /**
     * 从Url获取文件物理路径
     */
    @SuppressLint("NewApi")
    @SuppressWarnings("deprecation")
    private String getPathFromUri(Uri uri) {
        // Resolves a content Uri to a file path through the MediaStore DATA column; it returns ""
        // when the document lookup finds no row.
        String path = "";

        final boolean isKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
        if (isKitKat && DocumentsContract.isDocumentUri(activity, uri)) {
            // A document id such as "image:42" splits at the colon, and "42" is matched against
            // the _id of external image rows; an id with no colon makes split[1] throw.
            String docId = DocumentsContract.getDocumentId(uri);
            String[] split = docId.split(":");
            String id = split[1];
            String[] filePathColumn = { MediaStore.Images.Media.DATA };
            Cursor cursor =
                    activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            filePathColumn, "_id=?", new String[] { id }, null);
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);

            if (cursor.moveToFirst()) {
                path = cursor.getString(columnIndex);
            }
            if (cursor != null) {
                cursor.close();
            }
        } else {
            String[] filePathColumn = { MediaStore.Images.Media.DATA };
            Cursor cursor = activity.getContentResolver().query(uri, filePathColumn, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            path = cursor.getString(column_index);
            if (cursor != null)
                cursor.close();
        }
        return path;
    }

    /**
     * 调用相册或拍照
     * @param which 0 手机相册 1相机
     */
    final void openCamera(int which, int crop, int width, int height) {
        // Only crop == 1 enables cropping; which selects the gallery (request 1) or the camera
        // (request 2), and any other value just stores the crop state and recreates the temp file.
        cropEnabled = crop == 1;
        cropWidth = width;
        cropHeight = height;
        createTempImageFile();
        if (which == 0) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
            intent.setType("image/*");
            startActivityForResult(intent, 1);
        } else if (which == 1) {
            Intent intent_pic = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The camera writes the full image to the temp file, so case 2 reads it from
            // tempImageUri instead of from the result Intent.
            intent_pic.putExtra(MediaStore.EXTRA_OUTPUT, tempImageUri);
            startActivityForResult(intent_pic, 2);
        }

    }

    /**
     * 选择文件
     */
    void pickFile(int code) {
        // The request code chosen by the caller decides which branch of onActivityResult answers;
        // WebAppInterface.getFile passes 10.
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.setType("*/*");
        i.addCategory(Intent.CATEGORY_OPENABLE);

        startActivityForResult(i, code);
    }

    /**
     * @param requestCode:1 从相册选择图片 2从相机选择图片 3剪裁图片
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Request codes 1, 2 and 3 each finish with captureCallback, using status 0 and a Base64
        // JPEG or status 1 and a message; other codes answer the auth, comment, share, chooser and
        // pay screens started here or by WebAppInterface.
        switch (requestCode) {

        case 3:// 剪裁图片
        {
            String imgDecodableString;

            // With return-data set to false, the cropped image is read from tempImageUri; a null
            // Intent counts as failure.
            if (data == null) {
                sendCaptureCallback(1, "获取图片失败");
                break;
            }
            ByteArrayOutputStream bs = new ByteArrayOutputStream();
            Bitmap bitmap = null;
            try {
                if (tempImageUri == null) {
                    createTempImageFile();
                    if (tempImageUri == null) {
                        sendCaptureCallback(1, "剪裁图片异常");
                        break;
                    }
                }
                // The decoded image is re-encoded as a JPEG at quality 90 and Base64-encoded with
                // NO_WRAP, so the string has no line breaks and fits in one JavaScript string
                // argument.
                bitmap =
                        BitmapFactory.decodeStream(activity.getContentResolver().openInputStream(tempImageUri));
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, bs);
                imgDecodableString = Base64.encodeToString(bs.toByteArray(), Base64.NO_WRAP);
                bitmap.recycle();
                sendCaptureCallback(0, imgDecodableString.trim());
            } catch (Exception e) {
                sendCaptureCallback(1, "剪裁图片异常");
            }

        }
            break;
        case 1:// 从相册选择图片
            if (resultCode == activity.RESULT_CANCELED) {
                sendCaptureCallback(1, "取消选择");
            } else {

                // Any result other than cancel is read through data without a null check.
                Uri selectedImage = data.getData();
                String imgDecodableString = null;
                Bitmap bitmap = null;
                ByteArrayOutputStream bs = null;
                if (selectedImage != null) {
                    // absolute path of the image file
                    imgDecodableString = getPathFromUri(selectedImage);
                    if (TextUtils.isEmpty(imgDecodableString)) {
                        sendCaptureCallback(1, "获取图片失败");
                        break;
                    }

                    // The chosen image is copied into the temp file first, so the crop, which
                    // writes to tempImageUri, overwrites the copy rather than the user's original.
                    File imagefile = new File(imgDecodableString);
                    if (imagefile.exists()) {
                        copyFile(imagefile.getAbsolutePath(), tempImageUri.getPath());

                        if (tempImageUri != null && cropEnabled) {
                            // 执行剪裁图片
                            cropImage(cropWidth, cropHeight);
                            // Returns without a callback; the page is answered when the crop
                            // result arrives as request 3.
                            return;

                        }
                    }
                }
                // Reached when cropping is off or the chosen file could not be found; in the
                // latter case the temp file is still empty, decodeStream returns null, and the
                // catch sends the failure callback.
                try {
                    bs = new ByteArrayOutputStream();
                    bitmap =
                            BitmapFactory.decodeStream(activity.getContentResolver().openInputStream(tempImageUri));
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, bs);
                    imgDecodableString = Base64.encodeToString(bs.toByteArray(), Base64.NO_WRAP);
                    bitmap.recycle();
                    sendCaptureCallback(0, imgDecodableString.trim());
                } catch (Exception e) {
                    sendCaptureCallback(1, "获取图片失败");
                }
            }
            break;
        case 2:// 拍照
            if (resultCode == activity.RESULT_CANCELED) {
                sendCaptureCallback(1, "取消拍照");
            } else {
                // The photo is cropped in place in the temp file, and the page is answered later
                // under request 3.
                if (cropEnabled) {
                    // 执行剪裁图片
                    if (tempImageUri == null) {
                        createTempImageFile();
                        if (tempImageUri == null)
                            break;
                    }
                    cropImage(cropWidth, cropHeight);
                    return;
                }
                try {
                    if (tempImageUri == null) {
                        createTempImageFile();
                        if (tempImageUri == null) {
                            sendCaptureCallback(1, "剪裁图片异常");
                            break;
                        }
                    }

                    ByteArrayOutputStream bs = new ByteArrayOutputStream();
                    Bitmap bitmap =
                            BitmapFactory.decodeStream(activity.getContentResolver().openInputStream(tempImageUri));
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, bs);

                    String imgDecodableString = Base64.encodeToString(bs.toByteArray(), Base64.NO_WRAP);
                    bitmap.recycle();

                    sendCaptureCallback(0, imgDecodableString.trim());
                } catch (Exception e) {
                    sendCaptureCallback(1, "获取图片失败");
                }
            }
            break;

        case 4:// 授权登录后返回
            // Status 1 from the auth screen passes the token and the expiry to the page; anything
            // else reports failure with expiry "-1".
            if (data.getIntExtra("status", 0) == 1) {
                String token = data.getStringExtra("token");
                String expire_in = data.getStringExtra("expire_in");

                sendLoginCallback(0, token, expire_in);

            } else {

                sendLoginCallback(1, "授权异常，请重试！", "-1");

            }

            break;
        case 5:// 评论获取数量
        {
            // -1 is the default when the extra is absent, and in that case the page gets no
            // callback.
            int commentNumber = data.getIntExtra("comment_add_counts", -1);
            if (commentNumber != -1) {
                sendCommentResult(commentNumber);
            }
        }
            break;
        case 0:// 微博分享结果回调
        {
            // Each missing extra reaches the page as -1.
            sendShareCallback(data.getIntExtra("share_result", -1), data.getIntExtra("platform", -1));
        }
            break;

        case 10:// 文件选择回调
        {
            // A cancelled or empty choice is delivered as null, and the callback is cleared so the
            // next request starts fresh.
            Uri result = data == null || resultCode != Activity.RESULT_OK ? null : data.getData();
            if (uriCallback != null) {
                uriCallback.onReceiveValue(result);
                uriCallback = null;
            }
            break;
        }
        case 20:// 支付结果回调
        {

            String orderNumber = data.getStringExtra("order_number");
            String bussCode = data.getStringExtra("buss_code");
            int result = data.getIntExtra("result", -1);
            int code = data.getIntExtra("code", -1);
            String desc = data.getStringExtra("description");

            // The page is told only when the order number, business code and description are
            // present and the result is not -1; code may still be -1.
            if (orderNumber != null && bussCode != null && result != -1 && desc != null) {
                sendPayCallback(orderNumber, bussCode, result, code, desc);
            }
        }
            break;
        case 11:// 多文件选择回调
        {
            // The array callback receives either one Uri or an empty array; it must have been set
            // before this request was started.
            Uri result = data == null || resultCode != Activity.RESULT_OK ? null : data.getData();
            if (result != null) {
                uriArrayCallback.onReceiveValue(new Uri[] { result });
            } else {
                uriArrayCallback.onReceiveValue(new Uri[] {});
            }

            uriArrayCallback = null;
        }
            break;
        default:
            break;
        }
    }

    /**
     * 剪裁图片成头像
     */
    protected void cropImage(int outputX, int outputY) {
        // Asks the system crop activity for a 1:1 crop, scaled to outputX by outputY, written back
        // into tempImageUri as a JPEG; the result comes back as request 3.
        Intent cropIntent = new Intent("com.android.camera.action.CROP");
        cropIntent.setDataAndType(tempImageUri, "image/*");
        cropIntent.putExtra("crop", "true");
        // 宽高的比例
        cropIntent.putExtra("aspectX", 1);
        cropIntent.putExtra("aspectY", 1);
        cropIntent.putExtra("outputX", outputX);
        cropIntent.putExtra("outputY", outputY);
        cropIntent.putExtra("scale", true);

        cropIntent.putExtra("scaleUpIfNeeded", true);

        cropIntent.putExtra("output", tempImageUri); // 指定输出到文件时使用
        cropIntent.putExtra("return-data", false); // 是否将数据保留在Bitmap中返回
        cropIntent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        cropIntent.putExtra("noFaceDetection", true);
        startActivityForResult(cropIntent, 3);
    }

    private void sendCaptureCallback(int status, String data) {
        // Builds a javascript: URL that calls the page function with both values as single-quoted
        // strings; the Base64 text from the image cases contains no quote characters.
        webView.loadUrl("javascript:captureCallback('" + status + "','" + data + "')");
    }

    private void sendLoginCallback(int status, String data, String expire_in) {
        webView.loadUrl("javascript:userLoginCallback('" + status + "','" + data + "','" + expire_in + "')");
    }

    private void sendCommentResult(int count) {
        webView.loadUrl("javascript:commentResultCallback('" + count + "')");
    }

    private void sendPayCallback(String orderNumber, String bussCode, int result, int code, String desc) {
        webView.loadUrl("javascript:payResultCallback('" + orderNumber + "','" + bussCode + "','"
                + result + "','" + code + "','" + desc + "')");
    }

    private void sendShareCallback(int status, int platform) {
        webView.loadUrl("javascript:userShareCallback('" + status + "','" + platform + "')");
    }

    /**
     * 设置全屏及窗口显示模式
     */
    private void setFullScreen(boolean isFullMode) {

        // Full mode applies the same full-size body and hidden footer as hideFooter; leaving full
        // mode only shows the footer again and keeps the body's current layout parameters.
        LinearLayout bodyLayout = (LinearLayout) rootView.findViewById(R.id.template_web_body);
        LinearLayout footLayout = (LinearLayout) rootView.findViewById(R.id.navbar_foot);

        if (isFullMode) {
            RelativeLayout.LayoutParams layParams =
                    new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.MATCH_PARENT);
            layParams.setMargins(0, 0, 0, 0);
            bodyLayout.setLayoutParams(layParams);
            footLayout.setVisibility(View.GONE);
        } else {
            footLayout.setVisibility(View.VISIBLE);
        }
    }

    void saveBitmapAsync(Bitmap bmp) {
        // Hands the bitmap to a QrDecodeThread owned by this fragment and returns without waiting.
        new QrDecodeThread(this, bmp).start();
    }

    //========================================Template Api========================================//

    /**
     * 隐藏顶部导航栏和底部工具栏
     */
    final void hideBars() {
        // Unlike updateLayout, this hides the header and the footer together, whatever the
        // argument flags were.
        RelativeLayout header = (RelativeLayout) rootView.findViewById(R.id.navbar_header);
        LinearLayout bodyLayout = (LinearLayout) rootView.findViewById(R.id.template_web_body);
        LinearLayout footLayout = (LinearLayout) rootView.findViewById(R.id.navbar_foot);

        header.setVisibility(View.GONE);

        RelativeLayout.LayoutParams layParams =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);
        layParams.setMargins(0, 0, 0, 0);
        bodyLayout.setLayoutParams(layParams);
        footLayout.setVisibility(View.GONE);
    }

    // 校验用户
    Runnable checkUserTask = new LoginCheckTask(this);

    // 检查用户是否已登录并绑定，已绑定则直接加载，否则自动登录
    final void checkLogin() {
        // A logged-in and bound user starts LoadMapThread in mode 0, a logged-in but unbound user
        // gets autoLogin(false), and a user who is not logged in gets nothing.
        UserSession userInfo = UserSession.getInstance();
        if (userInfo.isLoggedIn() && userInfo.isBound()) {
            new LoadMapThread(this, 0).start();
        } else if (userInfo.isLoggedIn() && !userInfo.isBound()) {
            autoLogin(false);
        }
    }

    /**
     * Written by WebAppInterface before the user-info, logout and check tasks start, so those
     * tasks can read it.
     */
    String accountId;
    // 获取用户信息
    Runnable userInfoTask = new UserInfoTask(this);
    // 用户注销
    Runnable userLogoutTask = new LoginTokenTask(this);

    // 根据appKey登陆
    final void loginWithAppKey() {
        // Like checkLogin, but with mode 1 and autoLogin(true); a user who is not logged in is
        // sent to the auth screen with the current appKey.
        UserSession userInfo = UserSession.getInstance();
        if (userInfo.isLoggedIn() && userInfo.isBound()) {
            mainHandler.sendEmptyMessage(97);
            new LoadMapThread(this, 1).start();
        } else if (userInfo.isLoggedIn() && !userInfo.isBound()) {
            autoLogin(true);
        } else {
            openAuth(appKey);
        }
    }

    /**
     * Only the stored platform "1" with a non-empty saved name and password starts a LoginThread;
     * a missing platform returns early, other values do nothing, and any exception is swallowed.
     */
    void autoLogin(Boolean repeatLogin) {
        // 查找登录平台
        try {
            String platform = PreferenceStore.getInstance(activity).getString("platform");
            if (platform == "" || platform == null)
                return;
            if (platform.equals("1")) {
                String userName = PreferenceStore.getInstance(activity).getString("user_name");
                String password = PreferenceStore.getInstance(activity).getString("user_pass");

                if (userName != null && userName.length() > 0 && password != null &&
                        password.length() > 0) {
                    mainHandler.sendEmptyMessage(97);
                    new LoginThread(this, userName, password, repeatLogin).start();
                }
            }
        } catch (Exception e) {
        }
    }

    // 根据当前用户会话清除登陆信息
    final void clearSessionData() {
        // User type 1 loses its saved name and password, other types lose their platform tokens;
        // both paths blank "platform", so a later autoLogin returns early.
        UserSession userInfo = UserSession.getInstance();
        if (userInfo.getUserType() == 1) {
            this.clearUserCredentials();
        } else {
            this.clearPlatformTokens();
        }
        
        userInfo.clear();
    }

    // 清空平台登陆token信息
    private void clearPlatformTokens() {
        PreferenceStore.getInstance(activity).putString("platform", "");
        PreferenceStore.getInstance(activity).putString("access_token", "");
        PreferenceStore.getInstance(activity).putString("expires_time", "");
        PreferenceStore.getInstance(activity).putString("open_id", "");

    }

    // 清空保存的用户名和密码
    private void clearUserCredentials() {
        PreferenceStore.getInstance(activity).putString("platform", "");
        PreferenceStore.getInstance(activity).putString("user_name", "");
        PreferenceStore.getInstance(activity).putString("user_pass", "");
    }

    // 打开预授权页面
    final void openAuth(String appKey) {
        // Request code 4 makes onActivityResult hand the token and expiry to userLoginCallback.
        Intent i = new Intent();
        i.putExtra("app_key", appKey);
        i.putExtra("third", false);
        i.setClass(activity, OpenAuthActivity.class);
        startActivityForResult(i, 4); // 为了获取token等参数
        activity.overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_top);
    }

    //========================================开放接口处理========================================//

    // 定位成功后进行处理
    private LocationNotifier loginCallback = new FragmentLocationListener(this);

    // 请求定位并注册定位回调
    final void authenticateUser() {
        // The location request is made before the listener is attached, and loginStarted is set so
        // that onDestroy stops the location helper.
        LocationHelper lh = LocationHelper.getInstance();
        lh.requestLocation(SmartCityApplication.locationManager, null, activity);
        lh.setListener(loginCallback);
        loginStarted = true;
    }

    final void downloadFile(String url) {
       // Starts a BitmapLoadThread for the URL and returns at once.
       new BitmapLoadThread(this,url).start();
    }
    
    //========================================外部处理========================================//   

    public void setListener(PageCallback listener) {
        // Must be called before the first onStart for onShow to fire.
        this.listener = listener;
    }

    public void setCallbackUrl(String url) {
        this.callbackUrl = url;
    }

    /**
     * 复制文件
     * @param oldPath 源文件绝对路径
     * @param newPath 目标文件绝对路径
     */
    public void copyFile(String oldPath, String newPath) {
        // Copies in blocks of 1444 bytes; a missing source file leaves the target untouched, and
        // errors are only printed.
        try {
            File saveFile = new File(oldPath);
            int bytesum = 0;
            int byteread = 0;
            if (saveFile.exists()) {
                InputStream inStream = new FileInputStream(oldPath); // 读入原文件
                FileOutputStream fs = new FileOutputStream(newPath);
                byte[] buffer = new byte[1444];
                while ((byteread = inStream.read(buffer)) != -1) {
                    bytesum += byteread; // 字节数 文件大小
                    fs.write(buffer, 0, byteread);
                }
                inStream.close();
                fs.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭进度条
     * @return 进度条原本正在显示时返回true
     */
    public Boolean dismissProgressDialog() {
        // Returns true only when a dialog was visible and has now been dismissed.
        Boolean result = false;
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            result = true;
        }
        return result;
    }

    public void loadUrl(String url) {
        // Both fields change, so a later reload loads this URL again; mainHandler must already
        // exist, which means onStart has run.
        currentUrl = url;
        pageUrl = url;
        mainHandler.sendEmptyMessage(97);
        webView.loadUrl(url);
    }
}
