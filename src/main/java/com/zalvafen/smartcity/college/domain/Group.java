package com.zalvafen.smartcity.college.domain;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 校缘兴趣圈子
 */
public class Group implements Parcelable {

	public int id;
	public String name;
	/**
	 * 圈子类型
	 */
	public String description;
	public String intro;
	public String summary;
	/**
	 * 圈子分类（提交为 targets）
	 */
	public String category;
	public String tag;
	public User owner = new User();
	/**
	 * 本地图片路径（创建、编辑时上传）
	 */
	public String imagePath;
	public String imageUri;
	public String imageUrl;
	public String coverUrl;
	/**
	 * 当前用户：0 未加入，1 已加入，2 等待审核
	 */
	public int memberState;
	public int memberCount;
	public int activityCount;
	public String createDate;
	public int status;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeInt(id);
		out.writeString(name);
		out.writeString(description);
		out.writeString(intro);
		out.writeString(summary);
		out.writeString(category);
		out.writeString(tag);
		out.writeParcelable(owner, flags);
		out.writeString(imagePath);
		out.writeString(imageUri);
		out.writeString(imageUrl);
		out.writeString(coverUrl);
		out.writeInt(memberState);
		out.writeInt(memberCount);
		out.writeInt(activityCount);
		out.writeString(createDate);
		out.writeInt(status);
	}

	public static final Parcelable.Creator<Group> CREATOR = new Parcelable.Creator<Group>() {
		public Group createFromParcel(Parcel in) {
			Group g = new Group();
			g.id = in.readInt();
			g.name = in.readString();
			g.description = in.readString();
			g.intro = in.readString();
			g.summary = in.readString();
			g.category = in.readString();
			g.tag = in.readString();
			g.owner = in.readParcelable(User.class.getClassLoader());
			g.imagePath = in.readString();
			g.imageUri = in.readString();
			g.imageUrl = in.readString();
			g.coverUrl = in.readString();
			g.memberState = in.readInt();
			g.memberCount = in.readInt();
			g.activityCount = in.readInt();
			g.createDate = in.readString();
			g.status = in.readInt();
			return g;
		}

		public Group[] newArray(int size) {
			return new Group[size];
		}
	};
}
