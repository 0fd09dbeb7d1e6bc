/*
 * Rebuilds a Biblios from a Parcel by reading its twelve fields one after another, and creates
 * typed Biblios arrays for the Parcelable framework.
 */
package com.zalvafen.smartcity.third.hbl.domain;

import android.os.Parcel;
import android.os.Parcelable;

class BiblioCreator
  implements Parcelable.Creator
{
  @Override
  public Biblios createFromParcel(Parcel in)
  {
    // Parcel reads are sequential, so this order must match the order in which the fields were
    // written.
    Biblios book = new Biblios();
    book.author = in.readString();
    book.count = in.readInt();
    book.id = in.readLong();
    book.status = in.readInt();
    book.isbn = in.readString();
    book.edition = in.readString();
    book.price = in.readString();
    book.pubDate = in.readString();
    book.publisher = in.readString();
    book.summary = in.readString();
    book.title = in.readString();
    book.code = in.readString();
    return book;
  }

  @Override
  public Biblios[] newArray(int size)
  {
    return new Biblios[size];
  }
}
