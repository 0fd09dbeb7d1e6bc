/*
 * Models a library reader and keeps the signed-in one in the static current field, talking to a
 * SOAP reader web service through ksoap2. login checks credentials and returns a status code;
 * saveLogin stores the credentials in Prefs and makes the reader current, and logout or
 * logoutAndFinish clear the stored password and current. fetchInfo parses the returned profile
 * into the reader passed in, and updateFrom copies such a profile into current, so both need
 * current set first.
 */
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
  /**
   * Shared signed-in reader; null means logged out, and fetchInfo and updateFrom dereference it
   * without a check.
   */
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
  /**
   * -1 stays when the service sends no rdSex or one that is not an integer; cfState keeps its -1
   * the same way for rdcfstate.
   */
  public int sex=-1;
  public String type;
  public String email;
  public int cfState=-1;
  /**
   * Nullable: null means the service gave no global value, and writeToParcel encodes that as byte
   * -1.
   */
  public Boolean global;
  public boolean loaded=false;

  public Readerinfo()
  {
  }

  public Readerinfo(String rdid, String password)
  {
    this.rdid = rdid;
    this.password = password;
  }

  // Returns 1 when the login is accepted, 11 when it is rejected, 12 when the request fails.
  public static int login(String rdid, String password)
  {
    SoapObject request = new SoapObject("http://webservice.opac.interlib.com/", "loginByRdid");
    request.addProperty("rdid", rdid);
    request.addProperty("password", password);
    SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
    envelope.bodyOut = request;
    envelope.dotNet = false;
    envelope.setOutputSoapObject(request);
    HttpTransportSE transport = new HttpTransportSE("http://hbtinterlib.library.hb.cn/opac/webservice/readerWebservice", 10000);
    transport.debug = true;
    try
    {
      transport.call("http://webservice.opac.interlib.com/loginByRdid", envelope);
      // A null response falls through to 12, the same code as a network or parsing exception; only
      // a first property equal to true, ignoring case, gives 1.
      if (envelope.getResponse() != null)
      {
        SoapObject response = (SoapObject)envelope.bodyIn;
        Log.i("Readerinfo", response.toString());
        return parseSuccess(response) ? 1 : 11;
      }
    }
    catch (Exception e)
    {
    }
    return 12;
  }

  public static void logout(Context context, int messageId, Prefs prefs)
  {
    // Only the password is cleared, so the rdid stays in Prefs; current becomes null so isLoggedIn
    // returns false.
    prefs.setRdPassword("");
    current = null;
    Toast.makeText(context, messageId, Toast.LENGTH_SHORT).show();
  }

  public static void logoutAndFinish(Activity activity, int messageId, Prefs prefs)
  {
    prefs.setRdPassword("");
    current = null;
    Toast.makeText(activity, messageId, Toast.LENGTH_SHORT).show();
    activity.setResult(Activity.RESULT_OK);
    activity.finish();
  }

  public static void saveLogin(Context context, int messageId, Readerinfo reader, Prefs prefs)
  {
    // Stores the credentials the reader was built with and makes it current without contacting the
    // service; login is what checks them.
    prefs.setRdid(reader.rdid);
    prefs.setRdPassword(reader.password);
    current = reader;
  }

  public static void updateFrom(Readerinfo reader)
  {
    // Requires current to be non-null. Only profile fields are copied: rdid, password, library,
    // bornDate, type and hasPhoto of current keep their values.
    current.loaded = true;
    current.name = reader.name;
    current.nation = reader.nation;
    current.sex = reader.sex;
    current.registerName = reader.registerName;
    current.phone = reader.phone;
    current.address = reader.address;
    current.email = reader.email;
    current.cfState = reader.cfState;
    current.global = reader.global;
  }

  private static void parseInto(SoapObject info, Readerinfo reader)
  {
    if (info != null)
    {
      reader.library = info.getPropertyAsString("rdLib");
      // Optional string fields are copied only when present, so absent ones keep the reader's
      // earlier values.
      if (info.hasProperty("rdName"))
        reader.name = info.getPropertyAsString("rdName");
      if (info.hasProperty("rdRegisterName"))
        reader.registerName = info.getPropertyAsString("rdRegisterName");
      if (info.hasProperty("rdPhone"))
        reader.phone = info.getPropertyAsString("rdPhone");
      if (info.hasProperty("rdNation"))
        reader.nation = info.getPropertyAsString("rdNation");
      if (info.hasProperty("rdAddress"))
        reader.address = info.getPropertyAsString("rdAddress");
      if (info.hasProperty("rdBornDate"))
        reader.bornDate = info.getPropertyAsString("rdBornDate");
      if (info.hasProperty("rdEmail"))
        reader.email = info.getPropertyAsString("rdEmail");
      if (info.hasProperty("rdType"))
        reader.type = info.getPropertyAsString("rdType");
      // Each numeric or boolean field is parsed in its own try, so one bad value is skipped
      // without losing the rest; for example an rdSex of "x" leaves sex at its previous value, -1
      // on a fresh reader.
      try
      {
        if (info.hasProperty("rdSex"))
          reader.sex = Integer.parseInt(info.getProperty("rdSex").toString());
      }
      catch (Exception e)
      {
        Log.w("Readerinfo", "rdSex", e);
      }
      try
      {
        if (info.hasProperty("rdcfstate"))
          reader.cfState = Integer.parseInt(info.getProperty("rdcfstate").toString());
      }
      catch (Exception e)
      {
        Log.w("Readerinfo", "rdcfstate", e);
      }
      try
      {
        if (info.hasProperty("hasPhoto"))
          reader.hasPhoto = Boolean.valueOf(info.getProperty("hasPhoto").toString()).booleanValue();
      }
      catch (Exception e)
      {
        Log.w("Readerinfo", "hasPhoto", e);
      }
      try
      {
        if (info.hasProperty("global"))
          reader.global = Boolean.valueOf(info.getProperty("global").toString());
      }
      catch (Exception e)
      {
      }
    }
  }

  public static boolean isLoggedIn()
  {
    return current != null;
  }

  private static boolean parseSuccess(SoapObject response)
  {
    // The first property of the response is the result; Boolean.valueOf gives true only for the
    // text true in any case, so "1" or "yes" count as rejection.
    return Boolean.valueOf(response.getPropertyAsString(0)).booleanValue();
  }

  @Override
  public int describeContents()
  {
    return 0;
  }

  // Returns 1 on success, 11 on a SOAP fault, 12 when the request fails.
  public static int fetchInfo(Readerinfo reader)
  {
    SoapObject request = new SoapObject("http://webservice.opac.interlib.com/", "getReaderInfoByRdid");
    // Credentials come from current, not from the reader argument, which only receives the parsed
    // profile.
    request.addProperty("rdid", current.rdid);
    request.addProperty("password", current.password);
    SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
    envelope.bodyOut = request;
    envelope.dotNet = false;
    envelope.setOutputSoapObject(request);
    HttpTransportSE transport = new HttpTransportSE("http://hbtinterlib.library.hb.cn/opac/webservice/readerWebservice", 10000);
    transport.debug = true;
    try
    {
      transport.call("http://webservice.opac.interlib.com/getReaderInfoByRdid", envelope);
      if (envelope.getResponse() != null)
      {
        SoapObject response = (SoapObject)envelope.bodyIn;
        if (response != null)
        {
          parseInto((SoapObject)response.getProperty(0), reader);
          return 1;
        }
      }
    }
    catch (SoapFault e)
    {
      // A SOAP fault maps to 11; any other exception, and a null response or body, ends at 12.
      return 11;
    }
    catch (Exception e)
    {
    }
    return 12;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags)
  {
    // Written order must match ReaderinfoCreator.createFromParcel; library, bornDate and type are
    // not written, so they come back null after a round trip.
    dest.writeString(this.rdid);
    dest.writeString(this.password);
    dest.writeByte((byte)(this.hasPhoto ? 1 : 0));
    dest.writeString(this.name);
    dest.writeString(this.nation);
    dest.writeString(this.registerName);
    dest.writeString(this.phone);
    dest.writeInt(this.sex);
    dest.writeString(this.address);
    dest.writeString(this.email);
    dest.writeInt(this.cfState);
    // -1 marks a missing global flag
    if (this.global != null)
      dest.writeByte((byte)(this.global.booleanValue() ? 1 : 0));
    else
      dest.writeByte((byte)-1);
    dest.writeByte((byte)(this.loaded ? 1 : 0));
  }
}
