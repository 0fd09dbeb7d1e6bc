/*
 * Parcelable creator for WifiHotSpotData. createFromParcel hands the parcel to the
 * WifiHotSpotData(Parcel) constructor, and newArray returns a typed array of the given size filled
 * with nulls.
 */
package com.zalvafen.smartcity.bean.rightmenu;

import android.os.Parcel;
import android.os.Parcelable;

class WifiHotSpotDataCreator implements Parcelable.Creator {

	public WifiHotSpotData parseFromParcel(Parcel src) {
		return new WifiHotSpotData(src);
	}

	public WifiHotSpotData[] createArray(int size) {
		return new WifiHotSpotData[size];
	}

	@Override
	public Object createFromParcel(Parcel source) {
		return this.parseFromParcel(source);
	}

	@Override
	public Object[] newArray(int size) {
		return this.createArray(size);
	}
}
