/*
 * Shows help images in a ViewPager, read from a per-city folder under the startup storage
 * directory. onCreate must run initStorage, then buildFileNames, then loadHelpImages, because each
 * step reads fields the one before set: density and base dir, then the city-based names. If fewer
 * than two images are found, a toast is shown and downloadTask starts on a new thread. Otherwise
 * the indicator is hidden and the pager is filled. handler is assigned last in onCreate, after
 * that thread may already be running.
 */
package com.zalvafen.smartcity.activity.common.setting;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.ParentTitleActivity;
import com.zalvafen.smartcity.activity.SmartCityApplication;
import com.zalvafen.smartcity.adapter.BannerPagerAdapter;
import com.zalvafen.smartcity.utils.PinyinUtils;
import com.zalvafen.smartcity.utils.StorageUtils;
import com.zalvafen.smartcity.bean.global.UserSession;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SettingHelpActivity extends ParentTitleActivity  {
	Context context;
	Handler handler;
	
	/**
	 * Holds up to five decoded images. Slots from 0 up to loadedCount are filled in order, so
	 * missing files leave no gaps.
	 */
	Bitmap helpBitmaps[] = new Bitmap[5];
	LinearLayout indicatorLayout;
	ViewPager helpPager;
	private File startupDir;
	String baseDir;
	/**
	 * Default URL, which buildFileNames replaces during onCreate.
	 */
	String helpArchiveName = SmartCityApplication.downloadBaseUrl + "wuhanshi_help_a_l.zip";
	String helpZipName;
	String newHelpZipName;
	String helpArchive;
	String helpDir;
	String extraHelpZip;
	int loadedCount = 0;
	
	private int screenDensity;
	private String userKey;
	private String storageRoot = Environment.getExternalStorageDirectory() + "/";
	
	/**
	 * Same two-pass sampling as the about screen. Example: 800x600 halves once to 400x300, stops
	 * because 150 < 200, and decodes at scale 2.
	 */
	final Bitmap decodeSampledBitmap(File file){
		try {
			int scale = 1;
			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inJustDecodeBounds = true;
			FileInputStream fis = new FileInputStream(file);
			BitmapFactory.decodeStream(fis, null, opts);
			fis.close();
	        int width = opts.outWidth, height = opts.outHeight;
			// 按2的幂缩小采样，宽高不低于200
			while( width/2>=200 && height/2>=200 ){
				width /= 2;
				height /= 2;
				scale *= 2;
			}
			BitmapFactory.Options opts2 = new BitmapFactory.Options();
			opts2.inSampleSize = scale;
			fis = new FileInputStream(file);
			Bitmap bitmap = BitmapFactory.decodeStream( fis, null, opts2  );
			fis.close();
			return bitmap;
		}catch( FileNotFoundException e ){return null;}
		catch(IOException e){return null;}
    }
	
	private Runnable downloadTask = new HelpDownloadRunnable(this);
	
	/**
	 * densityDpi is kept for buildFileNames, which picks the archive size from it.
	 */
	private void initStorage(){
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		screenDensity = metrics.densityDpi;
		startupDir = StorageUtils.getStorageDirectory(context, "SmartCity/Startup");
		baseDir = startupDir.getPath();
	}
	
	/**
	 * Screens below DENSITY_MEDIUM (160 dpi) get "_help_a_s.zip" and all others get
	 * "_help_a_l.zip": a 120 dpi screen picks _s, a 240 dpi screen picks _l. helpDir becomes
	 * <baseDir>/<key>_help.
	 */
	private void buildFileNames(){
		userKey = PinyinUtils.toPinyin(UserSession.getInstance().getCityName());
		if( screenDensity<DisplayMetrics.DENSITY_MEDIUM ){
			helpArchiveName = SmartCityApplication.downloadBaseUrl + userKey +  "_help_a_s.zip";
		}else{
			helpArchiveName = SmartCityApplication.downloadBaseUrl + userKey +  "_help_a_l.zip";
		}
		helpZipName = userKey + "_help.zip";
		newHelpZipName = userKey + "_help_new.zip";
		helpDir = baseDir + "/" + userKey + "_help";
	}
	
	private void loadHelpImages(){
		// Checks help1.jpg to help5.jpg. If only help2 and help4 exist, they land in slots 0 and 1
		// and loadedCount becomes 2.
		for(int i=1; i<=helpBitmaps.length; i++){
			File file = new File( helpDir, "help" + i+ ".jpg" );
			if( file.exists() ){
				helpBitmaps[loadedCount] = decodeSampledBitmap(file);
				loadedCount++;
			}
		}
		// Zero or one image triggers the download instead of showing the pager.
		if( loadedCount<2 ){
			Toast.makeText(context, "文件正在下载中，请稍候...", 1000).show();
			new Thread(downloadTask).start();
		}else{
			indicatorLayout.setVisibility(View.GONE);
			helpPager.setVisibility( View.VISIBLE );
			showHelpPages();
		}
	}
	
	/**
	 * Creates one FIT_XY ImageView per loaded slot, in slot order. It reads loadedCount, so it
	 * must run after the images are counted.
	 */
	final void showHelpPages(){
		List<View> helpPages = new ArrayList();
		for(int i=0; i<loadedCount; i++){
			ImageView helpImage = new ImageView(this);
			helpImage.setScaleType(ImageView.ScaleType.FIT_XY);
			helpImage.setImageBitmap(helpBitmaps[i]);
			helpPages.add(helpImage);
		}
		BannerPagerAdapter adapter = new BannerPagerAdapter(helpPages, loadedCount);
		helpPager.setAdapter(adapter);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_help);
		context = this;
		indicatorLayout = (LinearLayout)findViewById(R.id.helpIndicatorLayout);
		helpPager = (ViewPager) findViewById(R.id.helpPager);
		initStorage();
		buildFileNames();
		loadHelpImages();
		ImageView backButton = (ImageView) findViewById(R.id.btnHelpBack);
		backButton.setOnClickListener(new HelpBackClickListener(this));
		handler = new HelpHandler(this);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			// The caller receives RESULT_OK with the launch intent before the activity finishes.
			setResult(Activity.RESULT_OK, this.getIntent());
			((Activity)context).finish();
			overridePendingTransition(0, R.anim.scroll_right_to_left);
		}
		return super.onKeyDown(keyCode, event);
	}
}
