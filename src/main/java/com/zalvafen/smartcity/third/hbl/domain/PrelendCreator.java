package com.zalvafen.smartcity.third.hbl.domain;

import android.os.Parcel;
import android.os.Parcelable;

class PrelendCreator
  implements Parcelable.Creator
{
  @Override
  public Prelend createFromParcel(Parcel paramParcel)
  {
    return new Prelend(paramParcel);
  }

  @Override
  public Prelend[] newArray(int paramInt)
  {
    return new Prelend[paramInt];
  }
}
