package com.zalvafen.smartcity.third.hbl.domain;

import android.os.Parcel;
import android.os.Parcelable;

class LoanCreator
  implements Parcelable.Creator
{
  @Override
  public Loan createFromParcel(Parcel paramParcel)
  {
    return new Loan(paramParcel);
  }

  @Override
  public Loan[] newArray(int paramInt)
  {
    return new Loan[paramInt];
  }
}
