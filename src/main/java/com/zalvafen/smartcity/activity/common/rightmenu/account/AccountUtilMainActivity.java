/*
 * Keeps two lists of payment-account records, one per source type "1" and "2", read from
 * LifePayCache and shown one at a time in a ListView whose adapter is built on displayRecords.
 * onCreate must call initViews before loadRecords, because initViews reads the source_type extra
 * and creates the adapter and both selection lists that loadRecords fills. For user ids 0 and 1000
 * the cached records are shown directly; for any other id, each cached list whose update flag is
 * set is uploaded and the current type's account list is then requested with an
 * AccountListCallback. New entries arrive through onActivityResult and go to the front of the
 * displayed list.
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
import android.widget.RelativeLayout;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.ParentTitleActivity;
import com.zalvafen.smartcity.adapter.RightMenuStyleAdapter;
import com.zalvafen.smartcity.api.UserAccountApi;
import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.bean.rightmenu.MenuEntry;
import com.zalvafen.smartcity.utils.LifePayCache;
import com.zalvafen.smartcity.utils.LogUtil;
import com.zalvafen.smartcity.utils.StatusClickListener;
import com.zalvafen.smartcity.utils.UpdateFlagStore;

import java.util.LinkedList;
import java.util.List;

/**
 * 把新缴费单位或本地记录的缴费号码，在此管理和显示，并且提供与服务端的同步功能。
 */
public class AccountUtilMainActivity extends ParentTitleActivity {

	AccountPayState loadCallback = new AccountPayState(this);
	AccountQueryState resultCallback = new AccountQueryState(this);

	
	/**
	 * Current tab type from the source_type extra, also used as the cache key in replaceRecords;
	 * it must be non-null since selectTab calls equals on it.
	 */
	String sourceType;
	int userType;
	
	Context context;
	/**
	 * Holds the electricityRecord and waterRecord flags; loadRecords uploads a type only while its
	 * flag is true, then sets it false.
	 */
	private UpdateFlagStore recordStore;

	private ImageView backImage;
	Button clearButton; // 删除按钮
	Button tabButtonOne; // 上Tab
	Button tabButtonTwo; // 下Tab
	private RelativeLayout listContainer; // 列表容器
	private LinearLayout emptyLayout;
	private Button actionButton; // 列表为空时的添加按钮
	Button addButton;
	private Button queryButton;
	private ListView listView;

	
	private LinkedList typeOneRecords; // 本地缓存的用户缴费号码列表
	private LinkedList typeTwoRecords;
	
	private LinkedList cachedRecords;
	
	LinkedList typeOneSelected ; // 选中的用户缴费号码列表
	LinkedList typeTwoSelected;
	/**
	 * The adapter is built with this list, so it is changed in place and followed by
	 * notifyDataSetChanged rather than reassigned.
	 */
	LinkedList<MenuEntry> displayRecords; // 正在显示的用户缴费号码列表
	RightMenuStyleAdapter recordAdapter;

	private StatusClickListener clickListener = new AccountMainClickListener(this);

	/**
	 * Field names differ from the classes they hold: the adapter gets detailListener,
	 * checkListener and deleteListener in that order, so go by the class each one holds.
	 */
	private StatusClickListener deleteListener = new AccountItemCheckListener(this);

	private StatusClickListener checkListener = new AccountItemActionListener(this);
	private StatusClickListener detailListener = new AccountItemQueryListener(this);

	/**
	 * 设置main tab按钮的状态
	 */
	void selectTab(String source) {
		// "1" selects tabButtonOne with the normal color and gives tabButtonTwo the tip color, "2"
		// does the reverse, and any other value changes nothing.
		if (source.equals("1")) {
			tabButtonOne.setSelected(true);
			tabButtonTwo.setSelected(false);
			tabButtonTwo.setTextColor(this.getResources().getColor(R.color.account_entry_tip_color));
			tabButtonOne.setTextColor(this.getResources().getColor(R.color.account_entry_normal_color));
		} else if (source.equals("2")) {
			tabButtonOne.setSelected(false);
			tabButtonTwo.setSelected(true);
			tabButtonTwo.setTextColor(this.getResources().getColor(R.color.account_entry_normal_color));
			tabButtonOne.setTextColor(this.getResources().getColor(R.color.account_entry_tip_color));
		}
	}

