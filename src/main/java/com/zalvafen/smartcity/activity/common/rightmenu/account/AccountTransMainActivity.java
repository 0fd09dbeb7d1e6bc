/*
 * Shows a user's vehicle and personal entries in one list, held in carList and peopleList. When
 * the session is logged in, both lists are filled by background runnables; otherwise they are read
 * in onCreate from JSON stored under car_cache and people_cache in PreferenceStore, and rewritten
 * after each add or edit. Results from the add and edit screens arrive in onActivityResult, keyed
 * by request code. They update the list in memory and post message 0 for people or 4 for cars to
 * handler. deleteCars and deletePeople take '|'-separated positions and collect the matching ids.
 */
package com.zalvafen.smartcity.activity.common.rightmenu.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.ParentTitleActivity;
import com.zalvafen.smartcity.adapter.TransAccountAdapter;
import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.bean.trans.CarTransRecord;
import com.zalvafen.smartcity.bean.trans.DrivingLicence;
import com.zalvafen.smartcity.utils.PreferenceStore;

/**
 * 交通运政号主界面,分两个单选按钮，个人和车辆.
 */
public class AccountTransMainActivity extends ParentTitleActivity {
	Context context;
	Button queryButton;
	ImageView backImage;
	Button nextButton;
	LinearLayout bottomLayout;
	Button addButton;
	Button deleteButton;
	ListView listView;
	RadioButton carRadio;
	RadioButton peopleRadio;

	UserSession appGlobal;

	/**
	 * Raw lists: null means not yet loaded, and the two load methods branch on this.
	 */
	List carList;
	List peopleList;
	/**
	 * Holds whichever list setupAdapter was last given, cars or people alike.
	 */
	TransAccountAdapter peopleAdapter;

	AccountAdapterListener adapterListener = new AccountAdapterListener(this);

	/**
	 * '|'-joined ids of the entries removed by the latest deleteCars or deletePeople call; each
	 * call rebuilds its own string.
	 */
	String deletedCarIds;
	String deletedPeopleIds;
	Handler handler;
	int selectedTab = 0;

	public void bindViews() {
		carRadio = (RadioButton) findViewById(R.id.car_btn);
		peopleRadio = (RadioButton) findViewById(R.id.people_btn);
		addButton = (Button) findViewById(R.id.title_add_btn);
		deleteButton = (Button) findViewById(R.id.title_delete_btn);
		backImage = (ImageView) findViewById(R.id.backIv);
		listView = (ListView) findViewById(R.id.my_jtyzh_lv);
		bottomLayout = (LinearLayout) findViewById(R.id.other_ll);
		queryButton = (Button) findViewById(R.id.transport_query_btn);
		nextButton = (Button) findViewById(R.id.next_btn);
	}

	public void setListeners() {
		backImage.setOnClickListener(new MainBackClickListener(this));
		addButton.setOnClickListener(new AddClickListener(this));
		deleteButton.setOnClickListener(new DeleteClickListener(this));
		// Delete starts out not clickable.
		deleteButton.setClickable(false);
		queryButton.setOnClickListener(new QueryClickListener(this));
		nextButton.setOnClickListener(new NextClickListener(this));
		carRadio.setOnClickListener(new CarRadioListener(this));
		peopleRadio.setOnClickListener(new PeopleRadioListener(this));
	}

	public void initHandler() {
		handler = new MainHandler(this);
	}

	/**
	 * 用新数据刷新列表
	 * 
	 * @param newData
	 */
	public void setupAdapter(List newData) {
		// A new adapter is built on every call instead of updating the old one.
		peopleAdapter = new TransAccountAdapter(
				context, R.layout.item_my_jtyzh, newData, adapterListener);
		listView.setAdapter(peopleAdapter);
	}

	/**
	 * 加载车辆数据到列表中
	 */
	public void loadCarsIfNeeded() {
		// A non-null list, even an empty one, is reused and only message 4 is sent; a logged-in
		// user with no list starts carLoader, and anyone else gets message 5.
		if (carList != null) {
			handler.sendEmptyMessage(4);
		} else {
			if (appGlobal.isLoggedIn()) {
				new Thread(carLoader).start();
			} else {
				handler.sendEmptyMessage(5);
			}
		}
	}

	/**
	 * Same pattern as loadCarsIfNeeded, with message 0 for a loaded list, peopleLoader when logged
	 * in and message 1 otherwise.
	 */
	public void loadPeopleIfNeeded() {
		if (peopleList != null) {
			handler.sendEmptyMessage(0);
		} else {
			if (appGlobal.isLoggedIn()) {
				new Thread(peopleLoader).start();
			} else {
				handler.sendEmptyMessage(1);
			}
		}
	}

	public Runnable syncRunnable = new SyncRunnable(this);
	public Runnable refreshRunnable = new RefreshRunnable(this);

