/*
 * Screen that either adds a new ETC vehicle record or queries an existing one, chosen by the "tag"
 * intent extra. onCreate binds the views and then initViews sets up the form for that mode and
 * requests a captcha image on a background thread; onResume requests another and clears the
 * captcha input. Clicks go to EtcAddOrQueryClickListener, which leads to startPayment or
 * startQuery. The callbacks and threads those start share this activity's package-visible fields,
 * such as ownerName, plateNumber, colorCode and progressDialog.
 */
package com.zalvafen.smartcity.activity.common.rightmenu.account;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.ParentTitleActivity;
import com.zalvafen.smartcity.bean.rightmenu.MenuDetail;
import com.zalvafen.smartcity.bean.rightmenu.MenuItem2;
import com.zalvafen.smartcity.utils.LogUtil;
import com.zalvafen.smartcity.utils.PaymentApiClient;
import com.zalvafen.smartcity.utils.StatusClickListener;
import com.zalvafen.smartcity.utils.UpdateFlagStore;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

/**
 * @Description:添加和查缴ETC信息Activity
 */
public class AccountEtcAddOrQueryActivity extends ParentTitleActivity {
	private TextView titleView;
	private Spinner colorSpinner;
	private Button submitButton;
	private TextView refreshText;
	private ImageView captchaImageButton;
	ImageView captchaImage;
	EditText nameInput;
	EditText plateInput;
	EditText captchaInput;
	ProgressDialog progressDialog;
	String orderNo;
	String ownerName;
	String plateNumber;
	String colorCode;
	/**
	 * Maps each spinner label to its color code string "0" to "3", the same codes stored in
	 * MenuItem2.type.
	 */
	Map colorMap;
	Bitmap captchaBitmap;
	MenuDetail detail;
	String authCode;
	String bankCode;
	String cardType;
	String cardNo;
	String merchantCode = "4201-0039-0001";
	UpdateFlagStore prefs;
	MenuItem2 etcStruct;
	String submitLabel;

	/**
	 * @Description:按车牌号码查找ETC信息，找不到时返回null
	 */
	final MenuItem2 findByPlate(String plate, LinkedList list) {
		// Linear scan that returns the first item whose icon equals the plate, so with duplicate
		// plates the earliest entry wins. A null list yields null, but plate must not be null
		// because equals is called on it.
		if (list != null) {
			Iterator iterator = list.iterator();
			while (iterator.hasNext()) {
				MenuItem2 item = (MenuItem2) iterator.next();
				if (plate.equals(item.getIcon())) {
					return item;
				}
			}
		}
		return null;
	}

	private void initViews() {
		prefs = new UpdateFlagStore(this);
		// Array order must match the codes in colorMap and the parse in query mode: position n is
		// code "n", so "黄色" is index 1 and code "1".
		String[] colors = { "蓝色", "黄色", "黑色", "白色" };
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_dropdown_item_1line, colors);
		colorSpinner.setAdapter(adapter);

		colorMap = new HashMap();
		colorMap.put("蓝色", "0");
		colorMap.put("黄色", "1");
		colorMap.put("黑色", "2");
		colorMap.put("白色", "3");

