package com.zalvafen.smartcity.third.carinspection.task;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.Toast;

import com.zalvafen.smartcity.activity.SmartCityApplication;
import com.zalvafen.smartcity.third.carinspection.inspection.CarMainActivity;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * 上传帮助页拍摄或选择的照片（JPEG，每张一次POST），完成后提示上传了几张
 */
public class ImageUploadTask extends AsyncTask<ArrayList<Bitmap>, Integer, Integer> {

	private Activity activity;

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	@Override
	protected Integer doInBackground(ArrayList<Bitmap>... params) {
		int uploaded = 0;
		for (Bitmap bitmap : params[0]) {
			try {
				ByteArrayOutputStream image = new ByteArrayOutputStream();
				bitmap.compress(Bitmap.CompressFormat.JPEG, 80, image);
				HttpURLConnection connection = (HttpURLConnection) new URL(CarMainActivity.serverUrl
						+ "ws/uploadPic.aspx?userid=" + SmartCityApplication.userId).openConnection();
				try {
					connection.setDoOutput(true);
					connection.setRequestProperty("Content-Type", "image/jpeg");
					OutputStream out = connection.getOutputStream();
					try {
						out.write(image.toByteArray());
					} finally {
						out.close();
					}
					if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
						uploaded++;
					}
				} finally {
					connection.disconnect();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return uploaded;
	}

	@Override
	protected void onPostExecute(Integer uploaded) {
		Toast.makeText(activity, uploaded > 0 ? "已上传" + uploaded + "张照片" : "上传失败", Toast.LENGTH_SHORT).show();
	}
}
