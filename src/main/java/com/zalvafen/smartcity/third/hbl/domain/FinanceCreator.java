/*
 * Rebuilds a Finance from a Parcel by reading its five fields in a fixed order, which must match
 * the order they were written in, and creates typed Finance arrays.
 */
package com.zalvafen.smartcity.third.hbl.domain;

import android.os.Parcel;
import android.os.Parcelable;

class FinanceCreator
  implements Parcelable.Creator
{
  @Override
  public Finance createFromParcel(Parcel in)
  {
    Finance finance = new Finance();
    finance.amount = in.readDouble();
    finance.feeType = in.readString();
    finance.paySign = in.readInt();
    finance.regTime = in.readString();
    finance.regLib = in.readString();
    return finance;
  }

  @Override
  public Finance[] newArray(int size)
  {
    return new Finance[size];
  }
}
