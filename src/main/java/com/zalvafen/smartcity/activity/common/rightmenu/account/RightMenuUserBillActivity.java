/*
 * Lists saved water and power bill accounts in two spinners, each backed by a pair of parallel
 * label and code lists. onCreate binds views, creates the BillHandler, allocates the lists and
 * calls loadBills, which clears both pairs and either starts LoadBillsTask on a new thread for a
 * logged-in session or parses three stored records per type and sends message 1 to the handler. A
 * result with request code 0 reloads the same way. openBill starts an installed app by package or
 * component, or passes the app details to ApkDownloadActivity.
 */
package com.zalvafen.smartcity.activity.common.rightmenu.account;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.ParentTitleActivity;
import com.zalvafen.smartcity.activity.common.ApkDownloadActivity;
import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.bean.model.AppLaunchInfo;
import com.zalvafen.smartcity.utils.PreferenceStore;

import java.util.ArrayList;
import java.util.List;

public class RightMenuUserBillActivity extends ParentTitleActivity {

	Spinner waterSpinner;
	Spinner powerSpinner;
	SpinnerAdapter waterAdapter;
	SpinnerAdapter powerAdapter;
	LinearLayout waterLayout;
	LinearLayout powerLayout;
	View dividerView;
	Boolean waterLoaded = false;
	Boolean powerLoaded = false;

	/**
	 * Kept in step: addRecord appends to a label list and its code list together, so index i of a
	 * label matches index i of its code.
	 */
	List waterLabels;
	List waterCodes;
	List powerLabels;
	List powerCodes;

	String selectedWater;
	String selectedPower;
	Context context;
	Handler handler;

	/**
	 * One slot per stored key, waterRecord1 to waterRecord3 and powerRecord1 to powerRecord3.
	 */
	private String[] waterRecords = new String[3];
	private String[] powerRecords = new String[3];

	private void openBill(AppLaunchInfo info) {
		if (this.isPackageInstalled(info.sourceValue)) {
			// androidBoot "0" means launch by package, and if no launch intent resolves nothing
			// starts; any other value is used as the class name of an explicit component opened
			// with ACTION_VIEW.
			if (info.androidBoot.equals("0")) {
				Intent intent = getPackageManager().getLaunchIntentForPackage(info.sourceValue);
				if (intent != null) {
					startActivity(intent);
				}
			} else {
				Intent intent = new Intent();
				ComponentName cn = new ComponentName(info.sourceValue, info.androidBoot);
				intent.setComponent(cn);
				intent.setAction(Intent.ACTION_VIEW);

				this.startActivity(intent);
			}
		} else {

			// When the package is missing, the package name, apk name, download url and icon url
			// go to ApkDownloadActivity with type 1.
			Intent intent = new Intent();
			intent.putExtra("", info.code);
			intent.putExtra("type", 1);
			intent.putExtra("packageName", info.sourceValue);
			intent.putExtra("apkName", info.typeCode);
			intent.putExtra("apkUrL", info.androidSource);
			intent.putExtra("apkIconUrL", info.typeName);
			intent.setClass(context, ApkDownloadActivity.class);

			startActivity(intent);
		}
	}

	private boolean isPackageInstalled(String packageName) {
		boolean installed = false;
		PackageInfo info = null;
		try {
			// getPackageInfo throws NameNotFoundException for a missing package, which leaves info
			// null and the result false.
			info = getPackageManager().getPackageInfo(packageName, 0);
		} catch (PackageManager.NameNotFoundException e) {
		}

		if (info != null) {
			installed = true;
		}
		return installed;
	}

	private void initLists() {
		waterLabels = new ArrayList();
		waterCodes = new ArrayList();
		powerLabels = new ArrayList();
		powerCodes = new ArrayList();

		waterLoaded = false;
		powerLoaded = false;
	}

