/*
 * Runs the launch screen. It stops at once on restricted devices; otherwise it works out where
 * startup and help images are stored, shows a cached splash image, and either shows the help pager
 * or moves on after a 3-second delay. onCreate calls its setup steps in a fixed order because
 * later steps read what earlier ones set. initScreenAndPaths fills in the screen metrics and
 * startupRoot, initCityNames uses those to build the help URL and folder paths, and the image
 * loaders then read those paths. Markers stored as "true" strings in PreferenceStore make some
 * work, such as clearing old startup files or adding no-media files, run only once. Slower work
 * runs in helper runnables on new threads, and a SplashHandler bound to this activity is created
 * during setup.
 */
package com.zalvafen.smartcity.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.adapter.BannerPagerAdapter;
import com.zalvafen.smartcity.service.PushService;
import com.zalvafen.smartcity.service.SmartCityBackService;
import com.zalvafen.smartcity.utils.DeviceFilter;
import com.zalvafen.smartcity.utils.DeviceInfo;
import com.zalvafen.smartcity.utils.PinyinUtils;
import com.zalvafen.smartcity.utils.PreferenceStore;
import com.zalvafen.smartcity.utils.PushRegistrar;
import com.zalvafen.smartcity.utils.StatusClickListener;
import com.zalvafen.smartcity.utils.StorageUtils;
import com.zalvafen.smartcity.utils.UpdateCallback;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.json.JSONObject;

public class SplashActivity extends ParentTitleActivity {
    /**
     * Delay in milliseconds before the delayed runnable fires on launches that skip the help
     * pages.
     */
    private final int delayMillis = 3000;
    /**
     * Set by initScreenAndPaths: 1 on low-density screens narrower than 600 px, otherwise 2.
     */
    int sampleSize = 1;
    private int screenDpi;
    private int screenWidth;
    Context context = null;
    RelativeLayout splashLayout;
    ImageView splashImage;
    Bitmap splashBitmap;
    ViewPager helpPager;
    Handler handler;
    int currentHelpPage = 0;
    private Button skipButton;
    private Boolean pushEnabled;
    PreferenceStore preferenceStore;
    /**是否为第一次使用**/
    private boolean firstTime;
    private Boolean helpPending = false;
    private File startupDir;
    private String startupDirPath;
    /**城市名称拼音**/
    private String cityPinyin;
    String cityName;
    String startupRoot;
    Boolean startupReady = false;
    /**
     * Default help URL; initCityNames replaces it with one built from the city's pinyin and the
     * screen size.
     */
    String helpZipName, helpUrl = "http://www.cityapp.example/download/wuhanshi_help_a_l.zip";
    String helpNewZipName, helpZipPath;
    String helpArchiveName, startupArchiveName;
    String holidayDir;
    String helpDir;
    /**
     * Holds at most five decoded help images, read from help1.jpg to help5.jpg.
     */
    private Bitmap helpBitmaps[] = new Bitmap[5];
    int helpCount = 0;
    private String sdcardPath = Environment.getExternalStorageDirectory() + "/";
    String deviceInfo;
    /**
     * These runnables are created with this activity. checkFirstTime starts initTask and
     * initCityDataAndHelp starts downloadTask, each on a new thread.
     */
    private StatusClickListener helpClickListener = new HelpImageClickListener(this);
    private Runnable initTask = new HelpCheckTask(this);
    Runnable loadTask = new HelpLoadTask(this);
    UpdateCallback updateCallback = new HelpUpdateCallback(this);
    private Runnable downloadTask = new DownloadTask(this);
    Runnable startupTask = new StartupTask(this);
    
