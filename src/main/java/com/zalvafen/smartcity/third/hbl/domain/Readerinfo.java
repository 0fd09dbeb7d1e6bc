package com.zalvafen.smartcity.third.hbl.domain;

import android.app.Activity;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;
import android.widget.Toast;

import com.zalvafen.smartcity.third.hbl.d.Prefs;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class Readerinfo implements Parcelable
{
  public static final Parcelable.Creator CREATOR=new ReaderinfoCreator();
  public static Readerinfo current;
  public String address;
  public String bornDate;
  public boolean hasPhoto=false;
  public String library;
  public String name;
  public String nation;
  public String password;
  public String phone;
  public String rdid;
  public String registerName;
  public int sex=-1;
  public String type;
  public String email;
  public int cfState=-1;
  public Boolean global;
  public boolean loaded=false;

  public Readerinfo()
  {
  }

  public Readerinfo(String paramString1, String paramString2)
  {
    this.rdid = paramString1;
    this.password = paramString2;
  }

  // Returns 1 when the login is accepted, 11 when it is rejected, 12 when the request fails.
  public static int login(String paramString1, String paramString2)
  {
    SoapObject localSoapObject = new SoapObject("http://webservice.opac.interlib.com/", "loginByRdid");
    localSoapObject.addProperty("rdid", paramString1);
    localSoapObject.addProperty("password", paramString2);
    SoapSerializationEnvelope localSoapSerializationEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
    localSoapSerializationEnvelope.bodyOut = localSoapObject;
    localSoapSerializationEnvelope.dotNet = false;
    localSoapSerializationEnvelope.setOutputSoapObject(localSoapObject);
    HttpTransportSE localHttpTransportSE = new HttpTransportSE("http://hbtinterlib.library.hb.cn/opac/webservice/readerWebservice", 10000);
    localHttpTransportSE.debug = true;
    try
    {
      localHttpTransportSE.call("http://webservice.opac.interlib.com/loginByRdid", localSoapSerializationEnvelope);
      if (localSoapSerializationEnvelope.getResponse() != null)
      {
        SoapObject localSoapObject2 = (SoapObject)localSoapSerializationEnvelope.bodyIn;
        Log.i("Readerinfo", localSoapObject2.toString());
        return parseSuccess(localSoapObject2) ? 1 : 11;
      }
    }
    catch (Exception localException)
    {
    }
    return 12;
  }

  public static void logout(Context paramContext, int paramInt, Prefs paramPrefs)
  {
    paramPrefs.setRdPassword("");
    current = null;
    Toast.makeText(paramContext, paramInt, 0).show();
  }

  public static void logoutAndFinish(Activity paramActivity, int paramInt, Prefs paramPrefs)
  {
    paramPrefs.setRdPassword("");
    current = null;
    Toast.makeText(paramActivity, paramInt, 0).show();
    paramActivity.setResult(-1);
    paramActivity.finish();
  }

  public static void saveLogin(Context paramContext, int paramInt, Readerinfo paramReaderinfo, Prefs paramPrefs)
  {
    paramPrefs.setRdid(paramReaderinfo.rdid);
    paramPrefs.setRdPassword(paramReaderinfo.password);
    current = paramReaderinfo;
  }

  public static void updateFrom(Readerinfo paramReaderinfo)
  {
    current.loaded = true;
    current.name = paramReaderinfo.name;
    current.nation = paramReaderinfo.nation;
    current.sex = paramReaderinfo.sex;
    current.registerName = paramReaderinfo.registerName;
    current.phone = paramReaderinfo.phone;
    current.address = paramReaderinfo.address;
    current.email = paramReaderinfo.email;
    current.cfState = paramReaderinfo.cfState;
    current.global = paramReaderinfo.global;
  }

  private static void parseInto(SoapObject paramSoapObject, Readerinfo paramReaderinfo)
  {
    if (paramSoapObject != null)
    {
      paramReaderinfo.library = paramSoapObject.getPropertyAsString("rdLib");
      if (paramSoapObject.hasProperty("rdName"))
        paramReaderinfo.name = paramSoapObject.getPropertyAsString("rdName");
      if (paramSoapObject.hasProperty("rdRegisterName"))
        paramReaderinfo.registerName = paramSoapObject.getPropertyAsString("rdRegisterName");
      if (paramSoapObject.hasProperty("rdPhone"))
        paramReaderinfo.phone = paramSoapObject.getPropertyAsString("rdPhone");
      if (paramSoapObject.hasProperty("rdNation"))
        paramReaderinfo.nation = paramSoapObject.getPropertyAsString("rdNation");
      if (paramSoapObject.hasProperty("rdAddress"))
        paramReaderinfo.address = paramSoapObject.getPropertyAsString("rdAddress");
      if (paramSoapObject.hasProperty("rdBornDate"))
        paramReaderinfo.bornDate = paramSoapObject.getPropertyAsString("rdBornDate");
      if (paramSoapObject.hasProperty("rdEmail"))
        paramReaderinfo.email = paramSoapObject.getPropertyAsString("rdEmail");
      if (paramSoapObject.hasProperty("rdType"))
        paramReaderinfo.type = paramSoapObject.getPropertyAsString("rdType");
      try
      {
        if (paramSoapObject.hasProperty("rdSex"))
          paramReaderinfo.sex = Integer.parseInt(paramSoapObject.getProperty("rdSex").toString());
      }
      catch (Exception localException)
      {
        Log.w("Readerinfo", "rdSex", localException);
      }
      try
      {
        if (paramSoapObject.hasProperty("rdcfstate"))
          paramReaderinfo.cfState = Integer.parseInt(paramSoapObject.getProperty("rdcfstate").toString());
      }
      catch (Exception localException)
      {
        Log.w("Readerinfo", "rdcfstate", localException);
      }
      try
      {
        if (paramSoapObject.hasProperty("hasPhoto"))
          paramReaderinfo.hasPhoto = Boolean.valueOf(paramSoapObject.getProperty("hasPhoto").toString()).booleanValue();
      }
      catch (Exception localException)
      {
        Log.w("Readerinfo", "hasPhoto", localException);
      }
      try
      {
        if (paramSoapObject.hasProperty("global"))
          paramReaderinfo.global = Boolean.valueOf(paramSoapObject.getProperty("global").toString());
      }
      catch (Exception localException)
      {
      }
    }
  }

  public static boolean isLoggedIn()
  {
    return current != null;
  }

  private static boolean parseSuccess(SoapObject paramSoapObject)
  {
    return Boolean.valueOf(paramSoapObject.getPropertyAsString(0)).booleanValue();
  }

  @Override
  public int describeContents()
  {
    return 0;
  }

  // Returns 1 on success, 11 on a SOAP fault, 12 when the request fails.
  public static int fetchInfo(Readerinfo paramReaderinfo)
  {
    SoapObject localSoapObject = new SoapObject("http://webservice.opac.interlib.com/", "getReaderInfoByRdid");
    localSoapObject.addProperty("rdid", current.rdid);
    localSoapObject.addProperty("password", current.password);
    SoapSerializationEnvelope localSoapSerializationEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
    localSoapSerializationEnvelope.bodyOut = localSoapObject;
    localSoapSerializationEnvelope.dotNet = false;
    localSoapSerializationEnvelope.setOutputSoapObject(localSoapObject);
    HttpTransportSE localHttpTransportSE = new HttpTransportSE("http://hbtinterlib.library.hb.cn/opac/webservice/readerWebservice", 10000);
    localHttpTransportSE.debug = true;
    try
    {
      localHttpTransportSE.call("http://webservice.opac.interlib.com/getReaderInfoByRdid", localSoapSerializationEnvelope);
      if (localSoapSerializationEnvelope.getResponse() != null)
      {
        SoapObject localSoapObject2 = (SoapObject)localSoapSerializationEnvelope.bodyIn;
        if (localSoapObject2 != null)
        {
          parseInto((SoapObject)localSoapObject2.getProperty(0), paramReaderinfo);
          return 1;
        }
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

  @Override
  public void writeToParcel(Parcel paramParcel, int paramInt)
  {
    paramParcel.writeString(this.rdid);
    paramParcel.writeString(this.password);
    paramParcel.writeByte((byte)(this.hasPhoto ? 1 : 0));
    paramParcel.writeString(this.name);
    paramParcel.writeString(this.nation);
    paramParcel.writeString(this.registerName);
    paramParcel.writeString(this.phone);
    paramParcel.writeInt(this.sex);
    paramParcel.writeString(this.address);
    paramParcel.writeString(this.email);
    paramParcel.writeInt(this.cfState);
    // -1 marks a missing global flag
    if (this.global != null)
      paramParcel.writeByte((byte)(this.global.booleanValue() ? 1 : 0));
    else
      paramParcel.writeByte((byte)-1);
    paramParcel.writeByte((byte)(this.loaded ? 1 : 0));
  }
}
