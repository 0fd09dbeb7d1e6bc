package com.zalvafen.smartcity.third.hbl.domain;

import android.os.Parcel;
import android.os.Parcelable;

class ReaderinfoCreator
  implements Parcelable.Creator
{
  @Override
  public Readerinfo createFromParcel(Parcel paramParcel)
  {
    Readerinfo localReaderinfo = new Readerinfo();
    localReaderinfo.rdid = paramParcel.readString();
    localReaderinfo.password = paramParcel.readString();
    localReaderinfo.hasPhoto = paramParcel.readByte() != 0;
    localReaderinfo.name = paramParcel.readString();
    localReaderinfo.nation = paramParcel.readString();
    localReaderinfo.registerName = paramParcel.readString();
    localReaderinfo.phone = paramParcel.readString();
    localReaderinfo.sex = paramParcel.readInt();
    localReaderinfo.address = paramParcel.readString();
    localReaderinfo.email = paramParcel.readString();
    localReaderinfo.cfState = paramParcel.readInt();
    // -1 marks a missing global flag
    byte globalFlag = paramParcel.readByte();
    if (globalFlag != -1)
      localReaderinfo.global = Boolean.valueOf(globalFlag != 0);
    localReaderinfo.loaded = paramParcel.readByte() != 0;
    return localReaderinfo;
  }

  @Override
  public Readerinfo[] newArray(int paramInt)
  {
    return new Readerinfo[paramInt];
  }
}
