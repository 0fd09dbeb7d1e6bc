/*
 * Receives AMap location fixes for a LocationHelper. Each fix goes first to the helper's external
 * listener and then to its requester. After that, the helper's locationListener is removed from
 * the shared static location client. The plain Location callback and the provider callbacks do
 * nothing.
 */
package com.zalvafen.smartcity.utils;

import android.location.Location;
import android.os.Bundle;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;

class LocationChangeListener implements AMapLocationListener{
	
	final LocationHelper owner;
	
	LocationChangeListener(LocationHelper locationHelper){
		owner = locationHelper;
	}

	@Override
	public void onLocationChanged(Location location) {
		
	}

	@Override
	public void onLocationChanged(AMapLocation location) {
		// Without a map there is no map listener, and init with a map may come before any callback.
		if (owner.externalListener != null) {
			owner.externalListener.onLocationChanged(location);
		}
		if (owner.requester != null) {
			owner.requester.requestLocation(location,this.owner.locationListener);
		}
		
		// This runs after both forwards, so they see the fix before updates are removed.
		if (owner.locationListener!=null) {			
			LocationHelper.locationClient.removeUpdates(owner.locationListener);
		}
	}

	@Override
	public void onProviderDisabled(String provider) {		
		
	}

	@Override
	public void onProviderEnabled(String provider) {
		
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
		
	}
}