	/**
	 * 获取交通运政号(车)
	 */
	public Runnable carLoader = new CarLoadRunnable(this);
	/**
	 * 获取交通运政号(个人用户)
	 */
	public Runnable peopleLoader = new PeopleLoadRunnable(this);

	/**
	 * 接收返回值，更新界面
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled results are ignored; after this check data is used without a null check.
		if (resultCode != RESULT_OK)
			return;
		String id;
		String number;
		String userId;
		String userName;
		String carType;
		CarTransRecord tmpCar;
		String user;
		DrivingLicence tmpDriver;
		switch (requestCode) {
		// 添加个人
		case 2:
			id = data.getStringExtra("id");
			number = data.getStringExtra("number");
			user = data.getStringExtra("filenumber");
			userName = data.getStringExtra("name");
			tmpDriver = new DrivingLicence(id, number, user, userName);
			// The list is created on the first add, so an add works even before any load.
			if (peopleList == null) {
				peopleList = new ArrayList();
				peopleList.add(tmpDriver);
				handler.sendEmptyMessage(0);
			} else {
				peopleList.add(tmpDriver);
				handler.sendEmptyMessage(0);
			}
			savePeopleCache(peopleList);
			break;

		// 添加车辆
		case 3:
			id = data.getStringExtra("id");
			number = data.getStringExtra("number");
			userName = data.getStringExtra("username");
			userId = data.getStringExtra("userid");
			carType = data.getStringExtra("type");
			// The variable user is reused here to carry the registration date.
			user = data.getStringExtra("reg_date");
			tmpCar = new CarTransRecord(id, number, userId, userName, carType,
					user);

			if (carList == null) {
				carList = new ArrayList();
				carList.add(tmpCar);
				handler.sendEmptyMessage(4);
			} else {
				carList.add(tmpCar);
				handler.sendEmptyMessage(4);
			}
			saveCarCache(carList);
			break;

		// 修改个人
		case 4:
			id = data.getStringExtra("id");
			// The int round-trips through a String back to the same value; -1 means the result
			// carried no index.
			int index = Integer.parseInt(data.getIntExtra("index", -1) + "");
			number = data.getStringExtra("number");
			user = data.getStringExtra("filenumber");
			userName = data.getStringExtra("name");
			tmpDriver = new DrivingLicence(id, number, user, userName);

			// With index -1 the list is left unchanged, but the cache is still rewritten. set()
			// needs a non-null list and 0 <= index < size.
			if (-1 != index) {
				peopleList.set(index, tmpDriver);
				handler.sendEmptyMessage(0);

			}

			savePeopleCache(peopleList);
			break;

		// 修改车辆
		case 5:
			id = data.getStringExtra("id");
			int CarIndex = Integer.parseInt(data.getIntExtra("index", -1) + "");
			number = data.getStringExtra("number");
			userId = data.getStringExtra("userid");
			user = data.getStringExtra("reg_date");
			userName = data.getStringExtra("username");
			carType = data.getStringExtra("type");
			tmpCar = new CarTransRecord(id, number, userId, userName, carType,
					user);

			if (-1 != CarIndex) {
				carList.set(CarIndex, tmpCar);
				handler.sendEmptyMessage(4);
			}
			saveCarCache(carList);
			break;

		}
	}

	public void deleteCars(String ids) {
		// The regex escapes the '|' separator, so "1|3" splits into positions "1" and "3".
		String[] idArr = ids.split("\\u007C");
		for (int i = 0; i < idArr.length; i++) {
			// All ids are read before anything is removed, so each position still refers to the
			// original list; "1|3" gives the ids of entries 1 and 3 joined by '|'.
			if (i == 0) {
				deletedCarIds = ((CarTransRecord) carList.get(Integer
						.parseInt(idArr[i]))).getId();
			} else {
				deletedCarIds = deletedCarIds
						+ "|"
						+ ((CarTransRecord) carList.get(Integer
								.parseInt(idArr[i]))).getId();
			}
		}
		for (int i = 0; i < idArr.length; i++) {
			// Each earlier removal shifts later entries down by one, so i is subtracted; for
			// "1|3", entry 1 is removed, then position 3-1=2, which held original entry 3. This
			// holds only for positions in ascending order.
			int index = Integer.parseInt(idArr[i]) - i;
			carList.remove(index);
		}
	}

	public void deletePeople(String ids) {
		String[] idArr = ids.split("\\u007C");
		for (int i = 0; i < idArr.length; i++) {
			if (i == 0) {
				deletedPeopleIds = ((DrivingLicence) peopleList
						.get(Integer.parseInt(idArr[i]))).getId();
			} else {
				deletedPeopleIds = deletedPeopleIds
						+ "|"
						+ ((DrivingLicence) peopleList.get(Integer
								.parseInt(idArr[i]))).getId();
			}
		}
		for (int i = 0; i < idArr.length; i++) {
			// Same shift rule as in deleteCars: the i-th removal uses the position minus i.
			peopleList.remove(Integer.parseInt(idArr[i]) - i);
		}
	}

	private void loadCache() {
		// The local cache is used only while logged out; logged-in data comes from the loaders.
		if (!appGlobal.isLoggedIn()) {
			loadCarCache();
			loadPeopleCache();
		}
	}

	/**
	 * 更新车辆缓存
	 * 
	 * @param carList
	 */
	void saveCarCache(List carList) {
		// Writes only while logged out; a null or empty list writes nothing, so the previously
		// stored string stays in place.
		if (!UserSession.getInstance().isLoggedIn()) {
			JSONArray array = new JSONArray();
			if (carList != null && carList.size() > 0) {
				// An exception stops adding entries, but those already added are still stored.
				try {
					for (int index = 0; index < carList.size(); index++) {
						CarTransRecord car = (CarTransRecord) carList.get(index);
						JSONObject jsonObject = new JSONObject();
						// The id is not stored, which is why loadCarCache gives every entry the id
						// "-1".
						jsonObject.put("number", car.getNumber());// 车牌号码
						jsonObject.put("userid", car.getUserId());
						jsonObject.put("username", car.getUserName());
						jsonObject.put("regtime", car.getRegTime());
						jsonObject.put("type", car.getType());
						array.put(jsonObject);
					}
				} catch (Exception e) {
				}
				String json = array.toString();
				PreferenceStore.getInstance(context).putString(
						"car_cache",json);
			}
		}
	}

