/*
 * Handles a tap on a map marker. It looks up the POI bound to the marker's id and shows its
 * address and type in the info views. It then stores an id and title for the detail listener and
 * swaps icons so that only the tapped marker is highlighted.
 */
package com.zalvafen.smartcity.college.guidemap.activitys;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.Marker;
import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.college.guidemap.bean.PoiItem2;

class PoiMarkerClickListener implements AMap.OnMarkerClickListener {
	final CollegePoiMapInfoMultiActivity	activity;

	PoiMarkerClickListener(CollegePoiMapInfoMultiActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		// The cast assumes that every marker id was registered in markerPoiMap. An unknown id
		// gives null, and the next line throws.
		PoiItem2 item = (PoiItem2) activity.markerPoiMap.get(marker.getId());
		String address = item.getAddress();
		String type = item.getType();
		activity.addressView.setText(address);
		activity.typeView.setText(type);
		// The item's title string is parsed as the numeric id, so it must hold an integer.
		activity.poiId = Integer.parseInt(item.getTitle());
		activity.poiTitle = item.getAddress();
		// Reset every marker, then highlight the clicked one
		for (int i = 0; i < activity.markers.size(); i++) {
			Marker m = (Marker) activity.markers.get(i);
			m.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.dot));
		}
		marker.setIcon(BitmapDescriptorFactory
				.fromResource(R.drawable.location_sel));
		activity.mapView.invalidate();
		// Returning true consumes the click, so the map skips its own default marker handling.
		return true;
	}
}
