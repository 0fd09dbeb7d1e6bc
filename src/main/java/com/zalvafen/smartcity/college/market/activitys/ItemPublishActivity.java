/*
 * A form for publishing an item, shown only to a logged-in user. onLoginChecked builds the views,
 * reads the kind list from CategoryStore and, when the session has an avatar URL, fetches the
 * avatar through ImageFetchTask into onBitmapLoaded. Three type tabs set publishType to 0, 1 or 2,
 * and only type 1 shows the price field; four image slots are filled through onActivityResult. On
 * send, onClick validates the form, then submitItem locks it and runs ItemPublishTask with
 * ItemPublishCallback, and enableInputs undoes the lock. onDestroy cancels the task and releases
 * the dialog, the images and the store.
 */
package com.zalvafen.smartcity.college.market.activitys;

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
import com.zalvafen.smartcity.college.data.local.CategoryStore;
import com.zalvafen.smartcity.college.domain.Item;
import com.zalvafen.smartcity.college.callback.BitmapCallback;
import com.zalvafen.smartcity.college.market.task.ItemPublishTask;
import com.zalvafen.smartcity.college.task.ImageFetchTask;
import com.zalvafen.smartcity.college.util.AppUtils;
import com.zalvafen.smartcity.college.views.ItemPublishPicUploadView;
import com.zalvafen.smartcity.college.widgets.LoadingDialog;
import com.zalvafen.smartcity.college.widgets.TertiaryPickerDialog;

import java.util.ArrayList;
import java.util.List;

