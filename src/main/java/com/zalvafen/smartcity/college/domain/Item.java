package com.zalvafen.smartcity.college.domain;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 跳蚤市场物品
 */
public class Item implements Parcelable {

	public int id;
	public String title;
	public String description;
	public String price;
	/**
	 * 0 出售，1 求购，2 赠送
	 */
	public int tradeType;
	public int type;
	public String category;
	public String kindId;
	public User owner = new User();
	public String imageUrl;
	public String[] images;
	public String[] imageUrls;
	/**
	 * 本地图片路径（发布、编辑时）
	 */
	public String imagePath;
	public String imageUri;
	public String picPath;
	public String thumbPath;
	public String thumbnail;
	public long time;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeInt(id);
		out.writeString(title);
		out.writeString(description);
		out.writeString(price);
		out.writeInt(tradeType);
		out.writeInt(type);
		out.writeString(category);
		out.writeString(kindId);
		out.writeParcelable(owner, flags);
		out.writeString(imageUrl);
		out.writeStringArray(images);
		out.writeStringArray(imageUrls);
		out.writeString(imagePath);
		out.writeString(imageUri);
		out.writeString(picPath);
		out.writeString(thumbPath);
		out.writeString(thumbnail);
		out.writeLong(time);
	}

	public static final Parcelable.Creator<Item> CREATOR = new Parcelable.Creator<Item>() {
		public Item createFromParcel(Parcel in) {
			Item item = new Item();
			item.id = in.readInt();
			item.title = in.readString();
			item.description = in.readString();
			item.price = in.readString();
			item.tradeType = in.readInt();
			item.type = in.readInt();
			item.category = in.readString();
			item.kindId = in.readString();
			item.owner = in.readParcelable(User.class.getClassLoader());
			item.imageUrl = in.readString();
			item.images = in.createStringArray();
			item.imageUrls = in.createStringArray();
			item.imagePath = in.readString();
			item.imageUri = in.readString();
			item.picPath = in.readString();
			item.thumbPath = in.readString();
			item.thumbnail = in.readString();
			item.time = in.readLong();
			return item;
		}

		public Item[] newArray(int size) {
			return new Item[size];
		}
	};
}
