package com.zalvafen.smartcity.college.domain;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 校缘活动
 */
public class Activities implements Parcelable {

	public int id;
	public String title;
	public String content;
	/**
	 * 活动类型（发布时选择，提交为 targets）
	 */
	public String category;
	/**
	 * 封面图片地址
	 */
	public String imageUrl;
	/**
	 * 卡片列表中封面的显示高度（像素），按列宽换算；0 表示未知
	 */
	public int imageHeight;
	public String[] images;
	/**
	 * 活动时间（毫秒）
	 */
	public long time;
	public long createdTime;
	/**
	 * 发布活动的圈子
	 */
	public Group group = new Group();
	public User creator = new User();
	/**
	 * 当前用户的参与状态：0 未参加，1 已参加，10 退出中
	 */
	public int status;
	public int memberCount;
	/**
	 * 编辑照片时：封面照片、缩略图
	 */
	public String firstImagePath;
	public String thumbnail;

	/**
	 * 同一个活动（id 相同）
	 */
	@Override
	public boolean equals(Object o) {
		return o instanceof Activities && ((Activities) o).id == id;
	}

	@Override
	public int hashCode() {
		return id;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeInt(id);
		out.writeString(title);
		out.writeString(content);
		out.writeString(category);
		out.writeString(imageUrl);
		out.writeInt(imageHeight);
		out.writeStringArray(images);
		out.writeLong(time);
		out.writeLong(createdTime);
		out.writeParcelable(group, flags);
		out.writeParcelable(creator, flags);
		out.writeInt(status);
		out.writeInt(memberCount);
	}

	public static final Parcelable.Creator<Activities> CREATOR = new Parcelable.Creator<Activities>() {
		public Activities createFromParcel(Parcel in) {
			Activities a = new Activities();
			a.id = in.readInt();
			a.title = in.readString();
			a.content = in.readString();
			a.category = in.readString();
			a.imageUrl = in.readString();
			a.imageHeight = in.readInt();
			a.images = in.createStringArray();
			a.time = in.readLong();
			a.createdTime = in.readLong();
			a.group = in.readParcelable(Group.class.getClassLoader());
			a.creator = in.readParcelable(User.class.getClassLoader());
			a.status = in.readInt();
			a.memberCount = in.readInt();
			return a;
		}

		public Activities[] newArray(int size) {
			return new Activities[size];
		}
	};
}
