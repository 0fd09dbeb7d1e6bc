/*
 * Parcelable creator for PoiInfoStruct. createFromParcel passes the parcel to the
 * PoiInfoStruct(Parcel) constructor, and newArray returns a typed PoiInfoStruct array of the
 * requested size filled with nulls.
 */
package com.zalvafen.smartcity.bean.trans;

import android.os.Parcel;
import android.os.Parcelable;

class PoiInfoStructCreator implements Parcelable.Creator {

    public PoiInfoStruct parseFromParcel(Parcel src) {
        return new PoiInfoStruct(src);
    }

    public PoiInfoStruct[] createArray(int size) {
        return new PoiInfoStruct[size];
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
