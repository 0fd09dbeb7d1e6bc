package com.zalvafen.smartcity.bean.global;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 栏目所带的一个微博来源：type 为平台("1"/"2")。
 */
public class WeiboInfoDataStruct implements Parcelable {
	public String id;
	public String name;
	public String type;

	public WeiboInfoDataStruct(String id, String name, String type) {
		this.id = id;
		this.name = name;
		this.type = type;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(name);
		dest.writeString(type);
	}

	public static final Parcelable.Creator<WeiboInfoDataStruct> CREATOR = new Parcelable.Creator<WeiboInfoDataStruct>() {
		public WeiboInfoDataStruct createFromParcel(Parcel src) {
			return new WeiboInfoDataStruct(src.readString(), src.readString(), src.readString());
		}

		public WeiboInfoDataStruct[] newArray(int size) {
			return new WeiboInfoDataStruct[size];
		}
	};
}
