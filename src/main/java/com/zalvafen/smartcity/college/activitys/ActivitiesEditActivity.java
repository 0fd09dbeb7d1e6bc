/*
 * Edits an existing activity passed in as the "_activities" parcelable. Nothing is built until the
 * base class reports a login. Then onLoginChecked wires views, loads categories from an
 * ActivityTypeStore and reloads the activity through an ActivityDetailTask, and fillFields shows
 * the fields of draft. Submitting checks pictures, name, description and category, copies the text
 * into draft and sends it with an UpdateActivityTask while inputs are locked; enableEditing
 * unlocks them. Photo results for codes 41–44 go to the picture upload view. onDestroy cancels the
 * three tasks, closes the store and dismisses the dialog.
 */
package com.zalvafen.smartcity.college.activitys;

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
import com.zalvafen.smartcity.college.callback.BitmapCallback;
import com.zalvafen.smartcity.college.data.local.ActivityTypeStore;
import com.zalvafen.smartcity.college.domain.Activities;
import com.zalvafen.smartcity.college.task.ActivityDetailTask;
import com.zalvafen.smartcity.college.task.ImageFetchTask;
import com.zalvafen.smartcity.college.task.UpdateActivityTask;
import com.zalvafen.smartcity.college.views.ActivitiesEditPicUploadView;
import com.zalvafen.smartcity.college.widgets.ItemPickerDialog;
import com.zalvafen.smartcity.college.widgets.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class ActivitiesEditActivity extends BaseLoginActivity implements
		View.OnClickListener, BitmapCallback {

	/**
	 * Activity as received or restored; only its id is read here, to reload the detail.
	 */
	private Activities activities;

	/**
	 * Working copy that fillFields shows, submit sends and the category check reads; this class
	 * never assigns it.
	 */
	Activities draft;

	private View backButton;
	/**
	 * The four option rows start disabled; only the first and third are given the click listener.
	 */
	private View optionView1;
	private View optionView2;
	private View optionView3;
	private View optionView4;

	ActivitiesEditPicUploadView picUploadView;
	private ImageView coverView;
	private TextView titleView;
	private EditText nameEdit;
	private EditText descEdit;
	Button categoryButton;
	private Button submitButton;

	View loadingView;
	View retryView;

	ScrollView scrollView;

	private ActivityDetailTask loadTask;

	private UpdateActivityTask saveTask;

	/**
	 * Raw category list from the store, passed as-is to the picker dialog.
	 */
	private List categories;
	private ActivityTypeStore draftStore;

	private ActivityEditCallback saveCallback;

	private ActivityLoadCallback loadCallback;

	LoadingDialog progressDialog;

	/**
	 * Runs only after a successful login check. Callbacks and the store are created first because
	 * onLoginChecked calls loadDetail right afterwards, and that needs loadCallback.
	 */
	private void initViews() {
		loadCallback = new ActivityLoadCallback(this);
		saveCallback = new ActivityEditCallback(this);
		draftStore = new ActivityTypeStore(getApplicationContext());
		categories = draftStore.loadCategories();

		((TextView) findViewById(R.id.header_title))
				.setText(R.string.activities_edit_title);

		loadingView = findViewById(R.id.loading_view);
		loadingView.setVisibility(View.GONE);
		retryView = findViewById(R.id.refresh_view);
		findViewById(R.id.refresh_button).setVisibility(View.VISIBLE);
		retryView.setVisibility(View.GONE);

		// The dialog can't be dismissed by back or outside touch, so only code closes it while a
		// save runs.
		progressDialog = new LoadingDialog(this);
		progressDialog.setCancelable(false);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setMessageResource(R.string.save_status_message);

		backButton = findViewById(R.id.header_back);
		scrollView = (ScrollView) findViewById(R.id.scrollview);

		optionView1 = findViewById(R.id.activity_edit_option1);
		optionView2 = findViewById(R.id.activity_edit_option2);
		optionView3 = findViewById(R.id.activity_edit_option3);
		optionView4 = findViewById(R.id.activity_edit_option4);
		optionView1.setEnabled(false);
		optionView2.setEnabled(false);
		optionView3.setEnabled(false);
		optionView4.setEnabled(false);

		picUploadView = (ActivitiesEditPicUploadView) findViewById(R.id.activity_edit_pic_upload_view);
		coverView = (ImageView) findViewById(R.id.user_image);
		titleView = (TextView) findViewById(R.id.user_title);

		nameEdit = (EditText) findViewById(R.id.activity_name);
		descEdit = (EditText) findViewById(R.id.activity_desc);
		categoryButton = (Button) findViewById(R.id.activity_category);
		submitButton = (Button) findViewById(R.id.header_right);

		backButton.setOnClickListener(this);

		optionView1.setOnClickListener(this);
		optionView3.setOnClickListener(this);

		categoryButton.setOnClickListener(this);

		submitButton.setOnClickListener(this);

		retryView.setOnClickListener(this);
	}

	/**
	 * Reads activities.id, so the activity from the intent or saved state must be present.
	 */
	private void loadDetail() {
		retryView.setVisibility(View.GONE);
		loadingView.setVisibility(View.VISIBLE);
		loadTask = new ActivityDetailTask(loadCallback, activities.id);
		loadTask.execute();
	}

	private ImageFetchTask coverTask;

	/**
	 * Puts draft into the inputs and sets RESULT_OK with draft as "_activities" at once, so the
	 * caller gets that draft however the screen later closes. The avatar is fetched only when its
	 * URL has non-blank content, and the bitmap arrives in onBitmapLoaded.
	 */
	final void fillFields() {
		nameEdit.setText(draft.title);
		descEdit.setText(draft.content);
		categoryButton.setText(draft.category);
		titleView.setText(session.getNickname());
		setResult(RESULT_OK, new Intent().putExtra("_activities", draft));
		picUploadView.setActivities(draft);
		// The avatar is fetched only when its URL has non-blank content; the bitmap arrives in
		// onBitmapLoaded.
		if (session.getAvatarUrl() != null && session.getAvatarUrl().trim().length() > 0) {
			coverTask = new ImageFetchTask(this, session.getAvatarUrl());
			coverTask.execute();
		}
	}

	/**
	 * Hides the keyboard, then locks every input and the picture view behind the progress dialog
	 * so draft can't change while UpdateActivityTask runs.
	 */
	private void submit() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(descEdit.getWindowToken(), 0);

		nameEdit.setEnabled(false);
		descEdit.setEnabled(false);
		categoryButton.setEnabled(false);
		submitButton.setEnabled(false);
		picUploadView.disableEditing();
		progressDialog.show();
		saveTask = new UpdateActivityTask(saveCallback, draft);
		saveTask.execute();
	}

	/**
	 * Reverses submit's lock on the inputs and the picture view.
	 */
	final void enableEditing() {
		nameEdit.setEnabled(true);
		descEdit.setEnabled(true);
		categoryButton.setEnabled(true);
		submitButton.setEnabled(true);
		picUploadView.enableEditing();
	}

	public ArrayList getImageList() {
		return picUploadView.getImagelist();
	}

	@Override
	public void onBitmapLoaded(Bitmap image, String imagePath, int id) {
		if (image != null) {
			coverView.setImageBitmap(image);
		}
	}

	@Override
	protected void onLoginChecked(boolean loggedIn) {
		if (loggedIn) {
			initViews();
			loadDetail();
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activities_edit;
	}

	@Override
	protected void readIntent() {
		Intent intent = getIntent();
		if (intent != null) {
			activities = intent.getParcelableExtra("_activities");
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intentData) {
		super.onActivityResult(requestCode, resultCode, intentData);
		// Only RESULT_OK with request codes 41–44 is handled; the code itself goes to setPhoto
		// with the "_result_photo" path, and a null intent is ignored.
		switch (resultCode) {
		case RESULT_OK:
			switch (requestCode) {
			case 41:
			case 42:
			case 43:
			case 44:
				if (intentData != null) {
					String imagePath = intentData
							.getStringExtra("_result_photo");
					picUploadView.setPhoto(imagePath, requestCode);
				}
				break;
			}
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// The system back key goes through the same pending-picture checks as the header back
		// button.
		onClick(backButton);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.header_back:
			// Leaving is blocked while the picture view reports modified or deleting, with a
			// different toast for each.
			if (picUploadView.modified) {
				Toast.makeText(getApplicationContext(),
						R.string.activities_edit_pic_uploading, Toast.LENGTH_SHORT).show();
				return;
			}
			if (picUploadView.deleting) {
				Toast.makeText(getApplicationContext(),
						R.string.activities_edit_pic_loading, Toast.LENGTH_SHORT).show();
				return;
			}
			finish();
			break;

		case R.id.header_right:
			// Checks run in order and stop at the first failure: at least one picture, no pending
			// delete, a trimmed name of 1–16 characters, a trimmed description of 1–500, then a
			// category. For example, a 17-character name shows the length toast and nothing is
			// saved.
			String name = nameEdit.getText().toString().trim();
			String desc = descEdit.getText().toString().trim();
			
			if (getImageList().isEmpty()) {
				Toast.makeText(getApplicationContext(),
						R.string.activities_edit_cover_empty_error,
						Toast.LENGTH_SHORT).show();
				
			} else if (picUploadView.deleting) {
				Toast.makeText(getApplicationContext(),
						R.string.activities_edit_pic_loading, Toast.LENGTH_SHORT).show();
				
			} else if (TextUtils.isEmpty(name)) {
				Toast.makeText(getApplicationContext(),
						R.string.activities_edit_name_empty_error,
						Toast.LENGTH_SHORT).show();
				
			} else if (name.length() > 16) {
				Toast.makeText(getApplicationContext(),
						R.string.activities_edit_name_length_error,
						Toast.LENGTH_SHORT).show();
				
			} else if (TextUtils.isEmpty(desc)) {
				Toast.makeText(getApplicationContext(),
						R.string.activities_edit_desc_empty_error,
						Toast.LENGTH_SHORT).show();
				
			} else if (desc.length() > 500) {
				Toast.makeText(getApplicationContext(),
						R.string.activities_edit_desc_length_error,
						Toast.LENGTH_SHORT).show();
			} else if (TextUtils.isEmpty(draft.category)) {
				// A missing category opens the picker instead of a toast; submit must then be
				// pressed again.
				onClick(categoryButton);
			} else {
				draft.title = name;
				draft.content = desc;
				submit();
			}
			break;
		case R.id.activity_category:
			// Cancelable picker over the stored categories, with an EditTypeSelectListener built
			// around this screen.
			ItemPickerDialog picker = new ItemPickerDialog(this, categories);
			picker.setCancelable(true);
			picker.setCanceledOnTouchOutside(true);
			picker.setPickListener(new EditTypeSelectListener(this));
			picker.show();
			break;
		case R.id.refresh_view:
			loadDetail();
			break;
		}
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		// Each null check covers destruction before a login, when initViews never ran and these
		// fields are still null.
		if (loadTask != null) {
			loadTask.cancel(true);
		}
		if (saveTask != null) {
			saveTask.cancel(true);
		}
		if (coverTask != null) {
			coverTask.cancel(true);
		}
		if (draftStore != null) {
			draftStore.close();
		}
		// Dismissing a dialog that is still showing avoids leaking its window when the screen is
		// destroyed.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		if (picUploadView != null) {
			picUploadView.release();
		}
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onRestoreInstanceState(final Bundle savedInstanceState) {
		// Restores the activity written by onSaveInstanceState.
		activities = savedInstanceState.getParcelable("_activities");
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onSaveInstanceState(final Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelable("_activities", activities);
	}
}
