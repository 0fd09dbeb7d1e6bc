package com.zalvafen.smartcity.bean.activity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一条城市活动，由 ActivityApi 从活动列表和活动详情的 JSON 构造
 */
public class ActivityListDataStruct implements Parcelable {
	public static final Parcelable.Creator<ActivityListDataStruct> CREATOR = new ActivityListCreator();

	public int id;
	// activity_type：活动链接的类型
	public int category;
	// status：活动状态
	public int state;
	// 1 表示需要登录
	public int login;
	public int commentCount;
	public String title;
	public String type;
	public String thumbImage;
	public String imageUrl;
	public String startDate;
	public String endDate;
	public String place;
	public String description;
	// activity_url：活动链接
	public String url;
	// host_by：主办方
	public String sponsor;
	public String organizer;

	public ActivityListDataStruct(int id, int category, int state, int login, String title, String type,
			String thumbImage, String imageUrl, String startDate, String endDate, String place,
			String description, String url, String sponsor) {
		this.id = id;
		this.category = category;
		this.state = state;
		this.login = login;
		this.title = title;
		this.type = type;
		this.thumbImage = thumbImage;
		this.imageUrl = imageUrl;
		this.startDate = startDate;
		this.endDate = endDate;
		this.place = place;
		this.description = description;
		this.url = url;
		this.sponsor = sponsor;
	}

	ActivityListDataStruct(Parcel source) {
		this(source.readInt(), source.readInt(), source.readInt(), source.readInt(), source.readString(),
				source.readString(), source.readString(), source.readString(), source.readString(),
				source.readString(), source.readString(), source.readString(), source.readString(),
				source.readString());
		commentCount = source.readInt();
		organizer = source.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(id);
		dest.writeInt(category);
		dest.writeInt(state);
		dest.writeInt(login);
		dest.writeString(title);
		dest.writeString(type);
		dest.writeString(thumbImage);
		dest.writeString(imageUrl);
		dest.writeString(startDate);
		dest.writeString(endDate);
		dest.writeString(place);
		dest.writeString(description);
		dest.writeString(url);
		dest.writeString(sponsor);
		dest.writeInt(commentCount);
		dest.writeString(organizer);
	}
}
