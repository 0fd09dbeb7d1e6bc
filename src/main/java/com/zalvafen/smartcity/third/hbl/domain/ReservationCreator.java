package com.zalvafen.smartcity.third.hbl.domain;

import android.os.Parcel;
import android.os.Parcelable;

class ReservationCreator
  implements Parcelable.Creator
{
  @Override
  public Reservation createFromParcel(Parcel paramParcel)
  {
    return new Reservation(paramParcel);
  }

  @Override
  public Reservation[] newArray(int paramInt)
  {
    return new Reservation[paramInt];
  }
}
