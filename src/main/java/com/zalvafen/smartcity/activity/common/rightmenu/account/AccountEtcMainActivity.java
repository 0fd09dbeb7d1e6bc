/*
 * Lists the user's saved ETC vehicle records and lets the user add, delete and query each one.
 * loadRecords reads the local cache under key "3". For user id 0 or 1000 it shows that cache
 * directly; otherwise it uploads the cache when the "etcRecord" flag is set and then fetches the
 * server list through EtcListObserver. etcList is the same list the RightMenuAdapter was built
 * with, so any change to it needs notifyDataSetChanged. A new record comes back through
 * onActivityResult with request code 1000.
 */
package com.zalvafen.smartcity.activity.common.rightmenu.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.ParentTitleActivity;
import com.zalvafen.smartcity.adapter.RightMenuAdapter;
import com.zalvafen.smartcity.api.UserAccountApi;
import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.bean.rightmenu.MenuItem2;
import com.zalvafen.smartcity.utils.LifePayCache;
import com.zalvafen.smartcity.utils.StatusClickListener;
import com.zalvafen.smartcity.utils.UpdateFlagStore;

import java.util.LinkedList;
import java.util.List;

/**
 * @Description:ETC信息主界面
 */
public class AccountEtcMainActivity extends ParentTitleActivity {
	private ImageView headerImage ;
	Button editButton;
	private Button addButton;
	private LinearLayout emptyLayout;
	Button deleteButton;
	private Button queryButton;
	 LinkedList etcList;
	private LinkedList records;
	
	RightMenuAdapter etcAdapter;
	private ListView listView;
	int userType;
	private UpdateFlagStore prefs;
	Context context;

	/**
	 * Rewrites the cache under key "3" to hold the cached records whose plate (icon) appears in
	 * newRecords, in newRecords order. The cached objects are kept, not the new ones. For example,
	 * cache [A, B] and new [B] leave cache [B]. A cached record matching several new ones is added
	 * once per match.
	 */
	final void mergeRecords(LinkedList newRecords) {
		records = LifePayCache.getLifePayList("3", this);
		LinkedList finalRecords = new LinkedList();
		for (MenuItem2 record : (LinkedList<MenuItem2>) newRecords) {
			for (MenuItem2 record1 : (LinkedList<MenuItem2>) records) {
				if (record1.getIcon().equals(record.getIcon())) {
					finalRecords.add(record1);
				}
			}
		}
		// The list is cleared before saving so the stored list is replaced rather than merged.
		LifePayCache.clearLifePayList("3", this);
		LifePayCache.saveLifePayList("3", this,
				finalRecords);
	}

	/**
	 * An empty list overrides hasRecords: the empty layout is
	 * hidden, add is shown and delete is hidden.
	 */
	void updateVisibility(boolean hasRecords, LinkedList records) {
		// When the list has items, hasRecords alone decides whether the empty layout or the add
		// button is shown, and delete is always visible.
		if (hasRecords) {
			emptyLayout.setVisibility(View.GONE);
			addButton.setVisibility(View.VISIBLE);
		} else {
			emptyLayout.setVisibility(View.VISIBLE);
			addButton.setVisibility(View.GONE);
		}
		if (records.size() == 0) {
			emptyLayout.setVisibility(View.GONE);
			addButton.setVisibility(View.VISIBLE);
			deleteButton.setVisibility(View.GONE);
		} else
			deleteButton.setVisibility(View.VISIBLE);
	}

	EtcMainHandler handler = new EtcMainHandler(this);

	private StatusClickListener clickListener = new EtcMainClickListener(this);
	
	private StatusClickListener deleteClickListener = new EtcDeleteClickListener(this);

	private StatusClickListener rowClickListener = new EtcRowClickListener(this);

	boolean hasLoaded = false;

	private StatusClickListener queryClickListener = new EtcQueryClickListener(this);

