/*
 * Rebuilds a Holding from a Parcel by reading three strings and then three ints in a fixed order,
 * which must match the write order because Parcel reads are sequential.
 */
package com.zalvafen.smartcity.third.hbl.domain;

import android.os.Parcel;
import android.os.Parcelable;

class HoldingCreator
  implements Parcelable.Creator
{
  @Override
  public Holding createFromParcel(Parcel in)
  {
    Holding holding = new Holding();
    holding.barcode = in.readString();
    holding.location = in.readString();
    holding.name = in.readString();
    holding.type = in.readInt();
    holding.status = in.readInt();
    holding.count = in.readInt();
    return holding;
  }

  @Override
  public Holding[] newArray(int size)
  {
    return new Holding[size];
  }
}
