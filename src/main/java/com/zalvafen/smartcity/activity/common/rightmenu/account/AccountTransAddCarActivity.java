/*
 * Form screen for adding or editing one vehicle entry, made of a number, a user id and a type
 * chosen from three spinner entries. It opens in edit mode when the launching intent carries
 * WHAT=edit, which also supplies the stored id, list index and values to prefill. Confirming calls
 * submit(), which checks the fields and starts a CarVerifyThread. saveCar() then starts a save or
 * update thread when the session is logged in, or returns the entered values to the caller through
 * the launching intent as RESULT_OK.
 */
package com.zalvafen.smartcity.activity.common.rightmenu.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.ParentTitleActivity;
import com.zalvafen.smartcity.bean.global.UserSession;

/**
 * 交通运政号（车辆）新增界面
 */
public class AccountTransAddCarActivity extends ParentTitleActivity {
	EditText numberEdit;
	EditText userIdEdit;
	private Button confirmButton;
	private ImageView backImage;
	Spinner carTypeSpinner;
	Context context;

	/**
	 * Spinner positions 0, 1 and 2 follow this order, and onCreate maps type codes "01", "02" and
	 * "03" onto those same positions.
	 */
	private final String[] carTypes = new String[] { "大型汽车", "小型汽车", "挂车" };

	Handler handler;
	/**
	 * Starts as "01"; submit() and saveCar() read whatever value it holds at that moment.
	 */
	String carTypeCode = "01";
	boolean editMode = false;
	String carId;
	/**
	 * List position taken from the "index" extra, -1 when absent; it is returned with edits so the
	 * caller can replace the entry in place.
	 */
	int carIndex;
	UserSession appGlobal;

	public void bindViews() {
		numberEdit = (EditText) findViewById(R.id.title_left_et);
		userIdEdit = (EditText) findViewById(R.id.id_card_et);
		confirmButton = (Button) findViewById(R.id.confirm_btn);
		backImage = (ImageView) findViewById(R.id.backIv);
		carTypeSpinner = (Spinner) findViewById(R.id.car_type_spin);
	}

	public void setupViews() {
		backImage.setOnClickListener(new AddCarBackClickListener(this));
		confirmButton.setOnClickListener(new TransAddCarClickListener(this));
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, carTypes);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		carTypeSpinner.setAdapter(adapter);
		// A new entry starts on position 1; edit mode can override this later in onCreate.
		carTypeSpinner.setSelection(1);
		carTypeSpinner.setOnItemSelectedListener(new CarTypeSelectListener(this));
	}

	public void submit() {
		// Both fields must be non-empty; there is no trim, so text made only of spaces passes.
		if (!numberEdit.getText().toString().equals("")
				&& !userIdEdit.getText().toString().equals("")) {
			new CarVerifyThread(this, numberEdit.getText().toString(),
					carTypeCode, userIdEdit.getText().toString()).start();
		} else {
			Toast.makeText(context, "请完整填写信息", 500).show();
		}
	}

	public void initHandler() {
		handler = new CarAddHandler(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.v_automobile_inquire_add);
		context = this;
		appGlobal = UserSession.getInstance();
		Intent intent = getIntent();
		bindViews();
		// setupViews dereferences the bound views, so it must follow bindViews, and the edit
		// prefill below must follow it so its selection replaces the default of 1.
		setupViews();
		initHandler();
		if (intent != null) {
			String what = intent.getStringExtra("WHAT");
			if (what != null && what.equals("edit")) {
				carId = intent.getStringExtra("id");
				carIndex = intent.getIntExtra("index", -1);
				editMode = true;
				numberEdit.setText(intent.getStringExtra("CarNumber"));
				// Edit mode expects a CarType extra; a code other than the three listed leaves the
				// selection at position 1, e.g. "02" selects position 1 and "03" selects position
				// 2.
				if (intent.getStringExtra("CarType").equals("01")) {
					carTypeSpinner.setSelection(0);
				} else if (intent.getStringExtra("CarType").equals("02")) {
					carTypeSpinner.setSelection(1);
				} else if (intent.getStringExtra("CarType").equals("03")) {
					carTypeSpinner.setSelection(2);
				}
				userIdEdit.setText(intent.getStringExtra("UserId"));
			}
		}
	}

	/**
	 * 保存车辆并返回结果
	 * 
	 * @param regDate
	 * @param userName
	 */
	final void saveCar(String regDate, String userName) {
		// New entries are saved by a thread when logged in; otherwise the values go straight back
		// to the caller.
		if (!editMode) {
			if (appGlobal.isLoggedIn()) {

				new CarSaveThread(this,regDate,userName).start();
			} else {
				// "-1" is the id given to entries kept only on the device while logged out.
				carId = "-1";
				String number = numberEdit.getText().toString();
				String userId = userIdEdit.getText().toString();
				String type = carTypeCode;
				getIntent().putExtra("id", carId);
				getIntent().putExtra("number", number);
				getIntent().putExtra("userid", userId);
				getIntent().putExtra("username", userName);
				getIntent().putExtra("reg_date", regDate);
				getIntent().putExtra("type", type);
				// The result reuses the launching intent, so extras such as WHAT and CarNumber
				// travel back alongside the new keys.
				setResult(RESULT_OK, getIntent());
				((Activity) context).finish();
				overridePendingTransition(0, R.anim.scroll_out_right);
			}
		} else {
			// The update thread starts only when logged in, but in both cases the result is
			// returned and the screen finished at once, without waiting for it.
			if (appGlobal.isLoggedIn()) {
				new CarUpdateThread(this,regDate,userName).start();
			}

			String number = numberEdit.getText().toString();
			String userId = userIdEdit.getText().toString();
			String type = carTypeCode;
			getIntent().putExtra("id", carId);
			getIntent().putExtra("index", carIndex);
			getIntent().putExtra("number", number);
			getIntent().putExtra("reg_date", regDate);
			getIntent().putExtra("username", userName);
			getIntent().putExtra("userid", userId);
			getIntent().putExtra("type", type);
			setResult(RESULT_OK, getIntent());
			((Activity) context).finish();
			overridePendingTransition(0, R.anim.scroll_out_right);
		}
	}
}
