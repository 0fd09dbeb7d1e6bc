/*
 * Edits a group's name, description, category and picture for a signed-in user. Views exist only
 * after onLoginChecked succeeds; that step also fetches the user's avatar and loads the group
 * through LoadGroupTask. Saving validates the form, copies it into the shared group field, locks
 * the inputs behind a non-cancelable dialog and starts the picture upload through
 * picUploadControl; unlockInputs reverses the lock. When isDirty is set, finish broadcasts the
 * edited group with the action "android.receiver.action.group_edit".
 */
package com.zalvafen.smartcity.college.group.activitys;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.college.activitys.BaseLoginActivity;
import com.zalvafen.smartcity.college.callback.BitmapCallback;
import com.zalvafen.smartcity.college.data.local.GroupCache;
import com.zalvafen.smartcity.college.domain.Group;
import com.zalvafen.smartcity.college.group.task.LoadGroupTask;
import com.zalvafen.smartcity.college.group.task.UpdateGroupTask;
import com.zalvafen.smartcity.college.task.ImageFetchTask;
import com.zalvafen.smartcity.college.views.GroupPicUploadControl;
import com.zalvafen.smartcity.college.widgets.LoadingDialog;
import com.zalvafen.smartcity.college.widgets.SecondaryPickerDialog;

import java.util.List;