		String addQueryTag = "";
		Intent intent = getIntent();
		if (intent != null) {
			addQueryTag = intent.getStringExtra("tag");
			// Add mode starts on the first color with code "0", and only this mode attaches the
			// listener that updates colorCode when the spinner changes.
			if (addQueryTag.equals("add")) {
				colorSpinner.setSelection(0);
				colorCode = "0";
				progressDialog.setMessage("正在添加...");
				nameInput.requestFocus();
				colorSpinner
						.setOnItemSelectedListener(new PlateColorSelectedListener(this));
				titleView.setText("添加ETC信息");
				submitButton.setText("添加");
			} else if (addQueryTag.equals("query")) {
				// Query mode fills the form from the "etcStruct" record: url holds the owner name,
				// icon the plate and type the color code. The fields are then locked so the query
				// uses the stored values.
				progressDialog.setMessage("正在查缴...");
				MenuItem2 queryStruct = (MenuItem2) intent
						.getSerializableExtra("etcStruct");
				ownerName = queryStruct.url;
				plateNumber = queryStruct.icon;
				colorCode = queryStruct.type;
				nameInput.setText(ownerName);
				plateInput.setText(plateNumber);
				// The stored color code is used directly as a spinner position, so it must be a
				// decimal string in the range 0 to 3.
				colorSpinner.setSelection(Integer.parseInt(colorCode));
				nameInput.setEnabled(false);
				plateInput.setEnabled(false);
				colorSpinner.setEnabled(false);
				titleView.setText("查缴ETC信息");
				submitButton.setText("查缴");
			}
			// Read after the mode branch, so it holds the label set there; with any other tag it
			// keeps the layout's text.
			submitLabel = submitButton.getText().toString().trim();
			// onResume runs after onCreate, so a first launch sends this captcha request and then
			// a second one from onResume.
			fetchCaptcha();
		}
	}

	private StatusClickListener clickListener = new EtcAddOrQueryClickListener(this);

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		LogUtil.log("LifePayEtcAddOrQueryActivity", "resultCode:" + resultCode
				+ ",data != null:" + (data != null));
		// Only request code 2000 is handled. Its "description" is shown as a toast, and the inner
		// switch has only a default branch, so "result" has no further effect.
		switch (requestCode) {
		case 2000:
			if (data != null) {
				int resultCodeServer = data.getIntExtra("result", -1);
				String des = data.getStringExtra("description");
				Toast.makeText(this, des, Toast.LENGTH_SHORT).show();
				switch (resultCodeServer) {
				default:
					break;
				}

			}
			break;
		}
	}


	PaymentApiClient paymentApi = new PaymentApiClient();
	
	
	/**
	 * @Description:刷新验证码
	 */
	final void fetchCaptcha() {
		// Each call starts a new thread, so repeated refresh taps can leave several captcha
		// requests running at once.
		Toast.makeText(this, "正在获取验证码...", Toast.LENGTH_SHORT).show();
		CaptchaCallback callback = new CaptchaCallback(this);
		CaptchaRequestRunnable request = new CaptchaRequestRunnable(this, callback);
		new Thread(request).start();
	}

	private void bindViews() {
		titleView = (TextView) findViewById(R.id.life_new_user_title);
		nameInput = (EditText) findViewById(R.id.life_pay_query_etc_activity_car_name);
		plateInput = (EditText) findViewById(R.id.life_pay_query_etc_activity_car_num);
		colorSpinner = (Spinner) findViewById(R.id.life_pay_query_etc_activity_car_color);
		captchaInput = (EditText) findViewById(R.id.life_pay_query_etc_activity_vid);
		captchaImageButton = (ImageView) findViewById(R.id.life_pay_query_etc_activity_return);
		submitButton = (Button) findViewById(R.id.life_pay_query_etc_activity_query);
		captchaImage = (ImageView) findViewById(R.id.img_water_query_vid);
		refreshText = (TextView) findViewById(R.id.text_vid_replace);
		// One listener serves the captcha image, the refresh text and the submit button.
		captchaImageButton.setOnClickListener(clickListener);
		refreshText.setOnClickListener(clickListener);
		submitButton.setOnClickListener(clickListener);

		// The dialog is created here, but its message is set later in initViews, so bindViews must
		// run first.
		progressDialog = new ProgressDialog(this,
				R.style.progressdialog);
	}

	final void startPayment() {
		PaymentCallback callback = new PaymentCallback(this);
		new PaymentThread(this, callback).start();
		// Only the payment path shows the progress dialog; startQuery starts its thread without
		// showing it.
		progressDialog.show();
	}

	final void startQuery() {
		QueryCallback callback = new QueryCallback(this);
		new QueryThread(this, callback).start();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.account_etc_add_or_query);
		bindViews();
		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		fetchCaptcha();
		// A new image is being fetched, so any answer typed for the previous image is cleared.
		captchaInput.setText("");
	}

}
