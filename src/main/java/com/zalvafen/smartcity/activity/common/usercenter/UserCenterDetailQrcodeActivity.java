/*
 * Shows a QR code image: onCreate finds the image view, creates QrcodeHandler, then starts a
 * background thread running QrcodeLoadRunnable, which is given this activity.
 */
package com.zalvafen.smartcity.activity.common.usercenter;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.ParentTitleActivity;

public class UserCenterDetailQrcodeActivity extends ParentTitleActivity {
	
	ImageView qrcodeImage;
	Handler handler;
	
	private void initViews(){
		ImageView backButton = (ImageView)this.findViewById(R.id.button_back);
		backButton.setOnClickListener(new QrcodeBackClickListener(this));
		qrcodeImage = (ImageView)this.findViewById(R.id.qrcode_image);
	}
	
	private void initHandler(){
		handler = new QrcodeHandler(this);
	}
	
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.usercenter_detail_info_qrcode_layout);
		initViews();
		initHandler();
		// Started only after the views and handler exist; qrcodeTask is a field initializer, so it
		// is already set even though it is declared below.
		new Thread(qrcodeTask).start();
	}
	
	private Runnable qrcodeTask = new QrcodeLoadRunnable(this);
	
}
