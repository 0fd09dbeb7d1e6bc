/*
 * Shows the about screen: a version label, an about image, and rows for bind, help and two phone
 * entries, whose clicks go to separate listener classes. onCreate first tries a per-city about.png
 * from the startup storage folder, decoded at reduced size. When that file is absent, it falls
 * back to a drawable looked up by name through reflection. It then wires the buttons and creates
 * the handler, and only then starts loadTask on a new thread.
 */
package com.zalvafen.smartcity.activity.common.setting;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.ParentTitleActivity;
import com.zalvafen.smartcity.activity.SmartCityApplication;
import com.zalvafen.smartcity.utils.PinyinUtils;
import com.zalvafen.smartcity.utils.StorageUtils;
import com.zalvafen.smartcity.bean.global.UserSession;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.Field;

public class SettingAboutActivity extends ParentTitleActivity {
	private Context context;
	private Runnable loadTask = new AboutImageRunnable(this);
	private ImageView aboutImage;
	private File startupDir;
	
	/**
	 * Decodes in two passes. The first reads only the bounds. The second decodes with inSampleSize
	 * set to the power of two found by halving both sides while each half stays at least 200.
	 * Example: a 1000x800 image halves to 500x400, then to 250x200, and stops because 125 < 200,
	 * so it decodes at scale 4. An image under 400 on either side keeps scale 1. Returns null when
	 * the file cannot be opened or read.
	 */
	private Bitmap decodeSampledBitmap(File file){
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
	
	/**
	 * A missing package raises NameNotFoundException, which is swallowed so that packageInfo stays
	 * null and the result is false.
	 */
	private boolean isPackageInstalled(String packageName){
		PackageInfo packageInfo = null;
		try{
			packageInfo = getPackageManager().getPackageInfo(packageName, 0);
		}catch( PackageManager.NameNotFoundException e ){}
		return packageInfo!=null;
	}
	
	private boolean showStartupImage(){
		// The image is read from <storage dir>/<pinyin of city name>_startup/about.png. For
		// example, a city key abc gives .../abc_startup/about.png.
		startupDir = StorageUtils.getStorageDirectory(context, "SmartCity/startup");
		String userKey = PinyinUtils.toPinyin(UserSession.getInstance().getCityName());
		String relStartupDir = startupDir.getPath();
		String path = relStartupDir+"/" + userKey + "_startup";
		File imgFile = new File(path, "about.png");
		// Returning false leaves the image view untouched, so onCreate applies the reflective
		// fallback.
		if( !imgFile.exists() ){
			return false;
		}else{
			Bitmap bitmap = decodeSampledBitmap(imgFile);
			aboutImage.setImageBitmap(bitmap);
			return true;
		}
	}
	
	Handler handler;
	private void initHandler(){
		handler = new AboutHandler(this);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
		context = this;
		
		aboutImage = (ImageView) findViewById(R.id.imgAbout);
		TextView txtVersion = (TextView)findViewById(R.id.txtVersion);
		txtVersion.setText("智慧城市无线门户" + SmartCityApplication.appVersion);
		
		if (!showStartupImage()) {
			// 自定义程序用资源ID
			try {
				// The resource is resolved by name at run time, so a build without about_img
				// throws, the exception is caught, and no image is set here.
				Class<R.drawable> cls = R.drawable.class;
				Field f = cls.getDeclaredField("about_img");
				int id = f.getInt(cls);
				aboutImage.setImageResource(id);
			} catch (Exception e) {}
		}
		
		ImageView backButton = (ImageView) findViewById(R.id.btnBack);
		backButton.setOnClickListener(new AboutBackClickListener(this));
		
		((TextView) findViewById(R.id.btnBind)).setOnClickListener(new ItemClickListener1(this));
		((TextView) findViewById(R.id.btnHelp)).setOnClickListener(new ItemClickListener2(this));
		((TextView) findViewById(R.id.btnServicePhone)).setOnClickListener(new ItemClickListener3(this));
		((TextView) findViewById(R.id.btnCompanyPhone)).setOnClickListener(new ItemClickListener3(this));
		// The handler is created before loadTask's thread starts, so the field is already non-null
		// when the runnable begins.
		initHandler();
		new Thread(loadTask).start();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// On key-down of back, the activity finishes with a slide-out animation, and the event is
		// still passed to super.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			((Activity)context).finish();
			overridePendingTransition(0, R.anim.scroll_right_to_left);
		}
		return super.onKeyDown(keyCode, event);
	}
}