    /**
     * 递归删除所有目录和文件
     * @param fileOrDirectory
     */
    public static void deleteRecursively(File fileOrDirectory) {
	    // Deletes depth-first because File.delete fails on a non-empty directory. A path that is
	    // neither a file nor a directory, such as a missing path, is left alone.
	    if (fileOrDirectory.isFile()) {
	    	fileOrDirectory.delete();
	    } else if (fileOrDirectory.isDirectory()) {
	        File[] files = fileOrDirectory.listFiles();
	        // listFiles returns null on an I/O error; in that case, as with an empty directory,
	        // only the directory itself is deleted.
	        if (files == null || files.length == 0) {
	        	fileOrDirectory.delete();
	        	return;
	        }
	        int len = files.length;
	        for (int i = 0; i < len; i++) {
	        	deleteRecursively(files[i]);
	        }
	        fileOrDirectory.delete();
	    }
    }
    
    /**
     * 从apk文件的压缩包中读取渠道信息
     */
    private String[] readChannelFromApk(Context context){
    	// Scans the installed APK as a zip file and takes the first entry whose name contains
    	// "CHANNEL", then splits that name on "_". For example, "X_ref_market" gives ["X", "ref",
    	// "market"].
    	String channelId = "";
    	String[] channelStr = null;
		ZipFile zipfile = null;
		try {
			zipfile = new ZipFile(context.getApplicationInfo().sourceDir);

			Enumeration<?> entries = zipfile.entries();
			while (entries.hasMoreElements()) {
				ZipEntry entry = ((ZipEntry) entries.nextElement());
				String entryName = entry.getName();
				if (entryName.contains("CHANNEL")) {
					channelId = entryName;
					break;
				}
			}

			// If no entry matched, channelId stays "" and splits to a single empty part. That
			// length of 1 falls under the check below, so the method returns null.
			channelStr = channelId.split("_");
			if(channelStr == null || channelStr.length < 2){
				channelStr = null;
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// The finally block closes the zip file whether the scan succeeded or threw.
			if (zipfile != null) {
				try {
					zipfile.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return channelStr;
    }

    // 只在第一次调用时删除旧的启动图目录
    private boolean clearOldCacheOnce(File path) {
    	PreferenceStore preferenceStore = PreferenceStore.getInstance(context);
		boolean alreadyCleared = Boolean.parseBoolean(preferenceStore.getString("clear_v1_startup"));
		if (!alreadyCleared) {
			deleteRecursively(path);
			preferenceStore.putString("clear_v1_startup", String.valueOf(true));
		} else {
			return false;
		}
		return true;
    }

    /**
     * 初始化消息处理器
     */
    private void initHandler(){
    	handler = new SplashHandler(this);
    }
    
    /**
     * Puts a no-media marker in this directory and in every subdirectory beneath it; plain files
     * are skipped.
     */
    private static void addNoMediaFiles(File path) {
		if (path.isDirectory()) {
			StorageUtils.createNoMediaFile(path.getAbsolutePath());
			File[] files = path.listFiles();
			if (files == null || files.length == 0) {
				return;
			}
			int len = files.length;
			for (int i = 0; i < len; i++) {
				addNoMediaFiles(files[i]);
			}
		}
	}
    
    /**
     * Decodes in two passes. The first reads only the image size. The second decodes using the
     * largest power-of-two inSampleSize that keeps both sides at 200 px or more.
     */
    final Bitmap decodeSampledBitmap(File path) {
	    try {
	    	int scale = 1;
	    	int dstWidth, dstHeight;
	    	final int MIN_SIZE = 200;
	    	BitmapFactory.Options options = new BitmapFactory.Options();
	    	// 解析图片的尺寸大小
	    	options.inJustDecodeBounds = true;
	    	FileInputStream fis = new FileInputStream(path);
	    	BitmapFactory.decodeStream(fis, null, options);
	    	fis.close();
	    	
	    	// 获取图片的尺寸
	    	dstWidth = options.outWidth;
	    	dstHeight = options.outHeight;
	    	// Example: for 1080x1920, halving gives 540x960 (scale 2) and then 270x480 (scale 4).
	    	// A further halving would give 135, which is below 200, so the loop stops at scale 4.
	    	while (dstWidth / 2 >= MIN_SIZE && dstHeight / 2 >= MIN_SIZE) {
	    		dstWidth /= 2;
	    		dstHeight /= 2;
	    		scale *= 2;
	    	}
        
	    	BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
	    	decodeOptions.inSampleSize = scale;
	    	FileInputStream decodeStream = new FileInputStream(path);
        	Bitmap bitmap = BitmapFactory.decodeStream(decodeStream, null, decodeOptions);
        	decodeStream.close();
        	return bitmap;
		} catch (FileNotFoundException e) {
		} catch (IOException e) {
		}
		// Returns null when the file is missing or an I/O error occurs; decodeStream can also
		// return null for data it cannot decode.
		return null;
	}
    
    /**
     * 初始化各路径、屏幕信息
     */
    private void initScreenAndPaths(){
    	DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenDpi = metrics.densityDpi;
        screenWidth = metrics.widthPixels;
        // DENSITY_DEFAULT is 160 dpi. A 120 dpi screen 480 px wide gives 1, while 240 dpi gives 2
        // whatever the width.
        if (screenDpi < DisplayMetrics.DENSITY_DEFAULT && screenWidth < 600) {
			sampleSize = 1;
		} else {
			sampleSize = 2;
		}
        
        // Uses SmartCity/Startup on external storage when it is mounted, and the app cache
        // directory otherwise.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
        	startupDir = new File(sdcardPath + "SmartCity", "Startup");
		}else {
			startupDir = context.getCacheDir();
		}
		
        if (!startupDir.exists()) {
        	startupDir = StorageUtils.getStorageDirectory(context, "SmartCity/Startup");
		}
		else {  
			// If the directory exists, clearOldCacheOnce deletes it once. When that happens, the
			// directory is looked up again through StorageUtils, as it is when missing.
			if (clearOldCacheOnce(startupDir)) {
				startupDir = StorageUtils.getStorageDirectory(context, "SmartCity/Startup");
			} 
		}
		// startupRoot is set last; initCityNames builds all of its folder paths from it.
		startupRoot = startupDir.getPath();
    }
    
    /**
     * 添加空白多媒体文件
     */
    private void addNoMediaMarker(){
    	 PreferenceStore prefs = PreferenceStore.getInstance(context);
         Boolean isNoMeaidFon = Boolean.valueOf(Boolean.parseBoolean(prefs.getString("add_no_media")));
         // Marks the SmartCity tree, or the cache directory when external storage is not mounted,
         // only once, then records that in the add_no_media preference.
         if (!isNoMeaidFon) {
         	File dir = null;
         	if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) { 
         		dir = new File(sdcardPath, "SmartCity");
         	} else {  
         		dir = context.getCacheDir();
         	}
         	addNoMediaFiles(dir);
         	prefs.putString("add_no_media", String.valueOf(true));
         }
    }
    
    /**
     * 初始化城市名、城市帮助文档地址
     */
    private void initCityNames(){
    	PreferenceStore preferenceStore = PreferenceStore.getInstance(context);
    	cityName = preferenceStore.getString("CityName");
		// Falls back to a default city when no city name is stored.
		if (cityName == null || cityName.equals("")) {
			cityName = "武汉市";
		}
		cityPinyin = preferenceStore.getString("CityNamePY");
		// The pinyin is computed once from the city name and then cached in preferences.
		if (cityPinyin == null || cityPinyin.equals("")) {
			cityPinyin = PinyinUtils.toPinyin(cityName);
			preferenceStore.putString("CityNamePY", cityPinyin);
		}
		// Uses the same small-screen test as sampleSize, choosing the "_a_s" help archive instead
		// of "_a_l".
		if (screenDpi < DisplayMetrics.DENSITY_DEFAULT && screenWidth < 600) {
			helpUrl = SmartCityApplication.downloadBaseUrl + cityPinyin + "_help_a_s.zip";
		}else{
			helpUrl = SmartCityApplication.downloadBaseUrl + cityPinyin + "_help_a_l.zip";
		}
		helpZipName = cityPinyin + "_help.zip";
		helpNewZipName = cityPinyin + "_help_new.zip";
		// Needs startupRoot and the screen metrics, so it must run after initScreenAndPaths. For
		// pinyin "xyz", help images are read from startupRoot/xyz_help.
		helpDir = startupRoot + "/" + cityPinyin + "_help";
		
		startupDirPath = startupRoot + "/" + cityPinyin + "_startup";
		holidayDir = startupRoot + "/" + cityPinyin + "_holiday";	// 节假日目录
    }
    
	private void initViews(){
		helpPager = (ViewPager)findViewById(R.id.help_pager);
		splashLayout = (RelativeLayout)findViewById(R.id.layout_splash);
		splashImage = (ImageView) findViewById(R.id.splash_image_view);
        splashImage.setScaleType(ImageView.ScaleType.FIT_XY);
		skipButton = (Button)findViewById(R.id.skip_start_help);
		skipButton.setOnClickListener(new SkipHelpClickListener(this));
	}
	
	/**
	 * Schedules the help pages when the app has never been launched, or when the app version is
	 * newer than the stored help version and helpNeedsRefresh is set. It records both preferences
	 * and clears the flag before starting initTask, so the next launch does not repeat this.
	 * Returns true when the help pages are pending.
	 */
	private boolean checkFirstTime(){
		boolean isPending = false;
		PreferenceStore prefs = PreferenceStore.getInstance(context);
        boolean launchedBefore = Boolean.parseBoolean(prefs.getString("first_time"));
        String helpV2VersionName = prefs.getString("helpVersionName");
		String versionName = getAppVersionName();
        if (!launchedBefore ||
        	(compareVersions(versionName, helpV2VersionName) > 0 && SmartCityApplication.helpNeedsRefresh)) {
        	helpPending = true;
        	prefs.putString("first_time", String.valueOf(true));
        	prefs.putString("helpVersionName", versionName);
        	SmartCityApplication.helpNeedsRefresh = false;
        	new Thread(initTask).start();
        	isPending = true;
        }
        return isPending;
	}
	
	/**
	 * Compares the dot-separated parts numerically, treating a missing part as "0". "3.2.10" vs
	 * "3.2.9" gives 1 because 10 > 9, and "3.2" vs "3.2.0" gives 0. A part that is not a number
	 * falls back to String.compareTo, which can return values other than -1, 0 and 1.
	 */
	public static int compareVersions(String a, String b) {
		String[] x = a.split("\\."), y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			String p = i < x.length ? x[i] : "0", q = i < y.length ? y[i] : "0";
			int c;
			try {
				int pi = Integer.parseInt(p), qi = Integer.parseInt(q);
				c = pi < qi ? -1 : (pi > qi ? 1 : 0);
			} catch (NumberFormatException e) {
				c = p.compareTo(q);
			}
			if (c != 0) return c;
		}
		return 0;
	}
	
	private void writeCacheFile() {
	    File props = StorageUtils.getStorageDirectory(context, "SmartCity");
	    BufferedWriter bw;
        try {
        	File cacheFile = new File(props, ".cache");
        	// The .cache file is written only when it does not already exist, so its content stays
        	// as first written. Any failure is ignored.
        	if (!cacheFile.exists()) {
            	cacheFile.createNewFile();
            	bw = new BufferedWriter(new FileWriter(cacheFile));
        	    String s = buildDeviceInfoJson();
        	    bw.write(s);
            	bw.close();
        	}
        } catch (Exception e) {}
 	}
	
	/**
	 * Builds a JSON object with imei, uid, aid, mid and guid fields and returns it Base64-encoded
	 * as one line (NO_WRAP). Returns null if any step throws.
	 */
	private String buildDeviceInfoJson() {
		JSONObject obj = new JSONObject();
		String base64Str = null; 
		try {
			obj.put("imei", new DeviceInfo(context).getImei());
			obj.put("uid", new DeviceInfo(context).getSignatures());
    		obj.put("aid", new DeviceInfo(context).getAndroidId());
    		obj.put("mid", new DeviceInfo(context).getMac());
    		obj.put("guid", new DeviceInfo(context).getDeviceHash());
			
    		String jsonStr = obj.toString();
    		base64Str = new String(android.util.Base64.encode(jsonStr.getBytes(), android.util.Base64.NO_WRAP));
		} catch (Exception e) {}
		return base64Str;
	}
	
	final void registerPushAndDevice(){
    	// Stores the current device id in the "PushService" preferences, then stops PushService
    	// and unregisters push for this context.
    	SharedPreferences sharedPreferences = getSharedPreferences("PushService", 0);
    	SharedPreferences.Editor editor = sharedPreferences.edit();
    	editor.putString("deviceID", SmartCityApplication.deviceId);
    	editor.commit();
    	
    	PushService.stop(getApplicationContext());
    	PushRegistrar.unregisterPush(context);
    }
    
    private void readChannelInfo(){
    	String[] channelStr = readChannelFromApk(context);
		// A three-part channel name supplies refName from part 1. marketName comes from the stored
		// channel_name first; the URL-decoded part 2 is used only when marketName is null or
		// empty. Both values are then saved.
		if(channelStr != null && channelStr.length == 3){
			SmartCityApplication.refName = channelStr[1];
			PreferenceStore ps = PreferenceStore.getInstance(context);
    		String channelName = ps.getString("channel_name");
    		if(channelName != null && channelName.length() != 0){
    			SmartCityApplication.marketName = channelName;
    		}
    		else if(SmartCityApplication.marketName == null || SmartCityApplication.marketName.length() == 0){
    			SmartCityApplication.marketName = URLDecoder.decode(channelStr[2]);
    		}
    		ps.putString("channel_name", SmartCityApplication.marketName);
    		ps.putString("ref_name", SmartCityApplication.refName);
    	}
    	else{
    		// Without a usable channel entry, the stored values fill in marketName and refName
    		// only where the current static value is null or empty.
    		PreferenceStore ps = PreferenceStore.getInstance(context);
    		String channelName = ps.getString("channel_name");
    		String refName = ps.getString("ref_name");
    		if(SmartCityApplication.marketName == null || SmartCityApplication.marketName.length() == 0){
    			SmartCityApplication.marketName = channelName;
    		}
    		if(SmartCityApplication.refName == null || SmartCityApplication.refName.length() == 0){
    			SmartCityApplication.refName = refName;
    		}
    	}
    }
	
	final void loadHelpImages(){
		helpCount = 0;
		// Fills the array slots one after another and skips missing files. If only help1 and help3
		// exist, they go to slots 0 and 1 and helpCount becomes 2. A failed decode still uses a
		// slot and holds null.
		for (int i = 1; i <= helpBitmaps.length; i++) {
			File imageFile = new File(helpDir, "help"+i+".jpg");
			if(imageFile.exists()){
				helpBitmaps[helpCount] = decodeSampledBitmap(imageFile);
				helpCount ++;
			}
		}
		
		List<ImageView> helpViewList = new ArrayList<ImageView>();
	    for (int i = 0; i < helpCount; i++) {
			ImageView imageView = new ImageView(this);
	        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
	        imageView.setImageBitmap(helpBitmaps[i]);
	        imageView.setOnClickListener(helpClickListener);
	        helpViewList.add(imageView);
		}
	    // Sets the pager's adapter and listener, so this has to run on the main thread.
	    BannerPagerAdapter pagerAdapter = new BannerPagerAdapter(helpViewList, helpCount);
		helpPager.setAdapter(pagerAdapter);
		helpPager.setOnPageChangeListener(new HelpPageChangeListener(this));
	}
	
	final void gotoMain(){
		Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
		// Passing 0 for both animations switches to MainActivity with no transition.
		overridePendingTransition(0,0);
		finish();
	}
	
	/**
	 * Returns null if the package manager cannot find this app's own package.
	 */
	private String getAppVersionName(){
		String versionName = null;
		try {
		    String pkg = context.getPackageName();
		    versionName = context.getPackageManager().getPackageInfo(pkg, 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {}
		return versionName;
	}
	
	private void initCityDataAndHelp(){
		pushEnabled = SmartCityApplication.pushEnabled;
		SmartCityApplication.imei = new DeviceInfo(context).getImei();
		SmartCityApplication.imsi = new DeviceInfo(context).getImsi();
		
		new Thread(downloadTask).start();
	}
	
	private boolean loadStartupImage(){
		String versionName = getAppVersionName();
		String startupV2VersionName = PreferenceStore.getInstance(context).getString("startupVersionName");
		// This uses plain String.compareTo, which compares character by character, so "3.2.10"
		// sorts before "3.2.9" here. When the check passes and startupImageEnabled is set, no
		// cached image is shown.
		if (versionName.compareTo(startupV2VersionName) > 0 && SmartCityApplication.startupImageEnabled) {
			return false;
		}
		boolean b = false;
		File startupImgFile = new File(startupDirPath, "splash.png");
		if (startupImgFile.exists()) {
        	splashBitmap = decodeSampledBitmap(startupImgFile);
        	if(splashBitmap == null){
        		// A splash file that cannot be decoded is deleted, so later launches do not try it
        		// again.
        		startupImgFile.delete();
        	}else{
        		splashImage.setImageBitmap(splashBitmap);
        		b = true;
        	}
        }
		return b;
	}
	
	/**
	 * 启动后台服务
	 */
	private void startBackService() {
        Intent service = new Intent(this, SmartCityBackService.class);
        startService(service);
	}
	
	//启动后台任务
	public void startBackgroundTask() {
		new BackgroundTaskThread(this).start();
	}
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	
        setContentView(R.layout.splash);
        context = this;
        
        // On a restricted manufacturer, model, brand or ROM the activity finishes without running
        // any setup.
        if( DeviceFilter.isRestrictedManufacturer(this.getApplicationContext()) || 
			DeviceFilter.isRestrictedModel(this.getApplicationContext()) ||
			DeviceFilter.isRestrictedBrand(this.getApplicationContext()) ||
			DeviceFilter.isRestrictedRom(this.getApplicationContext()) ){
			this.finish();
		}
        else{
        	preferenceStore = PreferenceStore.getInstance(context);
	        // The order matters: paths and metrics come first, then city names, then views, and
	        // loadStartupImage needs both the views and the paths.
	        initScreenAndPaths();
	        addNoMediaMarker();
	        initCityNames();
	        initViews();
	        loadStartupImage();
	        startBackService();
	        initHandler();
	        writeCacheFile();
	        firstTime = checkFirstTime();
	        readChannelInfo();
	        initCityDataAndHelp();
	        if(!firstTime){
	        	// Only when the help pages are not pending does a delayed runnable fire after
	        	// delayMillis. On help launches the skip button is hidden instead.
	        	new Handler().postDelayed(new SplashDelayRunnable(this), delayMillis);
	        }else{
	        	skipButton.setVisibility(View.GONE);
	        }
	        
	        getWindow().setBackgroundDrawableResource(R.color.black);
        }
    }
    
    @Override
    protected void onDestroy(){
    	super.onDestroy();
    	
    	// Recycles each decoded bitmap once; the isRecycled check avoids recycling one a second
    	// time.
    	if (helpBitmaps != null) {
			for (Bitmap bitmap : helpBitmaps) {
				if (bitmap != null && !bitmap.isRecycled()) {
					bitmap.recycle();
				}
			}
		}
    	
    	if (splashBitmap != null && !splashBitmap.isRecycled()) {
			splashBitmap.recycle();
		}
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the activity and ends the whole process. The method returns true for every
		// key, so no key event passes on to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			finish();
			System.exit(0);
		}
		return true;
	}
}
