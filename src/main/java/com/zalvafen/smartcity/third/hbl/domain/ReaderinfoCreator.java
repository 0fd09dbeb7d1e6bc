/*
 * Rebuilds a Readerinfo from a Parcel in exactly the order Readerinfo.writeToParcel writes it:
 * credentials, photo flag, profile strings and ints, then the global and loaded bytes.
 */
package com.zalvafen.smartcity.third.hbl.domain;

import android.os.Parcel;
import android.os.Parcelable;

class ReaderinfoCreator
  implements Parcelable.Creator
{
  @Override
  public Readerinfo createFromParcel(Parcel in)
  {
    Readerinfo reader = new Readerinfo();
    reader.rdid = in.readString();
    reader.password = in.readString();
    reader.hasPhoto = in.readByte() != 0;
    reader.name = in.readString();
    reader.nation = in.readString();
    reader.registerName = in.readString();
    reader.phone = in.readString();
    reader.sex = in.readInt();
    reader.address = in.readString();
    reader.email = in.readString();
    reader.cfState = in.readInt();
    // -1 marks a missing global flag
    byte globalFlag = in.readByte();
    // Byte -1 leaves global null; 0 becomes false and any other value true, so a written true
    // comes back as true.
    if (globalFlag != -1)
      reader.global = Boolean.valueOf(globalFlag != 0);
    reader.loaded = in.readByte() != 0;
    return reader;
  }

  @Override
  public Readerinfo[] newArray(int size)
  {
    return new Readerinfo[size];
  }
}
