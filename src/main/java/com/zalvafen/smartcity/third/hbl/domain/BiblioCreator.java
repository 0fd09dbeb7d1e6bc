package com.zalvafen.smartcity.third.hbl.domain;

import android.os.Parcel;
import android.os.Parcelable;

class BiblioCreator
  implements Parcelable.Creator
{
  @Override
  public Biblios createFromParcel(Parcel paramParcel)
  {
    Biblios localBiblios = new Biblios();
    localBiblios.author = paramParcel.readString();
    localBiblios.count = paramParcel.readInt();
    localBiblios.id = paramParcel.readLong();
    localBiblios.status = paramParcel.readInt();
    localBiblios.isbn = paramParcel.readString();
    localBiblios.edition = paramParcel.readString();
    localBiblios.price = paramParcel.readString();
    localBiblios.pubDate = paramParcel.readString();
    localBiblios.publisher = paramParcel.readString();
    localBiblios.summary = paramParcel.readString();
    localBiblios.title = paramParcel.readString();
    return localBiblios;
  }

  @Override
  public Biblios[] newArray(int paramInt)
  {
    return new Biblios[paramInt];
  }
}
