package com.zalvafen.smartcity.third.hbl.domain;

import android.os.Parcel;
import android.os.Parcelable;

class FinanceCreator
  implements Parcelable.Creator
{
  @Override
  public Finance createFromParcel(Parcel paramParcel)
  {
    Finance localFinance = new Finance();
    localFinance.amount = paramParcel.readDouble();
    localFinance.feeType = paramParcel.readString();
    localFinance.paySign = paramParcel.readInt();
    localFinance.regTime = paramParcel.readString();
    localFinance.regLib = paramParcel.readString();
    return localFinance;
  }

  @Override
  public Finance[] newArray(int paramInt)
  {
    return new Finance[paramInt];
  }
}
