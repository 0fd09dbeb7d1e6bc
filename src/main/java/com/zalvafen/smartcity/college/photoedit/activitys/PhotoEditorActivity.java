package com.zalvafen.smartcity.college.photoedit.activitys;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.zalvafen.smartcity.college.util.ImageFileUtils;

import java.io.File;

/**
 * 取一张照片："_photo_way" 为 1 时拍照，为 0 时从相册选择。结果 "_result_photo" 为 "gallery_" 加图片路径。
 */
public class PhotoEditorActivity extends Activity {

	private static final int REQUEST_CAMERA = 1;
	private static final int REQUEST_ALBUM = 2;

	private String cameraPath;
	private Bitmap image;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			cameraPath = savedInstanceState.getString("cameraPath");
			return;
		}
		if (getIntent().getIntExtra("_photo_way", 0) == 1) {
			cameraPath = ImageFileUtils.newTempImagePath();
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(cameraPath)));
			startActivityForResult(intent, REQUEST_CAMERA);
		} else {
			startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_ALBUM);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("cameraPath", cameraPath);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		String path = null;
		if (resultCode == RESULT_OK) {
			if (requestCode == REQUEST_CAMERA) {
				path = cameraPath;
			} else if (data != null && data.getData() != null) {
				path = pathOf(data.getData());
			}
		}
		if (path != null) {
			setResult(RESULT_OK, new Intent().putExtra("_result_photo", "gallery_" + path));
		}
		finish();
	}

	private String pathOf(Uri uri) {
		if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		Cursor cursor = getContentResolver().query(uri, new String[] {MediaStore.Images.Media.DATA}, null, null, null);
		String path = null;
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				path = cursor.getString(0);
			}
			cursor.close();
		}
		return path;
	}

	/**
	 * 读出的照片
	 */
	public void setImage(Bitmap bitmap) {
		image = bitmap;
	}

	/**
	 * 照片已保存：返回结果
	 */
	public void onImageSaved() {
		finish();
	}
}
