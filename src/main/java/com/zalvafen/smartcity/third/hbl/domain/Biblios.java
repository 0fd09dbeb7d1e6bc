package com.zalvafen.smartcity.third.hbl.domain;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * 书目信息（检索结果、图书详情、借阅与预约中的图书）。
 */
public class Biblios implements Parcelable {
	public static final Parcelable.Creator CREATOR = new BiblioCreator();
	public String author;
	public int count;
	public long id;
	public int status;
	public String isbn;
	public String edition;
	public String price;
	public String pubDate;
	public String publisher;
	public String summary;
	public String title;
	public String code;

	/**
	 * 图书详情接口返回的书目对象。
	 */
	public static Biblios fromJson(JSONObject json) {
		Biblios biblios = new Biblios();
		biblios.id = json.optLong("bookrecno");
		biblios.title = json.optString("title");
		biblios.author = json.optString("author");
		biblios.isbn = json.optString("isbn");
		biblios.publisher = json.optString("publisher");
		biblios.pubDate = json.optString("pubdate");
		biblios.edition = json.optString("edition");
		biblios.price = json.optString("price");
		biblios.summary = json.optString("summary");
		biblios.code = json.optString("callno");
		biblios.status = json.optInt("status");
		biblios.count = json.optInt("count");
		return biblios;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(author);
		dest.writeInt(count);
		dest.writeLong(id);
		dest.writeInt(status);
		dest.writeString(isbn);
		dest.writeString(edition);
		dest.writeString(price);
		dest.writeString(pubDate);
		dest.writeString(publisher);
		dest.writeString(summary);
		dest.writeString(title);
		dest.writeString(code);
	}
}
