package com.zalvafen.smartcity.qrcode.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import java.io.InputStream;

import com.zalvafen.smartcity.qrcode.decoding.QrLuminanceSource;
import com.zbar.lib.ZbarManager;

/**
 * 扫一扫：选一张含二维码的图片，识别后打开其中的链接。
 */
public class CaptureActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState == null) {
			startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 1);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		String result = null;
		if (resultCode == RESULT_OK && data != null && data.getData() != null) {
			try {
				InputStream in = getContentResolver().openInputStream(data.getData());
				Bitmap bitmap;
				try {
					bitmap = BitmapFactory.decodeStream(in);
				} finally {
					in.close();
				}
				QrLuminanceSource source = new QrLuminanceSource(bitmap);
				result = new ZbarManager().decode(source.getData(), source.getWidth(), source.getHeight(), false,
						0, 0, source.getWidth(), source.getHeight());
			} catch (Exception e) {
			}
			if (result != null) {
				try {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(result)));
				} catch (ActivityNotFoundException e) {
					Toast.makeText(this, result, Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(this, "该图片不包含二维码", Toast.LENGTH_SHORT).show();
			}
		}
		finish();
	}
}
