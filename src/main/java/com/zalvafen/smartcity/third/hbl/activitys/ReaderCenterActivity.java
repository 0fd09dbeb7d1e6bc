/*
 * Shows the reader centre, a seven-entry grid in which each entry opens a library screen for the
 * reader. On creation it loads the saved card number and password from Prefs and sends the user to
 * the login screen if ReaderManager reports no login. Every sub-screen is started with request
 * code 10000. When one returns RESULT_OK, or when the login screen returns and there is still no
 * login, the centre closes as well. onState closes the progress dialog and saves the login, logs
 * out or shows a toast, depending on the state.
 */
package com.zalvafen.smartcity.third.hbl.activitys;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.ParentTitleActivity;
import com.zalvafen.smartcity.third.hbl.c.StateListener;
import com.zalvafen.smartcity.third.hbl.domain.Readerinfo;
import com.zalvafen.smartcity.third.hbl.task.ReaderInfoBindTask;
import com.zalvafen.smartcity.third.hbl.d.Prefs;
import com.zalvafen.smartcity.third.hbl.d.ReaderManager;

import java.util.ArrayList;
import java.util.HashMap;

public class ReaderCenterActivity extends ParentTitleActivity implements View.OnClickListener, AdapterView.OnItemClickListener, StateListener {
	private ImageView backView;
	private GridView gridView;
	/**
	 * Loaded from Prefs in onCreate and passed to saveLogin by onState in state 1.
	 */
	private String cardNo;
	private String password;
	private Context context;
	private ProgressDialog progressDialog;
	private ReaderInfoBindTask loginTask;
	private Prefs prefs;
	/**
	 * Uses request code 0, so onActivityResult can tell the login screen apart from the menu
	 * screens, which use 10000.
	 */
	private void checkLoginOrRedirect() {
		if (!ReaderManager.getInstance().isLoggedIn()) {
			Intent intent = new Intent();
			intent.setClass(context, HBLUserLoginActivity.class);
			startActivityForResult(intent, 0);
			overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
		}
	}

	/**
	 * Each map's keys must match the from array given to SimpleAdapter in onCreate. The order of
	 * the list fixes the grid positions handled by onItemClick: 0 opens reader info, 3 opens
	 * overdue and 6 opens finance history.
	 */
	private ArrayList buildMenuItems() {
		ArrayList items = new ArrayList();
		HashMap item = new HashMap();
		item.put("iconimage", Integer.valueOf(R.drawable.icon_personinfo));
		item.put("icontext", "个人资料");
		items.add(item);
		item = new HashMap();
		item.put("iconimage", Integer.valueOf(R.drawable.icon_loan_query));
		item.put("icontext", "借阅查询");
		items.add(item);
		item = new HashMap();
		item.put("iconimage", Integer.valueOf(R.drawable.icon_spec_query));
		item.put("icontext", "专项查询");
		items.add(item);
		item = new HashMap();
		item.put("iconimage", Integer.valueOf(R.drawable.icon_overdue_query));
		item.put("icontext", "逾期查询");
		items.add(item);
		item = new HashMap();
		item.put("iconimage", Integer.valueOf(R.drawable.icon_reserve_query));
		item.put("icontext", "预约查询");
		items.add(item);
		item = new HashMap();
		item.put("iconimage", Integer.valueOf(R.drawable.icon_prelend_query));
		item.put("icontext", "预借查询");
		items.add(item);
		item = new HashMap();
		item.put("iconimage", Integer.valueOf(R.drawable.icon_finance_history));
		item.put("icontext", "财经历史");
		items.add(item);
		return items;
	}

