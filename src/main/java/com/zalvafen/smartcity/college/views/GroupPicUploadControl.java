package com.zalvafen.smartcity.college.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.college.util.FileUploader;
import com.zalvafen.smartcity.college.util.GroupUrls;
import com.zalvafen.smartcity.college.util.ImageFileUtils;
import com.zalvafen.smartcity.college.widgets.ChoiceDialog;
import com.zalvafen.smartcity.utils.StorageUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 圈子图片：点击选择图片（拍照或相册，结果以请求码 1 回到页面，由页面交给 setImageBitmap），
 * upload(圈子 id) 上传选好的图片。上传结束时监听者的 onSelected(图片路径) 表示成功（没有选图片时
 * 为 onSelected(null)），onCleared() 表示失败。imageUrl 为选好的图片路径（"gallery_" 开头）。
 */
public class GroupPicUploadControl extends LinearLayout {

	Context context;
	ImageView imageView;
	private TextView labelView;
	TextView progressText;

	ChoiceDialog choiceDialog;
	FileUploader uploader = new FileUploader();
	Handler handler = new GroupPicUploadHandler(this);
	ImageSelectListener uploadStateListener;

	String imageUrl;
	private Bitmap thumbnail;
	float totalSize;
	public boolean uploading = false;
	boolean submitting = false;
	/**
	 * 上传或提交时为 true，不能再选图片
	 */
	boolean busy = false;
	/**
	 * 选好图片后是否立即上传（已知圈子 id 时）
	 */
	public boolean autoUpload = true;
	private int groupId;

	public GroupPicUploadControl(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	private void initViews(Context context) {
		this.context = context;
		setOrientation(VERTICAL);
		imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (120 * getResources().getDisplayMetrics().density)));
		labelView = new TextView(context);
		addView(labelView);
		progressText = new TextView(context);
		progressText.setVisibility(View.INVISIBLE);
		addView(progressText);
		choiceDialog = new ChoiceDialog(context, new PhotoWayDialogListener(this));
		choiceDialog.setCancelable(true);
		choiceDialog.setCanceledOnTouchOutside(true);
		imageView.setOnClickListener(new ShowDialogClickListener(this));
	}

	public void setImageLabel(int resId) {
		labelView.setText(resId);
	}

	public void setUploadListener(ImageSelectListener listener) {
		uploadStateListener = listener;
	}

	public void lock() {
		busy = true;
	}

	public void unlock() {
		busy = false;
		submitting = false;
	}

	/**
	 * 选好的图片；只接受本地（"gallery_" 开头）的路径
	 */
	public void setImageBitmap(String path) {
		if (path == null || !path.startsWith("gallery_")) {
			return;
		}
		Bitmap bitmap = ImageFileUtils.decodeSampled(new File(path.replaceFirst("gallery_", "")), 120);
		if (bitmap == null) {
			return;
		}
		release();
		thumbnail = bitmap;
		imageView.setImageBitmap(bitmap);
		imageUrl = path;
		if (autoUpload && groupId > 0) {
			upload(groupId);
		}
	}

	/**
	 * 上传选好的图片作为圈子 groupId 的图片
	 */
	public void upload(int groupId) {
		this.groupId = groupId;
		if (imageUrl == null) {
			if (uploadStateListener != null) {
				uploadStateListener.onSelected(null);
			}
			return;
		}
		uploading = true;
		submitting = true;
		progressText.setText("0%");
		progressText.setVisibility(View.VISIBLE);
		String file = imageUrl.replaceFirst("gallery_", "");
		Map<String, String> params = new HashMap<String, String>();
		params.put("user_id", String.valueOf(UserSession.getInstance().getUserId()));
		params.put("group_id", String.valueOf(groupId));
		params.put("ext", ImageFileUtils.detectFileType(file));
		uploader = new FileUploader();
		uploader.setCallback(new GroupPicUploadCallback(this));
		uploader.upload(StorageUtils.compressAndSaveImage(context, file), "imageFile", GroupUrls.upload, params);
	}

	public void release() {
		uploader.cancel(true);
		imageView.setImageBitmap(null);
		if (thumbnail != null && !thumbnail.isRecycled()) {
			thumbnail.recycle();
		}
		thumbnail = null;
	}
}