	private void bindViews() {
		ImageView backButton = (ImageView) findViewById(R.id.right_menu_show_bills_back_btn);
		backButton.setOnClickListener(new BillBackClickListener(this));

		((Button) findViewById(R.id.right_menu_show_bills_water)).setOnClickListener(new WaterTabClickListener(this));
		((Button) findViewById(R.id.right_menu_show_bills_power)).setOnClickListener(new PowerTabClickListener(this));

		waterLayout = (LinearLayout) findViewById(R.id.right_menu_show_water_layout);
		powerLayout = (LinearLayout) findViewById(R.id.right_menu_show_power_layout);
		dividerView = findViewById(R.id.right_menu_show_bills_divider);

		waterSpinner = (Spinner) findViewById(R.id.right_menu_show_water_spinner);
		waterSpinner.setOnItemSelectedListener(new WaterSpinnerSelectedListener(this));
		Button waterSearch = (Button) findViewById(R.id.right_menu_show_water_search_btn);
		waterSearch.setOnClickListener(new WaterSearchClickListener(this));

		powerSpinner = (Spinner) findViewById(R.id.right_menu_show_power_spinner);
		powerSpinner.setOnItemSelectedListener(new PowerSpinnerSelectedListener(this));
		Button powerSearch = (Button) findViewById(R.id.right_menu_show_power_search_btn);
		powerSearch.setOnClickListener(new PowerSearchClickListener(this));

		findViewById(R.id.right_menu_show_add_btn).setOnClickListener(new AddBillClickListener(this));

		((TextView) findViewById(R.id.title_bar_add_account_text)).setOnClickListener(new AddAccountTextClickListener(this));
		((TextView) findViewById(R.id.title_bar_login_text)).setOnClickListener(new LoginTextClickListener(this));
	}

	private void createHandler() {
		handler = new BillHandler(this);
	}

	private void loadBills() {
		// Clearing first keeps a reload after request code 0 from appending duplicates.
		clearWaterLists();
		clearPowerLists();

		if (UserSession.getInstance().isLoggedIn()) {
			new Thread(loadTask).start();
		} else {
			loadLocalRecords();
		}
	}

	private Runnable loadTask = new LoadBillsTask(this);

	private void loadLocalRecords() {
		PreferenceStore store = PreferenceStore.getInstance(context);

		waterRecords[0] = store.getString("waterRecord1");
		waterRecords[1] = store.getString("waterRecord2");
		waterRecords[2] = store.getString("waterRecord3");

		powerRecords[0] = store.getString("powerRecord1");
		powerRecords[1] = store.getString("powerRecord2");
		powerRecords[2] = store.getString("powerRecord3");

		for (int i = 0; i < 3; i++) {
			addRecord(waterRecords[i], "1");
		}

		for (int i = 0; i < 3; i++) {
			addRecord(powerRecords[i], "2");
		}

		// Sent only after all six records are parsed, so the handler sees complete lists.
		handler.sendEmptyMessage(1);
	}

	private void clearWaterLists() {
		// The null checks let these run on lists that are not yet allocated.
		if ((waterLabels != null) && (waterLabels.size() > 0)) {
			waterLabels.clear();
		}
		if ((waterCodes != null) && (waterCodes.size() > 0)) {
			waterCodes.clear();
		}
	}

	private void clearPowerLists() {
		if ((powerLabels != null) && (powerLabels.size() > 0)) {
			powerLabels.clear();
		}
		if ((powerCodes != null) && (powerCodes.size() > 0)) {
			powerCodes.clear();
		}
	}

	public void addRecord(String record, String type) {
		// 记录格式：单位名称|编号|用户号[|其他]
		if (record == "") {
			return;
		}
		// The bar is escaped because split takes a regex. Example: "Co|100|U1" gives label "100
		// Co" and code "100"; "Co|100|" loses the trailing empty part, has 2 parts and is dropped.
		// User and title are parsed but not stored.
		String[] parts = record.split("\\|");

		if ((parts == null) || (parts.length < 3)) {
			return;
		}
		String company = parts[0];
		String code = parts[1];
		String user = parts[2];
		String title = "";

		if (parts.length != 3) {
			title = parts[3];
		}

		// Types other than "1" and "2" add nothing.
		if (type.equals("1")) {
			waterLabels.add(new StringBuilder(String.valueOf(code)).append("    ").append(company).toString());
			waterCodes.add(new StringBuilder(String.valueOf(code)).append("").toString());
		} else if (type.equals("2")) {
			powerLabels.add(new StringBuilder(String.valueOf(code)).append("    ").append(company).toString());
			powerCodes.add(new StringBuilder(String.valueOf(code)).append("").toString());
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		switch (requestCode) {
		case 0:
			// Only request code 0 triggers a reload; other results are ignored.
			loadBills();
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.right_menu_show_bills);

		context = this;
		bindViews();
		createHandler();

		// initLists must run before loadBills because addRecord appends to its lists, and the
		// handler created above must exist before loadLocalRecords sends to it.
		initLists();

		loadBills();

		showParentTitle();
	}
}
