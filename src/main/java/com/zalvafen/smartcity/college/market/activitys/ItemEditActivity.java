/*
 * Edits an existing market item and publishes the changes. After the first login check, initViews
 * builds callbacks, reads the category list from CategoryStore and locks the trade-type choices,
 * then loadDetail fetches the item with ItemDetailTask. fillForm copies item into the form and
 * sets dataLoaded. The submit button validates input in a fixed order, writes the values back into
 * item, locks the inputs and runs ItemSubmitTask; enableInputs undoes that lock. finish broadcasts
 * the item under "android.receiver.action.item_edit" once data is loaded, and ItemBuyListActivity
 * registers a receiver for that action. The back key is routed through the same checks as the back
 * button, so leaving is refused while pictures are in upload or read-only state.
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
import com.zalvafen.smartcity.college.callback.BitmapCallback;
import com.zalvafen.smartcity.college.data.local.CategoryStore;
import com.zalvafen.smartcity.college.domain.Item;
import com.zalvafen.smartcity.college.market.task.ItemDetailTask;
import com.zalvafen.smartcity.college.market.task.ItemSubmitTask;
import com.zalvafen.smartcity.college.task.ImageFetchTask;
import com.zalvafen.smartcity.college.util.AppUtils;
import com.zalvafen.smartcity.college.views.ItemEditPicUploadView;
import com.zalvafen.smartcity.college.widgets.LoadingDialog;
import com.zalvafen.smartcity.college.widgets.TertiaryPickerDialog;

import java.util.ArrayList;
import java.util.List;

public class ItemEditActivity extends BaseLoginActivity implements
		View.OnClickListener, BitmapCallback {

	private ItemDetailTask detailTask;

	private ItemEditLoadCallback detailCallback;

	private ItemSubmitTask submitTask;

	private ItemEditSubmitCallback submitCallback;

	private ImageFetchTask photoTask;

	private CategoryStore categoryStore;
	/**
	 * The raw list returned by CategoryStore.getKindList, handed unchanged to
	 * TertiaryPickerDialog.
	 */
	private List categories;

	/**
	 * Is -1 when the intent has no "_itemid". It is saved and restored with the instance state.
	 */
	private int itemId;
	Item item;

	View loadingView;

	Button categoryButton;

	LoadingDialog progressDialog;

	View retryView;
	ScrollView scrollView;

	/**
	 * Becomes true only in fillForm. It gates the broadcast in finish, so leaving before the item
	 * loads sends nothing.
	 */
	private boolean dataLoaded = false;
	private View backButton;
	private ImageView thumbnailImage;
	private TextView userNameText;
	private View sellOption;
	private View exchangeOption;
	private View giveOption;
	private View sellPanel;
	private View exchangePanel;
	private View givePanel;
	private View pricePanel;
	ItemEditPicUploadView picUploadView;
	private EditText priceEdit;
	private EditText titleEdit;
	private EditText descriptionEdit;
	private Button submitButton;

	@Override
	protected void readIntent() {
		Intent i = getIntent();
		if (i != null) {
			itemId = i.getIntExtra("_itemid", -1);
		}
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {

		detailCallback = new ItemEditLoadCallback(this);
		submitCallback = new ItemEditSubmitCallback(this);

		categoryStore = new CategoryStore(getApplicationContext());
		categories = categoryStore.getKindList();

		TextView tv = (TextView) findViewById(R.id.top_view_text);
		tv.setText(R.string.edmgr_modify_item);
		loadingView = findViewById(R.id.loading_ll);
		loadingView.setVisibility(View.GONE);

		retryView = findViewById(R.id.loading_tip_ll);
		findViewById(R.id.reloading_view).setVisibility(
				View.VISIBLE);
		retryView.setVisibility(View.GONE);

		progressDialog = new LoadingDialog(this);
		// The dialog cannot be dismissed by the back key or an outside tap while a submission
		// runs.
		progressDialog.setCancelable(false);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setMessageResource(R.string.edmgr_editing_item);

		backButton = findViewById(R.id.top_view_back);

		scrollView = (ScrollView) findViewById(R.id.scroller);

		sellOption = findViewById(R.id.price_option);
		sellPanel = findViewById(R.id.price_panel);
		exchangeOption = findViewById(R.id.exchange_option);
		exchangePanel = findViewById(R.id.exchange_panel);
		giveOption = findViewById(R.id.give_option);
		givePanel = findViewById(R.id.give_panel);

		// The trade-type options and panels are disabled and get no click listener, so the user
		// cannot change the trade type. fillForm instead calls onClick with one of them directly
		// to show the matching panels.
		sellOption.setEnabled(false);
		sellPanel.setEnabled(false);
		exchangeOption.setEnabled(false);
		exchangePanel.setEnabled(false);
		giveOption.setEnabled(false);
		givePanel.setEnabled(false);

		picUploadView = (ItemEditPicUploadView) findViewById(R.id.pic_upload);
		thumbnailImage = (ImageView) findViewById(R.id.thumbnail_image);
		userNameText = (TextView) findViewById(R.id.seller_text);
		titleEdit = (EditText) findViewById(R.id.item_title);
		descriptionEdit = (EditText) findViewById(R.id.item_description);
		pricePanel = findViewById(R.id.price_input_container); // 定义我要卖布局
		priceEdit = (EditText) findViewById(R.id.price_edit); // 定义名成价格文本框
		categoryButton = (Button) findViewById(R.id.item_category);
		submitButton = (Button) findViewById(R.id.submit_button);

		backButton.setOnClickListener(this);

		categoryButton.setOnClickListener(this);

		submitButton.setOnClickListener(this);

		retryView.setOnClickListener(this);
	}

	/**
	 * 加载详情
	 */
	private void loadDetail() {

		retryView.setVisibility(View.GONE);
		loadingView.setVisibility(View.VISIBLE);
		detailTask = new ItemDetailTask(this.detailCallback, itemId);
		detailTask.execute();
	}

	/**
	 * 填充表单
	 */
	final void fillForm() {

		titleEdit.setText(item.title);
		descriptionEdit.setText(item.description);

		priceEdit.setText(item.price + "");
		// Trade type 0 shows the exchange layout and 2 the give layout; any other value, including
		// 1, shows the sell layout with the price input.
		if (item.tradeType == 0) {
			onClick(exchangeOption);
		} else if (item.tradeType == 2) {
			onClick(giveOption);
		} else {
			onClick(sellOption);
		}

		categoryButton.setText(item.category);
		userNameText.setText(session.getNickname());

		// Set before the picture view receives the item, so finish will broadcast from here on.
		dataLoaded = true;

		picUploadView.setItem(item);

		// The avatar is fetched only for a non-blank URL. Its bitmap arrives in onBitmapLoaded and
		// fills the thumbnail.
		if (session.getAvatarUrl() != null && session.getAvatarUrl().trim().length() > 0) {
			photoTask = new ImageFetchTask(this, session.getAvatarUrl());
			photoTask.execute();
		}
	}

	/**
	 * 提交数据
	 */
	private void submitItem() {
		// The keyboard is hidden and every input locked before the dialog and task start, so the
		// item cannot change while it is being submitted.
		InputMethodManager m = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		m.hideSoftInputFromWindow(descriptionEdit.getWindowToken(), 0);
		titleEdit.setEnabled(false);
		descriptionEdit.setEnabled(false);
		priceEdit.setEnabled(false);
		categoryButton.setEnabled(false);
		submitButton.setEnabled(false);
		picUploadView.recycleImages();
		progressDialog.show();
		// item already holds the trimmed title, description and price written by the submit branch
		// of onClick.
		submitTask = new ItemSubmitTask(submitCallback, item);
		submitTask.execute();
	}

	/**
	 * 恢复输入
	 */
	final void enableInputs() {

		// Reverses each lock set in submitItem and restores the picture delete buttons.
		titleEdit.setEnabled(true);
		descriptionEdit.setEnabled(true);
		priceEdit.setEnabled(true);
		categoryButton.setEnabled(true);
		submitButton.setEnabled(true);
		picUploadView.showDeleteButtons();
	}

	/**
	 * 获取物品图片
	 */

	public ArrayList getPicList() {

		return picUploadView.getImagelist();

	}

	@Override
	public void onBitmapLoaded(Bitmap bmp, String path, int req) {

		if (null != bmp) {

			thumbnailImage.setImageBitmap(bmp);
		}

	}

	@Override
	protected void onLoginChecked(boolean isFirstStart) {

		if (isFirstStart) {
			initViews();
			loadDetail();
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.am_item_edit_activity;
	}

	@Override
	public void finish() {
		if (dataLoaded) {
			if (item.imagePath != null && item.imagePath.trim().length() > 0) {
				if (item.imagePath.startsWith("gallery_")) {
					item.imagePath = item.imagePath.replaceFirst("gallery_", "");
				}
				item.imageUri = com.nostra13.universalimageloader.core.download.ImageDownloader.Scheme.FILE.wrap(item.imagePath);
			}
			Intent i = new Intent();
			i.setAction("android.receiver.action.item_edit");
			i.putExtra("_item", item);
			// The edited item is broadcast before the activity closes.
			sendBroadcast(i);
		}
		super.finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		// Only successful results with data for request codes 41 through 44 are handled; the
		// returned photo path and the code go to picUploadView.
		if (resultCode == RESULT_OK
				&& (requestCode == 41
						|| requestCode == 42
						|| requestCode == 43 || requestCode == 44)
				&& data != null) {

			String path = data.getStringExtra("_result_photo");
			picUploadView.setImageForRequestCode(path, requestCode);
		}
	}

	@Override
	public void onBackPressed() {
		// Routed through onClick so the back key gets the same upload checks as the back button.
		onClick(backButton);
	}

	/**
	 * 点击事件 1、返回时候验证有无资源提交 2、价格选择 3、介绍发布 发布事件需要验证输入框的值
	 */
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.top_view_back:
			// submitting is checked before readOnly, so an upload in progress shows the submit
			// warning rather than the back warning.
			if (picUploadView.submitting) {
				Toast.makeText(getApplicationContext(),
						R.string.pic_submitting_submit_warning,
						Toast.LENGTH_SHORT).show();
			} else if (picUploadView.readOnly) {
				Toast.makeText(getApplicationContext(),
						R.string.pic_submitting_back_warning,
						Toast.LENGTH_SHORT).show();
			} else {
				finish();
			}
			break;
		case R.id.price_option: // 我要卖
			sellPanel.setVisibility(View.VISIBLE);
			exchangePanel.setVisibility(View.INVISIBLE);
			givePanel.setVisibility(View.INVISIBLE);
			pricePanel.setVisibility(View.VISIBLE);

			priceEdit.setVisibility(View.VISIBLE);
			break;
		case R.id.exchange_option:
			sellPanel.setVisibility(View.INVISIBLE);
			exchangePanel.setVisibility(View.VISIBLE);
			givePanel.setVisibility(View.INVISIBLE);
			pricePanel.setVisibility(View.INVISIBLE);
			priceEdit.setVisibility(View.INVISIBLE);
			break;
		case R.id.give_option:
			sellPanel.setVisibility(View.INVISIBLE);
			exchangePanel.setVisibility(View.INVISIBLE);
			givePanel.setVisibility(View.VISIBLE);
			pricePanel.setVisibility(View.INVISIBLE);
			priceEdit.setVisibility(View.INVISIBLE);
			break;
		case R.id.submit_button:
			// The checks run in order and the first failure shows one toast and stops: read-only
			// pictures, no pictures, empty title, a title over 16 characters, empty description, a
			// description over 500 characters. A 17-character title after trimming is therefore
			// rejected before the description is looked at.
			String title = titleEdit.getText().toString().trim();
			String description = descriptionEdit.getText().toString().trim();
			String price = priceEdit.getText().toString().trim();
			if (picUploadView.readOnly) {
				Toast.makeText(getApplicationContext(),
						R.string.pic_submitting_back_warning,
						Toast.LENGTH_SHORT).show();
			} else if (getPicList().isEmpty()) {
				Toast.makeText(getApplicationContext(),
						R.string.errMustHaveNest, Toast.LENGTH_SHORT).show();
			} else if (TextUtils.isEmpty(title)) {
				Toast.makeText(getApplicationContext(),
						R.string.edmgr_err_no_item_title, Toast.LENGTH_SHORT)
						.show();
			} else if (title.length() > 16) {
				Toast.makeText(getApplicationContext(),
						R.string.edmgr_err_too_long_item_title,
						Toast.LENGTH_SHORT).show();
			} else if (TextUtils.isEmpty(description)) {
				Toast.makeText(getApplicationContext(),
						R.string.edmgr_err_no_item_description,
						Toast.LENGTH_SHORT).show();
			} else if (description.length() > 500) {
				Toast.makeText(getApplicationContext(),
						R.string.edmgr_err_too_long_item_description,
						Toast.LENGTH_SHORT).show();
			} else if (item.tradeType == 1) {
				if (TextUtils.isEmpty(price)) {
					Toast.makeText(getApplicationContext(),
							R.string.edmgr_err_no_item_price, Toast.LENGTH_SHORT)
							.show();
				} else if (!AppUtils.isValidPrice(price)) {
					Toast.makeText(getApplicationContext(),
							R.string.edmgr_err_invalid_item_price,
							Toast.LENGTH_SHORT).show();
				} else if (TextUtils.isEmpty(this.item.category)) {
					// An empty category opens the picker instead of submitting, and the user must
					// press submit again afterwards.
					onClick(categoryButton);
				} else {
					item.title = title;
					item.description = description;
					item.price = price;
					submitItem();
				}
			} else if (TextUtils.isEmpty(this.item.category)) {
				onClick(categoryButton);
			} else {
				item.title = title;
				item.description = description;
				item.price = price;
				submitItem();
			}

			break;
		case R.id.item_category:

			// The category list loaded in initViews is passed in, and picks are handled by
			// ItemEditSelectListener.
			TertiaryPickerDialog ctg = new TertiaryPickerDialog(this, categories);
			ctg.setCancelable(true);
			ctg.setCanceledOnTouchOutside(true);
			ctg.setPickListener(new ItemEditSelectListener(this));
			ctg.show();

			break;
		case R.id.loading_tip_ll:
			loadDetail();
			break;

		default:
			break;
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		if (detailTask != null) {
			detailTask.cancel(true);
		}
		if (submitTask != null) {
			submitTask.cancel(true);
		}
		// The dialog is dismissed if it is still showing, since its window belongs to this
		// activity.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		if (picUploadView != null) {
			picUploadView.hideUploadMode();
		}
		if (categoryStore != null) {
			// Closes the store opened in initViews. The null check covers a destroy before the
			// first login check.
			categoryStore.close();
		}
		super.onDestroy();
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// itemId is restored before the superclass sees the state, mirroring onSaveInstanceState.
		itemId = savedInstanceState.getInt("_itemid");
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onResume() {

		super.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("_itemid", itemId);
	}

}
