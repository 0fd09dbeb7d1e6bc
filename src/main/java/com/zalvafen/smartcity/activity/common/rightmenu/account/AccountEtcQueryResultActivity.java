/*
 * Shows the result of an ETC query and lets the user pay one of the returned bills. initData fills
 * the labels from the "etcQueryResultStruct" extra, builds the bill spinner from its items and
 * sends an event to SmartCityBackService. The click listener and BillSelectedListener work through
 * shared fields such as selectedIndex, billItems and amountInput. Payment runs on PayBillThread
 * once login is confirmed under request code 2. The payment result under request code 1000 is
 * passed back to the caller and closes this screen.
 */
package com.zalvafen.smartcity.activity.common.rightmenu.account;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvafen.smartcity.activity.ParentTitleActivity;
import com.zalvafen.smartcity.api.UserAccountApi;
import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.bean.rightmenu.MenuDetail;
import com.zalvafen.smartcity.bean.rightmenu.MenuNode;
import com.zalvafen.smartcity.service.SmartCityBackService;
import com.zalvafen.smartcity.utils.PaymentApiClient;
import com.zalvafen.smartcity.utils.StatusClickListener;

import java.util.ArrayList;

/**
 * @Description:ETC查缴结果Activity
 */
public class AccountEtcQueryResultActivity extends ParentTitleActivity {
	private TextView plateView;
	private TextView ownerView;
	private TextView bankView;
	private TextView balanceView;
	private TextView statusView;
	private TextView timeView;
	private Spinner billSpinner;
	private Button payButton;
	private ImageView backImage;
	Context context;
	ProgressDialog progressDialog;
	private ArrayList bills;
	private ArrayList billNames;
	ArrayList billItems;
	EditText amountInput;
	private String[] billNameArray;
	String selectedIndex;
	String bussCode;
	String billId;
	String orderId;
	private String carNum;
	String remark;
	int userType;
	String pendingOrder;
	String orderType;

	private StatusClickListener clickListener = new QueryResultClickListener(this);

	PaymentApiClient paymentApi = new PaymentApiClient();

	private void finishWithResult(int result, String description) {
		// The launching intent is reused to carry "result" and "description" back. RESULT_OK is
		// set even when result reports a failure, so callers must read "result".
		Intent intent = getIntent();
		intent.putExtra(
				"result", result);
		intent.putExtra(
				"description",
				description);
		setResult(RESULT_OK, intent);
		finish();
		overridePendingTransition(0, 2130968594);
	}

	private void initData() {
		userType = UserSession.getInstance().getUserId();
		Intent intent = getIntent();
		if (intent != null) {
			MenuDetail etcQueryResultStruct = 
				(MenuDetail) intent
					.getSerializableExtra("etcQueryResultStruct");

			// These extras are read whether or not the struct is present; carNum and billId also
			// form the event payload below.
			bussCode = intent.getStringExtra("buss_code");
			billId = intent.getStringExtra("bill_id");
			carNum = intent.getStringExtra("car_num");
			if (etcQueryResultStruct != null) {
				plateView.setText(etcQueryResultStruct.getName());
				ownerView.setText(etcQueryResultStruct.getUrl());
				bankView.setText(etcQueryResultStruct.getIcon());
				balanceView.setText(etcQueryResultStruct.getType());
				statusView.setText(etcQueryResultStruct.getContent());
				timeView.setText(etcQueryResultStruct.getRemark());
				remark = etcQueryResultStruct.getRemark();
				bills = etcQueryResultStruct.getItems();
				billNames = new ArrayList();
				billItems = new ArrayList();
				// Two parallel lists are built: billNames holds each node's subtitle and labels
				// the spinner, and billItems holds its title at the same position, so spinner
				// position i selects billItems element i.
				for (int i = 0; i < bills.size(); i++) {
					billNames.add(((MenuNode) bills.get(i)).getSubtitle());
					billItems.add(((MenuNode) bills.get(i)).getTitle());
				}
				billNameArray = 
					((String[]) billNames
							.toArray(new String[billNames.size()]));
				ArrayAdapter adapter = new ArrayAdapter(this,
						android.R.layout.simple_dropdown_item_1line,
						billNameArray);
				billSpinner.setAdapter(adapter);
				billSpinner.setSelection(0);
				// selectedIndex is kept as a string and starts at "0" to match the first spinner
				// entry.
				selectedIndex = "0";
			}
		}
		// The payload has the form "3#<carNum>#<billId>", so carNum "A123" and billId "9" give
		// "3#A123#9". Missing extras appear as "null" through string concatenation.
		SmartCityBackService.sendEvent(this, 40002, "3" + "#" + carNum
				+ "#" + billId);
	}

	private void bindViews() {
		plateView = (TextView) findViewById(2131363446);
		ownerView = (TextView) findViewById(2131363447);
		bankView = (TextView) findViewById(2131363448);
		balanceView = (TextView) findViewById(2131363449);
		statusView = (TextView) findViewById(2131363450);
		timeView = (TextView) findViewById(2131363451);
		billSpinner = (Spinner) findViewById(2131363452);
		amountInput = (EditText) findViewById(2131363453);
		payButton = (Button) findViewById(2131363454);
		backImage = (ImageView) findViewById(2131363444);

		backImage.setOnClickListener(clickListener);
		payButton.setOnClickListener(clickListener);
		billSpinner
				.setOnItemSelectedListener(new BillSelectedListener(this));
		progressDialog = new ProgressDialog(this,
				2131296369);
		// The message is fixed here; onActivityResult shows the dialog just before startPayment.
		progressDialog.setMessage("正在支付...");
	}

	final void startPayment() {
		PayBillCallback callback = new PayBillCallback(this);
		new PayBillThread(this, callback).start();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The dialog is dismissed for every returned result before the request code is checked.
		progressDialog.dismiss();
		switch (requestCode) {
		case 2:
			// The user id is read again because the login screen may have changed it. Ids 0 and
			// 1000 get the not-logged-in toast and no payment.
			userType = UserSession.getInstance().getUserId();
			if ((userType != 0) && (userType != 1000)) {
				progressDialog.show();
				startPayment();
				break;
			}
			Toast.makeText(this, "用户未登录，请先登录或注册！", Toast.LENGTH_SHORT)
					.show();
			break;
		case 1000:
			if (data != null) {
				int resultCodeServer = 
					data.getIntExtra("result", -1);
				String des = 
					data.getStringExtra("description");

				switch (resultCodeServer) {
				// Only result 0 syncs the payment records for this plate and orderId. Every result
				// still closes the screen with its code and description.
				case 0:
					UserAccountApi.syncPayRecords(userType, carNum, orderId);
					break;
				default:
					break;
				}
				finishWithResult(resultCodeServer, des);
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2130903506);
		context = this;
		bindViews();
		initData();
	}
}
