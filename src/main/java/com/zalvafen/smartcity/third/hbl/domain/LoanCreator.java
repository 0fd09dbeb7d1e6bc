/*
 * Hands Parcel decoding to the Loan constructor that takes a Parcel, and creates typed Loan
 * arrays.
 */
package com.zalvafen.smartcity.third.hbl.domain;

import android.os.Parcel;
import android.os.Parcelable;

class LoanCreator
  implements Parcelable.Creator
{
  @Override
  public Loan createFromParcel(Parcel in)
  {
    return new Loan(in);
  }

  @Override
  public Loan[] newArray(int size)
  {
    return new Loan[size];
  }
}
