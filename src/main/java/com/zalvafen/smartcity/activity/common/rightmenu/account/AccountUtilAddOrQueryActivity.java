/*
 * Screen for adding a payment account number, or querying one, for payment type "1" or "2" taken
 * from the pay_type extra, with an image captcha. readIntent() sets the title, button label, field
 * editability and productCode from the tag and pay_type extras. It then records the current month,
 * keeps the button label in buttonText and starts loading the captcha. One QueryActionListener
 * handles the back, refresh and confirm clicks. queryAccount() and submitPayment() each pair a
 * fresh handler with a background task, and returning from request 2000 clears the code field and
 * fetches a new captcha.
 */
package com.zalvafen.smartcity.activity.common.rightmenu.account;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.ParentTitleActivity;
import com.zalvafen.smartcity.bean.rightmenu.MenuEntry;
import com.zalvafen.smartcity.bean.rightmenu.PayBill;
import com.zalvafen.smartcity.utils.PaymentApiClient;
import com.zalvafen.smartcity.utils.StatusClickListener;

/**
 * 缴费户主添加或查询界面
 */
public class AccountUtilAddOrQueryActivity extends ParentTitleActivity {
	private ImageView backImage;
	private Button confirmButton;
	private TextView titleText;
	EditText accountEdit;
	EditText codeEdit;
	ImageView captchaImage;
	private TextView captchaRefresh;
	MenuEntry queryResult;
	Bitmap captchaBitmap;
	String captchaText;
	String captchaKey;
	String captchaId;
	String productCode;
	String monthString;
	String userInfo;
	String buttonText;
	PayBill payRecord;
	String payTypeTag;
	String payType;
	String payNumber;


	/**
	 * One listener instance serves the back image, the captcha refresh text and the confirm
	 * button.
	 */
	private StatusClickListener captchaListener = new QueryActionListener(this);
	PaymentApiClient cacheUtil = new PaymentApiClient();

	/**
	 * 根据代码遍历列表中是否已经保存此记录
	 * 
	 * @param code
	 * @param myRecordList
	 * @return 找到的记录，没有则为null
	 */
	final MenuEntry findRecord(String code, LinkedList myRecordList) {
		// Returns the first record whose getUrl() equals code, or null for a null list or no
		// match; code must be non-null because equals is called on it.
		if (myRecordList != null) {
			Iterator records = myRecordList.iterator();
			while (records.hasNext()) {
				MenuEntry record = (MenuEntry) records.next();
				String userNo = record.getUrl();
				if (code.equals(userNo)) {
					return record;
				}
			}
		}
		return null;
	}

	/**
	 * 绑定控件与监听器
	 */
	private void bindViews() {
		backImage = (ImageView) findViewById(R.id.backIv);
		titleText = (TextView) findViewById(R.id.title_tv);
		accountEdit = (EditText) findViewById(R.id.number_et);
		codeEdit = (EditText) findViewById(R.id.verify_code_et);
		captchaImage = (ImageView) findViewById(R.id.verify_code_iv);
		captchaRefresh = (TextView) findViewById(R.id.update_verify_code_tv);
		confirmButton = (Button) findViewById(R.id.confirm_btn);
		backImage.setOnClickListener(captchaListener);
		captchaRefresh.setOnClickListener(captchaListener);
		confirmButton.setOnClickListener(captchaListener);
	}

	/**
	 * 获取意图传递过来的数据，如果是查询，则更新查询按钮，默认用户号码
	 */
	private void readIntent() {
		Intent intent = getIntent();
		if (intent != null) {
			String querytag = intent.getStringExtra("tag");
			// pay_type and tag must be present, since equals is called on both; a pay_type other
			// than "1" or "2" leaves productCode null and the title unchanged.
			payType = intent.getStringExtra("pay_type");
			payNumber = intent.getStringExtra("pay_number");
			// 电力
			if (payType.equals("2")) {
				payType = "2";
				// 添加
				if (querytag.equals("add")) {
					titleText.setText("新增户号（电力）");
					confirmButton.setText("添加");
					accountEdit.setEnabled(true);
					// 查询
				} else if (querytag.equals("query")) {
					titleText.setText("查缴户号（电力）");
					confirmButton.setText("查缴");
					// In query mode the number comes from the intent, empty when absent, and the
					// field is locked.
					accountEdit.setText(payNumber == null ? "" : payNumber);
					accountEdit.setEnabled(false);
				}
				// The product code depends only on the payment type, not on whether the screen
				// adds or queries.
				productCode = "4201-0002-0001";
				// 水力
			} else if (payType.equals("1")) {
				payType = "1";
				// 添加
				if (querytag.equals("add")) {
					titleText.setText("新增户号（水力）");
					confirmButton.setText("添加");
					accountEdit.setEnabled(true);
					// 查询
				} else if (querytag.equals("query")) {
					titleText.setText("查缴户号（水力）");
					accountEdit.setText(payNumber == null ? "" : payNumber);
					confirmButton.setText("查缴");
					accountEdit.setEnabled(false);
				}
				productCode = "4201-0001-0001";
			}

			// yyyyMM gives six digits: a four-digit year followed by a two-digit month.
			monthString = currentMonth();
			// 由按钮差别标识是查询还是添加操作
			buttonText = confirmButton.getText().toString().trim();
			// 获取验证码图片并显示
			loadCaptcha();
		}
	}

	/**
	 * @return 给{@link AccountUtilAddOrQueryActivity#monthString}赋值
	 */
	private String currentMonth() {
		// A new formatter per call, using the device's default locale and time zone.
		SimpleDateFormat format = new SimpleDateFormat("yyyyMM");
		return format.format(new Date());
	}

	/**
	 * 执行加载验证码图片的线程
	 */
	final void loadCaptcha() {
		Toast.makeText(this, "正在获取验证码...", Toast.LENGTH_SHORT).show();
		// Each load creates its own handler and task, so every refresh runs on its own thread.
		AccountImageHandler handler = new AccountImageHandler(this);
		AccountImageLoadTask task = new AccountImageLoadTask(this, handler);
		new Thread(task).start();
	}

	/**
	 * 执行查询缴费号的线程
	 */
	final void queryAccount() {
		AccountQueryHandler handler = new AccountQueryHandler(this);
		AccountQueryTask task = new AccountQueryTask(this, handler);
		// Unlike the captcha task, AccountQueryTask is started directly with start() rather than
		// wrapped in a Thread.
		task.start();
	}

	/**
	 * 执行添加缴费户头的线程
	 */
	final void submitPayment() {
		AccountAddHandler handler = new AccountAddHandler(this);
		new AccountQueryThread(this, handler).start();
	}

	/**
	 * 请求码为2000时清空验证码输入并重新获取验证码
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// For request 2000 the result code is not checked, so any return from that screen
		// refreshes the captcha.
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 2000:
			codeEdit.setText("");
			loadCaptcha();
			break;
		default:
			break;
		}
	}

	/**
	 * 绑定控件，读取意图
	 */
	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.v_account_util_add_or_query);
		// readIntent writes to the views, so bindViews must run first.
		bindViews();
		readIntent();
	}
}
