/*
 * Serializable map point with latitude, longitude, time, name, address and code. Its three
 * constructors each set a different subset of these fields.
 */
package com.zalvafen.smartcity.bean.trans;

import java.io.Serializable;

public class LocationPoint implements Serializable {
    public double lat, lng;
    public long time;
    public String name;
    public String address;
    /**
     * The default "0" remains only with the two shorter constructors. The six-argument one
     * overwrites it, even with null.
     */
    public String code = "0";

    public LocationPoint(double lat, double lng, long time, String name) {
        this.lat = lat;
        this.lng = lng;
        this.time = time;
        this.name = name;
    }

    public LocationPoint(double lat, double lng, long time, String name, String address, String code) {
        this.lat = lat;
        this.lng = lng;
        this.time = time;
        this.name = name;
        this.address = address;
        this.code = code;
    }

    /**
     * Leaves time at 0 and address null.
     */
    public LocationPoint(double lat, double lng, String name) {
        this.lat = lat;
        this.lng = lng;
        this.name = name;
    }
}
