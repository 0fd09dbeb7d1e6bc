/*
 * Rebuilds IndexLeftMenuListDataStruct objects from a Parcel for its CREATOR, reading fields in
 * the order writeToParcel wrote them; label and children come back null.
 */
package com.zalvafen.smartcity.bean.index;

import android.os.Parcel;
import android.os.Parcelable;

class LeftMenuStructCreator implements Parcelable.Creator {
	public IndexLeftMenuListDataStruct readStruct(Parcel parcel) {
		IndexLeftMenuListDataStruct s = new IndexLeftMenuListDataStruct();
		s.title = parcel.readString();
		s.sortIndex = parcel.readInt();
		s.subtitle = parcel.readString();
		s.actionId = parcel.readInt();
		s.type = parcel.readInt();
		s.url = parcel.readString();
		return s;
	}

	/**
	 * newArray delegates here, so the array it returns has the concrete element type.
	 */
	public IndexLeftMenuListDataStruct[] newStructArray(int size) {
		return new IndexLeftMenuListDataStruct[size];
	}

	@Override
	public Object createFromParcel(Parcel source) {
		return readStruct(source);
	}

	@Override
	public Object[] newArray(int size) {
		return newStructArray(size);
	}
}
