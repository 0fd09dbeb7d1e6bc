/*
 * Describes one left-menu row that can travel in a Parcel. Rows built with type 6 also pull a url
 * out of their JSON. writeToParcel and LeftMenuStructCreator carry title, sortIndex, subtitle,
 * actionId, type and url in one fixed order, so label and children do not survive parcelling.
 */
package com.zalvafen.smartcity.bean.index;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class IndexLeftMenuListDataStruct implements Parcelable {
	public String title;
	public int sortIndex;
	public String subtitle;
	public int actionId;

	/**
	 * type stays -1 for rows built with the four-argument or the empty constructor.
	 */
	public int type = -1;

	public String label = null;
	public List children;
	public String url = null;

	public IndexLeftMenuListDataStruct(String title, int sortIndex,
			String subtitle, int actionId) {
		this.title = title;
		this.sortIndex = sortIndex;
		this.subtitle = subtitle;
		this.actionId = actionId;
	}

	public IndexLeftMenuListDataStruct(String title, int sortIndex,
			String subtitle, int actionId, int type, String json, List children) {
		this.title = title;
		this.sortIndex = sortIndex;
		this.subtitle = subtitle;
		this.actionId = actionId;
		this.type = type;

		// Only type 6 reads json; a missing url key or invalid JSON leaves url null.
		if (type == 6) {
			try {
				JSONObject o = new JSONObject(json);
				url = o.getString("url");
			} catch (JSONException e) {
			}
		}

		this.children = children;
	}

	public IndexLeftMenuListDataStruct() {
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getTitle() {
		return this.title;
	}

	public int getSortIndex() {
		return this.sortIndex;
	}

	public String getSubtitle() {
		return this.subtitle;
	}

	public int describeContents() {
		return 0;
	}

	public List getChildren() {
		return this.children;
	}

	/**
	 * The write order must match LeftMenuStructCreator.readStruct exactly, so a new field has to
	 * be added at the same position in both.
	 */
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(this.title);
		parcel.writeInt(this.sortIndex);
		parcel.writeString(this.subtitle);
		parcel.writeInt(this.actionId);
		parcel.writeInt(this.type);
		parcel.writeString(this.url);
	}

	public static final Parcelable.Creator CREATOR = new LeftMenuStructCreator();
}
