/*
 * Lets a logged-in user compose and submit a new activity for a group. Once login is confirmed, it
 * builds the views, loads the category list from a local store and fetches the user's avatar into
 * the preview. The user switches between a picture mode and a text-only mode, adds photos through
 * activity results fed into the upload view, and picks a category in a picker dialog. Submitting
 * validates the inputs, opens the picker if no category is set, then locks every input, shows a
 * modal loading dialog and runs a background save that reports to ActivitiesCreateListener. Tasks,
 * dialog, upload view and store are released on destroy.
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
import com.zalvafen.smartcity.college.task.ImageFetchTask;
import com.zalvafen.smartcity.college.task.SaveActivityTask;
import com.zalvafen.smartcity.college.views.ActivitiesCreatePicUploadView;
import com.zalvafen.smartcity.college.widgets.ItemPickerDialog;
import com.zalvafen.smartcity.college.widgets.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 大学生活动 -发布 Activity
 */
public class ActivitiesCreateActivity extends BaseLoginActivity implements
        View.OnClickListener, BitmapCallback {
    ActivitiesCreatePicUploadView picUploadView;
    private ImageView picPreview;
    private TextView groupNameView;
    LoadingDialog loadingDialog;
    ScrollView scrollView;
    private View picTab;
    private View picLayout;
    private View textTab;
    private View textLayout;
    private EditText titleEdit;
    private EditText contentEdit;
    Button typeButton;
    private Button submitButton;
    private View backButton;

    /**
     * Group id sent with the new activity. It is -1 when the launch intent lacks the _groupid
     * extra, and it is kept across recreation under that same key.
     */
    int groupId;
    /**
     * Category entries read from ActivityTypeStore in initViews and handed unchanged to the type
     * picker dialog.
     */
    private List types;

    // data operation task
    private ImageFetchTask picLoadTask;
    /**
     * Most recent save task, kept so onDestroy can cancel it.
     */
    private SaveActivityTask createTask;
    /**
     * Receives the save task's outcome; created once in initViews and reused for every submit.
     */
    private ActivitiesCreateListener createCallback;

    /**
     * True in picture mode, where submit demands at least one photo; the picture and text tabs set
     * it to true and false.
     */
    boolean requirePics = true;
    /**
     * Sent as activity.category on submit. While it is empty, submit opens the type picker instead of
     * saving.
     */
    String imagePath = null;
    /**
     * Opened in initViews and closed in onDestroy.
     */
    private ActivityTypeStore typeStore;

    ////////////////////////////////////////////////////////////////////////////
    /// Login state change handling
    @Override
    protected int getLayoutId() {
        return R.layout.college_activitys_create;
    }

    /**
     * Views are built only after login, so fields set in initViews stay null until then. The
     * avatar is fetched only for a non-blank URL and arrives in onBitmapLoaded.
     */
    @Override
    protected void onLoginChecked(boolean logedIn) {
        if (logedIn) {
            initViews();
            if (session.getAvatarUrl() != null && session.getAvatarUrl().trim().length() > 0) {
                picLoadTask = new ImageFetchTask(this, session.getAvatarUrl());
                picLoadTask.execute();
            }

            groupNameView.setText(session.getNickname());
        }
    }

    @Override
    protected void readIntent() {
        // get info in Intent
        final Intent intent = getIntent();
        if (intent != null) {
            groupId = intent.getIntExtra("_groupid", -1);
        }

    }

    /**
     * Every view, the dialog and the callback used by the click handlers and submitActivity are
     * assigned here, so none of them may run before this. The categories are read synchronously
     * from the store at this point.
     */
    private void initViews() {
        typeStore = new ActivityTypeStore(getApplicationContext());
        types = typeStore.loadCategories();

        ((TextView) this.findViewById(R.id.title)).setText(R.string.college_activitys_create_title);

        loadingDialog = new LoadingDialog(this);
        // Not cancelable by back or outside touch, so the progress stays up for the whole save;
        // together with the disabled inputs this keeps a second submit from starting.
        this.loadingDialog.setCancelable(false);
        this.loadingDialog.setCanceledOnTouchOutside(false);
        this.loadingDialog.setMessageResource(R.string.college_activitys_create_message);

        this.createCallback = new ActivitiesCreateListener(this);

        backButton = findViewById(R.id.action_back);
        scrollView = (ScrollView) this.findViewById(R.id.create_panel_pane);
        picTab = findViewById(R.id.create_pic_item);
        picLayout = findViewById(R.id.create_pic_layout);
        textTab = findViewById(R.id.create_text_item);
        textLayout = findViewById(R.id.create_text_layout);

        picUploadView = (ActivitiesCreatePicUploadView) this.findViewById(R.id.create_pic_container);// 上传照片区；
        picPreview = (ImageView) this.findViewById(R.id.image);
        groupNameView = (TextView) this.findViewById(R.id.name);
        titleEdit = (EditText) this.findViewById(R.id.create_title_input);
        contentEdit = (EditText) this.findViewById(R.id.create_content_input);
        typeButton = (Button) this.findViewById(R.id.create_type_select);
        submitButton = (Button) this.findViewById(R.id.create_ok);

        this.backButton.setOnClickListener(this);
        this.picTab.setOnClickListener(this);
        this.textTab.setOnClickListener(this);
        this.typeButton.setOnClickListener(this);
        this.submitButton.setOnClickListener(this);
    }

    ////////////////////////////////////////////////////////////////////////////
    /// Callbacks
    @Override
    public void onBitmapLoaded(Bitmap image, String imageURL, int reqcode) {
        // A null bitmap leaves the preview as it is.
        if (image != null)
            picPreview.setImageBitmap(image);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results for request codes 41 to 44 that carry data are accepted; the
        // request code goes to addPhoto together with the returned path.
        if (resultCode == RESULT_OK
                && (requestCode == 41 || requestCode == 42
                || requestCode == 43 || requestCode == 44
        ) && data != null) {
            String path = data.getStringExtra("_result_photo");
            picUploadView.addPhoto(path, requestCode);
        }
    }

    @Override
    public void onBackPressed() {
        // Before the views exist there is no upload to guard, so the default back handling runs.
        if (this.backButton == null || picUploadView == null) {
            super.onBackPressed();
            return;
        }
        // Going through the back-button click applies the same rule as the on-screen button:
        // leaving is refused with a toast while the upload view reports an upload in progress.
        this.onClick(this.backButton);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.action_back:
                if (picUploadView.uploading) {
                    Toast.makeText(getApplicationContext(), R.string.college_activitys_warn_sending, Toast.LENGTH_SHORT).show();
                } else {
                    this.finish();
                }
                break;
            case R.id.create_type_select:
                // The picker lists the categories loaded in initViews; the chosen item is handled
                // by CreateTypeSelectListener.
                ItemPickerDialog dialog = new ItemPickerDialog(this, this.types);
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
                dialog.setPickListener(
                        new CreateTypeSelectListener(this));
                dialog.show();
                break;
            case R.id.create_ok:
                final String title = this.titleEdit.getText().toString().trim();
                final String content = this.contentEdit.getText()
                        .toString().trim();
                // Checks run in a fixed order, and the first failure shows its toast and returns
                // from onClick. Lengths are measured after trimming, so a 16-character title with
                // surrounding spaces passes while a 17-character one fails; content allows up to
                // 500 characters. The photo check applies only in picture mode.
                if (requirePics && getImageList().isEmpty()) {// 图片模式下至少需要一张图片
                    Toast.makeText(getApplicationContext(), R.string.college_activitys_warn_pic_empty, Toast.LENGTH_SHORT)
                            .show();
                    return;
                } else if (TextUtils.isEmpty(title)) {
                    Toast.makeText(getApplicationContext(), R.string.college_activitys_warn_title_empty, Toast.LENGTH_SHORT)
                            .show();
                    return;
                } else if (title.length() > 16) {
                    Toast.makeText(getApplicationContext(), R.string.college_activitys_warn_title_too_long, Toast.LENGTH_SHORT)
                            .show();
                    return;
                } else if (TextUtils.isEmpty(content)) {
                    Toast.makeText(getApplicationContext(), R.string.college_activitys_warn_content_empty, Toast.LENGTH_SHORT)
                            .show();
                    return;
                } else if (content.length() > 500) {
                    Toast.makeText(getApplicationContext(), R.string.college_activitys_warn_content_too_long, Toast.LENGTH_SHORT)
                            .show();
                    return;
                }
                if (TextUtils.isEmpty(imagePath)) {
                    onClick(this.typeButton); // 先选择活动类型；
                } else {
                    // The activity carries the group id, the trimmed title and content, and the
                    // chosen category.
                    final Activities activity = new Activities();
                    activity.group.id = groupId;
                    activity.title = title;
                    activity.content = content;
                    activity.category = imagePath;

                    submitActivity(activity);
                }
                break;
            case R.id.create_pic_item:
                // Picture mode shows the upload area and makes photos mandatory for submit.
                requirePics = true;
                this.picLayout.setVisibility(View.VISIBLE);
                this.textLayout.setVisibility(View.INVISIBLE);
                picUploadView.setVisibility(View.VISIBLE);
                break;
            case R.id.create_text_item:
                // Text mode removes the upload view with GONE so it takes no space, while the
                // picture layout is only made invisible.
                requirePics = false;
                this.picLayout.setVisibility(View.INVISIBLE);
                this.textLayout.setVisibility(View.VISIBLE);
                picUploadView.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Both tasks are asked to cancel, allowing interruption, before the dialog and the
        // resources they may touch are released.
        if (createTask != null) {
            createTask.cancel(true);
        }
        if (picLoadTask != null) {
            picLoadTask.cancel(true);
        }

        // Dismissing a dialog that is still showing before the activity goes away keeps its window
        // from leaking if the screen closes mid-save.
        if (this.loadingDialog != null && this.loadingDialog.isShowing()) {
            this.loadingDialog.dismiss();
            this.loadingDialog = null;
        }

        if (picUploadView != null) picUploadView.release();
        if (typeStore != null) typeStore.close();
        super.onDestroy();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Read before the superclass restores view state; the key matches the one written in
        // onSaveInstanceState.
        groupId = savedInstanceState.getInt("_groupid");

        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putInt("_groupid", groupId);
    }

    /**
     * Locks the form for the whole save: it hides the keyboard, disables every input and the
     * upload view's editing, and shows the modal loading dialog before starting the task.
     * enableInputs undoes the disabling but does not touch the dialog.
     */
    private void submitActivity(Activities group) {
        InputMethodManager imm = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(contentEdit.getWindowToken(), 0);//控制隐藏键盘；

        picTab.setEnabled(false);
        picLayout.setEnabled(false);
        textTab.setEnabled(false);
        textLayout.setEnabled(false);
        titleEdit.setEnabled(false);
        contentEdit.setEnabled(false);
        typeButton.setEnabled(false);
        submitButton.setEnabled(false);
        this.picUploadView.disableEditing();
        this.loadingDialog.show();

        // A new task is created for each submit, replacing the reference that onDestroy cancels.
        this.createTask = new SaveActivityTask(this.createCallback, group);// 保存活动
        this.createTask.execute();
    }

    /**
     * Delegates to the upload view, so it must not be called before initViews has run.
     */
    public ArrayList getImageList() {
        return picUploadView.getImagelist();
    }

    /**
     * Re-enables exactly the inputs submitActivity disabled, including the upload view's editing;
     * the loading dialog is left as it is.
     */
    final void enableInputs() {
        picTab.setEnabled(true);
        picLayout.setEnabled(true);
        textTab.setEnabled(true);
        textLayout.setEnabled(true);
        titleEdit.setEnabled(true);
        contentEdit.setEnabled(true);
        typeButton.setEnabled(true);
        submitButton.setEnabled(true);
        this.picUploadView.enableEditing();
    }

}
