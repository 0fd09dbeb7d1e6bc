/*
 * Builds a form for creating a group once the login check passes, with fields for name,
 * introduction and category, a picture upload control, and the signed-in user's avatar and
 * nickname. Submitting checks the trimmed text, locks every input and starts a CreateGroupTask
 * behind a loading dialog the user cannot dismiss. The chosen category lives in tagName. It comes
 * from the launching intent or the picker and is kept across recreation in the saved-instance
 * bundle. Leaving is refused while the picture control reports an upload, and onDestroy cancels
 * the task and releases the cache, dialog and picture control.
 */
package com.zalvafen.smartcity.college.group.activitys;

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

import com.zalvafen.smartcity.college.activitys.BaseLoginActivity;
import com.zalvafen.smartcity.college.callback.BitmapCallback;
import com.zalvafen.smartcity.college.data.local.GroupCache;
import com.zalvafen.smartcity.college.domain.Group;
import com.zalvafen.smartcity.college.group.task.CreateGroupTask;
import com.zalvafen.smartcity.college.task.ImageFetchTask;
import com.zalvafen.smartcity.college.views.GroupPicUploadControl;
import com.zalvafen.smartcity.college.widgets.LoadingDialog;
import com.zalvafen.smartcity.college.widgets.SecondaryPickerDialog;
import com.zalvafen.smartcity.R;

import java.util.List;

