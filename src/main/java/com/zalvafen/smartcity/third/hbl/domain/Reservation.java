/*
 * Represents one book reservation of the signed-in reader and fetches reservation data from a SOAP
 * reservation web service. fetchReservations sends a paged request for a caller-named operation
 * and appends one Reservation per returned entry to the caller's list, while
 * fetchReservationCounts sends the same credentials for a single count; both read
 * Readerinfo.current, which must be set. Parcel support carries the book, barcode, record number
 * and the text forms of the dates, paired with ReservationCreator.
 */
package com.zalvafen.smartcity.third.hbl.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalvafen.smartcity.third.hbl.d.DateUtils;

import java.util.Date;
import java.util.List;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class Reservation implements Parcelable
{
  public static final Parcelable.Creator CREATOR=new ReservationCreator();
  public Biblios book;
  public String barcode;
  public long bookRecNo;
  public Date resDate;
  public int rank;
  public String cancelDateText;
  public String resDateText;
  public Date cancelDate;
  public Reservation()
  {
  }

  /**
   * Reads in the same order writeToParcel writes; resDate, cancelDate and rank are not carried,
   * only the date texts.
   */
  public Reservation(Parcel in)
  {
    this.book = ((Biblios)in.readParcelable(Biblios.class.getClassLoader()));
    this.barcode = in.readString();
    this.bookRecNo = in.readLong();
    this.resDateText = in.readString();
    this.cancelDateText = in.readString();
  }

  // Returns 1 on success, 2 on an empty response, 11 on a SOAP fault, 12 when the request fails.
  public static int fetchReservations(String method, int page, int pageSize, List items)
  {
    // The caller's method name is both the SOAP operation and the suffix of the action.
    String soapAction = "http://webservice.opac.interlib.com/" + method;
    SoapObject request = new SoapObject("http://webservice.opac.interlib.com/", method);
    request.addProperty("rdid", Readerinfo.current.rdid);
    request.addProperty("password", Readerinfo.current.password);
    // Paging is always requested; toPage is the page number and pageSize the entries per page.
    request.addProperty("doPage", Boolean.valueOf(true));
    request.addProperty("toPage", Integer.valueOf(page));
    request.addProperty("pageSize", Integer.valueOf(pageSize));
    SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
    envelope.bodyOut = request;
    envelope.dotNet = false;
    envelope.setOutputSoapObject(request);
    HttpTransportSE transport = new HttpTransportSE("http://hbtinterlib.library.hb.cn/opac/webservice/reservationWebservice", 10000);
    transport.debug = true;
    try
    {
      transport.call(soapAction, envelope);
      // A null response returns 2 without touching items; a null body falls through to 12.
      if (envelope.getResponse() == null)
        return 2;
      SoapObject response = (SoapObject)envelope.bodyIn;
      if (response != null)
      {
        // Entries are appended to whatever items holds. A bad entry makes parseReservations throw
        // a RuntimeException, which the catch below turns into 12 with any earlier entries already
        // added.
        parseReservations(response, items);
        return 1;
      }
    }
    catch (SoapFault e)
    {
      return 11;
    }
    catch (Exception e)
    {
    }
    return 12;
  }

  private static Reservation parseReservation(SoapObject entry)
  {
    Reservation reservation = new Reservation();
    Biblios book;
    // Only author and title are taken from the nested biblios; without it book stays null.
    if (entry.hasProperty("biblios"))
    {
      book = new Biblios();
      SoapObject biblios = (SoapObject)entry.getProperty("biblios");
      if (biblios.hasProperty("author"))
        book.author = biblios.getPropertyAsString("author");
      if (biblios.hasProperty("title"))
        book.title = biblios.getPropertyAsString("title");
      reservation.book = book;
    }
    if (entry.hasProperty("barcode"))
      reservation.barcode = entry.getPropertyAsString("barcode");
    // One try covers the record number and both dates, so a failure stops the remaining fields but
    // still returns the partly filled reservation; for example a non-numeric bookrecno leaves both
    // dates null.
    try
    {
      if (entry.hasProperty("bookrecno"))
        reservation.bookRecNo = Integer.parseInt(entry.getProperty("bookrecno").toString());
      if (entry.hasProperty("resDate"))
      {
        reservation.resDate = DateUtils.parseDateTime(entry.getPropertyAsString("resDate"));
        reservation.resDateText = DateUtils.formatDate(reservation.resDate);
      }
      if (entry.hasProperty("cancelDate"))
      {
        reservation.cancelDate = DateUtils.parseDateTime(entry.getPropertyAsString("cancelDate"));
        reservation.cancelDateText = DateUtils.formatDate(reservation.cancelDate);
      }
    }
    catch (Exception e)
    {
    }
    return reservation;
  }

  private static void parseReservations(SoapObject response, List items)
  {
    if (response != null)
    {
      // Each property of the response body is one reservation entry, parsed in order.
      int i = response.getPropertyCount();
      if (i > 0)
      {
        int j = 0;
        while (j < i)
        {
          try
          {
            Reservation reservation = parseReservation((SoapObject)response.getProperty(j));
            if (reservation != null)
              items.add(reservation);
            j++;
          }
          catch (Exception e)
          {
            throw new RuntimeException(e);
          }
        }
      }
    }
  }

  // Element 0 holds the count, element 1 the status (1 success, 2 empty response, 11 SOAP fault, 12 failure).
  public static int[] fetchReservationCounts(String method)
  {
    // result[1] starts at 0 and stays 0 when the body is null despite a non-null response, giving
    // {0, 0}.
    int[] result = new int[2];
    result[0] = 0;
    String soapAction = "http://webservice.opac.interlib.com/" + method;
    SoapObject request = new SoapObject("http://webservice.opac.interlib.com/", method);
    request.addProperty("rdid", Readerinfo.current.rdid);
    request.addProperty("password", Readerinfo.current.password);
    SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
    envelope.bodyOut = request;
    envelope.dotNet = false;
    envelope.setOutputSoapObject(request);
    HttpTransportSE transport = new HttpTransportSE("http://hbtinterlib.library.hb.cn/opac/webservice/reservationWebservice", 10000);
    transport.debug = true;
    try
    {
      transport.call(soapAction, envelope);
      if (envelope.getResponse() != null)
      {
        SoapObject response = (SoapObject)envelope.bodyIn;
        if (response != null)
        {
          // The count is the first property read as an integer, so a body whose first property is
          // 3 gives {3, 1}; non-numeric text throws and ends as {0, 12}.
          result[0] = Integer.parseInt(response.getProperty(0).toString());
          result[1] = 1;
        }
      }
      else
      {
        result[1] = 2;
      }
    }
    catch (SoapFault e)
    {
      result[1] = 11;
    }
    catch (Exception e)
    {
      result[1] = 12;
    }
    return result;
  }

  @Override
  public int describeContents()
  {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags)
  {
    // Flag 0 writes the book with default handling; the Parcel constructor reads it back with the
    // Biblios class loader.
    dest.writeParcelable(this.book, 0);
    dest.writeString(this.barcode);
    dest.writeLong(this.bookRecNo);
    dest.writeString(this.resDateText);
    dest.writeString(this.cancelDateText);
  }
}
