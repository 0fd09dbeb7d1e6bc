/*
 * Runs the college home screen: a RadioGroup of five tabs swaps fragments into college_main_body,
 * a title bar shows the chosen college, and a publish button acts according to tabIndex. onCreate
 * reads the intent extras and gets a position, either from the session or by requesting one, after
 * which loadCollegeList runs. It also registers two broadcast receivers and starts an auto-login
 * thread. Helper classes in this package hold the activity and work on its package-private fields
 * (latitude, longitude, loading, loadFailed, selectedItem, tabIndex, hasUnread) and call its final
 * methods. onDestroy cancels fragment tasks, unregisters the receivers and stops the refresh
 * timer.
 */
package com.zalvafen.smartcity.college.activitys;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.SmartCityApplication;
import com.zalvafen.smartcity.activity.common.usercenter.UserCenterLoginZHHBActivity;
import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.college.adapter.CollegeMenuAdapter;
import com.zalvafen.smartcity.college.model.ActivityGridItem;
import com.zalvafen.smartcity.college.callback.CollegeDataCallback;
import com.zalvafen.smartcity.college.callback.CollegeSelectionCallback;
import com.zalvafen.smartcity.college.callback.CountCallback;
import com.zalvafen.smartcity.college.fragment.ActivitiesListFragment;
import com.zalvafen.smartcity.college.fragment.ActivityGridFragment;
import com.zalvafen.smartcity.college.group.activitys.GroupListActivity;
import com.zalvafen.smartcity.college.guidemap.activitys.CollegeGuidemapActivity;
import com.zalvafen.smartcity.college.guidemap.fragment.GuideMapFragment;
import com.zalvafen.smartcity.college.market.activitys.ItemPublishActivity;
import com.zalvafen.smartcity.college.market.fragments.MarketFragment;
import com.zalvafen.smartcity.college.message.task.CountUnreadTask;
import com.zalvafen.smartcity.college.newswall.activitys.CollegeNewswallActivity;
import com.zalvafen.smartcity.college.personalcenter.activitys.PersonalCenterMessageActivity;
import com.zalvafen.smartcity.college.personalcenter.fragments.PersonalCenterFragment;
import com.zalvafen.smartcity.college.task.SchoolListTask;
import com.zalvafen.smartcity.college.weibo.activity.CollegeWeiboPublishActivity;
import com.zalvafen.smartcity.college.weibo.fragment.NewswallFragment;
import com.zalvafen.smartcity.ui.WrapContentGridView;
import com.zalvafen.smartcity.utils.GeoUtils;
import com.zalvafen.smartcity.utils.LocationHelper;
import com.zalvafen.smartcity.utils.NewsHistory;
import com.zalvafen.smartcity.utils.PreferenceStore;
import com.zalvafen.smartcity.utils.StatsDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class CollegeMainActivity extends BaseCheckLoginFragmentActivity
		implements View.OnClickListener {

	/**
	 * Read by showPersonalCenter to decide whether unreadDot is shown; cleared when the message
	 * screen (request 101) returns with no unread messages.
	 */
	Boolean hasUnread = false;

	/**
	 * Starting tab, taken from the intent extra "channel" (default 1). checkTab maps 0 to personal
	 * center, 1 to market, 2 to group, 3 to guide map and 4 to more; any other value selects
	 * personal center.
	 */
	private int channel = 1;
	/**
	 * Shared static list of college maps, each read for "id" and "title". findCollegeById and
	 * resolveCollege need it non-null, and resolveCollege's last fallback also needs it non-empty.
	 */
	static List colleges;
	private WrapContentGridView collegeGrid;
	private TextView errorText;
	private ProgressBar loadingBar;
	ImageView unreadDot;
	private ImageView publishButton;
	private MarketFragment marketFragment;
	private LinearLayout listContainer;
	private ActivityGridFragment moreFragment;
	private GuideMapFragment guidemapFragment;
	private NewswallFragment newswallFragment;
	private SessionReceiver loginReceiver;
	ActivitiesListFragment groupFragment;
	PopupWindow popupWindow;
	PersonalCenterFragment personalCenterFragment;
	private TextView titleView;
	/**
	 * The selected college map; applyCollege does nothing while it is null.
	 */
	Map currentCollege;
	/**
	 * Index of the visible tab as set by the show methods: 0 market, 1 group, 2 newswall, 3 guide
	 * map (also set by showPersonalCenter), 4 more. onClick, clickCurrentTab and request 99 branch
	 * on it.
	 */
	int tabIndex = 3;

	private CollegeRefreshReceiver activitiesCreateReceiver;
	ActivityGridItem selectedItem;
	Context context;
	/**
	 * Preference key under which applyCollege stores the last college title; resolveCollege reads
	 * it back as its third fallback.
	 */
	private final String userCacheName = "COLLEGE_USER_CACHE_NAME";
	Handler handler;
	/**
	 * Position used by sortByDistance. It is filled from the session or by CollegeLocationListener
	 * before loadCollegeList runs, and it is unboxed there, so it must not be null.
	 */
	Double longitude, latitude;
	private RelativeLayout collegeSwitcher;
	private ScheduledExecutorService refreshScheduler;

	private long timestamp = 0;

	private SchoolListTask collegeListTask;
	String userName, userPass;
	private StatsDatabase settings = null;

	private int type;

	private Boolean firstLoad = true;
	private Boolean pendingFlag = false;
	/**
	 * CollegeSelectionListener clears loading and sets loadFailed when home data returns;
	 * refreshColleges reads both flags, but only when dataReady is true.
	 */
	Boolean loading = true;
	Boolean loadFailed = false;
	private Boolean dataReady = false;

	/**
	 * Each of these callback and runnable objects holds this activity and works directly on its
	 * fields.
	 */
	private CollegeSelectionCallback collegeListener = new CollegeSelectionListener(
			this);
	private CollegeDataCallback requestListener = new CollegeLoadCallback(this);

	private Runnable locationLoginRunnable = new LoginTask(this);
	String pendingTitle = "";
	private Runnable personalCenterRunnable = new UserProfileUploadTask(this);
	private CountCallback messageListener = new MessageCountCallback(this);

	private void bindTabs() {
		// 获取RadioGroup
		RadioGroup tabGroup = (RadioGroup) findViewById(R.id.college_main_tab);
		// 添加选中某项监听器
		tabGroup.setOnCheckedChangeListener(new CollegeTabCheckedListener(this));
	}


	/**
	 * initHandler runs first, so handler is already set when autoLogin starts the login thread.
	 */
	private void init() {
		initHandler();
		autoLogin();
	}

	private void initHandler() {
		handler = new LoginResultHandler(this);
	}

	
	/**
	 * Sends the same login action that registerLoginReceiver listens for, so this activity's own
	 * SessionReceiver also receives it.
	 */
	final void sendLoginBroadcast() {
		Intent broadcast = new Intent();
		broadcast.setAction("com.zalvafen.smartcity.login");
		sendBroadcast(broadcast);
	}


	/**
	 * Only when the stored platform is "1" are the saved user name and password read and LoginTask
	 * started on a new thread. Any exception is swallowed, so a failed read just skips auto-login.
	 */
	private void autoLogin() {
		try {
			String platform = PreferenceStore.getInstance(context).getString(
					"platform");
			if (platform != "" && platform != null && platform.equals("1")) {
				userName = PreferenceStore.getInstance(context).getString(
						"user_name");
				userPass = PreferenceStore.getInstance(context).getString(
						"user_pass");
				new Thread(locationLoginRunnable).start();
			}
		} catch (Exception ex) {
		}
	}


	/**
	 * Stopping the previous scheduler first keeps a single refresh loop. The loop runs at once,
	 * then every SmartCityApplication.timeoutSeconds seconds.
	 */
	final void startRefreshTimer() {
		stopRefreshTimer();
		refreshScheduler = Executors.newSingleThreadScheduledExecutor();
		refreshScheduler.scheduleAtFixedRate(new DeferredRefreshTask(this), 0,
				SmartCityApplication.timeoutSeconds, TimeUnit.SECONDS);
	}

	/**
	 * shutdownNow interrupts a running refresh task and drops any pending run; nulling the field
	 * makes a second call do nothing.
	 */
	final void stopRefreshTimer() {
		if (refreshScheduler != null) {
			refreshScheduler.shutdownNow();
			refreshScheduler = null;
		}
	}

	/**
	 * Each call starts a new CountUnreadTask, whose count is delivered to MessageCountCallback.
	 */
	final void loadUnreadMessages() {
		CountUnreadTask unreadTask = new CountUnreadTask(messageListener);
		unreadTask.execute();
	}


	private String packageOf(Context ctx) {
		return ctx.getPackageName();
	}

	/**
	 * Linear scan that parses each entry's "id" as an int and returns the first match, or null
	 * when none matches. A non-numeric id throws NumberFormatException.
	 */
	public static Map findCollegeById(int id) {
		Map college = null;
		for (int index = 0; index < colleges.size(); index++) {
			college = (Map) colleges.get(index);
			int collegeId = Integer.parseInt(college.get("id").toString());
			if (collegeId == id) {
				return college;
			}
		}
		return null;
	}

	/**
	 * Builds new maps holding only distance, id, title, lat and lon, so any other keys of the
	 * input are dropped. It then sorts them nearest first with DistanceComparator. Each entry's
	 * "lat" and "lon" must be numeric strings.
	 */
	List sortByDistance(List list) {
		List newList = new ArrayList();
		double dislatitude, dislongitude;
		double distance[] = new double[list.size()];
		Map map = null;
		for (int i = 0; i < list.size(); i++) {
			map = new HashMap();
			dislongitude = Double.parseDouble((String) ((Map) list.get(i))
					.get("lon"));
			dislatitude = Double.parseDouble((String) ((Map) list.get(i))
					.get("lat"));
			// GeoUtils.distanceMeters takes the longitude before the latitude for both points:
			// first the user's position, then the college's.
			distance[i] = GeoUtils.distanceMeters(longitude, latitude,
					dislongitude, dislatitude);
			map.put("distance", distance[i]);
			map.put("id", ((Map) list.get(i)).get("id"));
			map.put("title", ((Map) list.get(i)).get("title"));
			map.put("lat", ((Map) list.get(i)).get("lat"));
			map.put("lon", ((Map) list.get(i)).get("lon"));
			newList.add(i, map);
		}
		Collections.sort(newList, new DistanceComparator(this));
		return newList;
	}


	/**
	 * Exact, case-sensitive title match; returns null for a null or empty list, or when no title
	 * matches.
	 */
	private Map findCollegeByTitle(String title) {
		if (colleges == null || colleges.size() == 0) {
			return null;
		}
		for (int index = 0; index < colleges.size(); index++) {
			Map college = (Map) colleges.get(index);
			String collegeTitle = college.get("title").toString();
			if (collegeTitle.equals(title)) {
				return college;
			}
		}
		return null;
	}


	/**
	 * The first selection just sets the college and applies it. Later selections reapply only when
	 * the title changes; for example, picking "A" again while "A" is current does nothing.
	 */
	private void switchCollege(String title) {
		if (currentCollege == null) {
			currentCollege = findCollegeByTitle(title);
			applyCollege();
		} else {
			String oldTitle = currentCollege.get("title").toString();
			if (!oldTitle.equals(title)) {
				currentCollege = findCollegeByTitle(title);
				SmartCityApplication.selectedIndex = Integer
						.parseInt(currentCollege.get("id").toString());
				applyCollege();
			}
		}
	}


	/**
	 * Listens for relogin, login, logout and removenotify on the activity context; onDestroy
	 * unregisters the receiver.
	 */
	private void registerLoginReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.zalvafen.smartcity.relogin");
		filter.addAction("com.zalvafen.smartcity.login");
		filter.addAction("com.zalvafen.smartcity.logout");
		filter.addAction("com.zalvafen.smartcity.removenotify");
		loginReceiver = new SessionReceiver(this);
		context.registerReceiver(loginReceiver, filter);
	}


	/**
	 * Runs at the start of onCreate and removes any fragment the framework restored under one of
	 * these tags, so the tab methods add their own instances.
	 */
	private void clearFragments() {
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = getSupportFragmentManager()
				.beginTransaction();
		PersonalCenterFragment personalCenterFragment = (PersonalCenterFragment) fragmentManager
				.findFragmentByTag("Center");
		if (personalCenterFragment != null) {
			fragmentTransaction.remove(personalCenterFragment);
		}

		MarketFragment marketFragment = (MarketFragment) fragmentManager
				.findFragmentByTag("Market");
		if (marketFragment != null) {
			fragmentTransaction.remove(marketFragment);
		}
		ActivitiesListFragment groupFragment = (ActivitiesListFragment) fragmentManager
				.findFragmentByTag("Group");
		if (groupFragment != null) {
			fragmentTransaction.remove(groupFragment);
		}
		GuideMapFragment guidemapFragment = (GuideMapFragment) fragmentManager
				.findFragmentByTag("Guidemap");
		if (guidemapFragment != null) {
			fragmentTransaction.remove(guidemapFragment);
		}
		NewswallFragment newswallFragment = (NewswallFragment) fragmentManager
				.findFragmentByTag("Newswall");
		if (newswallFragment != null) {
			fragmentTransaction.remove(newswallFragment);
		}
		ActivityGridFragment moreFragment = (ActivityGridFragment) fragmentManager
				.findFragmentByTag("more");
		if (moreFragment != null) {
			fragmentTransaction.remove(moreFragment);
		}
		fragmentTransaction.commit();
		// A null name with flag 1 (POP_BACK_STACK_INCLUSIVE) pops the whole back stack.
		getSupportFragmentManager().popBackStack(null, 1);
	}


	/**
	 * Receives the activities_create broadcast that ActivitiesCreateListener sends after a save
	 * without pictures.
	 */
	private void registerActivitiesReceiver() {
		activitiesCreateReceiver = new CollegeRefreshReceiver(this);
		registerReceiver(activitiesCreateReceiver, new IntentFilter(
				"android.receiver.action.activities_create"));
	}


	/**
	 * Does nothing until dataReady is true. After a successful load it fills the popup grid with
	 * selectedItem.items and hides the loading container. After a failure it shows a retry
	 * message. While loading is still true, it leaves the views as they are.
	 */
	final void refreshColleges() {
		if (dataReady) {
			if (!loading && !loadFailed) {
				CollegeMenuAdapter adapter = new CollegeMenuAdapter(context,
						selectedItem.items, popupWindow);
				collegeGrid.setAdapter(adapter);
				collegeGrid.setOnItemClickListener(new PopupItemClickListener(this));
				listContainer.setVisibility(View.GONE);
			} else if (loadFailed) {
				loadingBar.setVisibility(View.GONE);
				errorText.setText("加载失败，单击重试");
				errorText.setVisibility(View.VISIBLE);
			}
		}
	}
	

	/**
	 * Uses a cached session position when one exists and loads the college list at once. Otherwise
	 * the list loads only after CollegeLocationListener receives a fix, or falls back to fixed
	 * coordinates.
	 */
	private void loadLocation() {
		UserSession session = UserSession.getInstance();
		if (session.hasLocation()) {
			latitude = session.getLatitude();
			longitude = session.getLongitude();
			loadCollegeList();
		} else {
			requestLocation();
		}
	}

	private void requestLocation() {
		LocationHelper locator = LocationHelper.getInstance();
		locator.requestLocation(SmartCityApplication.locationManager, null,
				this);
		locator.addListener(new CollegeLocationListener(this));
	}

	private void checkTab() {
		switch (channel) {
		case 0:
			((RadioButton) findViewById(R.id.tab_personalcenter)).setChecked(true);
			break;
		case 1:
			((RadioButton) findViewById(R.id.tab_market)).setChecked(true);
			break;
		case 2:
			((RadioButton) findViewById(R.id.tab_group)).setChecked(true);
			break;
		case 3:
			((RadioButton) findViewById(R.id.tab_guidemap)).setChecked(true);
			break;
		case 4:
			((RadioButton) findViewById(R.id.tab_more)).setChecked(true);
			break;
		default:
			((RadioButton) findViewById(R.id.tab_personalcenter)).setChecked(true);
			break;
		}
	}

	/**
	 * Each call runs a new SchoolListTask, whose results go to CollegeLoadCallback.
	 */
	final void loadCollegeList() {
		collegeListTask = new SchoolListTask(requestListener);
		collegeListTask.execute();
	}

	/**
	 * Publishes the current college to four places: the global selectedIndex, the preference
	 * cache, the session city name and the title view.
	 */
	final void applyCollege() {
		if (currentCollege == null) {
			return;
		}
		SmartCityApplication.selectedIndex = Integer
				.parseInt(this.currentCollege.get("id").toString());
		String title = currentCollege.get("title").toString();
		PreferenceStore.getInstance(context).putString(userCacheName, title);
		UserSession.getInstance().setCityName(title);
		titleView.setText(title);
	}

	/**
	 * Fallback order: first the global selectedIndex (from the intent "uid"), then the session
	 * city name, then the cached title, and last the first college. Example: with selectedIndex -1
	 * and an empty session city, it tries the cached title; if that title matches nothing, it
	 * returns colleges.get(0).
	 */
	final Map resolveCollege() {
		Map college;
		if (SmartCityApplication.selectedIndex != -1) {
			college = findCollegeById(SmartCityApplication.selectedIndex);
			if (college != null) {
				return college;
			}
		}
		String sessionCity = UserSession.getInstance().getCityName();
		if (sessionCity != null && sessionCity.length() > 0) {
			college = findCollegeByTitle(sessionCity);
			if (college != null) {
				return college;
			}
		}
		String cachedCity = PreferenceStore.getInstance(context).getString(userCacheName);
		if (cachedCity != null && cachedCity.length() > 0) {
			college = findCollegeByTitle(cachedCity);
			if (college != null) {
				return college;
			}
		}
		return (Map) colleges.get(0);
	}

	// 个人中心
	final void showPersonalCenter() {
		// tabIndex is set to 3 before the login check, so clickCurrentTab taps the guide map tab
		// while the login screen (REQUEST_LOGIN) opens.
		tabIndex = 3;
		if (!UserSession.getInstance().isLoggedIn()) {
			Intent intent = new Intent();
			intent.setClass(context, UserCenterLoginZHHBActivity.class);
			intent.putExtra("type", 1);
			startActivityForResult(intent, BaseCheckLoginActivity.REQUEST_LOGIN);
			clickCurrentTab();
		} else {
			publishButton.setImageResource(R.drawable.icon_profile_message);
			publishButton.setVisibility(View.GONE);
			if (hasUnread) {
				unreadDot.setVisibility(View.VISIBLE);
			} else {
				unreadDot.setVisibility(View.GONE);
			}
			if (personalCenterFragment == null) {
				personalCenterFragment = new PersonalCenterFragment();
			}
			if (!personalCenterFragment.isAdded()) {
				getSupportFragmentManager().beginTransaction()
						.replace(R.id.college_main_body, personalCenterFragment, PersonalCenterFragment.TAG).commitAllowingStateLoss();
			}
		}
	}

	/**
	 * Each show method sets tabIndex, sets up the publish button and the unread dot, and creates
	 * its fragment once. It replaces the body only when that fragment is not already added.
	 */
	final void showMarket() {
		tabIndex = 0;
		publishButton.setImageResource(R.drawable.alt_104);
		publishButton.setVisibility(View.VISIBLE);
		unreadDot.setVisibility(View.GONE);

		if (marketFragment == null) {
			marketFragment = new MarketFragment();
		}
		if (!marketFragment.isAdded()) {
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.college_main_body, marketFragment, "Market").commit();
		}
	}

	final void showGroup() {
		tabIndex = 1;
		publishButton.setImageResource(R.drawable.alt_68);
		publishButton.setVisibility(View.VISIBLE);
		unreadDot.setVisibility(View.GONE);

		if (groupFragment == null) {
			groupFragment = new ActivitiesListFragment();
		}
		if (!groupFragment.isAdded()) {
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.college_main_body, groupFragment).commit();
		}
	}

	final void showNewswall() {
		tabIndex = 2;
		publishButton.setImageResource(R.drawable.alt_104);
		publishButton.setVisibility(View.VISIBLE);
		unreadDot.setVisibility(View.GONE);

		if (newswallFragment == null) {
			newswallFragment = NewswallFragment.newInstance(0);
		}
		if (!newswallFragment.isAdded()) {
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.college_main_body, newswallFragment).commit();
		}
	}

	/**
	 * Unlike the other tabs, an existing guide map fragment is removed and a new instance is
	 * created on every visit.
	 */
	final void showGuidemap() {
		tabIndex = 3;
		publishButton.setVisibility(View.INVISIBLE);
		unreadDot.setVisibility(View.GONE);

		if (guidemapFragment == null) {
			guidemapFragment = new GuideMapFragment();
		} else {
			getSupportFragmentManager().beginTransaction()
					.remove(guidemapFragment).commitAllowingStateLoss();
			guidemapFragment = null;
			guidemapFragment = new GuideMapFragment();
		}
		if (!guidemapFragment.isAdded()) {
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.college_main_body, guidemapFragment).commit();
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_college;
	}

	public void showMore() {
		tabIndex = 4;
		publishButton.setVisibility(View.INVISIBLE);
		unreadDot.setVisibility(View.GONE);

		if (moreFragment == null) {
			moreFragment = new ActivityGridFragment();
		}
		if (!moreFragment.isAdded()) {
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.college_main_body, moreFragment).commit();
		}
	}

	public PersonalCenterFragment getPersonalCenterFragment() {
		return personalCenterFragment;
	}

	/**
	 * Simulates a click on the tab for tabIndex, which fires the RadioGroup listener again. 0
	 * clicks market, 1 group, 2 personal center, 3 guide map and 4 more; any other value does
	 * nothing.
	 */
	public void clickCurrentTab() {
		if (tabIndex == 0) {
			findViewById(R.id.tab_market).performClick();
		} else if (tabIndex == 1) {
			findViewById(R.id.tab_group).performClick();
		} else if (tabIndex == 2) {
			findViewById(R.id.tab_personalcenter).performClick();
		} else if (tabIndex == 3) {
			findViewById(R.id.tab_guidemap).performClick();
		} else if (tabIndex == 4) {
			findViewById(R.id.tab_more).performClick();
		}
	}

	/**
	 * Request codes: 1 college picker, 2 market publish, 98 personal center item, 99 newswall
	 * publish, REQUEST_LOGIN, and 101 message screen.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 1:
			if (resultCode == RESULT_OK) {
				// On RESULT_OK, data must carry a "title" extra; switchCollege matches it against
				// the college titles.
				switchCollege(data.getStringExtra("title"));
			}
			break;
		case 2:
			if (resultCode == RESULT_OK) {
				if (marketFragment != null) {
					marketFragment.refresh();
				}
			}
			break;
		case 98:
			if (resultCode == RESULT_OK) {
				// The value -1 is passed on when the result has no "id" extra.
				long id = data.getLongExtra("id", -1);
				if (personalCenterFragment != null) {
					personalCenterFragment.refreshItemById(id);
				}
			}
			break;
		case 99:
			if (resultCode == RESULT_OK) {
				if (tabIndex == 2 && newswallFragment != null) {
					newswallFragment.refresh();
				}
			}
			break;
		case BaseCheckLoginActivity.REQUEST_LOGIN:
			if (resultCode == RESULT_OK) {
				UserSession session = UserSession.getInstance();
				if (session.isLoggedIn()) {
					// After a login, showPersonalCenter runs 200 ms later through
					// PersonalCenterRunnable. A RESULT_OK without a session clicks the current tab
					// again, and a cancelled login changes nothing.
					new Handler().postDelayed(new PersonalCenterRunnable(this), 200);
				} else {
					clickCurrentTab();
				}
			}
			break;
		case 101:
			// Any result other than cancel is expected to carry data, since data is read without a
			// null check. When there is no unread message, the flag is cleared and the refresh
			// timer restarts.
			if (resultCode != RESULT_CANCELED) {
				Boolean unread = data.getBooleanExtra("unread", false);
				unreadDot.setVisibility(unread ? View.VISIBLE : View.GONE);
				if (!unread) {
					hasUnread = false;
					unreadDot.setVisibility(View.GONE);
					startRefreshTimer();
				}
			}
			break;
		}
	}

	@Override
	public void onClick(View view) {
		// The publish action follows tabIndex. 0 opens item publishing through
		// startForResultIfLoggedIn (request 2). 1 opens the group list. 2 opens a weibo post with
		// category 7 (request 99). 3 opens messages, passing the dot's visibility as "unread"
		// (request 101). 4 does nothing.
		switch (view.getId()) {
		case R.id.btn_publish:
			if (tabIndex == 0) {
				startForResultIfLoggedIn(new Intent(
						getApplicationContext(),
						ItemPublishActivity.class), 2);
			} else if (tabIndex == 1) {
				startActivity(new Intent(CollegeMainActivity.this,
						GroupListActivity.class));
			} else if (tabIndex == 2) {
				startForResultAfterLogin(new Intent(
								CollegeMainActivity.this,
								CollegeWeiboPublishActivity.class)
								.putExtra("category", 7),
						99);
			} else if (tabIndex == 3) {
				Intent intent = new Intent();
				intent.setClass(context, PersonalCenterMessageActivity.class);
				intent.putExtra("unread",
						(unreadDot.getVisibility() == View.VISIBLE));
				startActivityForResult(intent, 101);
			}
			break;
		}
	}

	/**
	 * Order matters: fragments are cleared before the views are bound. Location loading starts
	 * before the type check. Because finish() does not return, type 1 or 2 still runs the rest of
	 * onCreate, including the receiver registration.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		this.context = this;
		clearFragments();
		settings = new StatsDatabase(context);
		this.channel = this.getIntent().getIntExtra("channel", 1);
		// A "uid" extra preselects a college by id; -1 means none, so resolveCollege falls back to
		// names.
		SmartCityApplication.selectedIndex = this.getIntent().getIntExtra(
				"uid", -1);
		this.type = this.getIntent().getIntExtra("type", 0);

		publishButton = (ImageView) findViewById(R.id.btn_publish);
		unreadDot = (ImageView) findViewById(R.id.img_dot);
		publishButton.setOnClickListener(this);
		((ImageView) findViewById(R.id.btn_back)).setOnClickListener(
				new BackClickListener(this));
		collegeSwitcher = (RelativeLayout) findViewById(R.id.college_selector);
		collegeSwitcher.setOnClickListener(new CollegeListOpenListener(this));
		titleView = (TextView) findViewById(R.id.college_name);

		loadLocation();

		if (type == 1) {
			startActivity(new Intent(context, CollegeGuidemapActivity.class));
			finish();
		} else if (type == 2) {
			startActivity(new Intent(context, CollegeNewswallActivity.class));
			finish();
		}
		bindTabs();
		checkTab();
		registerActivitiesReceiver();
		registerLoginReceiver();
		init();
		SmartCityApplication.isForeground = true;
		ShareSDK.initSDK(context);
	}

	/**
	 * Cancels fragment tasks, unregisters both receivers, stops the timer and the SDK, calls
	 * destory on the shared location manager and clears it, then flushes NewsHistory before
	 * super.onDestroy.
	 */
	@Override
	protected void onDestroy() {
		if (personalCenterFragment != null) {
			personalCenterFragment.cancelTasks();
		}
		if (marketFragment != null) {
			marketFragment.cancelTasks();
		}
		if (groupFragment != null) {
			groupFragment.cancelLoad();
		}
		if (activitiesCreateReceiver != null) {
			unregisterReceiver(activitiesCreateReceiver);
			activitiesCreateReceiver = null;
		}
		if (loginReceiver != null) {
			unregisterReceiver(loginReceiver);
			loginReceiver = null;
		}
		stopRefreshTimer();
		SmartCityApplication.isForeground = false;
		ShareSDK.stopSDK(context);
		if (SmartCityApplication.locationManager != null) {
			SmartCityApplication.locationManager.destory();
			SmartCityApplication.locationManager = null;
		}
		NewsHistory.flush();
		super.onDestroy();
	}

	/**
	 * Back finishes this screen directly instead of popping fragments.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
