/*
 * Rebuilds NewsInfoDataStruct objects from a Parcel for Android's Parcelable machinery. The
 * untyped createFromParcel and newArray overrides delegate to parseFromParcel and createArray.
 */
package com.zalvafen.smartcity.bean.news;

import android.os.Parcel;
import android.os.Parcelable;

class NewsInfoCreator implements Parcelable.Creator {

    /**
     * Reads fields in the fixed order id, title, content, type, count, url. Whatever wrote the
     * parcel must use the same order and types, or every later field is read wrongly.
     */
    public NewsInfoDataStruct parseFromParcel(Parcel src) {
        NewsInfoDataStruct info = new NewsInfoDataStruct();
        info.id = src.readInt();
        info.title = src.readString();
        info.content = src.readString();
        info.type = src.readInt();
        info.count = src.readInt();
        info.url = src.readString();
        return info;
    }

    public NewsInfoDataStruct[] createArray(int size) {
        return new NewsInfoDataStruct[size];
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return this.parseFromParcel(source);
    }

    @Override
    public Object[] newArray(int size) {
        return this.createArray(size);
    }
}
