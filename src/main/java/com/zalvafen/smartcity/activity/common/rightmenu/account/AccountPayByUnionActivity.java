/*
 * Runs a payment for a transaction number and returns the outcome to its caller. onCreate accepts
 * only order_type 1: it stores "tn" and starts UnionPayThread behind a non-cancelable dialog. The
 * outcome arrives in onActivityResult under request code 10 and is turned into a result code and
 * message. If the activity restarts while payInProgress is set, a QueryRunnable checks the payment
 * state on a background thread and reports to PayStateCallback.
 */
package com.zalvafen.smartcity.activity.common.rightmenu.account;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.utils.LogUtil;

public class AccountPayByUnionActivity extends FragmentActivity {
	ProgressDialog progressDialog;
	boolean payInProgress = false;
	private String payType;
	String tn;
	int stateOk = 0;
	int stateFail = 2;
	int stateCancel = 3;
	String orderType = "01";

	void finishWithResult(int result, int resultCode, String description) {
		// The outcome goes back on the launching intent with RESULT_OK; payInProgress is cleared
		// after finishing.
		Intent intent = getIntent();

		intent.putExtra(
				"result", result);
		intent.putExtra(
				"description",
				description);
		setResult(RESULT_OK, intent);
		finish();
		overridePendingTransition(0, R.anim.push_right_out);
		payInProgress = false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		LogUtil.log("PayOtherActivity",  "requestCode:" + requestCode + ",resultCode:" + resultCode);
		progressDialog.dismiss();
		// If pay_result is none of the three known words, the screen finishes with code 1 and an
		// empty description.
		int resultCodeServer = 1;
		String des = "";
		switch (requestCode) {
		case 10:
			payInProgress = false;
			// The mapping is success to 0, fail to 21001 and cancel to 21000. A cancelled activity
			// result is reported as 21002 with a message about bad order data.
			if (resultCode != RESULT_CANCELED) {
				// A non-cancelled result with no data closes nothing, and the screen stays open.
				if (data != null) {
					String result = data.getExtras().getString("pay_result");
					if (result.equalsIgnoreCase("success")) {
						des = "支付成功！";
						resultCodeServer = 0;
					} else if (result.equalsIgnoreCase("fail")) {
						des = "支付失败！";
						resultCodeServer = 21001;
					} else if (result.equalsIgnoreCase("cancel")) {
						des = "用户取消支付！";
						resultCodeServer = 21000;
					}
					finishWithResult(resultCodeServer, 0, des);// 返回结果
				}
			} else {
				des = "订单信息有误，请退出重试";
				finishWithResult(21002, 0, des);// 返回结果
			}

			break;
		default:
			break;
		}
	}

	private void initDialog() {
		progressDialog = new ProgressDialog(this,
				R.style.progressdialog);
		progressDialog.setMessage("正在支付...");
		progressDialog.setCancelable(false);
	}

	private void startPayTask() {
		new UnionPayThread(this).start();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(1);
		initDialog();
		Intent intent = getIntent();
		int type = intent.getIntExtra("order_type", -1);
		// Any other order type, or none, leaves the screen open with nothing started.
		if (type != -1) {
			switch (type) {
			case 1:
				tn = intent.getStringExtra("tn");
				payType = String.valueOf(type);

				progressDialog.show();
				startPayTask();
				break;
			}

		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Re-checks only when a payment is marked as running, the type is "1" and a transaction
		// number exists.
		if ((this.payInProgress) && payType != null && payType.equals("1") && tn != null) {
			PayStateCallback callback = new PayStateCallback(this);
			QueryRunnable query = new QueryRunnable(this, callback);
			progressDialog.show();
			new Thread(query).start();
		}
	}
}
