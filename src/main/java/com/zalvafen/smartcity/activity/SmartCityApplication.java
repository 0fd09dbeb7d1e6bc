/*
 * Holds process-wide state in public static fields that other screens read and write, such as the
 * edition type, device identifiers, screen size and location manager. onCreate first records the
 * application context and instance, then runs an AppStartupTask on the same thread. The
 * context-dependent helpers (dpToPx, initVideoDir) rely on appContext and so work only after that
 * point. Other helpers turn the stored service contacts into conversation list items and configure
 * the shared image loader. loadAssetDexes copies each file under assets/apks into private storage
 * and creates a DexClassLoader for it, storing the loader in dexLoaders by file name.
 */
package com.zalvafen.smartcity.activity;

import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.amap.api.location.LocationManagerProxy;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.zalvafen.smartcity.college.model.CustomerService;
import com.zalvafen.smartcity.college.domain.ConversationItem;
import com.zalvafen.smartcity.utils.ImageLoader2;
import com.zalvafen.smartcity.utils.NewsHistory;
import com.zalvafen.smartcity.utils.StorageUtils;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SmartCityApplication extends android.app.Application {
    public static Map cacheMap;
    public static boolean runtimeFlag;
    public static String refName;
    public static LocationManagerProxy locationManager;
    public static int screenWidth;
    static SmartCityApplication instance;
    private static String videoDirPath;
    private static int densityDpi;
    private static int screenHeight;
    static Context appContext;
    public static ClassLoader baseClassLoader;
    public static ImageLoader2 imageLoader;
    public static ArrayList cachedList;
    public static List serviceContacts;
    public static List extraList;
    /**
     * Boxed Boolean that starts as false.
     */
    public static Boolean initialized = Boolean.valueOf(false);
    public static String downloadBaseUrl = "http://www.cityapp.example/download/v2/";
    public static boolean startupImageEnabled = false;
    public static boolean helpNeedsRefresh = false;
    public static ClassLoader pluginClassLoader = null;
    /**
     * Maps an asset file name to the DexClassLoader created for it by loadAssetDexes.
     */
    public static Map dexLoaders = new HashMap();
    public static String currentTag = null;
    public static boolean readyFlag = false;
    public static boolean activeFlag = false;
    public static Intent pendingIntent = null;
    public static long lastRefreshTime = 0L;
    public static long refreshInterval = 600000L;
    public static long appUid = 0L;
    public static String appVersion = "3.2.10";
    /**
     * Holds "normal" or "college"; ChooseVersionActivity.selectVersion writes it when the user
     * picks an edition.
     */
    public static String versionType = "normal";
    public static String buildMode = "debug";
    public static String deviceId = "";
    public static String userAccount = "";
    public static String imei = "";
    public static String imsi = "";
    public static String marketName = "安卓市场";
    public static Boolean pushEnabled = Boolean.valueOf(false);
    public static String sessionId = "";
    public static boolean defaultEnabled = true;
    public static boolean updateChecked = false;
    public static boolean loginChecked = false;
    public static int selectedIndex = -1;
    public static int selectedTab = -1;
    public static int pageIndex = 1;
    public static String lastMessage = null;
    public static boolean notifyEnabled = true;
    public static boolean vibrateEnabled = true;
    public static String cityCode = "";
    public static String areaCode = "";
    public static double latitude = 0.0D;
    public static double longitude = 0.0D;
    public static int timeoutSeconds = 120;
    public static int currentCityIndex = -1;
    public static String androidId;
    // 车检模块的用户编号
    public static String userId;
    // 分享内容的类型和编号，随分享事件上报
    public static int screenOrientation;
    public static int screenState;
    // 分享面板发起、等待微信/易信回调的结果
    public static boolean shareFromPanel;
    public static boolean awaitShareResult;
    public static boolean shareSucceeded;
    public static boolean isYixinMoments;
    public static int wifiStatus;
    public static int vipFlag;
    public static boolean needRefreshOrders;
    public static boolean isForeground;
    public static boolean finishOnBack;
    public List itemList;
    public List subItemList;
    NewsHistory newsHistory;
    public Map paramMap = new HashMap();
    /**
     * Same key that ChooseVersionActivity uses to store the chosen edition.
     */
    private final String cacheVersionKey = "SMARTCITY_CACHE_VERSION";
    public boolean appActive = true;
    /**
     * Both runnables are built with this instance when the application object is constructed;
     * creating them does not run them.
     */
    Runnable uidLookupRunnable = new ProcessUidLookupTask(this);
    Runnable readerLoginRunnable = new ThirdPartySdkInitTask(this);

    /**
     * Adds 0.5 before the int cast so the value rounds to nearest instead of truncating: at
     * density 2.0, 3.3 dp gives 6.6 + 0.5 = 7.1, which becomes 7 px. appContext must already be
     * set by onCreate.
     */
    public static int dpToPx(float dp) {
        return (int) (appContext.getResources().getDisplayMetrics().density * dp + 0.5F);
    }

    /**
     * Returns null until onCreate has run.
     */
    public static SmartCityApplication getInstance() {
        return instance;
    }

    public static void setCurrentTag(String tag) {
        currentTag = tag;
    }

    public static void setServiceContacts(List contacts) {
        serviceContacts = contacts;
    }

    /**
     * Builds one ConversationItem per stored CustomerService. Each item is inserted at index 0, so
     * the result is in reverse order: contacts [A, B, C] give [C, B, A]. Every element of
     * serviceContacts must be a CustomerService, or the cast throws.
     */
    public static List buildServiceConversations() {
        List list = new ArrayList();
        if ((serviceContacts != null) && (serviceContacts.size() != 0)) {
            for (int i = 0; i < serviceContacts.size(); i++) {
                CustomerService contact = (CustomerService) serviceContacts.get(i);
                ConversationItem item = new ConversationItem();
                item.messageType = 0;
                item.messageId = "0";
                item.user.id = contact.id;
                item.user.name = contact.name;
                item.user.avatarUrl = contact.avatarUrl;
                item.content = "有消息随时联系我";
                item.unreadCount = "0";
                list.add(0, item);
            }
            return list;
        }
        // When serviceContacts is null or empty, the list holds a single built-in entry with a
        // fixed id, name and avatar.
        ConversationItem item = new ConversationItem();
        item.messageType = 0;
        item.messageId = "0";
        item.user.id = 22252801;
        item.user.name = "在线客服";
        item.user.avatarUrl = "http://www.cityapp.example/upload/photo/1409705887_1100704359.png";
        item.content = "有消息随时联系我";
        item.unreadCount = "0";
        list.add(0, item);
        return list;
    }

    // 初始化图片加载器配置
    static void initImageLoader(Context context) {
        // Sets up three loader threads and a 2 MB LRU memory cache that keeps only one size of
        // each image. Disk-cache file names are MD5 hashes, and LIFO ordering makes the most
        // recently queued request load first. ImageLoader must be initialised like this before it
        // is used to display images.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context).threadPoolSize(3).threadPriority(3).memoryCacheSize(2097152).memoryCache(new com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache(2097152)).denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator()).tasksProcessingOrder(com.nostra13.universalimageloader.core.assist.QueueProcessingType.LIFO).writeDebugLogs().build();
        ImageLoader.getInstance().init(config);
    }

    public static int getScreenHeight() {
        return screenHeight;
    }

    public static int getScreenWidth() {
        return screenWidth;
    }

    public static String getVideoDirPath() {
        return videoDirPath;
    }

    final void initLocationManager() {
        // Creates the location proxy once and reuses it on later calls.
        if (locationManager == null) {
            locationManager = LocationManagerProxy.getInstance(this);
        }
    }

    final void initVideoDir() {
        // Reads appContext, so this must run after onCreate has set it.
        File videoDir = StorageUtils.getStorageDirectory(appContext, "SmartCity/video");
        videoDirPath = videoDir.getAbsolutePath();
    }

    final void initScreenInfo() {
        // "window" is the system service name for the WindowManager. The width and height stored
        // here are the default display's size in pixels.
        WindowManager windowManager = (WindowManager) getSystemService("window");
        Display display = windowManager.getDefaultDisplay();
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        densityDpi = metrics.densityDpi;
    }

    @Override
    protected void attachBaseContext(Context context) {
        // Only passes the context to the superclass.
        super.attachBaseContext(context);
    }

    // 把assets/apks下的文件复制到私有目录并分别用DexClassLoader加载
    public void loadAssetDexes() {
        try {
            // Each name returned here is a file under assets/apks, and each gets its own copy and
            // class loader.
            String[] assetNames = getAssets().list("apks");
            int count = assetNames.length;
            for (int index = 0; index < count; index++) {
                String name = assetNames[index];
                String assetPath = "apks/" + name;
                // getDir with mode 0 opens, or creates, a private directory of the app.
                File dexDir = getDir("dex", 0);
                dexDir.mkdirs();
                File dexFile = new File(dexDir, name);
                InputStream input = getAssets().open(assetPath);
                FileOutputStream output = new FileOutputStream(
                        dexFile);
                // Copies the asset in 255-byte chunks. read returns -1 at the end of the stream,
                // so any value of 0 or less ends the loop.
                byte[] buffer = new byte[255];
                while (true) {
                    int read = input.read(buffer);
                    if (read <= 0) {
                        break;
                    }
                    output.write(buffer, 0, read);
                }
                input.close();
                output.close();
                File outDexDir = getDir("outdex", 0);
                outDexDir.mkdirs();
                // Optimised output goes to a separate private "outdex" directory. The parent is
                // baseClassLoader's parent, not baseClassLoader, so class lookups skip the classes
                // baseClassLoader itself defines. baseClassLoader must be set before this call.
                DexClassLoader loader = new DexClassLoader(
                        dexFile.getAbsolutePath(), outDexDir
                        .getAbsolutePath(), null, baseClassLoader.getParent());
                // A later file with the same name would replace the earlier loader.
                dexLoaders.put(name, loader);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // appContext and instance are set before the startup task runs, so the task and the static
        // helpers can use them. run() is called directly, so the task finishes on this thread
        // before onCreate returns.
        appContext = this;
        instance = this;
        new AppStartupTask(this).run();
    }
}
