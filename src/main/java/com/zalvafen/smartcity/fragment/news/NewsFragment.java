/*
 * Shows a device list split into grouped pages under a tab indicator. onCreateView inflates the
 * layout, reads the city name, builds the adapter and views, creates dataHandler, and then starts
 * the notice and login threads. Their results come back as messages to NewsMessageHandler, which
 * fills the pager and calls initTabIndicator. The retry view restarts the login thread after a
 * failure.
 */
package com.zalvafen.smartcity.fragment.news;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.adapter.RegionPagerAdapter;
import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.bean.trans.TransBuffers;
import com.zalvafen.smartcity.bean.trans.TransLabel;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewsFragment extends Fragment
{

	/**
	 * tabNames and tabIds take whatever arrays TransBuffers holds at construction. Reassigning
	 * those statics later does not change these fields.
	 */
	public NewsFragment()
	{
		currentTab = 0;
		fragmentCache = new SparseArray();
		categoryLoader = new CategoryLoadRunnable(this);
		noticeLoader = new CityNameLoadRunnable(this);
		tabNames = TransBuffers.stringCache;
		tabIds = TransBuffers.intBuffer;
		deviceLoader = new DeviceLoginRunnable(this);
	}

	/**
	 * Calls the indicator's a method with one constant for the previous index and another for the
	 * new one, then records the new index. When the index is unchanged, only the new one is
	 * passed.
	 */
	private void highlightTab(int tabIndex)
	{
		if (currentTab == tabIndex)
		{
			tabIndicator.a(tabIndex, 0xff4381be);
		} else
		{
			tabIndicator.a(currentTab, 0xff000000);
			tabIndicator.a(tabIndex, 0xff4381be);
			currentTab = tabIndex;
		}
	}

	/**
	 * Static entry point so package classes such as NewsMessageHandler and TabPageChangeListener
	 * can reach the private highlightTab.
	 */
	static void selectTab(NewsFragment fragment, int tabIndex)
	{
		fragment.highlightTab(tabIndex);
	}

	/**
	 * Lets NewsMessageHandler reveal the tabs and pager once data has arrived.
	 */
	static void showContent(NewsFragment fragment, boolean visible)
	{
		fragment.setContentVisible(visible);
	}

	private void setContentVisible(boolean visible)
	{
		if (visible)
		{
			tabIndicator.setVisibility(View.VISIBLE);
			viewPager.setVisibility(View.VISIBLE);
		} else
		{
			tabIndicator.setVisibility(View.GONE);
			viewPager.setVisibility(View.GONE);
		}
	}

	private void initAdapter()
	{
		FragmentManager fragmentmanager = getFragmentManager();
		pagerAdapter = new RegionPagerAdapter(fragmentmanager, fragmentCache);
		initViews();
	}


	private void initViews()
	{
		viewPager = (ViewPager)rootView.findViewById(R.id.news_fragment_pager);
		contentLayout = (RelativeLayout)rootView.findViewById(R.id.news_content_layout);
		progressBar = (ProgressBar)rootView.findViewById(R.id.news_progress);
		retryView = (TextView)rootView.findViewById(R.id.news_retry);
		retryView.setOnClickListener(new RetryClickListener(this));
	}

	/**
	 * Called from NewsMessageHandler after the pager has its adapter, so setViewPager binds the
	 * indicator to a pager that already has pages.
	 */
	final void initTabIndicator()
	{
		tabIndicator = (TabPageIndicator)rootView.findViewById(R.id.news_fragment_topbar);
		tabIndicator.setViewPager(viewPager);
		tabIndicator.setOnClickListener(new TabClickListener(this));
		tabIndicator.setOnPageChangeListener(new TabPageChangeListener(this));
		tabIndicator.post(new EmptyRunnable(this));
	}

	private void initHandler()
	{
		dataHandler = new NewsMessageHandler(this);
	}			

	/**
	 * Sorts devices into four lists keyed wuchang, hankou, hanyan and qiaosui, by the name text
	 * before the first "Y". Names whose prefix matches none of the four constants are left out,
	 * and a name with no "Y" is compared whole. For the city matching the constant, the list is
	 * returned unchanged under the single key xianning. cityName must be set first.
	 */
	public Map groupByBranch(List devices)
	{
		Map map;
		List wuchangDevices,hankouDevices,hanyanDevices,qiaosuiDevices;
		int i;
		map = new HashMap();
		wuchangDevices = new ArrayList();
		hankouDevices = new ArrayList();
		hanyanDevices = new ArrayList();
		qiaosuiDevices = new ArrayList();
		if(!cityName.equals("\u54B8\u5B81\u5E02")){
			// device names start with the district prefix, separated by "Y"
			for(i=0;i<devices.size();i++){
				TransLabel label = ((TransLabel)devices.get(i));
				// The limit -1 keeps trailing empty strings, but only info[0] is read. For
				// example, "ABCYcam1" splits into ABC and cam1.
				String info[] = label.name.split("Y", -1);
				if(info[0].equals("\u6B66\u6c49\u6B66\u660c")){
					wuchangDevices.add(label);
				} else if(info[0].equals("\u6B66\u6C49\u6C49\u53E3")){
					hankouDevices.add(label);
				} else if(info[0].equals("\u6B66\u6C49\u6C49\u9633")){
					hanyanDevices.add(label);
				} else if(info[0].equals("\u6B66\u6C49\u6865\u96A7")){
					qiaosuiDevices.add(label);
				}
			}
			map.put("wuchang", wuchangDevices);
			map.put("hankou", hankouDevices);
			map.put("hanyan", hanyanDevices);
			map.put("qiaosui", qiaosuiDevices);
		}else
		map.put("xianning", devices);
		return map;
	}
	
	/**
	 * The two threads run concurrently, so the notice and the device list can reach dataHandler in
	 * either order.
	 */
	public void loadData()
	{
		(new Thread(noticeLoader)).start();
		(new Thread(deviceLoader)).start();
	}		

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		rootView = inflater.inflate(R.layout.fragment_news, container, false);
		cityName = UserSession.getInstance().getCityName();
		initAdapter();		
		// dataHandler must exist before loadData starts the threads that post to it.
		initHandler();
		loadData();
		return rootView;
	}

	public void onDestroy()
	{
		// Nulling pagerAdapter and viewPager makes NewsMessageHandler ignore a device list that
		// arrives after destruction.
		fragmentCache = null;
		pagerAdapter = null;
		if (viewPager != null)
		{
			viewPager.removeAllViews();
			viewPager = null;
		}
		super.onDestroy();
	}

	View rootView;
	ViewPager viewPager;
	RegionPagerAdapter pagerAdapter;
	Handler dataHandler;	
	Map groupedMap;
	String cityName;
	ProgressBar progressBar;
	TextView retryView;
	RelativeLayout contentLayout;
	private int currentTab;
	private SparseArray fragmentCache;
	public Runnable categoryLoader;
	private Runnable noticeLoader;
	String[] tabNames;
	int[] tabIds;
	public Runnable deviceLoader;
	private TabPageIndicator tabIndicator;
}