public class GroupEditActivity extends BaseLoginActivity
		implements View.OnClickListener, BitmapCallback {

	public int groupId;

	Group group;

	/**
	 * The save step refuses to save while this is empty and opens the category picker instead;
	 * otherwise it copies the value into group.category.
	 */
	String picPath = null;
	/**
	 * When true, finish broadcasts the group before the screen closes.
	 */
	boolean isDirty = false;

	private GroupPicUploadControl picUploadControl;

	ScrollView formScrollView;
	private ImageView groupPicView;
	private TextView titleLabelView;

	EditText nameInput;
	EditText descriptionInput;
	Button categoryButton;
	private Button saveButton;

	View loadingView;
	View contentView;
	private View backButton;

	LoadingDialog progressDialog;

	/**
	 * If set, this bitmap is recycled in onDestroy.
	 */
	private Bitmap pickedBitmap;

	private LoadGroupTask groupLoadTask;
	private ImageFetchTask picLoadTask;
	private GroupEditLoadCallback groupHandler;
	UpdateGroupTask saveTask;
	GroupEditSaveCallback saveHandler;
	private GroupCache localCache;
	private List categoryList;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Views are built only in onLoginChecked after a successful sign-in. Until then most fields
		// stay null, which is why onDestroy checks each one.
		super.onCreate(savedInstanceState);

	}

	private void initViews() {
		groupHandler = new GroupEditLoadCallback(this);
		saveHandler = new GroupEditSaveCallback(this);
		localCache = new GroupCache(getApplicationContext());
		// The category list is read once from the local cache and handed to each picker dialog.
		categoryList = localCache.getCategories();

		((TextView) findViewById(R.id.title_text))
				.setText(R.string.group_edit_btn_save);
		loadingView = findViewById(R.id.news_view_loading);
		loadingView.setVisibility(View.GONE);
		contentView = findViewById(R.id.news_view_refresh);
		findViewById(R.id.root_layout).setVisibility(View.VISIBLE);
		contentView.setVisibility(View.GONE);

		progressDialog = new LoadingDialog(this);
		progressDialog.setCancelable(false);
		progressDialog.setCanceledOnTouchOutside(false);
		// The dialog cannot be cancelled, so the user cannot get back into the form while a save
		// is running.
		progressDialog.setMessageResource(R.string.wait_upload);

		backButton = findViewById(R.id.title_left_image);
		formScrollView = (ScrollView) findViewById(R.id.form_layout);
		picUploadControl = (GroupPicUploadControl) findViewById(R.id.group_background_img);
		picUploadControl.setImageLabel(R.string.edit_group_pic);
		picUploadControl.setUploadListener(new GroupEditImageListener(this));
		// With automatic upload off, uploading starts only from the explicit upload(group.id) call
		// in the save branch.
		picUploadControl.autoUpload = false;
		groupPicView = (ImageView) findViewById(R.id.control_image);
		titleLabelView = (TextView) findViewById(R.id.control_name);

		nameInput = (EditText) findViewById(R.id.title_summary_edit);
		descriptionInput = (EditText) findViewById(R.id.summary_desc_edit);
		categoryButton = (Button) findViewById(R.id.etMerchant);
		saveButton = (Button) findViewById(R.id.btn_search);

		categoryButton.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		// This view uses the refresh id, and clicking it reloads the group.
		contentView.setOnClickListener(this);
	}

	private void loadGroup() {
		contentView.setVisibility(View.GONE);
		loadingView.setVisibility(View.VISIBLE);

		groupLoadTask = new LoadGroupTask(groupHandler, groupId);
		groupLoadTask.execute();
	}

	private void lockInputs() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Hides the keyboard, disables every input and the picture control, and shows the blocking
		// dialog; unlockInputs reverses each step.
		imm.hideSoftInputFromWindow(descriptionInput.getWindowToken(), 0);
		
		nameInput.setEnabled(false);
		descriptionInput.setEnabled(false);
		categoryButton.setEnabled(false);
		saveButton.setEnabled(false);
		picUploadControl.lock();
		progressDialog.show();
	}

	final void unlockInputs() {
		// Each unlock shows the "saved" toast, whatever the caller's reason for unlocking.
		Toast.makeText(getApplicationContext(), R.string.saved,
				Toast.LENGTH_SHORT).show();
		nameInput.setEnabled(true);
		descriptionInput.setEnabled(true);
		categoryButton.setEnabled(true);
		saveButton.setEnabled(true);
		picUploadControl.unlock();
		progressDialog.dismiss();
	}

	@Override
	public void onBitmapLoaded(Bitmap bmp, String url, int id) {
		if (bmp != null) {
			groupPicView.setImageBitmap(bmp);
		}
	}

	@Override
	protected void onLoginChecked(boolean isSignedOn) {
		// When the user is not signed in, nothing is built, so every view field stays null.
		if (isSignedOn) {
			initViews();

			// The signed-in user's avatar and nickname fill the header views; the avatar fetch is
			// skipped when the URL is blank.
			if (session.getAvatarUrl() != null && session.getAvatarUrl().trim().length() > 0) {
				picLoadTask = new ImageFetchTask(this, session.getAvatarUrl());
				picLoadTask.execute();
			}
			titleLabelView.setText(session.getNickname());

			loadGroup();
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_group_add;
	}

	@Override
	protected void readIntent() {
		Intent i = getIntent();
		if (i != null)
			groupId = i.getIntExtra("_groupid", -1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			// Request 1 returns a picked photo path, which the upload control displays.
			case 1:
				if (data != null) {
					String path = data.getStringExtra("_result_photo");
					picUploadControl.setImageBitmap(path);
				}
				break;
			}
		}
	}

	@Override
	public void onBackPressed() {
		// Before the views exist, the default back action runs. Afterwards back behaves like the
		// title back button, so its uploading check applies.
		if (backButton == null) {
			super.onBackPressed();
			return;
		}
		onClick(backButton);
	}

	@Override
	public void finish() {
		if (isDirty) {
			if (group.imagePath != null && group.imagePath.trim().length() > 0) {
				if (group.imagePath.startsWith("gallery_"))
					group.imagePath = group.imagePath.replaceFirst("gallery_",
							"");
				group.imageUri = com.nostra13.universalimageloader.core.download.ImageDownloader.Scheme.FILE.wrap(group.imagePath);
			}

			Intent intent = new Intent();
			intent.setAction("android.receiver.action.group_edit");
			intent.putExtra("_group", group);
			sendBroadcast(intent);
		}

		super.finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_left_image:
			// Leaving the screen is refused while the picture upload is still running.
			if (picUploadControl.uploading)
				Toast.makeText(getApplicationContext(), R.string.upload_not_finished,
						Toast.LENGTH_SHORT).show();
			else
				finish();
			break;
		case R.id.etMerchant:
			SecondaryPickerDialog categoryPicker = new SecondaryPickerDialog(
					this, categoryList);
			categoryPicker.setCancelable(true);
			categoryPicker.setCanceledOnTouchOutside(true);
			categoryPicker.setPickListener(new GroupEditSelectionListener(this));
			categoryPicker.show();
			break;
		case R.id.news_view_refresh:
			loadGroup();
			break;
		case R.id.btn_search:
			// Both fields are trimmed before checking. The name must be 1 to 16 characters and the
			// description 1 to 500, so a 17-character name shows the long-name toast and nothing
			// is saved.
			String name = nameInput.getText().toString().trim();
			String desc = descriptionInput.getText().toString().trim();

			if (TextUtils.isEmpty(name)) {
				Toast.makeText(getApplicationContext(), R.string.err_no_name,
						Toast.LENGTH_SHORT).show();
			} else if (name.length() > 16) {
				Toast.makeText(getApplicationContext(), R.string.err_long_name,
						Toast.LENGTH_SHORT).show();
			} else if (TextUtils.isEmpty(desc)) {
				Toast.makeText(getApplicationContext(),
						R.string.err_no_group_desc, Toast.LENGTH_SHORT).show();
			} else if (desc.length() > 500) {
				Toast.makeText(getApplicationContext(),
						R.string.err_long_group_desc, Toast.LENGTH_SHORT)
						.show();
			} else if (TextUtils.isEmpty(picPath)) {
				// A missing selection opens the category picker instead of saving.
				onClick(this.categoryButton);
			} else {
				group.name = name;
				group.description = descriptionInput.getText().toString().trim();

				group.category = picPath;

				lockInputs();

				// The upload uses the group's own id; the save finishes through the upload
				// listener and the save callback.
				picUploadControl.upload(group.id);
			}
			break;
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		groupId = savedInstanceState.getInt("_groupid");
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("_groupid", groupId);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// The load and save tasks are cancelled, and the cache, the dialog, the bitmap and the
		// upload control are each released only if they were created.
		if (groupLoadTask != null)
			groupLoadTask.cancel(true);
		if (saveTask != null)
			saveTask.cancel(true);

		if (localCache != null) {
			localCache.close();
		}

		if (progressDialog != null && progressDialog.isShowing())
			progressDialog.dismiss();

		if (pickedBitmap != null && !pickedBitmap.isRecycled()) {
			pickedBitmap.recycle();
			pickedBitmap = null;
		}

		if (picUploadControl != null)
			picUploadControl.release();

		group = null;

		super.onDestroy();
	}
}
