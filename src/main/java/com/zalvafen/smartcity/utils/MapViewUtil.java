/*
 * Keeps one shared AMap and draws, clears and frames markers on it. getInstance creates the single
 * instance on its first call. setMap stores the map in a static field and installs marker-click
 * and info-window handlers; it must run with a non-null map before the callback setters, which
 * call the map directly. Each show method destroys the markers it last drew, adds one marker per
 * item and records them in markers. It returns a map from marker id to the source item. The camera
 * methods do nothing while no map is set.
 */
package com.zalvafen.smartcity.utils;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.overlay.PoiOverlay;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.bean.trans.LocationPoint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MapViewUtil {
	private static MapViewUtil instance = null;
	/**
	 * Static, so it is shared by every reference and read directly by MapClickListener; it is
	 * assigned by setMap.
	 */
	static AMap map;
	/**
	 * Markers drawn by the latest show call. Each show call and clearMarkers destroy and empty
	 * this list, and MapClickListener walks it to hide info windows.
	 */
	List markers = new ArrayList();
	private PoiOverlay poiOverlay;
	/**
	 * Ten marker icons; the cycling show methods pick one by item index modulo this size, so the
	 * eleventh item (i = 10) reuses the first icon.
	 */
	private static List iconResIds = new ArrayList();
	static {
		iconResIds.add(R.drawable.poi_marker_1);
		iconResIds.add(R.drawable.poi_marker_2);
		iconResIds.add(R.drawable.poi_marker_3);
		iconResIds.add(R.drawable.poi_marker_4);
		iconResIds.add(R.drawable.poi_marker_5);
		iconResIds.add(R.drawable.poi_marker_6);
		iconResIds.add(R.drawable.poi_marker_7);
		iconResIds.add(R.drawable.poi_marker_8);
		iconResIds.add(R.drawable.poi_marker_9);
		iconResIds.add(R.drawable.poi_marker_10);
	}
	private UiSettings uiSettings;

	/**
	 * Lazily creates the instance on the first call; later calls return the same object.
	 */
	public static MapViewUtil getInstance() {
		if (instance == null) {
			instance = new MapViewUtil();
		}
		return instance;
	}

	private MapViewUtil() {
	}

	public void setTrafficEnabled(boolean isenabled) {
		if (map != null) {
			map.setTrafficEnabled(isenabled);
			map.invalidate();
		}
	}

	public void setMap(AMap map) {
		// Assigns the static field, so every holder of the instance sees this map.
		this.map = map;
		if(this.map != null){
			//默认状态下缩放控件不显示
			uiSettings = map.getUiSettings();
			uiSettings.setZoomControlsEnabled(false);//设置缩放控件不显示
			map.setOnMarkerClickListener(new MarkerClickListener(this));
			
			map.setInfoWindowAdapter(new MapInfoWindowAdapter(this));
		}

	}
	
	public void setOnInfoWindowClickCallback(
			InfoWindowClickCallback infoWindowClickCallback) {
		// A null callback is ignored, which leaves any earlier info-window listener in place.
		// Needs setMap to have run with a non-null map.
		if(infoWindowClickCallback != null)
		map.setOnInfoWindowClickListener(new InfoWindowClickListener(this,
				infoWindowClickCallback));
	}

	public void setOnMapClickCallback(MapClickCallback callback) {
		// Unlike the other setters, this one accepts null; MapClickListener then ignores clicks,
		// including the info-window hiding.
		map.setOnMapClickListener(new MapClickListener(this, callback));

	}

	public void setOnMapLoadedCallback(MapLoadedCallback callblack) {
		if(callblack != null)
		map.setOnMapLoadedListener(new MapLoadedListener(this,callblack));
	}

	/**
	 * Draws one marker per LocationPoint at its lat/lng, titled with its name, with icons cycling
	 * through iconResIds. Returns marker id → point so a clicked marker can be traced back. With
	 * no map it returns an empty map and leaves old markers in place.
	 */
	public Map showTransMarkers(List<LocationPoint> becchLocations) {
		Map markerMap = new HashMap();
		if (map == null) {
			return markerMap;
		}
		if (markers != null) {
			// Old markers are destroyed before the new ones are added, so afterwards the list
			// holds only this call's markers.
			for (Object marker2D : markers) {
				((Marker) marker2D).destroy();
			}
			markers.clear();
		}
		int length = (becchLocations).size();
		MarkerOptions markerOptions = null;
		LatLng latLng = null;

		for (int i = 0; i < length; i++) {
			LocationPoint bean = becchLocations.get(i);
			markerOptions = new MarkerOptions();
			latLng = new LatLng(bean.lat, bean.lng);
			markerOptions
					.position(latLng)
					.title(bean.name)
					.icon(BitmapDescriptorFactory
							.fromResource((Integer) iconResIds.get(i
									% (iconResIds.size()))));
			Marker marker = map.addMarker(markerOptions);
			markerMap.put(marker.getId(), bean);
			markers.add(marker);
			LogUtil.log("AMapViewUtil", "lat:" + bean.lat + ",lon:" + bean.lng
					+ ",title:" + bean.name);
		}
		return markerMap;
	}
	/**
	 * Same as showTransMarkers, but every marker uses the single location_marker icon.
	 */
	public Map showTransMarkersWithIcon(List<LocationPoint> becchLocations) {
		Map markerMap = new HashMap();
		if (map == null) {
			return markerMap;
		}
		if (markers != null) {
			for (Object marker2D : markers) {
				((Marker) marker2D).destroy();
			}
			markers.clear();
		}
		int length = (becchLocations).size();
		MarkerOptions markerOptions = null;
		LatLng latLng = null;

		for (int i = 0; i < length; i++) {
			LocationPoint bean = becchLocations.get(i);
			markerOptions = new MarkerOptions();
			latLng = new LatLng(bean.lat, bean.lng);
			markerOptions
					.position(latLng)
					.title(bean.name)
					.icon(BitmapDescriptorFactory
							.fromResource(R.drawable.location_marker));
			Marker marker = map.addMarker(markerOptions);
			markerMap.put(marker.getId(), bean);
			markers.add(marker);
			LogUtil.log("AMapViewUtil", "lat:" + bean.lat + ",lon:" + bean.lng
					+ ",title:" + bean.name);
		}
		return markerMap;
	}
	/**
	 * Same flow as showTransMarkers, but for PoiItems, using each item's LatLonPoint and title.
	 */
	public Map showPoiMarkers(List<PoiItem> poiItems) {
		Map markerMap = new HashMap();
		if (map == null) {
			return markerMap;
		}
		if (markers != null) {
			for (Object marker2D : markers) {
				LogUtil.log("AMapViewUtil", "markerList.size():"
						+ markers.size());
				((Marker) marker2D).destroy();
			}
			markers.clear();
		}
		LatLonPoint latLonPoint = null;
		int length = poiItems.size();
		MarkerOptions markerOptions = null;
		LatLng latLng = null;
		PoiItem poiItem = null;
		for (int i = 0; i < length; i++) {
			poiItem = poiItems.get(i);
			markerOptions = new MarkerOptions();
			latLonPoint = poiItem.getLatLonPoint();
			latLng = new LatLng(latLonPoint.getLatitude(),
					latLonPoint.getLongitude());
			markerOptions
			.position(latLng)
			.title(poiItem.getTitle())
			.icon(BitmapDescriptorFactory
					.fromResource((Integer) iconResIds.get(i
							% (iconResIds.size()))));
			Marker marker = map.addMarker(markerOptions);
			markerMap.put(marker.getId(), poiItem);
			// the marker carries its index in the list
			marker.setObject(i);
			markers.add(marker);
			LogUtil.log("AMapViewUtil", "lat:" + latLonPoint.getLatitude()
					+ ",lon:" + latLonPoint.getLongitude() + ",title:"
					+ poiItem.getTitle());
		}
		return markerMap;
	}
	
	/**
	 * Same as showPoiMarkers, but with the single location_marker icon and without storing the
	 * index on the marker.
	 */
	public Map showPoiMarkersWithIcon(List<PoiItem> poiItems) {
		Map markerMap = new HashMap();
		if (map == null) {
			return markerMap;
		}
		if (markers != null) {
			for (Object marker2D : markers) {
				LogUtil.log("AMapViewUtil", "markerList.size():"
						+ markers.size());
				((Marker) marker2D).destroy();
			}
			markers.clear();
		}
		LatLonPoint latLonPoint = null;
		int length = poiItems.size();
		MarkerOptions markerOptions = null;
		LatLng latLng = null;
		PoiItem poiItem = null;
		for (int i = 0; i < length; i++) {
			poiItem = poiItems.get(i);
			markerOptions = new MarkerOptions();
			latLonPoint = poiItem.getLatLonPoint();
			latLng = new LatLng(latLonPoint.getLatitude(),
					latLonPoint.getLongitude());
			markerOptions
			.position(latLng)
			.title(poiItem.getTitle())
			.icon(BitmapDescriptorFactory
					.fromResource(R.drawable.location_marker));
			Marker marker = map.addMarker(markerOptions);
			markerMap.put(marker.getId(), poiItem);
			markers.add(marker);
			LogUtil.log("AMapViewUtil", "lat:" + latLonPoint.getLatitude()
					+ ",lon:" + latLonPoint.getLongitude() + ",title:"
					+ poiItem.getTitle());
		}
		return markerMap;
	}

	/**
	 * One point centres the camera on it at zoom 15. Two or more fit the camera to their bounding
	 * box, where 15 is the padding argument of newLatLngBounds, not a zoom. An empty list only
	 * redraws.
	 */
	public void zoomToTransItems(List<LocationPoint> pointitems) {
		if (map == null||pointitems==null) {
			return;
		}
		if (pointitems.size() == 1) {
			LocationPoint point = pointitems.get(0);
			map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(
					point.lat, point.lng), 15));
		} else if (pointitems.size() >= 1) {
			LatLngBounds llBounds = null;
			LatLngBounds.Builder b = new LatLngBounds.Builder();
			for (LocationPoint poiItem : pointitems) {
				b.include(new LatLng(poiItem.lat, poiItem.lng));
			}
			llBounds = b.build();
			map.moveCamera(CameraUpdateFactory.newLatLngBounds(llBounds, 15));

		}
		map.invalidate();
	}
	/**
	 * Same framing rules as zoomToTransItems, reading coordinates from each PoiItem's LatLonPoint.
	 */
	public void zoomToPoiItems(List<PoiItem> poiItems) {
		if (map == null||poiItems==null) {
			return;
		}
		if (poiItems.size() == 1) {
			PoiItem poiItem = poiItems.get(0);
			map.moveCamera(CameraUpdateFactory
					.newLatLngZoom(new LatLng(poiItem.getLatLonPoint()
							.getLatitude(), poiItem.getLatLonPoint()
							.getLongitude()), 15));
		} else if (poiItems.size() >= 1) {
			LatLngBounds llBounds = null;
			LatLngBounds.Builder b = new LatLngBounds.Builder();
			for (PoiItem poiItem : poiItems) {
				LatLonPoint latLonPoint = poiItem.getLatLonPoint();
				b.include(new LatLng(latLonPoint.getLatitude(), latLonPoint
						.getLongitude()));
			}
			llBounds = b.build();
			map.moveCamera(CameraUpdateFactory.newLatLngBounds(llBounds, 15));

		}
		map.invalidate();
	}

	/**
	 * Does nothing unless poiOverlay has been set.
	 */
	public void clearPoiOverlay() {
		if (poiOverlay != null) {
			poiOverlay.removeFromMap();
			map.invalidate();
		}
	}
	/**
	 * Destroys every drawn marker, empties the list and redraws. With no map set, the list is left
	 * as it is.
	 */
	public void clearMarkers() {
		if (map == null) {
			return ;
		}
		if (markers != null) {
			for (Object marker2D : markers) {
				((Marker) marker2D).destroy();
				
			}
			markers.clear();
			map.invalidate();
			return ;
		}
	}
	/**
	 * Centres on the fix's latitude and longitude at the given zoom; location must not be null.
	 */
	public void moveCameraToLocation(AMapLocation location,float zoom) {
		if (map == null) {
			return ;
		}
		CameraUpdate cameraUpdate=CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), zoom);
		map.moveCamera(cameraUpdate);
		map.invalidate();
	}

	public void moveCameraToLatLng(LatLng latLng, float zoom) {
		if (map == null) {
			return ;
		}
		CameraUpdate cameraUpdate=CameraUpdateFactory.newLatLngZoom(latLng, zoom);
		map.moveCamera(cameraUpdate);
		map.invalidate();
	}

	/**
	 * Zooms in one step, without the invalidate call that the other camera methods make.
	 */
	public void zoomIn() {
		if (map == null) {
			return ;
		}
		
		map.moveCamera(CameraUpdateFactory.zoomIn());
	}
	public void zoomOut() {
		if (map == null) {
			return ;
		}
		map.moveCamera(CameraUpdateFactory.zoomOut());
	}
}