public class GroupCreateActivity extends BaseLoginActivity
    implements android.view.View.OnClickListener, BitmapCallback
{

    private View backButton;
    private EditText nameInput;
    private EditText introInput;
    Button categoryButton;
    private Button submitButton;
    private ImageView picView;
    private TextView userName;
    ScrollView scrollView;
    GroupPicUploadControl picUploadControl;
    Group currentGroup;
    private Bitmap picture;
    private List categories;
    /**
     * Category of the group being created. Null or blank means none has been chosen yet, and
     * submit then opens the picker instead of sending.
     */
    String tagName;
    private GroupApi service;
    private ImageFetchTask loadTask;
    private GroupCache dao;
    private CreateGroupTask createTask;
    LoadingDialog loadingDialog;

    public GroupCreateActivity()
    {
        tagName = null;
    }

    /**
     * Called only from onLoginChecked, so every view field stays null until login succeeds. The
     * picker's categories are read once here from the local cache.
     */
    private void initViews()
    {
        service = new GroupApi(this);
        dao = new GroupCache(getApplicationContext());
        categories = dao.getCategories();
        ((TextView)findViewById(R.id.college_title)).setText(R.string.group_create_title);
        loadingDialog = new LoadingDialog(this);
        // The user cannot dismiss the dialog, so the inputs stay locked until code dismisses it.
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setMessageResource(R.string.please_wait);
        backButton = findViewById(R.id.college_return_back);
        scrollView = (ScrollView)findViewById(R.id.college_scrollview);
        picUploadControl = (GroupPicUploadControl)findViewById(R.id.pic_upload_control);
        picUploadControl.setImageLabel(R.string.group_create_pic_label);
        picUploadControl.setUploadListener(new GroupCreateSubmitListener(this));
        picView = (ImageView)findViewById(R.id.photo);
        userName = (TextView)findViewById(R.id.nick);
        nameInput = (EditText)findViewById(R.id.edt_title);
        introInput = (EditText)findViewById(R.id.edt_detail);
        categoryButton = (Button)findViewById(R.id.btn_tag);
        submitButton = (Button)findViewById(R.id.btn_submit);
        // A category fixed by the intent is shown but cannot be changed, because the button then
        // gets no click listener. Otherwise tapping the button opens the picker.
        if(tagName != null && tagName.trim().length() > 0)
            categoryButton.setText(tagName);
        else
            categoryButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    /**
     * Hides the keyboard, then disables every input and locks the picture control before the task
     * starts, so the form cannot change or be sent twice while the request runs.
     */
    private void submitGroup(Group g)
    {
        ((InputMethodManager)getSystemService("input_method")).hideSoftInputFromWindow(introInput.getWindowToken(), 0);
        nameInput.setEnabled(false);
        introInput.setEnabled(false);
        categoryButton.setEnabled(false);
        submitButton.setEnabled(false);
        picUploadControl.lock();
        loadingDialog.show();
        createTask = new CreateGroupTask(service, g);
        createTask.execute(new Void[0]);
    }

    /**
     * Undoes the locking done by submitGroup, re-enabling the fields, the buttons and the picture
     * control.
     */
    final void enableInputs()
    {
        nameInput.setEnabled(true);
        introInput.setEnabled(true);
        categoryButton.setEnabled(true);
        submitButton.setEnabled(true);
        picUploadControl.unlock();
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, String s, int i)
    {
        if(bitmap != null)
            picView.setImageBitmap(bitmap);
    }

    @Override
    protected void onLoginChecked(boolean flag)
    {
        if(flag)
        {
            initViews();
            if(session.getAvatarUrl() != null && session.getAvatarUrl().trim().length() > 0)
            {
                loadTask = new ImageFetchTask(this, session.getAvatarUrl());
                loadTask.execute(new Void[0]);
            }
            userName.setText(session.getNickname());
        }
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.college_group_create;
    }

    @Override
    protected void readIntent()
    {
        android.content.Intent intent = getIntent();
        if(intent != null)
            tagName = intent.getStringExtra("_tagName");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result (resultCode -1, Activity.RESULT_OK) for request code 1 that
        // carries data is handled. Its photo extra is passed to the picture control as a string.
        if(resultCode == -1 && requestCode == 1 && data != null)
        {
            String resultPhoto = data.getStringExtra("_result_photo");
            picUploadControl.setImageBitmap(resultPhoto);
        }
    }

    @Override
    public void onBackPressed()
    {
        if(backButton != null)
            onClick(backButton);
        else
            super.onBackPressed();
    }

    @Override
    public void onClick(View view)
    {
        switch(view.getId())
        {
        default:
            break;

        case R.id.college_return_back:
            // While the picture control is uploading, leaving only shows a toast and keeps the
            // screen open.
            if(picUploadControl.uploading)
                Toast.makeText(getApplicationContext(), R.string.pic_uploading_wait, Toast.LENGTH_SHORT).show();
            else
                finish();
            break;

        case R.id.btn_tag:
            SecondaryPickerDialog dlg = new SecondaryPickerDialog(this, categories);
            dlg.setCancelable(true);
            dlg.setCanceledOnTouchOutside(true);
            dlg.setPickListener(new CategorySelectCallback(this));
            dlg.show();
            break;

        case R.id.btn_submit:
            String gName = nameInput.getText().toString().trim();
            String gIntro = introInput.getText().toString().trim();
            // Checks run in order and stop at the first failure, each with its own toast. After
            // trimming, the name must be 1 to 16 characters and the introduction 1 to 500, so "
            // Chess Club  " counts as 10. The category is checked only after both texts pass.
            if(TextUtils.isEmpty(gName))
                Toast.makeText(getApplicationContext(), R.string.group_name_empty, Toast.LENGTH_SHORT).show();
            else
            if(gName.length() > 16)
                Toast.makeText(getApplicationContext(), R.string.group_name_too_long, Toast.LENGTH_SHORT).show();
            else
            if(TextUtils.isEmpty(gIntro))
                Toast.makeText(getApplicationContext(), R.string.group_intro_empty, Toast.LENGTH_SHORT).show();
            else
            if(gIntro.length() > 500)
                Toast.makeText(getApplicationContext(), R.string.group_intro_too_long, Toast.LENGTH_SHORT).show();
            else
            if(TextUtils.isEmpty(tagName))
            {
                // No category chosen yet: open the picker first
                onClick(categoryButton);
            } else
            {
                Group group = new Group();
                group.name = gName;
                group.intro = introInput.getText().toString().trim();
                group.tag = tagName;
                submitGroup(group);
            }
            break;
        }
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
    }

    @Override
    protected void onDestroy()
    {
        if(createTask != null)
            createTask.cancel(true);
        if(dao != null)
            dao.close();
        if(loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
        if(picture != null && !picture.isRecycled())
        {
            picture.recycle();
            picture = null;
        }
        if(picUploadControl != null)
            picUploadControl.release();
        super.onDestroy();
    }

    @Override
    protected void onRestoreInstanceState(Bundle bundle)
    {
        // tagName is read back before super runs, so a category chosen before recreation is kept.
        tagName = bundle.getString("_tagName");
        super.onRestoreInstanceState(bundle);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle)
    {
        // Saves the chosen category under the same key the launching intent uses.
        super.onSaveInstanceState(bundle);
        bundle.putString("_tagName", tagName);
    }
}
