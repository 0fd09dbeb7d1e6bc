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

  public Reservation(Parcel paramParcel)
  {
    this.book = ((Biblios)paramParcel.readParcelable(Biblios.class.getClassLoader()));
    this.barcode = paramParcel.readString();
    this.bookRecNo = paramParcel.readLong();
    this.resDateText = paramParcel.readString();
    this.cancelDateText = paramParcel.readString();
  }

  // Returns 1 on success, 2 on an empty response, 11 on a SOAP fault, 12 when the request fails.
  public static int fetchReservations(String paramString1, int paramInt1, int paramInt2, List paramList)
  {
    String str = "http://webservice.opac.interlib.com/" + paramString1;
    SoapObject localSoapObject = new SoapObject("http://webservice.opac.interlib.com/", paramString1);
    localSoapObject.addProperty("rdid", Readerinfo.current.rdid);
    localSoapObject.addProperty("password", Readerinfo.current.password);
    localSoapObject.addProperty("doPage", Boolean.valueOf(true));
    localSoapObject.addProperty("toPage", Integer.valueOf(paramInt1));
    localSoapObject.addProperty("pageSize", Integer.valueOf(paramInt2));
    SoapSerializationEnvelope localSoapSerializationEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
    localSoapSerializationEnvelope.bodyOut = localSoapObject;
    localSoapSerializationEnvelope.dotNet = false;
    localSoapSerializationEnvelope.setOutputSoapObject(localSoapObject);
    HttpTransportSE localHttpTransportSE = new HttpTransportSE("http://hbtinterlib.library.hb.cn/opac/webservice/reservationWebservice", 10000);
    localHttpTransportSE.debug = true;
    try
    {
      localHttpTransportSE.call(str, localSoapSerializationEnvelope);
      if (localSoapSerializationEnvelope.getResponse() == null)
        return 2;
      SoapObject localSoapObject2 = (SoapObject)localSoapSerializationEnvelope.bodyIn;
      if (localSoapObject2 != null)
      {
        parseReservations(localSoapObject2, paramList);
        return 1;
      }
    }
    catch (SoapFault localSoapFault)
    {
      return 11;
    }
    catch (Exception localException)
    {
    }
    return 12;
  }

  private static Reservation parseReservation(SoapObject paramSoapObject)
  {
    Reservation localReservation = new Reservation();
    Biblios localBiblios;
    if (paramSoapObject.hasProperty("biblios"))
    {
      localBiblios = new Biblios();
      SoapObject localSoapObject = (SoapObject)paramSoapObject.getProperty("biblios");
      if (localSoapObject.hasProperty("author"))
        localBiblios.author = localSoapObject.getPropertyAsString("author");
      if (localSoapObject.hasProperty("title"))
        localBiblios.title = localSoapObject.getPropertyAsString("title");
      localReservation.book = localBiblios;
    }
    if (paramSoapObject.hasProperty("barcode"))
      localReservation.barcode = paramSoapObject.getPropertyAsString("barcode");
    try
    {
      if (paramSoapObject.hasProperty("bookrecno"))
        localReservation.bookRecNo = Integer.parseInt(paramSoapObject.getProperty("bookrecno").toString());
      if (paramSoapObject.hasProperty("resDate"))
      {
        localReservation.resDate = DateUtils.parseDateTime(paramSoapObject.getPropertyAsString("resDate"));
        localReservation.resDateText = DateUtils.formatDate(localReservation.resDate);
      }
      if (paramSoapObject.hasProperty("cancelDate"))
      {
        localReservation.cancelDate = DateUtils.parseDateTime(paramSoapObject.getPropertyAsString("cancelDate"));
        localReservation.cancelDateText = DateUtils.formatDate(localReservation.cancelDate);
      }
    }
    catch (Exception localException)
    {
    }
    return localReservation;
  }

  private static void parseReservations(SoapObject paramSoapObject, List paramList)
  {
    if (paramSoapObject != null)
    {
      int i = paramSoapObject.getPropertyCount();
      if (i > 0)
      {
        int j = 0;
        while (j < i)
        {
          try
          {
            Reservation localReservation = parseReservation((SoapObject)paramSoapObject.getProperty(j));
            if (localReservation != null)
              paramList.add(localReservation);
            j++;
          }
          catch (Exception localException)
          {
            throw new RuntimeException(localException);
          }
        }
      }
    }
  }

  // Element 0 holds the count, element 1 the status (1 success, 2 empty response, 11 SOAP fault, 12 failure).
  public static int[] fetchReservationCounts(String paramString)
  {
    int[] arrayOfInt = new int[2];
    arrayOfInt[0] = 0;
    String str = "http://webservice.opac.interlib.com/" + paramString;
    SoapObject localSoapObject = new SoapObject("http://webservice.opac.interlib.com/", paramString);
    localSoapObject.addProperty("rdid", Readerinfo.current.rdid);
    localSoapObject.addProperty("password", Readerinfo.current.password);
    SoapSerializationEnvelope localSoapSerializationEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
    localSoapSerializationEnvelope.bodyOut = localSoapObject;
    localSoapSerializationEnvelope.dotNet = false;
    localSoapSerializationEnvelope.setOutputSoapObject(localSoapObject);
    HttpTransportSE localHttpTransportSE = new HttpTransportSE("http://hbtinterlib.library.hb.cn/opac/webservice/reservationWebservice", 10000);
    localHttpTransportSE.debug = true;
    try
    {
      localHttpTransportSE.call(str, localSoapSerializationEnvelope);
      if (localSoapSerializationEnvelope.getResponse() != null)
      {
        SoapObject localSoapObject2 = (SoapObject)localSoapSerializationEnvelope.bodyIn;
        if (localSoapObject2 != null)
        {
          arrayOfInt[0] = Integer.parseInt(localSoapObject2.getProperty(0).toString());
          arrayOfInt[1] = 1;
        }
      }
      else
      {
        arrayOfInt[1] = 2;
      }
    }
    catch (SoapFault localSoapFault)
    {
      arrayOfInt[1] = 11;
    }
    catch (Exception localException)
    {
      arrayOfInt[1] = 12;
    }
    return arrayOfInt;
  }

  @Override
  public int describeContents()
  {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel paramParcel, int paramInt)
  {
    paramParcel.writeParcelable(this.book, 0);
    paramParcel.writeString(this.barcode);
    paramParcel.writeLong(this.bookRecNo);
    paramParcel.writeString(this.resDateText);
    paramParcel.writeString(this.cancelDateText);
  }
}
