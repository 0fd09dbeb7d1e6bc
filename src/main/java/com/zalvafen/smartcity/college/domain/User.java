package com.zalvafen.smartcity.college.domain;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 校缘用户：活动成员、圈子成员、评论者、私信联系人。
 */
public class User implements Parcelable {

	public int id;
	public String name;
	public String avatarUrl;
	/**
	 * 所在地（评论中显示）
	 */
	public String location;
	/**
	 * 申请状态：0 待处理，1 已通过，2 已拒绝
	 */
	public int state;
	/**
	 * 成员状态：1 已被移出
	 */
	public int status;
	public int groupId;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeInt(id);
		out.writeString(name);
		out.writeString(avatarUrl);
		out.writeString(location);
		out.writeInt(state);
		out.writeInt(status);
		out.writeInt(groupId);
	}

	public static final Parcelable.Creator<User> CREATOR = new Parcelable.Creator<User>() {
		public User createFromParcel(Parcel in) {
			User user = new User();
			user.id = in.readInt();
			user.name = in.readString();
			user.avatarUrl = in.readString();
			user.location = in.readString();
			user.state = in.readInt();
			user.status = in.readInt();
			user.groupId = in.readInt();
			return user;
		}

		public User[] newArray(int size) {
			return new User[size];
		}
	};
}
