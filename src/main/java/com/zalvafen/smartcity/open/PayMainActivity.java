/*
 * Serves as the payment entry point: it validates the order extras and dispatches on order_type.
 * Type 0 asks for confirmation of the fee in a dialog. Types 1 to 4 show the progress bar and run
 * TransBackClickListener on a thread. Any other type, or a missing order number, fee or busscode,
 * finishes with result 1. Results return through onActivityResult for requests 10 and 11, and
 * through background checks that onRestart starts for payType "1" or "3". The payment-response
 * receiver is registered at the end of onCreate and unregistered in onDestroy.
 */
package com.zalvafen.smartcity.open;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.zalvafen.smartcity.utils.LogUtil;

/**
 * 支付入口
 */
public class PayMainActivity extends FragmentActivity {
	/** 上下文 */
	Context context;
	/** 等待框 */
	ProgressBar progressBar;
	// 订单信息
	private String orderNumber;
	private String bussCode;
	private String orderSubject;
	/**
	 * Cleared by finishWithResult and by the request-10 result path; onRestart starts the payType
	 * "1" check only while it is true.
	 */
	boolean paying = false;
	String orderFee;
	// 支付类型
	String payType;
	int bestPayState = 0;
	int installedState = 2;
	int notInstalledState = 3;
	boolean bestPayInstalledFlag = false;
	boolean bestPayInstalled = false;
	int currentPayState = 0;
	int unionPayState = 2;
	int fallbackPayState = 3;
	/**
	 * The four handlers and uiHandler are built at field initialization with this activity;
	 * startPayThread takes its response handler as a parameter instead of choosing one itself.
	 */
	Handler pollHandler = new PayResultHandler(this);
	Handler resultHandler = new OrderJsonHandler(this);
	Handler timeoutHandler = new	AlipayResultHandler(this);
	Handler checkHandler = new UpompHandler(this);
	
	// 广播
	private BroadcastReceiver payResultReceiver = new UpompResultReceiver(
			this);
	Handler uiHandler = new NewsPageChangeListener(this);
	

	/** 返回支付结果并结束 */
	void finishWithResult(int result, int code, String description) {
		Intent intent = getIntent();
		intent.putExtra("order_number", orderNumber);
		intent.putExtra("buss_code", bussCode);
		intent.putExtra("result", result);
		intent.putExtra("code", code);
		intent.putExtra("description", description);
		// Uses result code 20 rather than RESULT_OK, so callers must match 20. The result, code
		// and description extras carry the outcome.
		setResult(20, intent);
		finish();
		// These resets still run after finish(), which only schedules the activity to close and
		// does not return early.
		bestPayInstalledFlag = false;
		bestPayInstalled = false;
		paying = false;
	}

	/**付智慧币的确认的框*/
	private void showConfirmDialog(final String busscode,
			final String ordeNumber, final String subject, final String fee) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// The fee string is shown exactly as received in the order_fee extra.
		builder.setMessage("支付智慧币" + fee + "个，确认支付吗？");
		builder.setPositiveButton("确认", new NewsPagerAdapter(
				this, busscode, ordeNumber, subject, fee));
		
