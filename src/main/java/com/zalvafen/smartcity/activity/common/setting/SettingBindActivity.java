/*
 * Lists three account bindings and shows whether each is bound: Sina Weibo and Tencent Weibo
 * through ShareSDK, and an HBL reader account through ReaderManager. Each row is a map read by
 * PlatformAdapter. When a bind or unbind finishes, handleMessage rewrites the row at selectedIndex
 * and calls notifyDataSetChanged. ShareSDK results arrive through the PlatformActionListener
 * methods as handler messages 1 to 3, and results from started activities post message 4. All row
 * updates and toasts therefore run on the main thread, where the handler was created. With the
 * "report" extra set, buildPlatforms also sends event 20006 for every account already bound.
 */
package com.zalvafen.smartcity.activity.common.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.weibo.TencentWeibo;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.ParentTitleActivity;
import com.zalvafen.smartcity.service.SmartCityBackService;
import com.zalvafen.smartcity.utils.PreferenceStore;
import com.zalvafen.smartcity.third.hbl.d.Prefs;
import com.zalvafen.smartcity.third.hbl.d.ReaderManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SettingBindActivity extends ParentTitleActivity implements Handler.Callback, PlatformActionListener  {
	private ListView platformList;
	PlatformAdapter adapter;
	List platforms;
	private Handler handler;
	Prefs hblClient;
	/**
	 * Starts at 0, and each successful request-0 result adds its expires_in value to it before
	 * saving.
	 */
	private long expiresTime = 0;
	Context context;
	/**
	 * The row that handleMessage cases 1 and 4 rewrite; it starts at 0, the Sina row.
	 */
	int selectedIndex = 0;
	private Boolean reportMode = false;

	/**
	 * Writes token, expiry and open ID under keys with the "189_" prefix. The expiry is stored as
	 * a decimal string, so readers must parse it back.
	 */
	private void saveToken(String token, long expiredTime, String openId){
		PreferenceStore.getInstance(context).putString("189_access_token", token);
		PreferenceStore.getInstance(context).putString("189_expires_time", String.valueOf(expiredTime));
		PreferenceStore.getInstance(context).putString("189_open_id", openId);
	}
	
	/**
	 * Builds rows in a fixed order: Sina, Tencent, then HBL at index 0, 1 and 2. Each row holds
	 * name, info and img, plus the display keys viewBtn, DrawableId and BtnColor. Bound rows get
	 * the unbind label, about_corner_bg_02 and red, and unbound rows get the bind label,
	 * about_corner_bg_01 and black. The list is stored in the platforms field as well as returned.
	 */
	private List buildPlatforms(){
		platforms = new ArrayList();
		Map sinaRow = new HashMap();
		sinaRow.put("name", SinaWeibo.NAME);
		sinaRow.put("info", "新浪微博");
		sinaRow.put("img", R.drawable.about_weibo_s);
		Platform sinaPlatform = ShareSDK.getPlatform(this, SinaWeibo.NAME);
		if(sinaPlatform.isValid()){
			sinaRow.put("viewBtn", "解绑");
			sinaRow.put("DrawableId", R.drawable.about_corner_bg_02);
			sinaRow.put("BtnColor", Color.RED);
			if (reportMode) {
				// The reported value is "<platform name>#<user id>". handleMessage sends the same
				// format, and the non-ShareSDK accounts use the "HBL#" and "189#" prefixes.
				SmartCityBackService.sendEvent(context, 20006, sinaPlatform.getDb().getPlatformNname() + "#" +  sinaPlatform.getDb().getUserId());
			}
		}else{
			sinaRow.put("viewBtn", "绑定");
			sinaRow.put("DrawableId", R.drawable.about_corner_bg_01);
			sinaRow.put("BtnColor", Color.BLACK);
		}
		platforms.add(sinaRow);
		Map tencentRow = new HashMap();
		tencentRow.put("name", TencentWeibo.NAME);
		tencentRow.put("info", "腾讯微博");
		tencentRow.put("img", R.drawable.about_weibo_t);
		Platform tencentPlatform = ShareSDK.getPlatform(this, TencentWeibo.NAME);
		if(tencentPlatform.isValid()){
			tencentRow.put("viewBtn", "解绑");
			tencentRow.put("DrawableId", R.drawable.about_corner_bg_02);
			tencentRow.put("BtnColor", Color.RED);
			if (reportMode) {
				SmartCityBackService.sendEvent(context, 20006, tencentPlatform.getDb().getPlatformNname() + "#" +  tencentPlatform.getDb().getUserId());
			}
		}else{
			tencentRow.put("viewBtn", "绑定");
			tencentRow.put("DrawableId", R.drawable.about_corner_bg_01);
			tencentRow.put("BtnColor", Color.BLACK);
		}
		platforms.add(tencentRow);
		Map libraryRow = new HashMap();
		libraryRow.put("name", "HBL");
		libraryRow.put("info", "省图书馆");
		libraryRow.put("img", R.drawable.about_ebook);
		ReaderManager accountManager = ReaderManager.getInstance();
		if (accountManager.isLoggedIn()) {
			libraryRow.put("viewBtn", "解绑");
			libraryRow.put("DrawableId", R.drawable.about_corner_bg_02);
			libraryRow.put("BtnColor", Color.RED);
			if (reportMode) {
				SmartCityBackService.sendEvent(context, 20006, "HBL#" +  accountManager.getReaderId());
			}
		} else {
			libraryRow.put("viewBtn", "绑定");
			libraryRow.put("DrawableId", R.drawable.about_corner_bg_01);
			libraryRow.put("BtnColor", Color.BLACK);
		}
		platforms.add(libraryRow);
		return platforms;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_band_list);
		Intent intent = getIntent();
		// reportMode only controls the events sent while the rows are built; events after a bind
		// in handleMessage and onActivityResult are sent regardless.
		reportMode = intent.getBooleanExtra("report", false);
		handler = new Handler(this);
		// context is assigned before buildPlatforms because the report events pass it to
		// sendEvent.
		context = this;
		hblClient = new Prefs(context);
		platforms = buildPlatforms();
		adapter = new PlatformAdapter(this, context);
		platformList = (ListView)findViewById(R.id.platformList);
		platformList.setCacheColorHint(0);
		platformList.setClickable(true);
		platformList.setOnItemClickListener( new PlatformItemClickListener(this));
		platformList.setAdapter(adapter);
		
		ImageView backButton = (ImageView) findViewById(R.id.btnBindBack);
		backButton.setOnClickListener(new BindBackClickListener(this));
		ShareSDK.initSDK(context);
	}
	
	@Override
	public boolean handleMessage(Message msg){
		switch(msg.what ){
		case 1:
			String toastText = "";
			Platform platform = (Platform)msg.obj;
			boolean isvalid = platform.isValid();
			
			if(isvalid){
				((Map)platforms.get(selectedIndex)).put("viewBtn", "解绑");
				((Map)platforms.get(selectedIndex)).put("BtnColor", Color.RED);
				((Map)platforms.get(selectedIndex)).put("DrawableId", R.drawable.about_corner_bg_02);
				toastText = "绑定成功";
			}else{
				((Map)platforms.get(selectedIndex)).put("viewBtn", "绑定");
				((Map)platforms.get(selectedIndex)).put("BtnColor", Color.BLACK);
				((Map)platforms.get(selectedIndex)).put("DrawableId", R.drawable.about_corner_bg_01);
				toastText = "解绑成功";
			}
			adapter.notifyDataSetChanged();
			Toast.makeText(context,
					toastText, Toast.LENGTH_SHORT).show();
			// 获取uid
			String userID = platform.getDb().getUserId();
			String platName = platform.getDb().getPlatformNname();

			SmartCityBackService.sendEvent(context, 20006, platName + "#" + userID);
			break;
		case 2:// 取消授权
			Toast.makeText(context,
					"取消授权", Toast.LENGTH_SHORT).show();
			break;
		case 3:// 授权异常
			Toast.makeText(context,
					"授权异常", Toast.LENGTH_SHORT).show();
			break;
		case 4:
			((Map)platforms.get(selectedIndex)).put("viewBtn", "解绑");
			((Map)platforms.get(selectedIndex)).put("BtnColor", Color.RED);
			((Map)platforms.get(selectedIndex)).put("DrawableId", R.drawable.about_corner_bg_02);
			adapter.notifyDataSetChanged();
			Toast.makeText(context,
					"绑定成功", Toast.LENGTH_SHORT).show();
			break;
		}
		
		
		// Returning false lets Handler's own handleMessage run as well, which does nothing for a
		// plain Handler.
		return false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 0:
			// Request 0 is skipped unless it returns RESULT_OK with data. Integer.parseInt throws
			// NumberFormatException if expires_in is null or not numeric.
			if (resultCode != RESULT_OK || data == null) {
				break;
			}
			String token = data.getStringExtra("access_token");
			String expiredTimeStr = data.getStringExtra("expires_in");
			expiresTime += Integer.parseInt(expiredTimeStr);
			String openId = data.getStringExtra("open_id");
			saveToken(token, expiresTime,openId);
			handler.sendEmptyMessage(4);
			SmartCityBackService.sendEvent(context, 20006, "189#" +  openId);
			break;
		case 1:
			// Request 1 relies on ReaderManager's login state, not on extras; if it is still
			// logged out, nothing changes.
			ReaderManager accountManager = ReaderManager.getInstance();
			if (accountManager.isLoggedIn()) {
				handler.sendEmptyMessage(4);
			}
			break;
		}
	}
	
	@Override
	public void onCancel(Platform platform, int action) {
		// Each listener callback only wraps the platform and action into a Message, so UI work
		// waits for handleMessage.
		Message msg = new Message();
		msg.what = 2;
		msg.arg2 = action;
		msg.obj = platform;
		handler.sendMessage(msg);
	}

	@Override
	public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
		Message msg = new Message();
		msg.what = 1;
		msg.arg2 = action;
		msg.obj = platform;
		handler.sendMessage(msg);
	}

	@Override
	public void onError(Platform platform, int action, Throwable fthrowable) {
		Message msg = new Message();
		msg.what = 3;
		msg.arg2 = action;
		msg.obj = platform;
		handler.sendMessage(msg);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			((Activity)context).finish();
			overridePendingTransition(0, R.anim.scroll_right_to_left);
		}
		return super.onKeyDown(keyCode, event);
	}
}