	/**
	 * 删除缴费记录
	 */
	void removeRecords(LinkedList selectedList) {
		// Works on the current tab's selection list only: each entry of selectedList equal to one
		// there is collected; other sourceType values return with no change.
		LinkedList removeList = new LinkedList();

		if (this.sourceType.equals("2")) {

			for (int i = 0; i < selectedList.size(); i++) {
				for (int j = 0; j < this.typeTwoSelected.size(); j++) {
					MenuEntry entry = (MenuEntry) selectedList.get(i);
					Object s = this.typeTwoSelected.get(j);
					if (entry.equals(s)) {
						removeList.add(entry);
					}
				}

			}
			// Removing after both loops keeps the indexes used by get(j) valid; removeAll drops
			// every element equal to a collected entry.
			this.typeTwoSelected.removeAll(removeList);
		} else if (this.sourceType.equals("1")) {

			for (int i = 0; i < selectedList.size(); i++) {
				for (int j = 0; j < this.typeOneSelected.size(); j++) {
					MenuEntry entry = (MenuEntry) selectedList.get(i);
					Object s = this.typeOneSelected.get(j);
					if (entry.equals(s)) {
						removeList.add(entry);
					}
				}

			}
			this.typeOneSelected.removeAll(removeList);
		} else {
			return;
		}
	}

