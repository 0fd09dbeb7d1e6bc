/*
 * Builds one image slot as a RelativeLayout that stacks a preview, a delete badge, a status icon
 * and a percentage text. setImageBitmap loads an image either as a "gallery_"-prefixed local file,
 * which can be uploaded, or as a server key, which only shows a cover. startUpload posts the
 * compressed local file together with user, group and activity fields. Progress and result come
 * back through UploadProgressCallback to progressHandler, which reports to stateListener. Taps go
 * through PreviewClickListener and DeleteClickListener2, and deletes report to deleteImageListener
 * through the two result callbacks.
 */
package com.zalvafen.smartcity.college.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.college.util.ActivityUrls;
import com.zalvafen.smartcity.college.util.ImageFileUtils;
import com.zalvafen.smartcity.college.widgets.ChoiceDialog;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class UploadImageView extends RelativeLayout {
	/** 图片key，或带前缀的本地图片路径 */
	String imagePath;

	/** 区分是网络图片还是本地图片 */
	boolean isLocalFile = true;

	/** 本地URL */
	private String localPath;

	/**
	 * Sent both as the multipart field name and as the "res" form value.
	 */
	String uploadFieldName = "imageFile";

	Bitmap previewBitmap = null;

	com.zalvafen.smartcity.college.util.FileUploader uploader;

	/** 是否已经上传到服务端 */
	boolean uploaded = false;
	/** 是否禁止交互 */
	boolean busy = false;

	public int activityId;
	public int groupId;

	/**
	 * Total size reported by the uploader. It is a float so that progress divided by total in the
	 * handler gives a fraction instead of integer division.
	 */
	float totalLength;

	ChoiceDialog chooseDialog;

	public ImageView preview;
	ImageView deleteButton;
	TextView progressText;
	ImageView statusIcon;

	int requestCode;
	/**
	 * Held weakly, so the slot does not keep its parent alive. PreviewClickListener checks it for
	 * null and casts it to ActivitiesEditPicUploadView.
	 */
	WeakReference parentViewRef;
	com.zalvafen.smartcity.college.task.ImageUploadTask serverUploadTask;
	com.zalvafen.smartcity.college.task.UploadImageTask localUploadTask;

	Context context;
	UploadImageStateListener stateListener;
	LocalUploadCallback localCallback;
	ServerUploadCallback serverCallback;
	/**
	 * Created while the view is being constructed, so it is bound to that thread's looper and
	 * uploader callbacks touch the views there.
	 */
	Handler progressHandler = new UploadProgressHandler2(UploadImageView.this);
	ImageUploadListener deleteImageListener;

	private int defaultImageRes = R.drawable.image_cover;

	/**
	 * initViews must run here, because every other method uses the callbacks, dialog and child
	 * views it creates.
	 */
	public UploadImageView(Context context,
			ActivitiesEditPicUploadView parentView) {
		super(context);
		this.context = context;
		parentViewRef = new WeakReference(parentView);
		initViews();
	}

	private void initViews() {
		localCallback = new LocalUploadCallback(this);
		serverCallback = new ServerUploadCallback(this);

		chooseDialog = new ChoiceDialog(context, new PhotoWayListener2(
				UploadImageView.this));
		chooseDialog.setCancelable(true);
		chooseDialog.setCanceledOnTouchOutside(true);

		preview = new ImageView(context);
		preview.setBackgroundResource(R.drawable.gallery_photo_background);
		preview.setScaleType(ImageView.ScaleType.CENTER_CROP);
		LayoutParams previewParams = new LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT);
		// Top, right and bottom margins inset the preview from the top-right corner, where the
		// delete badge sits.
		int margin = getResources().getDimensionPixelSize(
				R.dimen.upload_image_container_margin);
		previewParams.topMargin = margin;
		previewParams.rightMargin = margin;
		previewParams.bottomMargin = margin;
		preview.setLayoutParams(previewParams);

		deleteButton = new ImageView(context);
		deleteButton.setImageResource(R.drawable.delete_tag_drawable);
		deleteButton.setVisibility(View.INVISIBLE);
		int deleteSize = getResources().getDimensionPixelSize(
				R.dimen.upload_view_delete_offset);
		LayoutParams deleteParams = new LayoutParams(deleteSize, deleteSize);
		deleteParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		deleteButton.setLayoutParams(deleteParams);

		statusIcon = new ImageView(context);
		statusIcon.setVisibility(View.INVISIBLE);
		LayoutParams uploadingImageParams = new LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		uploadingImageParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		statusIcon.setLayoutParams(uploadingImageParams);

		progressText = new TextView(context);
		progressText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
		progressText.setTextColor(context.getResources().getColor(
				R.color.gallery_text_color));
		progressText.setVisibility(View.INVISIBLE);
		LayoutParams textParams = new LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		textParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		progressText.setLayoutParams(textParams);

		addView(preview);
		addView(deleteButton);
		addView(statusIcon);
		addView(progressText);

		preview.setOnClickListener(new PreviewClickListener(UploadImageView.this));
		deleteButton.setOnClickListener(new DeleteClickListener2(UploadImageView.this));
	}

	/**
	 * While busy is set, PreviewClickListener ignores taps.
	 */
	public void disableInteraction() {
		deleteButton.setVisibility(View.INVISIBLE);
		busy = true;
	}

	/**
	 * Passing false for firstUploaded adds the field is_first=true to the request.
	 */
	public void startUpload(boolean firstUploaded) {
		// Server-key slots and empty slots are not uploaded. They report onLoadFailed instead,
		// which the chaining listeners treat like a failure and use to move on to the next slot.
		if (isLocalFile && !TextUtils.isEmpty(imagePath)) {
			if (this.stateListener != null) {
				stateListener.onChanged();
			}

			// GONE hides any earlier status icon, and the text restarts at 0%.
			statusIcon.setVisibility(View.GONE);
			progressText.setText(0 + "%");
			progressText.setVisibility(View.VISIBLE);

			uploader = new com.zalvafen.smartcity.college.util.FileUploader();
			uploader.setCallback(new UploadProgressCallback(UploadImageView.this));

			Map<String, String> map = new HashMap<String, String>();
			map.put("user_id", String.valueOf(UserSession.getInstance()
					.getUserId()));
			// The extension is detected from localPath before compression replaces that path
			// below.
			map.put("ext", ImageFileUtils.detectFileType(localPath));
			map.put("res", uploadFieldName);
			map.put("group_id", new StringBuilder().append(groupId).toString());
			map.put("activity_id", new StringBuilder().append(activityId).toString());
			
			if (!firstUploaded) {
				map.put("is_first", "true");
			}

			// localPath is overwritten with the path this call returns, and that path is the one
			// uploaded.
			localPath = com.zalvafen.smartcity.utils.StorageUtils
					.compressAndSaveImage(context, localPath);

			uploader.upload(localPath, uploadFieldName, ActivityUrls.upload,
					map);

		} else {
			if (this.stateListener != null) {
				stateListener.onLoadFailed();
			}
		}
	}

	/**
	 * The delete badge comes back only if the slot holds an image.
	 */
	public void enableInteraction() {
		if (!TextUtils.isEmpty(imagePath)) {
			deleteButton.setVisibility(View.VISIBLE);
		}
		busy = false;
	}

	/**
	 * The waiting tag is shown only on local slots that have a path, because server-key slots have
	 * nothing to upload.
	 */
	public void showStatusIcon() {
		if (this.isLocalFile) {
			if (!TextUtils.isEmpty(imagePath)) {
				statusIcon.setImageResource(R.drawable.upload_wait_tag);
				statusIcon.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Empties the slot. Because both paths become null, a later startUpload reports onLoadFailed
	 * and a tap on the preview opens the chooser.
	 */
	public void clear() {
		imagePath = null;
		localPath = null;
		// Cancelling also makes UploadProgressHandler2 drop any messages still queued for this
		// upload.
		if (uploader != null) {
			uploader.cancel(true);
		}
		// The ImageView lets go of the bitmap before it is recycled, so it never draws a recycled
		// bitmap.
		preview.setImageBitmap(null);
		if (previewBitmap != null && !previewBitmap.isRecycled()) {
			previewBitmap.recycle();
			previewBitmap = null;
		}
	}

	/**
	 * 获取图片Key
	 **/
	public String getPath() {
		return imagePath;
	}

	public void setDeleteImageListener(ImageUploadListener listener) {
		this.deleteImageListener = listener;
	}

	/**
	 * 参数：图片key or 本地图片路径
	 * */
	public void setImageBitmap(final String photoKeyOrPath) {
		// Null or blank input changes nothing.
		if (photoKeyOrPath != null && photoKeyOrPath.trim().length() > 0) {
			// Example: "gallery_/sdcard/a.jpg" decodes the file "/sdcard/a.jpg" for the preview,
			// while imagePath keeps the prefixed form.
			if (photoKeyOrPath.startsWith("gallery_")) {
				String newLocalPath = photoKeyOrPath.replaceFirst(
						"gallery_", "");
				Bitmap decoded = ImageFileUtils.decodeSampled(
						new File(newLocalPath),
						120);
				// If decoding returns null, the slot keeps its previous image and state.
				if (decoded != null) {
					isLocalFile = true;
					localPath = newLocalPath;
					previewBitmap = decoded;
					imagePath = photoKeyOrPath;
					preview.setImageBitmap(previewBitmap);
					deleteButton.setVisibility(View.VISIBLE);
				}
			} else {
				// Any other non-blank value counts as a server key: nothing is decoded, only the
				// default cover is shown, and startUpload will skip it.
				isLocalFile = false;
				imagePath = photoKeyOrPath;
				preview.setImageResource(defaultImageRes);
				deleteButton.setVisibility(View.VISIBLE);
			}
		}
	}

	public void setRequestCode(int requestCode) {
		this.requestCode = requestCode;
	}

	public void setUploadImageStateListener(UploadImageStateListener listener) {
		this.stateListener = listener;
	}
}
