package com.zalvafen.smartcity.bean.trans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 地图上的一个地点（如服务站点），坐标以百万分之一度存放
 */
public class PoiInfoStruct implements Parcelable {
    public static final Parcelable.Creator CREATOR = new PoiInfoStructCreator();

    public int latitudeE6;
    public int longitudeE6;
    public String title;
    public String address;
    public String tel;

    public PoiInfoStruct(int latitudeE6, int longitudeE6, String title, String address, String tel) {
        this.latitudeE6 = latitudeE6;
        this.longitudeE6 = longitudeE6;
        this.title = title;
        this.address = address;
        this.tel = tel;
    }

    PoiInfoStruct(Parcel src) {
        this(src.readInt(), src.readInt(), src.readString(), src.readString(), src.readString());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(latitudeE6);
        dest.writeInt(longitudeE6);
        dest.writeString(title);
        dest.writeString(address);
        dest.writeString(tel);
    }
}
