/*
 * Hosts a 2D map inside a child SupportMapFragment and drives keyword and nearby place searches,
 * drawing their results as markers. onActivityCreated adds the map fragment, and onStart binds the
 * views and then sets up the map once. After that, searchPoi, startNearbySearch and
 * onActivityResult update the markers and the result buttons. Much of the search state lives in
 * public static fields, so every instance shares it and it outlives a recreated fragment.
 */
package com.zalvafen.smartcity.fragment.news;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapsInitializer;
import com.amap.api.maps2d.SupportMapFragment;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.SmartCityApplication;
import com.zalvafen.smartcity.bean.trans.LocationPoint;
import com.zalvafen.smartcity.bean.trans.PoiInfoStruct;
import com.zalvafen.smartcity.utils.InfoWindowClickCallback;
import com.zalvafen.smartcity.utils.LocationHelper;
import com.zalvafen.smartcity.utils.LocationRequester;
import com.zalvafen.smartcity.utils.MapClickCallback;
import com.zalvafen.smartcity.utils.MapLoadedCallback;
import com.zalvafen.smartcity.utils.MapViewUtil;
import com.zalvafen.smartcity.utils.PoiSearchHelper;
import com.zalvafen.smartcity.utils.StatusClickListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MapFragment extends Fragment
{
	private AMap aMap;
	private SupportMapFragment mapFragment;
	private View rootView;
	private LinearLayout layout1;
	LinearLayout layout2;
	private LinearLayout layout3;
	private LinearLayout layout4;
	private LinearLayout layout5;
	private LinearLayout layout6;
	private LinearLayout layout7;
	private LinearLayout layout8;
	private LinearLayout layout9;
	Button trafficButton;
	Button clearButton;
	private Button locateButton;
	private ImageView zoomInView;
	private ImageView zoomOutView;
	private EditText keywordInput;
	TextView resultCountView;
	boolean nextTrafficEnabled;
	LocationHelper mapHelper;
	AMapLocationListener locationListener;
	MapViewUtil routeHelper;
	/**
	 * 0 while a keyword search from searchPoi is current and 1 after startNearbySearch; the
	 * constructor starts it at 0.
	 */
	int searchState;
	/**
	 * These statics are shared by all instances. poiList and poiIndex are replaced from the result
	 * Intent for request 2000, and routePoints is read for request 1000.
	 */
	public static ArrayList poiList;
	public static List routePoints;
	public static int poiIndex;
	public static PoiSearchHelper poiSearcher;
	public static String searchKeyword;
	public static int selectedIndex;
	public static int pageCount;
	public static LatLonPoint defaultLocation;
	/**
	 * selectedIndex starts at page 0, and defaultLocation holds the same coordinates that initMap
	 * first centers the camera on.
	 */
	static
	{
		selectedIndex = 0;
		defaultLocation = new LatLonPoint(30.545815D, 114.339373D);
	}

	/**
	 * Builds the listener and callback objects once per instance, each holding this fragment, so
	 * bindViews and initMap can register them on every start.
	 */
	public MapFragment()
	{
		nextTrafficEnabled = true;
		searchState = 0;
		cancelListener = new HouseSelectRunnable(this);
		poiSearchListener = new HouseWebViewClient(this);
		routeListener = new HouseBackClickListener(this);
		routeResultListener = new HouseFirstTabListener(this);
		nearbyListener = new HouseSecondTabListener(this);
		clickListener = new HouseNewsItemClickListener(this);
	}

	/**
	 * Needs rootView from onCreateView, and onStart calls it on every start. Every clickable view
	 * except layout2 shares clickListener, so that listener has to tell them apart by the View it
	 * receives.
	 */
	private void bindViews()
	{
		layout1 = (LinearLayout)rootView.findViewById(R.id.map_layout_showtools1);
		layout2 = (LinearLayout)rootView.findViewById(R.id.map_layout_allshowtools);
		layout3 = (LinearLayout)rootView.findViewById(R.id.map_layout_showtools0);
		layout4 = (LinearLayout)rootView.findViewById(R.id.map_layout_showtools2);
		layout5 = (LinearLayout)rootView.findViewById(R.id.map_layout_showtools3);
		layout6 = (LinearLayout)rootView.findViewById(R.id.map_layout_showtools4);
		layout7 = (LinearLayout)rootView.findViewById(R.id.map_layout_showtools5);
		layout8 = (LinearLayout)rootView.findViewById(R.id.map_layout_showtools6);
		layout9 = (LinearLayout)rootView.findViewById(R.id.map_layout_showtools7);
		trafficButton = (Button)rootView.findViewById(R.id.map_btn_gettraffic);
		clearButton = (Button)rootView.findViewById(R.id.map_btn_delete);
		locateButton = (Button)rootView.findViewById(R.id.map_btn_getloc);
		zoomInView = (ImageView)rootView.findViewById(R.id.map_btn_max);
		zoomOutView = (ImageView)rootView.findViewById(R.id.map_btn_min);
		keywordInput = (EditText)rootView.findViewById(R.id.map_edit_search);
		resultCountView = (TextView)rootView.findViewById(R.id.map_list_btn);
		layout1.setOnClickListener(clickListener);
		layout3.setOnClickListener(clickListener);
		layout4.setOnClickListener(clickListener);
		layout5.setOnClickListener(clickListener);
		layout6.setOnClickListener(clickListener);
		layout7.setOnClickListener(clickListener);
		layout8.setOnClickListener(clickListener);
		layout9.setOnClickListener(clickListener);
		trafficButton.setOnClickListener(clickListener);
		clearButton.setOnClickListener(clickListener);
		locateButton.setOnClickListener(clickListener);
		zoomInView.setOnClickListener(clickListener);
		zoomOutView.setOnClickListener(clickListener);
		keywordInput.setOnClickListener(clickListener);
		resultCountView.setOnClickListener(clickListener);
	}

	final void searchPoi(String keyword, int count, LatLonPoint lonpoint, String city, String custom)
	{
		// Does nothing until initMap has run for this instance, because aMap is assigned there.
		if (aMap == null)
			return;
		searchState = 0;
		layout2.setVisibility(View.GONE);
		searchKeyword = keyword;
		selectedIndex = count;
		// The search is configured first with the keyword, the center point, a radius argument of
		// 20000, the city and the custom value. Only then is the page at selectedIndex (the count
		// argument) requested, with results going to a PoiSearchCallback bound to this fragment.
		poiSearcher.search(getActivity(), searchKeyword, lonpoint, 20000, city, custom);
		poiSearcher.searchPage(selectedIndex, new PoiSearchCallback(this));
	}

	/**
	 * Runs only while aMap is null, so later onStart calls skip it. Traffic display takes the
	 * value of nextTrafficEnabled, which is then flipped, so the first setup turns traffic on.
	 */
	private void initMap()
	{
		if (aMap == null)
		{
			// map2d asks for its context before the first getMap; the map fragment is not attached yet
			try
			{
				MapsInitializer.initialize(getActivity());
			} catch (RemoteException e)
			{
			}
			// getMap reads mapFragment, which onActivityCreated created and added before onStart
			// calls this method.
			aMap = mapFragment.getMap();
			poiSearcher = PoiSearchHelper.getInstance();
			mapHelper = LocationHelper.getInstance();
			mapHelper.init(SmartCityApplication.locationManager, aMap, getActivity());
			routeHelper = MapViewUtil.getInstance();
			routeHelper.setMap(aMap);
			// The helper gets the map before any callback or camera move, and the camera starts at
			// zoom 15 on the defaultLocation coordinates.
			routeHelper.setOnInfoWindowClickCallback(routeResultListener);
			routeHelper.setOnMapClickCallback(routeListener);
			routeHelper.moveCameraToLatLng(new LatLng(30.545815D, 114.339373D), 15F);
			routeHelper.setOnMapLoadedCallback(poiSearchListener);
			routeHelper.setTrafficEnabled(nextTrafficEnabled);
			nextTrafficEnabled = !nextTrafficEnabled;
		}
	}

	/**
	 * Resets the page index to 0 and marks a nearby search. NearbySearchRunnable then runs on a
	 * new thread with a HouseLoadCallback bound to this fragment, so the UI thread does not wait
	 * for it.
	 */
	final void startNearbySearch()
	{
		poiIndex = 0;
		searchState = 1;
		layout2.setVisibility(View.GONE);
		HouseLoadCallback callback = new HouseLoadCallback(this);
		(new Thread(new NearbySearchRunnable(this, callback, poiIndex))).start();
	}

	/**
	 * Converts every entry of the static poiList into a LocationPoint, then shows the markers and
	 * zooms to fit them. poiList must not be null; the shown caller checks that it is non-null and
	 * non-empty. Example: a latitudeE6 of 30545815 becomes 30.545815.
	 */
	final void updatePoiMarkers()
	{
		LocationPoint point;
		List points;
		Iterator iterator;
		points = new ArrayList();
		iterator = poiList.iterator();
		while (iterator.hasNext())
		{
			PoiInfoStruct poi = (PoiInfoStruct)iterator.next();
			// coordinates are stored in millionths of a degree
			point = new LocationPoint(Double.valueOf(poi.latitudeE6 / 1000000D).doubleValue(), Double.valueOf(poi.longitudeE6 / 1000000D).doubleValue(),
					poi.title);
			points.add(point);
		}
		routeHelper.showTransMarkers(points);
		routeHelper.zoomToTransItems(points);
	}

	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		mapFragment = SupportMapFragment.newInstance();
		// commitAllowingStateLoss lets the add go through even if the activity state was already
		// saved.
		getFragmentManager().beginTransaction().add(R.id.map_baidu_map, mapFragment).commitAllowingStateLoss();
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode)
		{
		case 2000:
			// A 2000 result without an Intent leaves the current markers as they are.
			if (data == null)
				break;
			poiList = data.getParcelableArrayListExtra("POI");
			poiIndex = data.getIntExtra("index", 0);
			// An absent or empty list hides the result-count and clear buttons instead of drawing
			// markers.
			if (poiList != null && poiList.size() != 0)
			{
				updatePoiMarkers();
				resultCountView.setVisibility(View.VISIBLE);
				clearButton.setVisibility(View.VISIBLE);
			} else
			{
				resultCountView.setVisibility(View.GONE);
				clearButton.setVisibility(View.GONE);
			}
			break;

		case 1000:
			// defaultLocation is set in the static initializer, so this branch runs unless
			// something has set it to null. The points come from the static routePoints, not from
			// the Intent, and other request codes are ignored.
			if (defaultLocation != null)
				if (routePoints == null || routePoints.size() == 0)
				{
					resultCountView.setVisibility(View.GONE);
					clearButton.setVisibility(View.GONE);
				} else
				{
					routeHelper.showPoiMarkers(routePoints);
					routeHelper.zoomToPoiItems(routePoints);
					resultCountView.setVisibility(View.VISIBLE);
					clearButton.setVisibility(View.VISIBLE);
				}
			break;
		}
	}

	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
	}

	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		rootView = inflater.inflate(R.layout.fragment_map, container, false);
		return rootView;
	}

	public void onDestroy()
	{
		super.onDestroy();
		// Removal is skipped when either the shared location manager or this fragment's listener
		// is null.
		if (SmartCityApplication.locationManager != null && locationListener != null)
			SmartCityApplication.locationManager.removeUpdates(locationListener);
	}

	public void onStart()
	{
		// bindViews runs before initMap, so the view fields that searchPoi and startNearbySearch
		// touch are set before the map callbacks are registered.
		super.onStart();
		bindViews();
		initMap();
	}

	public static MapFragment newInstance(Bundle args)
	{
		MapFragment fragment = new MapFragment();
		if (args != null)
			fragment.setArguments(args);
		return fragment;
	}

	private DialogInterface.OnCancelListener cancelListener;
	private MapLoadedCallback poiSearchListener;
	private MapClickCallback routeListener;
	private InfoWindowClickCallback routeResultListener;
	LocationRequester nearbyListener;
	private StatusClickListener clickListener;
}