		builder.setNegativeButton("取消", new TransMainWebCallback(this));
		builder.create().show();
	}

	
	/**
	 * 在新线程中发起订单请求
	 */
	final void startPayThread(String bussCode, String orderNumber,
			String subject, String fee, Handler responseHandler) {
		// Starts a ConsumeRequestThread with the order fields and the handler that is to receive
		// its response.
		new ConsumeRequestThread(this, bussCode, orderNumber, subject,
				fee, responseHandler).start();
	}

	
	
	/**注册广播*/
	private void registerPayReceiver() {
		IntentFilter intentFilter = new IntentFilter();
		// The action string is prefixed with this app's package name.
		intentFilter.addAction(getPackageName() + ".ACTION_UPPAY_RESPONSE");
		registerReceiver(payResultReceiver, intentFilter);
	}

	// ////////////////////////////////////////////////////////////////

	private void initLoadingView() {
		RelativeLayout.LayoutParams params = null;
		RelativeLayout relativeLayout = new RelativeLayout(this);
		params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.FILL_PARENT);
		relativeLayout.setLayoutParams(params);
		setContentView(relativeLayout);

		params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// -1 is the value of RelativeLayout.TRUE, which turns on the centering rule.
		params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
		progressBar = new ProgressBar(this, null,
				android.R.attr.progressBarStyle);
		progressBar.setLayoutParams(params);
		relativeLayout.addView(progressBar);
		setContentView(relativeLayout);
		// Hidden until a payment path shows it.
		progressBar.setVisibility(View.GONE);
	}
	// /////////////////////////////////////////////////////////////////////////////

	/** 异步的方式查询支付结果 */
	final void queryPayStatus() {
		// payType must be set before this call. "3" shows the progress bar, "1" and "2" hide it,
		// and any other value leaves it as it is; PayTypeThread starts in every case.
		if (payType.equals("3")) {
			progressBar.setVisibility(View.VISIBLE);
		} else if (payType.equals("2") || payType.equals("1")) {
			progressBar.setVisibility(View.GONE);
		}
		new PayTypeThread(this).start();
	}

	// ///////////////////////////////////////////////////////////////////////////////
	// 以下是为了处理支付结果
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Stays 1 for request 10 when pay_result matches none of the three words, so such a result
		// finishes with code 1 and an empty description.
		int resultCodeEx = 1;
		LogUtil.log("PayActivity", "requestCode:" + requestCode + ",resultCode"
				+ resultCode);
		String description = "";
		switch (requestCode) {
		case 10:
			// A cancelled result or null data does nothing here, leaving the screen open.
			if (resultCode != RESULT_CANCELED && data != null) {
				description = "";
				String pay_result = data.getExtras().getString("pay_result");

				// Matching ignores case, so "SUCCESS" also maps to result 0.
				if (pay_result.equalsIgnoreCase("success")) {
					resultCodeEx = 0;
					description = "支付成功！";
				} else if (pay_result.equalsIgnoreCase("fail")) {
					description = "支付失败！";
					resultCodeEx = 21001;
				} else if (pay_result.equalsIgnoreCase("cancel")) {
					description = "用户取消支付！";
					resultCodeEx = 21000;
				}
				paying = false;
				this.finishWithResult(resultCodeEx, 0, description);
			}
			break;

		case 11:
			// Result code -1, the value of RESULT_OK, and 2 both count as a user cancel (23000).
			// Only 0 means success, and any other code maps to 23001.
			switch (resultCode) {
			case -1:
			case 2:
				resultCodeEx = 23000;
				description = "用户取消支付！";
				break;
			case 0:
				resultCodeEx = 0;
				description = "支付成功！";
				break;
			default:
				resultCodeEx = 23001;
				description = "支付失败！";
				break;
			}
			this.finishWithResult(resultCodeEx, 0, description);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		context = this;
		initLoadingView();
		Intent intent = getIntent();
		int orderType = intent.getIntExtra("order_type", -1);
		orderNumber = intent.getStringExtra("order_number");
		String fee = intent.getStringExtra("order_fee");
		bussCode = intent.getStringExtra("busscode");
		orderSubject = intent.getStringExtra("order_subject");
		// order_subject is not required and may be passed on as null.
		if (orderType != -1 && orderNumber != null && fee != null
				&& bussCode != null) {
			// 订单种类
			switch (orderType) {
			case 0:
				// 智慧币支付确认
				showConfirmDialog(bussCode, orderNumber, orderSubject, fee);
				break;
			case 1:
			case 2:
			case 3:
			case 4:
				progressBar.setVisibility(View.VISIBLE);
				new Thread(new TransBackClickListener(
						this, orderType, orderNumber, fee,
						bussCode, orderSubject)).start();
				break;

			default:
				finishWithResult(1, 0, "您的订单请求信息有误");
				break;
			}
		} else {
			finishWithResult(1, 0, "您的订单请求信息有误");
		}
		// Registered even on the paths that already called finishWithResult, so onDestroy always
		// has a receiver to unregister.
		registerPayReceiver();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(payResultReceiver);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// The payType "1" check needs paying to be true, while the "3" check runs whenever payType
		// is "3" and orderFee is set. Both run each time the activity restarts from the stopped
		// state.
		if (paying && payType != null && payType.equals("1")
				&& orderFee != null) {
			PayDispatchHandler payhandler = new PayDispatchHandler(
					this);
			UnionPayCheckTask unionPayCheckTask = new UnionPayCheckTask(
					this, payhandler);
			progressBar.setVisibility(View.VISIBLE);
			new Thread(unionPayCheckTask).start();
		}
		if (payType != null && payType.equals("3") && orderFee != null) {
			BestPayHandler bestpayHandler = new BestPayHandler(
					this);
			BestPayCheckTask bestPayCheckTask = new BestPayCheckTask(
					this, bestpayHandler);
			progressBar.setVisibility(View.VISIBLE);
			new Thread(bestPayCheckTask).start();
		}
	}

	Intent payIntent;
	com.chinatelecom.bestpayclientlite.b bestPayBuilder;
	com.chinatelecom.bestpayclientlite.a_2 bestPayOrder;
	com.chinatelecom.bestpayclientlite.e bestPayCallback = new NewsSelectPageRunnable(this);

}