	/**
	 * 更新个人缓存
	 * 
	 * @param peopleList
	 */
	void savePeopleCache(List peopleList) {
		if (!UserSession.getInstance().isLoggedIn()) {
			JSONArray array = new JSONArray();
			// Same rules as saveCarCache: nothing is written for a null or empty list.
			if (peopleList != null && peopleList.size() > 0) {
				try {
					for (int index = 0; index < peopleList.size(); index++) {
						DrivingLicence people = (DrivingLicence) peopleList
								.get(index);
						JSONObject jsonObject = new JSONObject();
						jsonObject.put("number", people.getNumber());
						jsonObject.put("file_number", people.getFileNumber());
						jsonObject.put("name", people.getName());
						array.put(jsonObject);
					}
				} catch (Exception e) {
				}
				String json = array.toString();
				PreferenceStore.getInstance(context).putString(
						"people_cache", json);
			}
		}
	}

	/**
	 * 取出个人缓存
	 */
	private void loadPeopleCache() {
		if (!UserSession.getInstance().isLoggedIn()) {
			String json = PreferenceStore.getInstance(context)
					.getString("people_cache");
			// Parsed entries are appended, creating the list if it is null.
			if (json != null && json.length() > 0) {
				try {
					JSONArray array = new JSONArray(json);
					if (array != null && array.length() > 0) {
						for (int index = 0; index < array.length(); index++) {
							JSONObject jsonObject = array.getJSONObject(index);
							String number = jsonObject.getString("number");
							String filenumber = jsonObject
									.getString("file_number");

							String tmpName = jsonObject.getString("name");
							DrivingLicence tmpDriver = new DrivingLicence("-1",
									number, filenumber, tmpName);
							if (peopleList == null) {
								peopleList = new ArrayList<DrivingLicence>();
								peopleList.add(tmpDriver);
							} else {
								peopleList.add(tmpDriver);
							}
						}
					}
				} catch (Exception e) {
				}
			}
		}
	}

	/**
	 * 取出车辆缓存
	 */
	private void loadCarCache() {
		if (!UserSession.getInstance().isLoggedIn()) {
			String json = PreferenceStore.getInstance(
					context).getString("car_cache");
			if (json != null && json.length() > 0) {
				try {
					JSONArray array = new JSONArray(json);
					if (array != null && array.length() > 0) {
						for (int index = 0; index < array.length(); index++) {
							JSONObject jsonObject = array.getJSONObject(index);
							String carNumber = jsonObject.getString("number");
							String userId = "";
							// A missing userid falls back to an empty string; the other keys are
							// required.
							try {
								userId = jsonObject.getString("userid");
							} catch (Exception e) {

							}
							String userName = jsonObject
									.getString("username");
							String regTime = jsonObject.getString("regtime");
							String type = jsonObject.getString("type");
							CarTransRecord tmpCar = new CarTransRecord("-1",
									carNumber, userId, userName, type, regTime);
							if (carList == null) {
								carList = new ArrayList<CarTransRecord>();
								carList.add(tmpCar);
							} else {
								carList.add(tmpCar);
							}
						}
					}
				} catch (Exception e) {
				}
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.v_my_jtyzh);
		context = this;
		appGlobal = UserSession.getInstance();
		// Needs appGlobal, set just above, and runs before any view is bound, since it only fills
		// the lists.
		loadCache();
		bindViews();
		setListeners();
		initHandler();
		// Fires PeopleRadioListener as if tapped, so it must come after setListeners and
		// initHandler.
		peopleRadio.performClick();
	}

}
