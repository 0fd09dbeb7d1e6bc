package com.zalvafen.smartcity.bean.news;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 新闻栏目：id、名称、数据源地址(url)、类型、订阅标志、模板地址(content)。写入 Parcel 的顺序与 NewsInfoCreator 读取的顺序一致。
 */
public class NewsInfoDataStruct implements Parcelable {
    public static final Parcelable.Creator CREATOR = new NewsInfoCreator();

    public int id;
    public String title;
    public String content;
    public int type;
    public int count;
    public String url;

    public NewsInfoDataStruct() {
    }

    public NewsInfoDataStruct(int id, String title, String url, int type, int count, String content) {
        this.id = id;
        this.title = title;
        this.content = content;
        this.type = type;
        this.count = count;
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeInt(type);
        dest.writeInt(count);
        dest.writeString(url);
    }
}
