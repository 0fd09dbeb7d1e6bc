// Stand-in for AMap location's AMapLocation (com.amap.api.location): a fix from the host's
// LocationManager, with the city the host's Geocoder names for it (see LocationManagerProxy).
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    private final String city;

    public AMapLocation(Location location, String city) {
        super(location);
        this.city = city;
    }

    public String getCity() {
        return city;
    }
}