	@Override
	public void onState(int state) {
		// The dialog is made cancelable before cancel, so it closes whatever its earlier setting
		// was.
		progressDialog.setCancelable(true);
		progressDialog.cancel();
		switch (state) {
		case 12:
			Toast.makeText(getApplicationContext(), R.string.hbl_login_config_error, Toast.LENGTH_SHORT).show();
			break;
		case 1:
			// The saved Readerinfo is built from the credentials read from Prefs in onCreate, not
			// from anything the login task returns.
			Readerinfo.saveLogin(getApplicationContext(), R.string.hbl_login_success, new Readerinfo(this.cardNo, this.password), this.prefs);
			return;
		case 11:
			Readerinfo.logout(getApplicationContext(), R.string.hbl_login_cancel, this.prefs);
			return;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// -1 is Activity.RESULT_OK. A menu screen started with 10000 that returns OK closes this
		// screen too.
		if ((resultCode == -1) && (requestCode == 10000)) {
			finish();
			overridePendingTransition(0, R.anim.push_down_out);
		} else {
			// Request code 0 is the login screen started by checkLoginOrRedirect; backing out of
			// it without logging in leaves nothing to show here.
			if ((requestCode == 0) && (!ReaderManager.getInstance().isLoggedIn())) {
				finish();
				overridePendingTransition(0, R.anim.push_down_out);
			}
		}
	}

	/**
	 * Only the back view registers this listener, so every click closes the screen.
	 */
	@Override
	public void onClick(View v) {
			finish();
			overridePendingTransition(0, R.anim.push_down_out);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.context = this;
		this.prefs = new Prefs(getApplicationContext());
		this.cardNo = this.prefs.getRdid();
		this.password = this.prefs.getRdPassword();
		this.progressDialog = new ProgressDialog(this);
		this.progressDialog.setMessage(getResources().getString(R.string.login_checking));
		setContentView(R.layout.reader_center_layout);
		((TextView) findViewById(R.id.page_title)).setText(R.string.hbl_reader_title);
		this.backView = ((ImageView) findViewById(R.id.back_btn));
		this.gridView = ((GridView) findViewById(R.id.grid_view));
		this.gridView.setAdapter(new SimpleAdapter(this, buildMenuItems(), R.layout.reader_item_layout, new String[] {
				"iconimage", "icontext" }, new int[] { R.id.icon_image, R.id.icon_text }));
		this.gridView.setOnItemClickListener(this);
		this.backView.setOnClickListener(this);
		// Runs last, after the grid is set up, so the grid already exists behind the login screen
		// when it opens.
		checkLoginOrRedirect();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// loginTask is only cancelled when it is non-null.
		if (this.loginTask != null) {
			this.loginTask.cancel(true);
		}
		if (this.progressDialog.isShowing())
			this.progressDialog.dismiss();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		// The cases are not in numeric order, but each position still matches its index in
		// buildMenuItems; 3 opens OverdueActivity.
		switch (pos) {
		case 0:{
			Intent userIntent = new Intent(this, ReaderinfoActivity.class);
			startActivityForResult(userIntent, 10000);
			overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
			break;
		}
		case 1: {
			Intent loanIntent = new Intent(this, LoanActivity.class);
			startActivityForResult(loanIntent, 10000);
			overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
			break;
		}
		case 2: {
			Intent specIntent = new Intent(this, LoanSpecActivity.class);
			startActivityForResult(specIntent, 10000);
			overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
			break;
		}
		case 4: {
			Intent reserveIntent = new Intent(this, ReservationActivity.class);
			startActivityForResult(reserveIntent, 10000);
			overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
			break;
		}
		case 5: {
			Intent prelandIntent = new Intent(this, PrelendActivity.class);
			startActivityForResult(prelandIntent, 10000);
			overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
			break;
		}
		case 6: {
			Intent financeIntent = new Intent(this, FinanceHisListActivity.class);
			startActivityForResult(financeIntent, 10000);
			overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
			break;
		}
		case 3: {
			Intent overIntent = new Intent(this, OverdueActivity.class);
			startActivityForResult(overIntent, 10000);
			overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
			break;
		}

		}
	}
}
