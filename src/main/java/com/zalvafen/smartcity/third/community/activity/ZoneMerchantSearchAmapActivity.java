/*
 * Search screen where a keyword or one of five tabs starts a merchant lookup. searchAmap hides the
 * results, shows a progress dialog and runs ZoneMerchantSearchThread. showResults then refills the
 * name list and binds item clicks to the full result maps. A single StatusClickListener serves all
 * five tabs plus the back and search buttons, so it has to tell them apart by view. The handler is
 * created when the activity object is built.
 */
package com.zalvafen.smartcity.third.community.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.ParentTitleActivity;
import com.zalvafen.smartcity.utils.StatusClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ZoneMerchantSearchAmapActivity extends ParentTitleActivity {

	private Button backButton;
	EditText searchEdit;
	private Button searchButton;

	private ListView resultList;
	/**
	 * This is the list the ArrayAdapter is built on. It is changed in place and then followed by
	 * notifyDataSetChanged.
	 */
	private List resultNames;
	private ArrayAdapter resultAdapter;

	private LinearLayout resultContainer;
	TextView tab1, tab2, tab3, tab4, tab5;
	ProgressDialog progressDialog;
	Handler handler = new ZoneMerchantSearchHandler(this);

	private StatusClickListener clickListener = new ZoneMerchantSearchClickListener(this);

	private void initViews() {

		progressDialog = new ProgressDialog(this,
				R.style.ProgressDialogTheme);

		// The dialog cannot be cancelled by the user and stays up until code dismisses it.
		progressDialog.setCancelable(false);
		progressDialog.setMessage("正在加载...");

		backButton = (Button) findViewById(R.id.amapSearch_back);
		searchEdit = (EditText) findViewById(R.id.amapSearch_key);
		searchButton = (Button) findViewById(R.id.amapSearch_search);
		resultList = (ListView) findViewById(R.id.amapSearch_result);
		resultContainer = (LinearLayout) findViewById(R.id.amapSearch_resultContainer);

		tab1 = (TextView) findViewById(R.id.amapSearch_tab1);
		tab2 = (TextView) findViewById(R.id.amapSearch_tab2);
		tab3 = (TextView) findViewById(R.id.amapSearch_tab3);
		tab4 = (TextView) findViewById(R.id.amapSearch_tab4);
		tab5 = (TextView) findViewById(R.id.amapSearch_tab5);

		tab1.setOnClickListener(clickListener);
		tab2.setOnClickListener(clickListener);
		tab3.setOnClickListener(clickListener);
		tab4.setOnClickListener(clickListener);
		tab5.setOnClickListener(clickListener);

		backButton.setOnClickListener(clickListener);
		searchButton.setOnClickListener(clickListener);

		resultNames = new ArrayList();
		resultAdapter = new ArrayAdapter(this,
				R.layout.place_search_list_item, resultNames);

		resultList.setAdapter(resultAdapter);

	}

	final void showSoftInput() {

		// The keyboard is toggled only while the window's soft input mode is unspecified.
		// toggleSoftInput shows it if hidden and hides it if shown.
		if (getWindow().getAttributes().softInputMode == WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED) {

			InputMethodManager inputMethodManager = (InputMethodManager) getApplicationContext()
					.getSystemService(Context.INPUT_METHOD_SERVICE);

			inputMethodManager
					.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			
		}
	}

	protected void searchAmap(String keywords) {
		// Old results are hidden while the new search runs.
		resultContainer.setVisibility(View.GONE);
		progressDialog.show();
		new ZoneMerchantSearchThread(this, keywords).start();
	}

	protected void showResults(List results) {

		resultNames.clear();

		for (int i = 0; i < results.size(); i++) {

			// Each result must be a Map with an "id" and a "name". A null name throws on toString.
			Map map = (Map) results.get(i);
			Long.parseLong(map.get("id").toString());
			String name = map.get("name").toString();

			resultNames.add(name);
		}
		resultAdapter.notifyDataSetChanged();
		// The listener is replaced on every call with the latest results, so a row's position
		// points into the same list its name came from.
		resultList.setOnItemClickListener(new ZoneMerchantSearchItemClickListener(this, results));

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.zone_activity_amap_search);

		initViews();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			finish();
			overridePendingTransition(0, R.anim.exit_out_to_left);
		}
		return super.onKeyDown(keyCode, event);
	}
}
