/*
 * Delegates Parcel decoding to the Prelend constructor that takes a Parcel, and creates typed
 * Prelend arrays.
 */
package com.zalvafen.smartcity.third.hbl.domain;

import android.os.Parcel;
import android.os.Parcelable;

class PrelendCreator
  implements Parcelable.Creator
{
  @Override
  public Prelend createFromParcel(Parcel in)
  {
    return new Prelend(in);
  }

  @Override
  public Prelend[] newArray(int size)
  {
    return new Prelend[size];
  }
}