	/**
	 * 根据选项卡上面选中的选项,更新列表显示
	 */
	void updateVisibility(boolean added, LinkedList records) {

		// added only picks the first state and an empty list then overrides it: added false with 0
		// records still ends with emptyLayout shown, clearButton hidden and both tabs clickable,
		// while added true with 3 records hides the list but shows clearButton.
		if (added) {

			this.listContainer.setVisibility(View.GONE);
			this.emptyLayout.setVisibility(View.VISIBLE);
		} else {

			this.listContainer.setVisibility(View.VISIBLE);
			this.emptyLayout.setVisibility(View.GONE);
		}

		if (records.size() == 0) {
			listContainer.setVisibility(View.GONE);
			emptyLayout.setVisibility(View.VISIBLE);
			clearButton.setText("");
			clearButton.setVisibility(View.GONE);
			tabButtonTwo.setClickable(true);
			tabButtonOne.setClickable(true);
		} else {
			clearButton.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 判断传递过来的对象是否已经存在
	 */

	private boolean containsRecord(List records, String newEntryTag) {

		// Compares against getUrl, which onActivityResult fills with busscode, and stops at the
		// first match; an empty list gives false.
		String tag;

		boolean contains = false;

		for (int i = 0; i < records.size(); i++) {
			tag = ((MenuEntry) records.get(i)).getUrl();
			if (newEntryTag.equals(tag)) {
				contains = true;
				break;
			}
		}

		return contains;
	}

	/**
	 * 初始化界面及控件
	 */
	private void initViews() {
		this.backImage = (ImageView) this.findViewById(R.id.user_info_back);
		this.clearButton = (Button) this.findViewById(R.id.user_info_clear);
		this.tabButtonTwo = (Button) this.findViewById(R.id.account_utils_electricity);
		this.tabButtonOne = (Button) findViewById(R.id.account_utils_water);
		
		emptyLayout = (LinearLayout) findViewById(R.id.user_info_empty);
		actionButton = (Button) findViewById(R.id.account_info_add);
		listContainer = (RelativeLayout) findViewById(R.id.user_info_info);
		addButton = (Button)findViewById(R.id.user_info_register);// 增加缴费帐号按钮
		queryButton = (Button)findViewById(R.id.user_info_query);// 查询按钮
		
		listView = (ListView) findViewById(R.id.user_info_list);
		
		this.backImage.setOnClickListener(clickListener);
		this.clearButton.setOnClickListener(clickListener);
		this.tabButtonTwo.setOnClickListener(clickListener);
		this.tabButtonOne.setOnClickListener(clickListener);
		this.actionButton.setOnClickListener(clickListener);
		this.addButton.setOnClickListener(clickListener);
		this.queryButton.setOnClickListener(clickListener);

		// Read before the adapter and selectTab, which both use it.
		sourceType = getIntent().getStringExtra("source_type"); // 获得传递进来的参数

		displayRecords = new LinkedList();
		recordAdapter = new RightMenuStyleAdapter(this, R.layout.right_menu_style, displayRecords, sourceType,
				this.detailListener, this.checkListener, deleteListener);

		this.listView.setAdapter(this.recordAdapter);

		typeOneSelected = new LinkedList();
		typeTwoSelected = new LinkedList();
		selectTab(sourceType);// 根据状态，设置选项卡相关按钮的文本及背景

		updateVisibility(true, displayRecords);// 更新列表的显示状态

	}

	/**
	 * 从本地缓存中去掉与给定记录编号相同的记录后重新保存
	 */
	final void replaceRecords(final LinkedList source){
		
		// Rewrites this type's cache without the given entries, matched by url: cached urls A, B,
		// C with source holding B are saved back as A, C after the stored list is cleared.
		cachedRecords = LifePayCache.getLifePayList(sourceType, this); // 重新获得该类型的记录信息
		
		LinkedList removeList = new LinkedList();
		
		for(Object deleteRecord : source)
		{
			MenuEntry deleteEntry = (MenuEntry)deleteRecord;
			for(Object cachedRecord : cachedRecords)
			{
				MenuEntry cachedEntry = (MenuEntry)cachedRecord;
				if(cachedEntry.getUrl().equals(deleteEntry.getUrl()))
				{
					removeList.add(cachedEntry);
				}
			}
		}
		cachedRecords.removeAll(removeList);
		
		LifePayCache.clearLifePayList(sourceType, this);
		LifePayCache.saveLifePayList(sourceType, this, cachedRecords);
	}

	private void loadRecords() {
		userType = UserSession.getInstance().getUserId();

		
		recordStore = new UpdateFlagStore(this);

		typeTwoRecords = LifePayCache.getLifePayList("2", this); // 先加载电费所有的记录
		typeOneRecords = LifePayCache.getLifePayList("1", this);

		int totalRecods = typeTwoRecords.size();
		LogUtil.log("",new StringBuilder(String.valueOf(totalRecods)) .toString());
		// For ids 0 and 1000 the list comes straight from the cache: sourceType "1" shows
		// typeOneRecords, any other value shows typeTwoRecords.
		if (userType == 0 || userType == 1000) {
			this.typeTwoSelected.clear();

			this.typeTwoSelected.addAll(this.typeTwoRecords);

			showRecords(this.sourceType.equals("1") ? this.typeOneRecords : this.typeTwoRecords);
			updateVisibility(true, displayRecords);

			typeOneSelected.clear();

			typeOneSelected.addAll(typeOneRecords);

		} else {

			// The uploads are issued before syncRecords requests the server list; this branch
			// itself puts nothing into displayRecords or the selection lists.
			if (recordStore.getUpdateFlag("electricityRecord")) // 进入该activity的时候，同步电费缴费记录
			{
				UserAccountApi.uploadAccounts(userType, typeTwoRecords, "2");
				recordStore.setUpdateFlag("electricityRecord", false);
			}
			if (recordStore.getUpdateFlag("waterRecord")) // 进入该activity的时候，同步水费缴费记录
			{
				UserAccountApi.uploadAccounts(userType, typeOneRecords, "1");
				recordStore.setUpdateFlag("waterRecord", false);
			}

			syncRecords();
		}
	}

	final void showRecords(LinkedList records) {
		displayRecords.clear();
		displayRecords.addAll(records);
		recordAdapter.notifyDataSetChanged();
	}

	final void syncRecords() {
		// Same test as in loadRecords: ids 0 and 1000 never reach the server, and any other id
		// fetches the list for the current sourceType.
		if (userType == 0)
			return;

		if (userType == 1000)
			return;

		UserAccountApi.getAccounts(userType, sourceType, new AccountListCallback(this));
	}

	protected void deleteRecord(int index, MenuEntry entry) {

		// Only issues a request: pay records for the entry's url and the current type, with index
		// passed through, answered by a PayHistoryCallback that holds the entry.
		UserAccountApi.getPayRecordsByType(index, entry.getUrl(), sourceType, new PayHistoryCallback(
				this, entry));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		switch (requestCode) {
		case 1000:

			// Only request code 1000 is handled; a null intent skips even the updateVisibility
			// call.
			if (data != null) {
				LogUtil.log("","");
				
				MenuEntry entry = (MenuEntry)data.getSerializableExtra("addPayStruct");
				
				String user_num = entry.getTitle();
				String busscode = entry.getUrl();
				String query_qn = entry.getSubtitle();
				String iconUrl = entry.getIcon();

				
				// A url already displayed is ignored. Otherwise a copy goes first, so [A] plus B
				// gives [B, A], and the current tab's selection list becomes that whole list.
				if (!containsRecord(displayRecords, busscode)) {
					LogUtil.log("","");
					MenuEntry rightStruct = new MenuEntry();

					rightStruct.setTitle(user_num);
					rightStruct.setUrl(busscode);
					if(iconUrl!=null)
						rightStruct.setIcon(iconUrl);
					if(query_qn!=null)
						rightStruct.setSubtitle(query_qn);
					
					this.displayRecords.addFirst(rightStruct);
					
					
					recordAdapter.notifyDataSetChanged();
					
						if (this.sourceType.equals("2")) {
							this.typeTwoSelected.clear();
							this.typeTwoSelected.addAll(this.displayRecords);

						} else if (this.sourceType.equals("1")) {

							this.typeOneSelected.clear();
							this.typeOneSelected.addAll(this.displayRecords);
						}
					
				}

				updateVisibility(true, displayRecords);

			}
			break;

		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_layout);

		context = this;

		this.initViews();

		this.loadRecords();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refreshes the field so a later syncRecords uses the current session id, not the one read
		// in loadRecords.
		int userType = UserSession.getInstance().getUserId();
		this.userType = userType;
	}
}
