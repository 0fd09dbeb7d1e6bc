package com.zalvafen.smartcity.third.hbl.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 一条馆藏：所在馆藏地（name）、流通类型（type）和册数。
 */
public class Holding implements Parcelable {
	public static final Parcelable.Creator CREATOR = new HoldingCreator();
	public String barcode;
	public String location;
	public String name;
	public int type;
	public int status;
	public int count;

	public static ArrayList fromJsonArray(JSONArray array) throws JSONException {
		ArrayList holdings = new ArrayList();
		for (int i = 0; i < array.length(); i++) {
			JSONObject json = array.getJSONObject(i);
			Holding holding = new Holding();
			holding.barcode = json.optString("barcode");
			holding.location = json.optString("location");
			holding.name = json.optString("name");
			holding.type = json.optInt("type");
			holding.status = json.optInt("status");
			holding.count = json.optInt("count");
			holdings.add(holding);
		}
		return holdings;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(barcode);
		dest.writeString(location);
		dest.writeString(name);
		dest.writeInt(type);
		dest.writeInt(status);
		dest.writeInt(count);
	}
}
