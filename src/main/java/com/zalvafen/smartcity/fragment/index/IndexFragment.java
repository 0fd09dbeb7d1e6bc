/*
 * Home-screen fragment that shows the current city, hosts a child content fragment and keeps the
 * left menu, the subscription list and the footer tab icons up to date. onStart runs its setup
 * once: it creates the handler, binds the header views, installs the child fragment, prepares
 * per-city cache paths and starts loading. Loading either reuses lists cached on MainActivity or
 * runs CityMenuLoader, SubscribeListLoader and WelcomeConfigLoader on new threads. These write
 * into this fragment's package-private fields and then post a message that IndexMessageHandler
 * handles on the UI thread. Picking a new city in the city list comes back through
 * onActivityResult, which redoes the per-city setup and reloads both lists.
 */
package com.zalvafen.smartcity.fragment.index;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.MainActivity;
import com.zalvafen.smartcity.activity.SmartCityApplication;
import com.zalvafen.smartcity.bean.global.AppConfig;
import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.bean.index.IndexLeftMenuListDataStruct;
import com.zalvafen.smartcity.utils.PinyinUtils;
import com.zalvafen.smartcity.utils.PreferenceStore;
import com.zalvafen.smartcity.utils.StorageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class IndexFragment extends Fragment {
	
	private View rootView;
	
	/**
	 * Set when leaving the special city so showWebFragment builds a fresh IndexFragment2 instead
	 * of reusing the old one.
	 */
	private boolean recreateFragment = false;
	/**
	 * Guards onStart so setup runs only on the first start of this instance.
	 */
	private Boolean initialized = false;
	
	Activity activity;
	UserSession globalState;
	String cityName;
	private String cityId;
	private String cityPinyin;

	PreferenceStore prefs;

	/**
	 * Static, so shared by every instance; when true, initCityData wipes the startup cache and
	 * downloads the pack again.
	 */
	public static Boolean forceCacheReset = false;
	private String startupZipName;
	private String startupNewZipName;
	private String cacheDirPath;
	private int densityDpi;
	private File cacheDir;
	
	String startupZipPath;
	String startupDirPath;
	String startupNewZipPath;
	/**
	 * Overwritten by initPaths for the current city and screen level, and by WelcomeConfigLoader
	 * with the URL the server returns.
	 */
	String downloadUrl = SmartCityApplication.downloadBaseUrl + "wuhanshi_startup_a_l.zip";
	
	/**
	 * Comma-separated sortIndex values of the menu items with a non-zero actionId, rebuilt by each
	 * of the four list builders below.
	 */
	public String selectedIds = "";
	/**
	 * Pipe-separated sortIndex values that restrict the menu; empty means no restriction, and the
	 * menu loader resets it to empty.
	 */
	public String filterIds = "";

	/**
	 * Raw menu list from the server or from MainActivity's cache; null means not loaded.
	 */
	ArrayList leftMenuData = null;	
	ArrayList menuDisplayList = null;
	ArrayList footerMenuList = null;
	ArrayList pendingList = null;	
	AppConfig cityInfo = null;
	ArrayList indexMenuList = null;

	private TextView cityNameView;	
	/**
	 * Created in onStart on the UI thread, so the loaders' posts are handled there.
	 */
	Handler handler;	

	/**
	 * Each Runnable is reused; every reload starts it on a new Thread.
	 */
	private Runnable menuLoader = new CityMenuLoader(this);
	private Runnable subscribeLoader = new SubscribeListLoader(this);
	private Runnable welcomeLoader = new WelcomeConfigLoader(this);
	
	Fragment specialCityFragment;
	Fragment menuFragment;		
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {		
		
		rootView = inflater.inflate(R.layout.frm_index, container, false);
		return rootView;
	}
	
	@Override
	public void onStart() {
		super.onStart();
		
		// Returning to this fragment after the first start keeps the existing views and data.
		if(!initialized){
			activity = getActivity();
			globalState = UserSession.getInstance();
			
			cityName = globalState.getCityName();
			
			hideWifiBadge();
			// The handler must exist before loadData, which posts to it directly when cached lists
			// are present.
			createHandler();
			bindViews();
			// The child fragment is installed before loading so the message handler finds
			// menuFragment or specialCityFragment to forward data to.
			showWebFragment();	
			initCityData(cityName);	
			loadData();
			
			initialized = true;
		}
	}
	
	/**
	 * Hides the red badge on the menu button only when both stored flags parse as true; any other
	 * value counts as false and leaves the badge shown.
	 */
	public void hideWifiBadge(){
		ImageView wifiImageView = (ImageView)rootView.findViewById(R.id.idxMenuRedPoint);
		
		prefs = PreferenceStore.getInstance(activity);
		boolean wifiValue = Boolean.parseBoolean(prefs.getString("wifi_flag"));
		boolean water_power_value = Boolean.parseBoolean(prefs.getString("water_power_flag"));
		
		if(wifiValue && water_power_value){
			wifiImageView.setVisibility(View.INVISIBLE);
		}
	}

	private void bindViews(){		
		Button editButton = (Button)rootView.findViewById(R.id.idxMenuButton);
		editButton.setOnClickListener(new OpenMenuClickListener(this));
		
		Button settingsButton = (Button)rootView.findViewById(R.id.idxSettingsButton);	
		settingsButton.setOnClickListener(new OpenSettingsClickListener(this));
			
		RelativeLayout layoutLocation = (RelativeLayout) rootView.findViewById(R.id.layout_city);
		layoutLocation.setOnClickListener(new OpenCityListClickListener(this));	
		
		cityNameView = (TextView)rootView.findViewById(R.id.cityTextView); 
		cityNameView.setText(cityName);
	 }
	
	private void showWebFragment(){
		FragmentManager fm = ((FragmentActivity)this.activity).getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		// The special city gets a new IndexFragment3 every time; other cities reuse the existing
		// IndexFragment2 unless it was never created or recreateFragment is set.
		if("咸宁市".equals(cityName)) {
			specialCityFragment = new IndexFragment3();
			ft.replace(R.id.frmContent, specialCityFragment, "webview").commit();
		} else {
			if(menuFragment == null || recreateFragment) {
				recreateFragment = false;
				
				menuFragment = new IndexFragment2();
				ft.replace(R.id.frmContent, menuFragment, "webview").commit();
			} else {
				((IndexFragment2)menuFragment).setCity(cityName);
			}	
		}
	}
	
	private void loadData() {
		loadLeftMenu();		
		refreshSubscribedList();		
	}

	/**
	 * Saves the chosen city to preferences; the pinyin and id come from the fields, so
	 * onActivityResult must set cityName and cityId before calling this.
	 */
	private void updateCityDisplay(String cityName){
		cityNameView.setText(cityName);
		
		PreferenceStore preferences = PreferenceStore.getInstance(activity);
		preferences.putString("CacheCity", String.valueOf(true));  
		preferences.putString("CityName", String.valueOf(cityName)); 
		preferences.putString("CityNamePY", PinyinUtils.toPinyin(this.cityName)); 
		preferences.putString("CityId", this.cityId);  
	}
	
	private void initCityData(String cityName) {
		// Order matters: initPaths builds paths from the cacheDir that initCacheDir sets and from
		// cityPinyin set here.
		cityPinyin = PinyinUtils.toPinyin(cityName);
		// 缓存文件存放目录
		initCacheDir();

		// 初始化启动动画各路径
		initPaths();

		// 初始化参数配置
		prefs = PreferenceStore.getInstance(activity);

		// With forceCacheReset set, the extracted images and the pending new zip are removed so
		// WelcomeConfigLoader fetches and extracts a fresh pack; otherwise a download starts only
		// if splash.png or about.png is missing from the city's startup directory.
		if (forceCacheReset) {
			// 清空缓存目录并重新加载启动图
			File cacheDir = new File(cacheDirPath + "/");
			if (cacheDir.exists() && cacheDir.list().length > 0) {
				deleteRecursive(cacheDir);
			}
			File startupNewZipFile = new File(startupNewZipPath);
			if (startupNewZipFile.exists()) {
				startupNewZipFile.delete();
			}

			new Thread(welcomeLoader).start();
		} else {
			if (!hasStartupImages()) {
				new Thread(welcomeLoader).start();
			}
		}
	}

	/**
	 * Turns each item with a non-zero actionId into a map with title, id, image, type and options
	 * keys, in list order, then appends the fixed mailbox entry (id "88") and the subscription
	 * entry (id "99"). Real items store the int sortIndex as id while the fixed ones store
	 * strings, so readers must handle both. For sortIndex 3 and 5, selectedIds becomes "3,5" once
	 * the leading comma is cut.
	 */
	final ArrayList buildMenuMaps(ArrayList data) {
		selectedIds = "";
		
		ArrayList retData = new ArrayList();
		
		IndexLeftMenuListDataStruct menuData;
		for(Iterator i = data.iterator(); i.hasNext();){
			menuData = (IndexLeftMenuListDataStruct)i.next();
			if (menuData.actionId != 0) {
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("title", menuData.title);
				map.put("id", menuData.sortIndex);
				map.put("image", menuData.subtitle);
				map.put("type", menuData.type);
				map.put("options", menuData.url);

				selectedIds +=  "," + menuData.sortIndex;

				retData.add(map);
			}
		}
		// 公务员邮箱
		Map<String, Object> mailboxEntry = new HashMap<String, Object>();
		mailboxEntry.put("title", "公务员邮箱");
		mailboxEntry.put("id", "88");
		mailboxEntry.put("type", -1);
		mailboxEntry.put("image", R.drawable.icon_email);
		mailboxEntry.put("options", null);
		retData.add(mailboxEntry);
		
		// 去掉开头的逗号
		if (selectedIds.length() > 0) {
			// Each id was appended with a comma before it, so a non-empty string always starts
			// with a comma.
			selectedIds = selectedIds.substring(1);
		}

		// 定制订阅
		Map<String, Object> subscribeEntry = new HashMap<String, Object>();
		subscribeEntry.put("title", "定制订阅");
		subscribeEntry.put("id", "99");
		subscribeEntry.put("image", R.drawable.icon_ding);
		subscribeEntry.put("type", -1);
		subscribeEntry.put("options", null);		
		retData.add(subscribeEntry);

		return retData;
	} 
	
	/**
	 * Called by the handler on message 10, after WelcomeConfigLoader has extracted a new startup
	 * pack.
	 */
	final void onStartupPackReady() {
		applyFooterIcons();
	}

	private boolean hasStartupImages() {
		File splashPng = new File(startupDirPath, "splash.png");
		File aboutPng = new File(startupDirPath, "about.png");
		if (splashPng.exists() && aboutPng.exists()) {
			return true;
		}
		return false;
	}

	/**
	 * Uses the list MainActivity already holds and posts message 11 at once; otherwise fetches it
	 * on a background thread that posts 11 when done.
	 */
	private void refreshSubscribedList() {
		indexMenuList = ((MainActivity) activity).getMenuList();
		if(indexMenuList != null){
			Message msg = handler.obtainMessage();
			msg.what = 11;
			handler.sendMessage(msg);
		} else {
			new Thread(this.subscribeLoader).start();
		}		
	}
	
	/**
	 * Keeps the item objects themselves rather than maps, for the footer list. Unlike
	 * buildMenuMaps it does not cut the leading comma, so sortIndex 3 and 5 leave selectedIds as
	 * ",3,5".
	 */
	final ArrayList filterSelectedMenu(ArrayList data) {
		selectedIds = "";
		
		ArrayList retData = new ArrayList();
		
		IndexLeftMenuListDataStruct menuData;
		for(Iterator i = data.iterator(); i.hasNext();){
			menuData = (IndexLeftMenuListDataStruct)i.next();
			if (menuData.actionId != 0) {			
				selectedIds +=  "," + menuData.sortIndex;
				retData.add(menuData);
			}
		}
		
		return retData;
	}
	
	private void createHandler(){
		handler = new IndexMessageHandler(this);
	}	
	
	/**
	 * Returns null if the package lookup fails; WelcomeConfigLoader appends the result to its
	 * query as is.
	 */
	final String getAppVersion(){
		String ver = null;		
		try {	
			String packgeName = activity.getPackageName();
			ver = activity.getPackageManager().getPackageInfo(packgeName, 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			
		}
		return ver;
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 0 is the city list started by OpenCityListClickListener; a cancelled pick
		// changes nothing.
		if (resultCode != Activity.RESULT_CANCELED) {
			switch (requestCode) {
			case 0:

				String cityName = data.getStringExtra("CityName");
				// 6 is used when the result carries no CityId extra.
				this.cityId = String.valueOf(data.getIntExtra("CityId", 6));

				// Only a different city, ignoring case, triggers the reload.
				if (!cityName.equalsIgnoreCase(this.cityName)) {
					// Leaving the special city means the current child is an IndexFragment3, so
					// showWebFragment is told to build a new IndexFragment2.
					if("咸宁市".equals(this.cityName)) {
						recreateFragment = true;
					}
					// The field must hold the new name before updateCityDisplay and initCityData,
					// which read it.
					this.cityName = cityName;
					if(this.cityName != "" && this.cityName.length() > 0) {
						
						UserSession session = UserSession.getInstance();
						session.setCityName(this.cityName);
						session.setCityCode(this.cityId);
						
						updateCityDisplay(cityName);
						
						// 切换城市，清空Tag子栏目的状态
						((MainActivity)activity).clearState();
						// 修改缓存目录
						initCityData(this.cityName);
						
						// 修改界面内容
						if("咸宁市".equals(this.cityName)) {
							specialCityFragment = new IndexFragment3();
							FragmentManager fm = ((FragmentActivity)this.activity).getSupportFragmentManager();
							FragmentTransaction ft = fm.beginTransaction();
							ft.replace(R.id.frmContent, specialCityFragment, "webview").commit();
						} else {
							showWebFragment();
						}
						
						// 刷新栏目列表
						new Thread(this.menuLoader).start();
						// 刷新右侧栏目标志列表
						new Thread(this.subscribeLoader).start();
					}
				}
				break;
			}
		}
	}
	
	/**
	 * Startup packs for every city share this directory; initPaths adds the per-city names inside
	 * it.
	 */
	private void initCacheDir() {
		cacheDir = StorageUtils.getStorageDirectory(activity,
				"SmartCity/Startup");
		cacheDirPath = cacheDir.getPath();
	}

	/**
	 * Example: pinyin "abc" on a level-2 screen gives the download name abc_startup_a_l.zip, the
	 * extract directory <cache>/abc_startup and the zip paths <cache>/abc_startup.zip and
	 * <cache>/abc_startup_new.zip.
	 */
	private void initPaths() {
		// 判断手机分辨率并设置路径
		if (this.getScreenLevel() == 1) {
			// low-density small screen
			this.downloadUrl = SmartCityApplication.downloadBaseUrl + this.cityPinyin + "_startup_a_s.zip";
		} else if (this.getScreenLevel() == 2) {
			// all other screens
			this.downloadUrl = SmartCityApplication.downloadBaseUrl + this.cityPinyin + "_startup_a_l.zip";
		}

		startupZipName = this.cityPinyin + "_startup.zip";
		startupNewZipName = this.cityPinyin + "_startup_new.zip";
		startupDirPath = cacheDir + "/" + this.cityPinyin + "_startup";
		startupZipPath = cacheDir + "/" + startupZipName;
		startupNewZipPath = cacheDir + "/" + startupNewZipName;
	}

	/**
	 * Level 1 means density below medium and width under 600 px, for example 120 dpi at 480 px
	 * wide; 120 dpi at 800 px, or any medium or higher density, gives 2. It also stores
	 * densityDpi, which applyFooterIcons uses for the downloaded icons, so it must have run before
	 * them.
	 */
	final int getScreenLevel() {
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		densityDpi = dm.densityDpi;
		int screenWidth = dm.widthPixels;
		// 判断屏幕等级
		int level = 2;

		if (densityDpi < DisplayMetrics.DENSITY_MEDIUM
				&& screenWidth < 600) {
			level = 1;
		} else {
			level = 2;
		}
		return level;
	}

	/**
	 * Builds the five footer tab icons: bundled drawables first, replaced per tab by the
	 * downloaded pair when both PNGs exist in the city's startup directory, then wrapped in a
	 * state list and set as each tab's top drawable.
	 */
	private void applyFooterIcons() {
		Drawable[] footerDrawablesNormal = new Drawable[5];
		Drawable[] footerDrawablesActive = new Drawable[5];
		Bitmap bmNormalResized = null;
		Bitmap bmPressResized = null;
		BitmapDrawable dNormal = null;
		BitmapDrawable dPress = null;
		int maxHeight = 0;
		int maxWidth = 0;

		RadioButton[] menuButton = new RadioButton[5];

		for (int i = 0; i < 5; i++) {
			menuButton[i] = ((MainActivity) activity).getTabButton(i);
			String footerName = "footer_new_" + (i + 1);
			String footerNameActive = "footer_new_" + (i + 1) + "_p";
			
			// For Wuhan the third tab uses the bundled footer_new_6 pair instead of footer_new_3.
			if(UserSession.getInstance().getCityName().equals("武汉市") && i == 2) {
				footerName = "footer_new_" + (i + 4);
				footerNameActive = "footer_new_" + (i + 4) + "_p";
			}
			// 初始图标赋值
			int resId = activity.getResources().getIdentifier(footerName,
					"drawable", activity.getPackageName());
			Drawable drawable = activity.getResources().getDrawable(resId);
			footerDrawablesNormal[i] = drawable;

			// 初始图标赋值
			resId = activity.getResources().getIdentifier(footerNameActive,
					"drawable", activity.getPackageName());
			drawable = activity.getResources().getDrawable(resId);
			footerDrawablesActive[i] = drawable;

			// Overwritten on each pass, so after the loop these hold the last tab's bundled size,
			// which every downloaded icon is scaled to.
			maxWidth = footerDrawablesNormal[i].getMinimumWidth();
			maxHeight = footerDrawablesNormal[i].getMinimumHeight();
		}

		for (int i = 0; i < 5; i++) {
			// 安全起见对安装压缩包的图标文件是否存在作校验
			String footerNormalPath = cacheDir + "/" + this.cityPinyin + "_startup"
					+ "/footer_new_" + (i + 1) + ".png";
			String footerActivePath = cacheDir + "/" + this.cityPinyin + "_startup"
					+ "/footer_new_" + (i + 1) + "_p.png";
			File fNormalPath = new File(footerNormalPath);
			File fActivePath = new File(footerActivePath);
			// If either file of the pair is missing, the bundled drawables stay; the downloaded
			// names always use i + 1, with no Wuhan exception.
			if (fNormalPath.exists() && fActivePath.exists()) {
				// 正常状态图片的缩放处理
				Bitmap bmNormal = BitmapFactory.decodeFile(footerNormalPath);
				bmNormal.setDensity(densityDpi);
				// 点击状态图片的缩放处理
				Bitmap bmPress = BitmapFactory.decodeFile(footerActivePath);
				bmPress.setDensity(densityDpi);

				// 计算缩放比例
				Matrix matrix = new Matrix();
				// Example: a 96x96 PNG scaled to a 48x48 bundled size gives factors 0.5 and 0.5;
				// the pressed image reuses this matrix, computed from the normal image's size.
				matrix.postScale((float) maxWidth / (float) bmNormal.getWidth(),
						(float) maxHeight / (float) bmNormal.getHeight());
				bmNormalResized = Bitmap.createBitmap(bmNormal, 0, 0,
						bmNormal.getWidth(), bmNormal.getHeight(), matrix, true);

				bmPressResized = Bitmap.createBitmap(bmPress, 0, 0,
						bmPress.getWidth(), bmPress.getHeight(), matrix, true);

				dNormal = new BitmapDrawable(bmNormalResized);
				dPress = new BitmapDrawable(bmPressResized);

				dNormal.setTargetDensity(densityDpi);
				dPress.setTargetDensity(densityDpi);

				footerDrawablesNormal[i] = dNormal;
				footerDrawablesActive[i] = dPress;
			}
			
			StateListDrawable st = new StateListDrawable();

			// A state list uses the first matching entry, so the empty default state must come
			// last or it would hide the pressed and checked images.
			st.addState(new int[] { android.R.attr.state_pressed },
					footerDrawablesActive[i]);
			st.addState(new int[] { android.R.attr.state_checked },
					footerDrawablesActive[i]);
			st.addState(new int[] {}, footerDrawablesNormal[i]);

			menuButton[i].setCompoundDrawablePadding(2);
			// setCompoundDrawables draws with the bounds already set on the drawable, so they are
			// set here to its minimum size.
			st.setBounds(0, 0, st.getMinimumWidth(), st.getMinimumHeight());

			menuButton[i].setCompoundDrawables(null, st, null, null);
		}
	}
	
	/**
	 * Like buildMenuMaps, but keeps only items whose sortIndex appears in filterIds; output
	 * follows the data's order, not filterIds'. Example: filterIds "3|7" and items with sortIndex
	 * 7, 3 and 5 give maps for 7 then 3, followed by the mailbox and subscription entries, and
	 * selectedIds "7,3".
	 */
	public ArrayList buildFilteredMenuMaps(ArrayList data){
		selectedIds = "";
		String[] orders = filterIds.split("\\|");
		
		ArrayList retData = new ArrayList();
		
		IndexLeftMenuListDataStruct menuData;
		for(Iterator i = data.iterator(); i.hasNext();){
			menuData = (IndexLeftMenuListDataStruct)i.next();
			if (menuData.actionId != 0) {
				int sortIndex = menuData.sortIndex; 
				for(String orderId : orders) {
					if(orderId.equals(String.valueOf(sortIndex))) {
						Map<String, Object> map = new HashMap<String, Object>();
						map.put("title", menuData.title);
						map.put("id", sortIndex);
						map.put("image", menuData.subtitle);
						map.put("type", menuData.type);
						map.put("options", menuData.url);

						selectedIds +=  "," + menuData.sortIndex;

						retData.add(map);
						// Stops at the first match so an id repeated in filterIds adds the item
						// once.
						break;
					}
				}
			}
		}
		// 公务员邮箱
		Map<String, Object> mailboxEntry = new HashMap<String, Object>();
		mailboxEntry.put("title", "公务员邮箱");
		mailboxEntry.put("id", "88");
		mailboxEntry.put("type", -1);
		mailboxEntry.put("image", R.drawable.icon_email);
		mailboxEntry.put("options", null);
		retData.add(mailboxEntry);
		
		// 去掉开头的逗号
		if (selectedIds.length() > 0) {
			selectedIds = selectedIds.substring(1);
		}

		// 定制订阅
		Map<String, Object> subscribeEntry = new HashMap<String, Object>();
		subscribeEntry.put("title", "定制订阅");
		subscribeEntry.put("id", "99");
		subscribeEntry.put("image", R.drawable.icon_ding);
		subscribeEntry.put("type", -1);
		retData.add(subscribeEntry);

		return retData;
	}
	
	/**
	 * Uses MainActivity's cached menu if any and posts message 5 directly; otherwise
	 * CityMenuLoader fetches it and posts 5 or 6.
	 */
	public void loadLeftMenu() {
		leftMenuData = ((MainActivity) activity).getNewsList();
		if(leftMenuData != null) {
			Message msg = handler.obtainMessage();
			msg.what = 5;
			handler.sendMessage(msg);
		} else {
			new Thread(menuLoader).start();
		}
	}
	
	/**
	 * Deletes children first, since a directory can only be deleted once empty.
	 */
	public void deleteRecursive(File fileOrDirectory) {
		if (fileOrDirectory.exists()) {
			if (fileOrDirectory.isFile()) {
				fileOrDirectory.delete();
			}else if (fileOrDirectory.isDirectory()) {
				for (File child : fileOrDirectory.listFiles())
					deleteRecursive(child);
			}
			fileOrDirectory.delete();
		}
	}
	
	/**
	 * Filtered counterpart of filterSelectedMenu: returns the matching item objects and, like it,
	 * leaves selectedIds with a leading comma.
	 */
	public ArrayList filterMenuList(ArrayList data){
		selectedIds = "";
		String[] orders = filterIds.split("\\|");
		
		ArrayList retData = new ArrayList();
		
		IndexLeftMenuListDataStruct menuData;
		for(Iterator i = data.iterator(); i.hasNext();){
			menuData = (IndexLeftMenuListDataStruct)i.next();
			if (menuData.actionId != 0) {
				int sortIndex = menuData.sortIndex; 
				for(String orderId : orders) {
					if(orderId.equals(String.valueOf(sortIndex))) {
						selectedIds +=  "," + menuData.sortIndex;
						retData.add(menuData);
						break;
					}
				}
			}
		}
		return retData;
	}	
	
}
