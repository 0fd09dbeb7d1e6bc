/*
 * Shows a remote image full screen: onCreate reads the URL from the intent, builds a handler and
 * the cache file name, then starts a download thread. downloadImage and downloadFile stream the
 * URL into a file named by the URL's hash under the SmartCity storage directory, keep byte counts
 * in fields, and post start, progress and finish codes to the handler. downloadImage then decodes
 * a downscaled bitmap from that file. onDestroy recycles the bitmap.
 */
package com.zalvafen.smartcity.activity.common;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.ParentTitleActivity;
import com.zalvafen.smartcity.utils.StorageUtils;

@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public class WeiboImageActivity extends ParentTitleActivity {
	
	private Context context;
	String imageUrl = null;
	ImageView imageView;
	Bitmap bitmap;
	Matrix matrix = new Matrix();
	DisplayMetrics displayMetrics;
	

	View loadingView;
	ProgressBar progressBar;
	
	private InputStream inputStream;
	/**
	 * Written during a download and reset to 0 at each start, so a handler reading them sees the
	 * running totals.
	 */
	int downloadedBytes, contentLength;
	
	Handler handler;
	
	String fileName;
	String savePath;
	
	/**
	 * Message codes posted to the handler: start, one per chunk, image finished and file finished.
	 */
	static final int DOWNLOAD_START = 0;
	static final int DOWNLOAD = 1;
	static final int DOWNLOAD_FINISH = 2;
	static final int DOWNLOAD_FILE_FINISH = 3;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.weibo_image_activity);
		
		context = this;
		imageUrl = this.getIntent().getStringExtra("image_string");
		
		imageView = (ImageView)findViewById(R.id.imageview);
		loadingView = findViewById(R.id.loading);
		progressBar = (ProgressBar)findViewById(R.id.progress_bar);
		
		displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		
		Button buttonOne = (Button)findViewById(R.id.button_one);
		buttonOne.setOnClickListener(new ImageButtonOneClickListener(this));
		
		Button buttonTwo = (Button)findViewById(R.id.button_two);
		buttonTwo.setOnClickListener(new ImageButtonTwoClickListener(this));
		
		// The handler and file names must exist before the thread starts, because the download
		// methods post messages and write to savePath/fileName.
		initHandler();
		
		initFileNames();
		
		startDownloadThread();
	}
	
	@Override
	public void onDestroy(){
		super.onDestroy();
		
		// Recycling frees the pixel memory; the null check skips a failed or unfinished download.
		if(bitmap != null && !bitmap.isRecycled()){
			bitmap.recycle();
			bitmap = null;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Removing the touch listener before finishing stops it from handling events during the
		// exit animation.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN){
			imageView.setOnTouchListener(null);
			WeiboImageActivity.this.finish();
			overridePendingTransition(0, R.anim.push_menu_right_out);
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Decodes the file twice: first bounds only, then at a power-of-two sample size that keeps
	 * both sides at least 600 pixels where possible.
	 */
	private Bitmap decodeSampledBitmap(File file){
		int outWidth, outHeight, inSampleSize = 1;
		
		try{
			final BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			FileInputStream fileInputStream = new FileInputStream(file);
			BitmapFactory.decodeStream(fileInputStream, null, options);
			fileInputStream.close();
			
			outWidth = options.outWidth;
			outHeight = options.outHeight;
			
			int minLength = 600;
			// Example: 2400x1800 halves to 1200x900 (size 2); halving again gives 600x450, which
			// is under 600, so inSampleSize stays 2.
			while (outWidth / 2 >= minLength && outHeight / 2 >= minLength){
				outWidth /= 2;
				outHeight /= 2;
				inSampleSize *= 2;
	        }
			final BitmapFactory.Options sampledOptions = new BitmapFactory.Options();
			sampledOptions.inSampleSize = inSampleSize;
			
			fileInputStream = new FileInputStream(file);
			Bitmap bitmap = BitmapFactory.decodeStream(fileInputStream, null, sampledOptions);
			
			fileInputStream.close();
			
			return bitmap;
		}catch(FileNotFoundException e){
		} catch (IOException e) {
		}
		
		// A missing or unreadable file yields null rather than an exception.
		return null;
	}
	
	private void sendHandlerMessage(int messageWhat){
		handler.sendEmptyMessage(messageWhat);
	}

	private void initFileNames(){
		// Example: the same URL always gives the same hash string, which may be negative, so a
		// repeat download overwrites the same file.
		fileName = String.valueOf(imageUrl.hashCode());
		
		File file = StorageUtils.getStorageDirectory(context, "SmartCity");
        savePath = file.getAbsolutePath();
	}
	
	private void startDownloadThread(){
		Thread thread = new ImageDownloadThread(this);
		thread.start();
	}
	
	private void initHandler(){
		handler = new ImageDownloadHandler(this);
	}
	
	public Bitmap downloadImage(String url) throws IOException {
		Bitmap bitmap = null;
		
		// The same path as initFileNames builds, so downloadImage and downloadFile share one
		// cached file.
		File file = new File(savePath + "/" + fileName);
		
		URL urls = new URL(url);
		HttpURLConnection conn = (HttpURLConnection) urls.openConnection();
		
		conn.connect();
		inputStream = conn.getInputStream();
		
		this.contentLength = conn.getContentLength();
		
		// A missing or zero length is rejected before the file is opened.
		if (this.contentLength <= 0) {
			if (inputStream != null) {
				inputStream.close();
			}
			conn.disconnect();
			throw new RuntimeException("无法获知文件大小 ");
		}
		
		if (inputStream == null) {
			throw new RuntimeException("stream is null");
		}
		
		FileOutputStream fileOutputStream = new FileOutputStream(file);
		try {
		
		byte buffer[] = new byte[1024];
		
		// Reset here, since the field keeps its count from any earlier download.
		this.downloadedBytes = 0;
		sendHandlerMessage(DOWNLOAD_START);
		
		while(true){
			int readLength = this.inputStream.read(buffer);
			if(readLength == -1){
				break;
			}
			this.downloadedBytes += readLength;
			fileOutputStream.write(buffer, 0, readLength); 
			// One progress message is posted per chunk of up to 1024 bytes.
			sendHandlerMessage(DOWNLOAD);
		}
		} finally {
			try { fileOutputStream.close(); } catch (IOException e) {}
			try { this.inputStream.close(); } catch (IOException e) {}
			conn.disconnect();
		}
		
		sendHandlerMessage(DOWNLOAD_FINISH);
		
		// Decoding happens only after the output stream is closed, so the file is complete.
		bitmap = decodeSampledBitmap(file);
		
		try{
			this.inputStream.close();
		}catch(Exception e){
		}
		
		return bitmap;
	}

	/**
	 * Saves the URL to the same cached file as downloadImage without decoding it, posting start
	 * and progress messages and DOWNLOAD_FILE_FINISH at the end.
	 */
	public void downloadFile(String url) throws IOException {
		URL urls = new URL(url);
		URLConnection conn = urls.openConnection();
		
		conn.connect();
		inputStream = conn.getInputStream();
		
		contentLength = conn.getContentLength();
		// A missing or zero length is rejected before the file is opened.
		if (contentLength <= 0) {
			if (inputStream != null) {
				inputStream.close();
			}
			throw new RuntimeException("无法获知文件大小 ");
		}
		
		if (inputStream == null) {
			throw new RuntimeException("stream is null");
		}
		
		FileOutputStream fileOutputStream = new FileOutputStream(savePath + "/" + fileName);
		try {

		byte buffer[] = new byte[1024];
		
		// Reset here, since the field keeps its count from any earlier download.
		downloadedBytes = 0;
		sendHandlerMessage(DOWNLOAD_START);

		while(true){
			int readLength = this.inputStream.read(buffer);
			if(readLength == -1){
				break;
			}
			
			downloadedBytes += readLength;
			fileOutputStream.write(buffer, 0, readLength); 
			sendHandlerMessage(DOWNLOAD);
		}
		} finally {
			try { fileOutputStream.close(); } catch (IOException e) {}
			try { this.inputStream.close(); } catch (IOException e) {}
		}

		sendHandlerMessage(DOWNLOAD_FILE_FINISH);
	}
}
