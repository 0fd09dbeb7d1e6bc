package com.zalvafen.smartcity.bean.activity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Lets Android unmarshal ActivityListDataStruct objects: each one is rebuilt through its Parcel
 * constructor, and newArray sizes typed arrays.
 */
class ActivityListCreator implements Parcelable.Creator<ActivityListDataStruct> {
	// 返回的参数要用自定义的类
	@Override
	public ActivityListDataStruct createFromParcel(Parcel source) {
		return new ActivityListDataStruct(source);
	}

	// 自定义类的对象数组
	@Override
	public ActivityListDataStruct[] newArray(int size) {
		return new ActivityListDataStruct[size];
	}
	

	}
