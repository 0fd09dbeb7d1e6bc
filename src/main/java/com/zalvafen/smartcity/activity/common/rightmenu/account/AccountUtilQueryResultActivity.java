/*
 * Shows one bill from the launch intent's extras and drives its payment. Request code 2, for a
 * user id other than 0 or 1000, opens a progress dialog and runs run() on a new thread; run calls
 * unionPay, which asks paymentClient.prepay for a transaction string, and posts it to handler.
 * handleMessage then runs on the main thread, dismisses the dialog and passes the string to
 * PayPluginHelper.startPay. The result returns with request code 10 and a pay_result extra, and on
 * success paySuccessTask starts on another thread.
 */
package com.zalvafen.smartcity.activity.common.rightmenu.account;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.paysdk.PayPluginHelper;
import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.ParentTitleActivity;
import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.service.SmartCityBackService;
import com.zalvafen.smartcity.utils.PaymentApiClient;
import com.zalvafen.smartcity.utils.StatusClickListener;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountUtilQueryResultActivity extends ParentTitleActivity implements Handler.Callback, Runnable {

	private TextView sourceTypeView; // 类型控件
	private TextView titleView; // 缴费单位名称控件
	private TextView userNumberView; // 缴费单位合同号
	private TextView userNameView;
	private TextView queryNumberView;
	private TextView amountView; // 费用单价
	private TextView totalView; // 水电费

	private Button payButton;

	private String title; // 缴费单位名称
	String userNumber; // 缴费单位的合同号
	String sourceType;	
	private String busscode;
	private String queryNumber;

	/**
	 * Set only by setTotalAndButton and sent to prepay as the amount.
	 */
	String payAmount = "0"; // 真实的缴费金额

	private String amount; // 费用单价
	private String billId;
	private String userName;

	private String queryMonth; // 缴费月份信息

	private String payChannel = ""; // 传给支付控件的参数

	private static PaymentApiClient paymentClient = null;

	private Handler handler = null;
	/**
	 * handleMessage calls isShowing on it, so a message may arrive only after request code 2 has
	 * created the dialog; run is started right after that.
	 */
	ProgressDialog progressDialog = null;
	Context context;

	/**
	 * 设置缴费金额和支付按钮
	 */
	private void setTotalAndButton() {
		// amount must be non-null. The pattern accepts digits with at most one fractional part:
		// "12.50" is copied unchanged into payAmount, while "-3", ".5" or "1,000" give "0.0".
		if (amount.matches("\\d+(\\.\\d+)?")) {
			Float f = Float.parseFloat(amount); // 从string转变为float
			payAmount = amount; // 设置默认缴费额度
			totalView.setText(payAmount);

			payButton.setText("");
		} else {
			Float f = 0f;
			payAmount = new StringBuilder(String.valueOf(f)).toString(); // 设置默认缴费额度
			totalView.setText(payAmount);
			payButton.setText("");
		}
	}

	private String unionPay() {
		String resultString = null;
		String response = paymentClient.prepay(busscode, billId, this.payAmount);
		try {
			JSONObject resultJSON = new JSONObject(response);
			String resp = resultJSON.getString("resp");
			final String msg = resultJSON.getString("msg");

			// Only resp "00" yields a result, params.tn; any other code shows msg and returns
			// null, and a JSONException also returns null, with no toast.
			if (!resp.equals("00")) {
				// unionPay runs on a worker thread: the toast is shown on the UI thread
				runOnUiThread(new Runnable() {
					public void run() {
						Toast.makeText(AccountUtilQueryResultActivity.this, msg, Toast.LENGTH_SHORT).show();
					}
				});
			} else {
				
				resultString = resultJSON.getJSONObject("params").getString("tn");
			}
		} catch (JSONException e) {
		}
		return resultString;
	}

	private StatusClickListener payButtonListener = new PayButtonClickListener(this);

	@Override
	public boolean handleMessage(Message msg) {
		// The dialog is closed before the result is checked, so it closes on failure too.
		if (progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		// A null or empty string returns false and no payment starts.
		if (msg.obj != null && ((String) msg.obj).length() != 0) {

			int retVal = PayPluginHelper.startPay(this, null, null, (String) msg.obj, payChannel);
			// Return values 2 and -1 open a confirmation dialog wired to the two plugin install
			// listeners; other values add nothing here.
			if (retVal == 2 || retVal == -1) {
				AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
				dialogBuilder.setTitle("");
				dialogBuilder.setMessage("\u5b8c\u6210\u652f\u4ed8\u64cd\u4f5c\u9700\u8981\u5b89\u88c5\u94f6\u8054\u652f\u4ed8\u63a7\u4ef6\uff0c\u662f\u5426\u5b89\u88c5\uff1f");
				dialogBuilder.setNegativeButton("", new PluginInstallCancelListener(this));

				dialogBuilder.setPositiveButton("", new PluginInstallConfirmListener(this));
				AlertDialog dialog = dialogBuilder.create();
				dialog.show();
			}
			return true;
		}
		return false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intentInfo) {
		switch (requestCode) {
		case 2:
			// The id is read again here; ids 0 and 1000 get only a toast and no prepay call.
			userType = UserSession.getInstance().getUserId();
			if (userType != 0 && userType != 1000) {
				progressDialog = ProgressDialog.show(context, "", "", true);
				new Thread(this).start();
			} else {
				Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
			}
			break;
		case 10:

			String msg = "";
			// 支付控件会返回payResult字符串，根据此字符串值提示支付结果。
			String payResult = intentInfo.getExtras().getString("pay_result");

			// Compared case-insensitively; a value other than success, fail or cancel leaves msg
			// empty, but the dialog is still shown.
			if (payResult.equalsIgnoreCase("success")) {
				msg = "";
				// The success check runs on its own thread while the dialog below is shown at
				// once.
				new Thread(paySuccessTask).start();
			} else if (payResult.equalsIgnoreCase("fail")) {
				msg = "";
			} else if (payResult.equalsIgnoreCase("cancel")) {
				msg = "\u7528\u6237\u53d6\u6d88\u4e86\u652f\u4ed8";
			}

			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("");
			builder.setMessage(msg);

			// 信息提示对话框中取消按钮处理
			builder.setInverseBackgroundForced(true);
			builder.setNegativeButton("", new PayResultDialogListener(this));

			// 创建并显示信息提示对话框
			AlertDialog unionDialog = builder.create();
			unionDialog.show();
			break;
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, intentInfo);
	}

	int userType;

	private Runnable paySuccessTask = new PayResultCheckTask(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.right_menu_pay_query_result);
		
		context = this;
		// handler must exist before run() can post to it, and creating it here ties it to the main
		// thread.
		paymentClient = new PaymentApiClient();
		userType = UserSession.getInstance().getUserId();
		handler = new Handler(this);
		// 初始化参数
		Intent intent = getIntent();

		// sourceType must be present: equals is called on it, with "1" choosing one label and any
		// other value the other.
		sourceType = intent.getStringExtra("source_type");
		userNumber = intent.getStringExtra("user_num");
		queryNumber = intent.getStringExtra("query_qn");
		busscode = intent.getStringExtra("busscode");
		title = intent.getStringExtra("title");
		billId = intent.getStringExtra("bill_id");
		userName = intent.getStringExtra("user_name");
		amount = intent.getStringExtra("amount");
		queryMonth = intent.getStringExtra("query_month");

		ImageView back = (ImageView) findViewById(R.id.user_bill_back);
		back.setOnClickListener(new QueryResultBackListener(this));

		this.sourceTypeView = (TextView) this.findViewById(R.id.user_bill_servertype);
		if (sourceType.equals("1")) {
			this.sourceTypeView.setText("");
		} else {
			this.sourceTypeView.setText("");
		}

		this.titleView = (TextView) this.findViewById(R.id.user_bill_units);
		this.titleView.setText(title);

		this.userNumberView = (TextView) this.findViewById(R.id.user_bill_useraccount);
		this.userNumberView.setText(userNumber);
		
		this.userNameView = (TextView) this.findViewById(R.id.user_name);
		this.userNameView.setText(userName);
		
		
		this.queryNumberView = (TextView) this.findViewById(R.id.user_bill_query_number);
		this.queryNumberView.setText(queryNumber);

		this.amountView = (TextView) this.findViewById(R.id.user_bill_amount);
		this.amountView.setText(amount);

		this.totalView = (TextView) this.findViewById(R.id.user_bill_total);
		this.payButton = (Button) this.findViewById(R.id.user_bill_pay);
		this.payButton.setOnClickListener(payButtonListener);

		// Called after totalView and payButton are found, since it writes to both.
		setTotalAndButton();

		// Event 40002 carries the three values joined by "#", e.g. "1#U7#B3" for type 1, user
		// number U7 and bill B3.
		SmartCityBackService.sendEvent(context, 40002, sourceType + "#" + userNumber + "#" + billId);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// On back key down the launch intent is returned with RESULT_OK before finishing with the
		// slide-out animation; the event still goes to super.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN)
		{
			setResult(Activity.RESULT_OK, this.getIntent());
			((Activity) context).finish();
			overridePendingTransition(0, R.anim.slide_out_to_right);
		}
		return super.onKeyDown(keyCode, event);
	}


	@Override
	public void run() {
		String resultString = unionPay();
		// obj is the tn or null, and handleMessage treats null as failure.
		Message msg = handler.obtainMessage();
		msg.obj = resultString;
		handler.sendMessage(msg);
	}
}