public class ItemPublishActivity extends BaseLoginActivity implements
        View.OnClickListener, BitmapCallback {
    private View backButton;
    private View typeOneTab;
    private View typeZeroTab;
    private View typeTwoTab;
    private View typeOneContent;
    private View typeZeroContent;
    private View typeTwoContent;
    private View priceRow;
    private EditText priceEdit;
    Button kindButton;
    private Button submitButton;
    LoadingDialog loadingDialog;
    private ImageView photoView;
    private TextView userNameText;
    private EditText titleEdit, descriptionEdit;
    ScrollView scrollView;
    ItemPublishPicUploadView picUploadView;
    /**
     * Starts at 1, so a send made without touching any tab is validated as type 1 and must include
     * a numeric price.
     */
    private int publishType = 1;
    /**
     * No method of this class assigns it. While it is empty, send opens the kind picker instead of
     * submitting.
     */
    String kindId = null;
    private ItemPublishTask submitTask;
    private ImageFetchTask userInfoTask;
    private ItemPublishCallback submitCallback;
    private CategoryStore localStore;
    /**
     * Raw list read once from CategoryStore in initViews and passed to a new TertiaryPickerDialog
     * each time the kind button is tapped.
     */
    private List kinds;

    /**
     * Hides the keyboard and disables every tab, content view, text field and button, so the form
     * can't be edited or sent twice while the task runs. It then shows the non-cancelable dialog
     * and starts ItemPublishTask with the item built in onClick.
     */
    private void submitItem(Item item) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(descriptionEdit.getWindowToken(), 0);
        typeOneTab.setEnabled(false);
        typeOneContent.setEnabled(false);
        typeZeroTab.setEnabled(false);
        typeZeroContent.setEnabled(false);
        typeTwoTab.setEnabled(false);
        typeTwoContent.setEnabled(false);
        titleEdit.setEnabled(false);
        descriptionEdit.setEnabled(false);
        priceEdit.setEnabled(false);
        kindButton.setEnabled(false);
        submitButton.setEnabled(false);
        picUploadView.clearImages();

        loadingDialog.show();
        submitTask = new ItemPublishTask(submitCallback, item);
        submitTask.execute();
    }

    /**
     * Creates the publish callback and opens the CategoryStore that onDestroy closes. The dialog
     * is made non-cancelable both by back and by outside taps, so only code can dismiss it during
     * a submit.
     */
    private void initViews() {
        submitCallback = new ItemPublishCallback(this);
        localStore = new CategoryStore(getApplicationContext());
        kinds = localStore.getKindList();
        TextView titleText = (TextView) findViewById(R.id.title_text);
        titleText.setText(R.string.item_publish_title);

        loadingDialog = new LoadingDialog(this);
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setMessageResource(R.string.item_sms_sending_msg);

        backButton = findViewById(R.id.back_btn);
        scrollView = (ScrollView) findViewById(R.id.scroll_view);

        typeOneTab = findViewById(R.id.type_one_tab);
        typeOneContent = findViewById(R.id.type_one_content);
        typeZeroTab = findViewById(R.id.type_zero_tab);
        typeZeroContent = findViewById(R.id.type_zero_content);
        typeTwoTab = findViewById(R.id.type_two_tab);
        typeTwoContent = findViewById(R.id.type_two_content);

        picUploadView = (ItemPublishPicUploadView) findViewById(R.id.pic_upload_view);

        photoView = (ImageView) findViewById(R.id.photo_image);
        userNameText = (TextView) findViewById(R.id.user_name);
        titleEdit = (EditText) findViewById(R.id.item_title_edit);
        descriptionEdit = (EditText) findViewById(R.id.item_description_edit);
        priceRow = findViewById(R.id.price_row);
        priceEdit = (EditText) findViewById(R.id.item_price_edit);
        kindButton = (Button) findViewById(R.id.kind_set_btn);
        submitButton = (Button) findViewById(R.id.send_btn);

        backButton.setOnClickListener(this);
        typeOneTab.setOnClickListener(this);
        typeZeroTab.setOnClickListener(this);
        typeTwoTab.setOnClickListener(this);
        kindButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);

    }

    /**
     * Re-enables exactly the views that submitItem disables, and calls showDeleteButtons on the
     * upload view where submitItem called clearImages.
     */
    final void enableInputs() {
        typeOneTab.setEnabled(true);
        typeOneContent.setEnabled(true);
        typeZeroTab.setEnabled(true);
        typeZeroContent.setEnabled(true);
        typeTwoTab.setEnabled(true);
        typeTwoContent.setEnabled(true);
        titleEdit.setEnabled(true);
        descriptionEdit.setEnabled(true);
        priceEdit.setEnabled(true);
        kindButton.setEnabled(true);
        submitButton.setEnabled(true);
        picUploadView.showDeleteButtons();
    }

    /**
     * Returns the upload view's list itself. Send refuses to go ahead while this list is empty.
     */
    public ArrayList getSelectedImages() {
        return picUploadView.getImagelist();
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, String uri, int requestCode) {
        if (bitmap != null) {
            photoView.setImageBitmap(bitmap);
        }
    }

    @Override
    protected void onLoginChecked(boolean isLogin) {
        if (isLogin) {
            initViews();
            // The avatar is fetched only when the URL is non-null and still has characters after
            // trimming, so a URL of only spaces skips the fetch. The user name is shown in either
            // case.
            if (session.getAvatarUrl() != null
                    && session.getAvatarUrl().trim().length() > 0) {
                userInfoTask = new ImageFetchTask(this,
                        session.getAvatarUrl());
                userInfoTask.execute();
            }
            userNameText.setText(session.getUserName());
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_publish_activity;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 41-44: 四个图片位的选图请求
        if (resultCode == RESULT_OK
                && (requestCode == 41
                        || requestCode == 42
                        || requestCode == 43 || requestCode == 44)
                && data != null) {
            // This line is reached only for an OK result with one of the codes 41 to 44 and a
            // non-null Intent. The path from the "_result_photo" extra is passed along with the
            // request code itself.
            String path = data.getStringExtra("_result_photo");
            picUploadView.setImageForRequestCode(path, requestCode);
        }
    }

    @Override
    public void onBackPressed() {
        onClick(backButton);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.back_btn:
            // While the upload view reports submitting, leaving is refused and a toast is shown
            // instead.
            if (picUploadView.submitting) {
                Toast.makeText(getApplicationContext(),
                        R.string.item_image_upload_error, Toast.LENGTH_SHORT)
                        .show();
            } else {
                finish();
            }
            break;
        // Each tab sets publishType and shows only its own content view. Type 1 is the only one
        // that shows the price row and field, while types 0 and 2 hide them.
        case R.id.type_one_tab:
            publishType = 1;

            typeOneContent.setVisibility(View.VISIBLE);
            typeZeroContent.setVisibility(View.INVISIBLE);
            typeTwoContent.setVisibility(View.INVISIBLE);

            priceRow.setVisibility(View.VISIBLE);
            priceEdit.setVisibility(View.VISIBLE);
            break;
        case R.id.type_two_tab:
            publishType = 2;

            typeOneContent.setVisibility(View.INVISIBLE);
            typeZeroContent.setVisibility(View.INVISIBLE);
            typeTwoContent.setVisibility(View.VISIBLE);

            priceRow.setVisibility(View.INVISIBLE);
            priceEdit.setVisibility(View.INVISIBLE);
            break;
        case R.id.type_zero_tab:
            publishType = 0;

            typeOneContent.setVisibility(View.INVISIBLE);
            typeZeroContent.setVisibility(View.VISIBLE);
            typeTwoContent.setVisibility(View.INVISIBLE);

            priceRow.setVisibility(View.INVISIBLE);
            priceEdit.setVisibility(View.INVISIBLE);
            break;
        case R.id.kind_set_btn:
        	// A new picker is built on every tap from the stored kinds list, and the user's choice
        	// is handed to an ItemPublishSelectListener bound to this activity.
        	TertiaryPickerDialog kindSetDialog = new TertiaryPickerDialog(this, kinds);
            kindSetDialog.setCancelable(true);
            kindSetDialog.setCanceledOnTouchOutside(true);
            kindSetDialog.setPickListener(new ItemPublishSelectListener(this));
            kindSetDialog.show();
            break;
        case R.id.send_btn:
            // The checks run in a fixed order and stop at the first failure with a toast: at least
            // one image, a non-empty title, a title of at most 16 characters, a non-empty
            // description, a description of at most 500 characters, and then the price rules for
            // type 1. Lengths are counted after trim, so a 18-character input with one space at
            // each end counts as 16 and passes.
            String title = titleEdit.getText().toString().trim();
            String description = descriptionEdit.getText().toString().trim();
            String price = priceEdit.getText().toString().trim();
            if (getSelectedImages().isEmpty()) {
                Toast.makeText(getApplicationContext(),
                        R.string.item_publish_no_image, Toast.LENGTH_SHORT)
                        .show();
                return;
            }
            if (TextUtils.isEmpty(title)) {
                Toast.makeText(getApplicationContext(),
                        R.string.item_publish_no_title, Toast.LENGTH_SHORT)
                        .show();
                return;
            }

            if (title.length() > 16) {
                Toast.makeText(getApplicationContext(),
                        R.string.item_publish_max_title, Toast.LENGTH_SHORT)
                        .show();
                return;
            }

            if (TextUtils.isEmpty(description)) {
                Toast.makeText(getApplicationContext(),
                        R.string.item_publish_no_description,
                        Toast.LENGTH_SHORT).show();
                return;
            }

            if (description.length() > 500) {
                Toast.makeText(getApplicationContext(),
                        R.string.item_publish_max_description,
                        Toast.LENGTH_SHORT).show();
                return;
            }

            // Types 0 and 2 skip the price checks. The price text is still read and stored on the
            // item, as an empty string if the hidden field was never filled.
            if (publishType == 1) {
                if (TextUtils.isEmpty(price)) {
                    // 没有输入价格不允许提交
                    Toast.makeText(getApplicationContext(),
                            R.string.item_publish_no_price, Toast.LENGTH_SHORT)
                            .show();
                    return;
                }

                // AppUtils.isNumber decides validity, so a non-empty price is checked only through
                // that call.
                if (!AppUtils.isNumber(price)) {
                    // 不是有效的数字
                    Toast.makeText(getApplicationContext(),
                            R.string.item_publish_invalid_price,
                            Toast.LENGTH_SHORT).show();
                    return;
                }

            }

            // With no kind chosen, nothing is submitted and the kind picker opens instead.
            if (TextUtils.isEmpty(kindId)) {
                onClick(kindButton);
            } else {
                // The item carries the trimmed title, description and price text plus kindId and
                // publishType; price stays a string.
                Item item = new Item();
                item.title = title;
                item.description = description;
                item.kindId = kindId;
                item.price = price;
                item.type = publishType;

                submitItem(item);
            }

            break;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onDestroy() {
        // super.onDestroy runs first here. After it, the task is cancelled, a showing dialog is
        // dismissed, the images are released and the store is closed. Each step is null-checked
        // because these objects exist only after login or after a send.
        super.onDestroy();
        if (submitTask != null) {
            submitTask.cancel(true);
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        if (picUploadView != null) {
            picUploadView.releaseImages();
        }

        if (localStore != null) {
            localStore.close();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
