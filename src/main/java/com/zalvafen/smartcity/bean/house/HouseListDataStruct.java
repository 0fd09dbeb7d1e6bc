package com.zalvafen.smartcity.bean.house;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 楼盘搜索结果的一页（HouseApi.searchHouses）。pageNum为服务器返回的当前页，pageCount为总页数，
 * resultCount为本页楼盘数（setHouseList时填写）。以"HouseInfo"放入Intent传给结果列表页。
 */
public class HouseListDataStruct implements Parcelable {

	public int resultCount;
	public int pageNum;
	public int pageCount;
	private List items = new ArrayList();

	public HouseListDataStruct(int resultCount, int pageNum, int pageCount) {
		this.resultCount = resultCount;
		this.pageNum = pageNum;
		this.pageCount = pageCount;
	}

	public void setHouseList(List list) {
		items = list;
		resultCount = list.size();
	}

	public List getItems() {
		return items;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(resultCount);
		dest.writeInt(pageNum);
		dest.writeInt(pageCount);
		dest.writeList(items);
	}

	public static final Parcelable.Creator<HouseListDataStruct> CREATOR = new Parcelable.Creator<HouseListDataStruct>() {
		@Override
		public HouseListDataStruct createFromParcel(Parcel source) {
			HouseListDataStruct data = new HouseListDataStruct(source.readInt(), source.readInt(), source.readInt());
			source.readList(data.items, HouseListItemStruct.class.getClassLoader());
			return data;
		}

		@Override
		public HouseListDataStruct[] newArray(int size) {
			return new HouseListDataStruct[size];
		}
	};
}
