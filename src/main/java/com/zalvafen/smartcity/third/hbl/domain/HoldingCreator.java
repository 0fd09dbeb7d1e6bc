package com.zalvafen.smartcity.third.hbl.domain;

import android.os.Parcel;
import android.os.Parcelable;

class HoldingCreator
  implements Parcelable.Creator
{
  @Override
  public Holding createFromParcel(Parcel paramParcel)
  {
    Holding localHolding = new Holding();
    localHolding.barcode = paramParcel.readString();
    localHolding.location = paramParcel.readString();
    localHolding.name = paramParcel.readString();
    localHolding.type = paramParcel.readInt();
    localHolding.status = paramParcel.readInt();
    localHolding.count = paramParcel.readInt();
    return localHolding;
  }

  @Override
  public Holding[] newArray(int paramInt)
  {
    return new Holding[paramInt];
  }
}
