/*
 * Shows the campus guide map by embedding an AMap 2D map fragment in its layout and wiring five
 * overlay buttons to listener classes that each hold a reference back to this fragment. Setup is
 * spread across the lifecycle: the layout and buttons are made in onCreateView, the child map
 * fragment is added in onActivityCreated, and the map is fetched and configured in onStart. The
 * initialized flag guards both later steps, so each runs once per instance. The listeners and
 * callbacks read the package-private fields aMap, mapController, locationTracker and
 * locationCallback directly, so these fields must be set before any button is used.
 */
package com.zalvafen.smartcity.college.guidemap.fragment;

import android.os.Bundle;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapsInitializer;
import com.amap.api.maps2d.SupportMapFragment;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.SmartCityApplication;
import com.zalvafen.smartcity.college.fragment.BaseCollegeFragment;
import com.zalvafen.smartcity.utils.LocationHelper;
import com.zalvafen.smartcity.utils.LocationRequester;
import com.zalvafen.smartcity.utils.MapClickCallback;
import com.zalvafen.smartcity.utils.MapLoadedCallback;
import com.zalvafen.smartcity.utils.MapViewUtil;
import com.zalvafen.smartcity.utils.PoiSearchHelper;

public class GuideMapFragment extends BaseCollegeFragment{
	//主要内容
	private SupportMapFragment mapFragment;
	
	//Map相关
	public static LatLonPoint campusLocation = new LatLonPoint(30.545815,114.339373);
	/**
	 * Public and static, so other classes can reach the search helper without holding this
	 * fragment.
	 */
	public static PoiSearchHelper mapHelper;
	AMap aMap;
	/**
	 * Set in initMap; LocateClickListener calls requestLocation on it, so a location request works
	 * only after onStart has run.
	 */
	LocationHelper mapController;
	/**
	 * Camera and zoom helper used by the zoom listeners, MapReadyCallback and LocationCallback; it
	 * stays null until initMap runs.
	 */
	MapViewUtil locationTracker;
	/**
	 * Assigned by LocationCallback from the listener that comes back with a successful fix.
	 */
	AMapLocationListener locationListener;
	
	private Button categoryButton;
	private ImageView queryButton;
	private ImageView locationButton;
	private ImageView zoomInButton;
	private ImageView zoomOutButton;
	
   /******
    * 回调初始化
    ******/
	private Boolean initialized = false;
	/**
	 * The callbacks are built together with the fragment so that each one holds this instance;
	 * initMap registers them with the map helpers.
	 */
	private MapLoadedCallback markerCallback = new MapReadyCallback(this);
	private MapClickCallback cameraCallback = new CameraCallback(this);
	LocationRequester locationCallback = new LocationCallback(this);
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = null;
		if (container != null) {
			// rootView is inherited and kept when the view is recreated, so the layout is inflated
			// and the buttons bound only the first time; with a null container nothing is inflated
			// and null is returned.
			if (rootView == null) {
				rootView = (ViewGroup)inflater.inflate(R.layout.collegeamap_fragment_route, container, false);
				bindButtons();
			}
			view = super.onCreateView(inflater, container, savedInstanceState);
		}
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The child map fragment goes into the collegeamap_routefragment container only before the
		// first initialization; commitAllowingStateLoss lets the add go through even after the
		// state has been saved.
		if (!initialized) {
			mapFragment = SupportMapFragment.newInstance();
			getFragmentManager().beginTransaction().add(R.id.collegeamap_routefragment, mapFragment).commitAllowingStateLoss();
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// onStart runs after onActivityCreated, so mapFragment already exists here; setting
		// initialized stops both the re-add and the re-init on later starts.
		if (!initialized) {
			initMap();
			initialized = true;
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}
	
	
	private void initMap() {
		// A map that has already been fetched is not set up a second time.
		if (aMap == null) {
			// map2d asks for its context before the first getMap
			try {
				// A RemoteException from initialization is swallowed and setup continues.
				MapsInitializer.initialize(getActivity());
			} catch (RemoteException e) {
			}
			aMap = mapFragment.getMap();
			mapHelper = PoiSearchHelper.getInstance();
			mapController = LocationHelper.getInstance();
			// LocationHelper and MapViewUtil come from getInstance, and this fragment hands them
			// its map and activity.
			mapController.init(SmartCityApplication.locationManager,aMap,getActivity());
			locationTracker = MapViewUtil.getInstance();
			locationTracker.setMap(aMap);
			locationTracker.setOnMapClickCallback(cameraCallback);
			// Centres the camera on the fixed campus coordinates at zoom 15 before the load
			// callback is attached; MapReadyCallback may then move it to a selected college.
			locationTracker.moveCameraToLatLng(new LatLng(30.545815,114.339373), 15);
			locationTracker.setOnMapLoadedCallback(markerCallback);
		}
	}
	

	/**
	 * Each listener receives this fragment so it can reach the helpers; findViewById works only
	 * for views in the collegeamap_fragment_route layout.
	 */
	private void bindButtons() {
		categoryButton = (Button)rootView.findViewById(R.id.collegeamap_category_button);
		categoryButton.setOnClickListener(new CategoryClickListener(this));
		
		zoomInButton = (ImageView)rootView.findViewById(R.id.collegeamap_zoomin_button);
		zoomInButton.setOnClickListener(new ZoomInClickListener(this));

		zoomOutButton = (ImageView)rootView.findViewById(R.id.collegeamap_zoomout_button);
		zoomOutButton.setOnClickListener(new ZoomOutClickListener(this));
		
		queryButton = (ImageView)rootView.findViewById(R.id.collegeamap_search_button);
		queryButton.setOnClickListener(new QueryClickListener(this));
		
		locationButton = (ImageView)rootView.findViewById(R.id.collegeamap_centre_button);
		locationButton.setOnClickListener(new LocateClickListener(this));
	}
}