	private boolean hasPlate(List etcList, String plate) {
		// Stops at the first match. plate must not be null because equals is called on it.
		boolean has = false;
		for (int i = 0; i < etcList.size(); i++) {
			if (plate.equals(((MenuItem2) etcList.get(i)).icon)) {
				has = true;
				break;
			}
		}
		return has;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 1000:
			if (data != null) {
				MenuItem2 etcStruct = (MenuItem2) data
						.getSerializableExtra("addEtcStruct");
				String ownerName = etcStruct.getUrl();
				String plateNo = etcStruct.getIcon();
				String plateColor = etcStruct.getType();
				String msg = etcStruct.getTitle();
				// A plate already in the list is ignored, so duplicates are never added, but
				// visibility is still refreshed. A new entry is copied field by field and placed
				// at the front.
				if (!hasPlate(etcList, plateNo)) {
					MenuItem2 newEtcStruct = 
						new MenuItem2();
					newEtcStruct.setUrl(ownerName);
					newEtcStruct.setIcon(plateNo);
					newEtcStruct.setType(plateColor);
					// The title is copied only when the returned record has one; otherwise the new
					// entry's title stays at its default.
					if (msg != null) {
						newEtcStruct.setTitle(msg);
					}
					etcList.addFirst(newEtcStruct);
					etcAdapter.notifyDataSetChanged();
				}
				updateVisibility(true, etcList);
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.account_etc_main);
		context = this;
		bindViews();
		loadRecords();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The user id is read again on every resume so later handlers see a login that happened
		// while away; the records are not reloaded here.
		userType = UserSession.getInstance().getUserId();
	}

	private void loadRecords() {
		userType = UserSession.getInstance().getUserId();
		prefs = new UpdateFlagStore(this);
		records = LifePayCache.getLifePayList("3", this);
		// 0 or 1000: no user logged in, show the cached records only
		if ((userType == 0) || (userType == 1000)) {
			etcList.addAll(records);
			etcAdapter.notifyDataSetChanged();
			updateVisibility(true, etcList);
		} else {
			// The flag is cleared right after the upload, so the upload happens once until
			// something sets the flag again. The server fetch runs either way.
			if (prefs.getUpdateFlag("etcRecord")) {
				UserAccountApi.uploadEtcs(userType,
						records);
				prefs.setUpdateFlag("etcRecord",
						false);
			}
			fetchRecords();
		}
	}

	private void fetchRecords() {
		UserAccountApi.getUserEtcs(
				userType, new EtcListObserver(this));
	}

	private void bindViews() {
		headerImage =(ImageView) findViewById(R.id.right_life_pay_etc_activity_rl1_iv_return);
		editButton = (Button) findViewById(R.id.right_life_pay_etc_activity_rl1_bt_edit);
		addButton = (Button) findViewById(R.id.right_life_pay_etc_activity_rl2_add);
		emptyLayout = (LinearLayout) findViewById(R.id.right_life_pay_etc_activity_rl2_ll);
		deleteButton = (Button) findViewById(R.id.right_life_pay_etc_activity_rl2_ll_bt_allselect);
		queryButton = (Button) findViewById(R.id.right_life_pay_etc_activity_rl2_ll_bt_del);
		listView = (ListView) findViewById(R.id.right_life_pay_etc_activity_lv_content);
		headerImage.setOnClickListener(clickListener);
		editButton.setOnClickListener(clickListener);
		addButton.setOnClickListener(clickListener);
		deleteButton.setOnClickListener(clickListener);
		queryButton.setOnClickListener(clickListener);
		emptyLayout.setVisibility(View.GONE);
		editButton.setText("编辑");
		// The list must exist before the adapter, which is built on this same list; that is why
		// onCreate runs bindViews before loadRecords.
		etcList = new LinkedList();
		etcAdapter = new RightMenuAdapter(this,R.layout.account_etc_list_item,
				etcList, rowClickListener, deleteClickListener, queryClickListener);
		listView.setAdapter(etcAdapter);
	}

	protected void deleteEtc(int userType, final MenuItem2 struct) {
		// Deletion starts by requesting the plate's payment records. EtcDeleteObserver is given
		// the record to remove. The userType parameter hides the field of the same name.
		UserAccountApi.getPayRecords(
				userType, struct.getIcon(), new EtcDeleteObserver(this, struct));
	}
}
