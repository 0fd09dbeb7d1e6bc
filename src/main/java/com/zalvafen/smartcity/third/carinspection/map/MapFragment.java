/*
 * Shows a 2D AMap with one labelled, colour-coded marker per service site and a my-location layer
 * fed by the application-wide location manager. onCreateView sets up the map and then loads sites:
 * the first time through a NearbyQueryTask that fills the static mapData and calls back into
 * addMarkers, and later straight from the cached mapData. Each marker's snippet holds its index,
 * and a tap uses that index to read the site's fields from mapData and open LocationInforActivity
 * with them. Lifecycle calls are forwarded to the MapView, and pausing also stops location
 * updates.
 */
package com.zalvafen.smartcity.third.carinspection.map;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextPaint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.AMap.OnMapLoadedListener;
import com.amap.api.maps2d.AMap.OnMarkerClickListener;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.LocationSource.OnLocationChangedListener;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.SmartCityApplication;
import com.zalvafen.smartcity.third.carinspection.inspection.LocationInforActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 地图
 */
public class MapFragment extends Fragment implements LocationSource, AMapLocationListener, OnMapLoadedListener,
		OnMarkerClickListener {

	/**
	 * Null until initMap runs, so map setup happens once per fragment instance.
	 */
	private AMap aMap;
	private MapView mapView;
	/**
	 * Built in the same order as mapData, so marker index i names the same site in both lists.
	 */
	List sites = null;// 指示标数据列表
	/**
	 * Static, so it outlives the fragment; NearbyQueryTask appends parsed site maps to it, and
	 * loadSites and onMarkerClick read them back by index.
	 */
	static List mapData = new ArrayList();// 全局
	private OnLocationChangedListener locationListener;
	private MyLocationStyle locationStyle;
	/**
	 * Static, so after the first network load later instances of this fragment build their markers
	 * from mapData instead of fetching again.
	 */
	private static boolean needsLoad = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d("MapFragment", "Fragment initialized");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LayoutInflater lif = LayoutInflater.from(getActivity());
		View layout = lif.inflate(R.layout.map_fragment, container, false);
		// The MapView's onCreate must run before initMap asks it for its AMap.
		mapView = (MapView) layout.findViewById(R.id.amap_fragment_map);
		mapView.onCreate(savedInstanceState);
		initMap();
		// Runs after initMap because addMarkers draws on aMap.
		loadSites();
		return layout;
	}

	// 缩放比例(像素比例)
	private Bitmap scaleBitmap(Bitmap bitmap, int newWidth, int newHeight) {

		// 缩放比例
		float scaleWidth = (float) newWidth / bitmap.getWidth();
		// For example, a 100x50 bitmap with newWidth 170 and newHeight 50 gives scales of 1.7 and
		// 1.0.
		float scaleHeight = (float) newHeight / bitmap.getHeight();
		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeight);
		// Returns a new filtered bitmap built through the matrix; the argument is not drawn on.
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}

	private void initMap() {

		if (aMap == null) {
			aMap = mapView.getMap();
			setupMap();
		}
	}

	private void setupMap() {

		locationStyle = new MyLocationStyle();
		locationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.location_marker));

		locationStyle.strokeColor(Color.BLUE);// 设置圆形的边框颜色

		locationStyle.radiusFillColor(Color.argb(100, 0, 0, 80));// 设置圆形的填充颜色

		locationStyle.strokeWidth(0.1f);// 设置圆形的边框粗细
		aMap.setMyLocationStyle(locationStyle);
		// Hands location to this fragment, so the map calls activate and deactivate to start and
		// stop updates.
		aMap.setLocationSource(this);// 设置定位监听

		aMap.setOnMarkerClickListener(this);// 添加点击marker监听事件

		aMap.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示

		// Turning the layer on is what leads the map to call activate.
		aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
	}

	@Override
	public void onMapLoaded() {
	}

	/**
	 * 对marker标注点点击响应事件
	 * 
	 */
	@Override
	public boolean onMarkerClick(Marker marker) {

		// The snippet is the list index that addMarkers wrote as a string, so a tap on any other
		// marker would fail to parse.
		int markerIndex = Integer.valueOf(marker.getSnippet());
		Intent intent = new Intent(getActivity(), LocationInforActivity.class);
		Bundle extras = new Bundle();
		// The casts match the types parseResults stores: Integer id, Float star and Double
		// coordinates, with the rest as Strings.
		extras.putInt("id", ((Integer) ((Map) MapFragment.mapData.get(markerIndex)).get("id")).intValue());
		extras.putString("description", (String) ((Map) MapFragment.mapData.get(markerIndex)).get("description"));
		extras.putString("name", (String) ((Map) MapFragment.mapData.get(markerIndex)).get("name"));
		extras.putString("opentime", (String) ((Map) MapFragment.mapData.get(markerIndex)).get("opentime"));
		extras.putString("hotLine", (String) ((Map) MapFragment.mapData.get(markerIndex)).get("hotLine"));
		extras.putString("defaultPictureURL", (String) ((Map) MapFragment.mapData.get(markerIndex)).get("defaultPictureURL"));
		extras.putFloat("star", ((Float) ((Map) MapFragment.mapData.get(markerIndex)).get("star")).floatValue());
		extras.putString("address", (String) ((Map) MapFragment.mapData.get(markerIndex)).get("address"));
		extras.putDouble("longitude", ((Double) ((Map) MapFragment.mapData.get(markerIndex)).get("longitude")).doubleValue());
		extras.putDouble("latitude", ((Double) ((Map) MapFragment.mapData.get(markerIndex)).get("latitude")).doubleValue());
		intent.putExtras(extras);
		startActivity(intent);
		// Returning true tells the map the click is handled, so its default marker behaviour does
		// not run.
		return true;
	}

	// 根据传入的文字以及圆点颜色生成一个bitmap
	public Bitmap createMarkerIcon(String text, int type) {
		Rect bounds = new Rect();

		TextPaint textPaint = new TextPaint();
		textPaint.setTextSize(24f);
		textPaint.setColor(Color.BLACK);

		// 测量首字符宽度，用于按文字长度缩放底图
		textPaint.getTextBounds(text, 0, 1, bounds);

		// The blank marker image is the base of the label; its height is kept and only its width
		// follows the text.
		Bitmap mark = BitmapDescriptorFactory.fromResource(R.drawable.marker_null).getBitmap();
		// Width is the first character's width times the length times 1.7; a 4-character name
		// whose first glyph is 20 px wide gives 20 * 4 * 1.7 = 136 px.
		mark = scaleBitmap(mark, (int) (bounds.width() * text.length() * 1.7), mark.getHeight());
		Canvas canvasTemp = new Canvas(mark);

		Paint p = new Paint();
		p.setAntiAlias(true);
		p.setColor(type);
		p.setStrokeWidth(3.0f);
		p.setStyle(Paint.Style.FILL);

		// 在canvas上画出圆点位图

		canvasTemp.drawCircle(20, 25, 10, p);
		// 在canvas上写字
		canvasTemp.drawText(text, 35, 30, textPaint);
		// The dot is drawn at x=20 and the text starts at x=35, so the label sits to the right of
		// the dot.
		return mark;
	}

	public void addMarkers(List sites) {

		// One options object is reconfigured for each site before each addMarker call.
		MarkerOptions options = new MarkerOptions();
		options.draggable(true);// marker可拖动
		options.anchor(0.5f, 0.5f);

		if (sites != null && sites.size() > 0) {
			for (int i = 0; i < sites.size(); i++) {
				// The colour comes from flowState: 0 green, 1 orange, 2 red, and any other value
				// gray.
				options.position(new LatLng(((ServiceSite) sites.get(i)).getLatitude(), // 设置位置
						((ServiceSite) sites.get(i)).getLongitude()))
						.title(((ServiceSite) sites.get(i)).getName())// 设置标题
						.snippet(String.valueOf(i))// 用于获取列表中的index
						.icon(BitmapDescriptorFactory.fromBitmap(createMarkerIcon(((ServiceSite) sites.get(i)).getName(),
								((ServiceSite) sites.get(i)).getFlowState() == 0 ? Color.GREEN : ((ServiceSite) sites.get(i))
										.getFlowState() == 1 ? Color.parseColor("#FFA500") : ((ServiceSite) sites.get(i))
										.getFlowState() == 2 ? Color.RED : Color.GRAY)));
				aMap.addMarker(options);
			}
		}
		// Runs even when the list is empty, so the camera always ends at zoom level 12.
		aMap.moveCamera(CameraUpdateFactory.zoomTo(12));// 设置默认缩放
	}

	/**
	 * 定位成功后回调函数
	 */
	@Override
	public void onLocationChanged(AMapLocation amapLocation) {
		// The listener is null once deactivate has run, so late updates are dropped.
		if (locationListener != null && amapLocation != null) {
			locationListener.onLocationChanged(amapLocation);// 显示地图定位结果

			MarkerOptions markerOptions = new MarkerOptions();
			markerOptions.anchor(0.5f, 0.5f);
			markerOptions.position(new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude()));
			markerOptions.draggable(true);// 设置Marker可拖动
			markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.location));
		}
	}

	@Override
	public void activate(OnLocationChangedListener listener) {

		// The listener is kept so that onLocationChanged can pass each fix to the map's location
		// layer.
		locationListener = listener;
		// Without the shared manager no updates are asked for, and the layer stays empty.
		if (SmartCityApplication.locationManager != null) {
			SmartCityApplication.locationManager.requestLocationUpdates("lbs", 2000, 10f, this);
		}
	}

	@Override
	public void deactivate() {

		locationListener = null;
		if (SmartCityApplication.locationManager != null) {
			SmartCityApplication.locationManager.removeUpdates(this);
		}
	}

	@Override
	public void onStatusChanged(String s, int i, Bundle bundle) {
	}

	@Override
	public void onProviderEnabled(String s) {
	}

	@Override
	public void onProviderDisabled(String s) {
	}

	@Override
	public void onLocationChanged(Location arg0) {
	}

	@Override
	public void onResume() {
		super.onResume();
		mapView.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		mapView.onPause();
		// Stops location updates while the fragment is not visible; the map calls activate again
		// when it needs them.
		deactivate();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Can be called before onCreateView has created the map view, hence the null check.
		if (mapView != null) {
			mapView.onSaveInstanceState(outState);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Removes all markers before the view itself is destroyed.
		aMap.clear();
		mapView.onDestroy();
	}

	/**
	 * 在MapFragment显示前加载所有数据
	 */
	void loadSites() {
		// Uses the cache only when a load has already been started and mapData holds entries; with
		// an empty mapData the network is queried again.
		if (!needsLoad && mapData != null && mapData.size() != 0) {
			sites = new ArrayList();
			for (int i = 0; i < mapData.size(); i++) {
				ServiceSite site = new ServiceSite(((Float) ((Map) mapData.get(i)).get("star")).floatValue(),
						(String) ((Map) mapData.get(i)).get("name"),
						((Short) ((Map) mapData.get(i)).get("flowState")).shortValue(),
						((Double) ((Map) mapData.get(i)).get("latitude")).doubleValue(),
						((Double) ((Map) mapData.get(i)).get("longitude")).doubleValue(),
						(String) ((Map) mapData.get(i)).get("defaultPictureURL"), CarListFragment
								.toDistrictName((String) ((Map) mapData.get(i)).get("address")));
				sites.add(site);
			}
			addMarkers(sites);
			return;
		}
		// fetchSites ignores its parameters, so the single null is only a placeholder argument.
		new NearbyQueryTask(this).execute(new String[] { null });
		// Set as soon as the task is started, not when it finishes.
		needsLoad = false;
	}
}
