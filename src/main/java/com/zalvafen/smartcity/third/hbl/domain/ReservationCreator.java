/*
 * Lets the Parcelable framework rebuild a Reservation through its Parcel constructor, and creates
 * typed Reservation arrays on request.
 */
package com.zalvafen.smartcity.third.hbl.domain;

import android.os.Parcel;
import android.os.Parcelable;

class ReservationCreator
  implements Parcelable.Creator
{
  @Override
  public Reservation createFromParcel(Parcel in)
  {
    return new Reservation(in);
  }

  @Override
  public Reservation[] newArray(int size)
  {
    return new Reservation[size];
  }
}
