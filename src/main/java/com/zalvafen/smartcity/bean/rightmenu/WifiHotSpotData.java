/*
 * Stores a Wi-Fi hotspot's SSID, password, center coordinates and radius, and passes it between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor, reached through
 * the WifiHotSpotDataCreator held in CREATOR, must keep the same field order.
 */
package com.zalvafen.smartcity.bean.rightmenu;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * WIFI热点
 */
public class WifiHotSpotData implements Parcelable {
	String ssid;
	String password;
	double latitude;
	double longitude;
	/*区域半径*/
	double radius;

	
	public static final Parcelable.Creator CREATOR = new WifiHotSpotDataCreator();

	/**
	 * Reads in the order writeToParcel writes: two strings, then latitude, longitude and radius as
	 * doubles. Swapping any two of the doubles would mix up the values without raising an error.
	 */
	public WifiHotSpotData(Parcel parcel) {
		ssid = parcel.readString();
		password = parcel.readString();
		latitude = parcel.readDouble();
		longitude = parcel.readDouble();
		radius = parcel.readDouble();
	}
	
	public WifiHotSpotData(String ssid,String pwd,double latitude,double longitude,double r) {
		this.ssid = ssid;
		this.password = pwd;
		this.latitude = latitude;
		this.longitude = longitude;
		this.radius = r;
	}

	public String getSsid() {
		return ssid;
	}

	public String getPassword() {
		return password;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	@Override
	public int describeContents() {
		// Zero means the parcel holds no special objects such as file descriptors.
		return 0;
	}

	public double getRadius() {
		return radius;
	}
	

	@Override
	public void writeToParcel(Parcel dest, int flag) {
		dest.writeString(ssid);
		dest.writeString(password);
		dest.writeDouble(latitude);
		dest.writeDouble(longitude);
		dest.writeDouble(radius);
	}

}
