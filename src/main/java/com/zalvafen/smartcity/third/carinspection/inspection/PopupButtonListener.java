/*
 * Handles the three buttons of the photo-source popup that ShowPopupListener builds, and acts on
 * the shared PhotoFragment through that listener. The gallery button starts an image pick with
 * request code 1, the camera button starts a capture with request code 0, and the cancel button
 * dismisses the popup. The fragment's result handling must tell the two flows apart by these
 * codes.
 */
package com.zalvafen.smartcity.third.carinspection.inspection;

import android.content.ContentValues;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;

import com.zalvafen.smartcity.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/** 绑定按钮监听器 */
class PopupButtonListener implements OnClickListener {
	final ShowPopupListener popupListener;

	PopupButtonListener(ShowPopupListener popupListener) {
		this.popupListener = popupListener;
	}

	@Override
	public void onClick(View view) {
		Intent intent;
		switch (view.getId()) {
		case R.id.button0:
			intent = new Intent(Intent.ACTION_PICK);
			intent.setType("image/*");
			// 相册
			popupListener.fragment.startActivityForResult(intent, 1);
			break;
		case R.id.button1:
			intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			SimpleDateFormat formatter = new SimpleDateFormat(
					"yyyy_MM_dd_HH_mm_ss");// 获取当前时间
			// The target name is the storage path plus a fixed folder and a second-resolution
			// timestamp, so two captures taken within the same second get the same title.
			String descFile = popupListener.fragment.getStoragePath()
					+ "/CarInspection/helppic/"
					+ formatter.format(new Date()) + ".jpg";// 拼接为 文件夹 +
															// 时间
			ContentValues values = new ContentValues();
			values.put(MediaStore.Images.Media.TITLE, descFile);
			// 图片uri
			popupListener.fragment.photoUri = popupListener.fragment
					.getActivity().getContentResolver()
					.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
			// EXTRA_OUTPUT makes the camera save the full image into the new MediaStore entry.
			// photoUri is set before the capture starts, so the fragment still holds that Uri when
			// the result comes back.
			intent.putExtra(MediaStore.EXTRA_OUTPUT,
					popupListener.fragment.photoUri);
			popupListener.fragment.startActivityForResult(intent, 0);
			break;
		case R.id.button2:
			// 取消弹出
			popupListener.fragment.popupWindow.dismiss();
			break;
		default:
			break;
		}
	}
}
