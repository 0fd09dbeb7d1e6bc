/*
 * Models one pre-lending record and loads such records from a SOAP service through ksoap2.
 * fetchPrelendPage sends a paged request whose method name the caller supplies. parsePrelendList
 * turns each object child of the body into a Prelend via parsePrelend and appends it to the
 * caller's list; fetchPrelendCount returns {count, status}. Raw date text is parsed with
 * DateUtils.parseDateTime and reformatted with DateUtils.formatDate. Status codes are 1 success, 2
 * null response, 11 SOAP fault and 12 other failure.
 */
package com.zalvafen.smartcity.third.hbl.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;
import java.util.List;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

import com.zalvafen.smartcity.third.hbl.d.DateUtils;

public class Prelend implements Parcelable {
    public String bookName;
    /**
     * Parsed Date values exist only on objects built by parsePrelend; the Parcel constructor
     * restores just the string forms, so handleDate and matureDate are null after unparceling.
     */
    public Date handleDate;
    public String handleDateStr;
    public String matureDateStr;
    public String registerDateStr;
    public Date matureDate;
    /**
     * Taken from the 'state' property; 0 when missing or non-numeric.
     */
    public int state;

    public Prelend() {
    }

    /**
     * Reads in the order writeToParcel writes: name, handle date, mature date, register date,
     * state.
     */
    public Prelend(Parcel source) {
        bookName = source.readString();
        handleDateStr = source.readString();
        matureDateStr = source.readString();
        registerDateStr = source.readString();
        state = source.readInt();
    }

    /**
     * 分页获取预借记录
     *
     * @param dopre     接口方法名
     * @param pageIndex 页码
     * @param pageCount 每页条数
     * @param mybooks   结果列表
     * @return 1 成功, 2 无响应, 11 SOAP 错误, 12 其他错误
     */
    public static int fetchPrelendPage(String dopre, int pageIndex, int pageCount, List mybooks) {
        // dopre is the SOAP method name and, joined to the namespace, the SOAP action.
        String methodName = dopre;
        String namespace = "http://webservice.opac.interlib.com/";
        String endpoint = "http://hbtinterlib.library.hb.cn/opac/webservice/prelendWebservice";
        SoapObject request = new SoapObject(namespace,
                methodName);
        // Credentials come from the static Readerinfo.current, outside the try, so an exception
        // here reaches the caller.
        request.addProperty("rdid", Readerinfo.current.rdid);
        request.addProperty("password", Readerinfo.current.password);
        request.addProperty("doPage", true);
        request.addProperty("toPage", pageIndex);
        request.addProperty("pageSize", pageCount);

        // SOAP 1.1 with .NET-style encoding off and a 10000 ms transport timeout.
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.bodyOut = request;
        envelope.dotNet = false;
        envelope.setOutputSoapObject(request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(endpoint, 10000 * 1);
        androidHttpTransport.debug = true;
        // 响应体为空时也返回 12
        int retCode = 12;
        try {
            androidHttpTransport.call(namespace + methodName, envelope);
            if (envelope.getResponse() != null) {
                SoapObject soapChilds = (SoapObject) envelope.bodyIn;
                if (soapChilds != null) {
                    // parsePrelendList swallows its exceptions, so a failure mid-list still
                    // returns 1 with the records parsed so far.
                    parsePrelendList(soapChilds, mybooks);

                    retCode = 1;
                }

            } else {
                retCode = 2;
            }

        } catch (SoapFault e) {
            retCode = 11;
        } catch (Exception e) {
            retCode = 12;
        }
        return retCode;
    }

    private static Prelend parsePrelend(SoapObject soap) {
        Prelend prelend = new Prelend();
        if (soap.hasProperty("bookname")) {
            prelend.bookName = soap.getPropertyAsString("bookname");
        }

        // registerDate is kept as the received string, while the two dates below are parsed and
        // reformatted.
        if (soap.hasProperty("registerDateInStr")) {
            prelend.registerDateStr = soap.getPropertyAsString("registerDateInStr");
        }
        if (soap.hasProperty("matureDate")) {
            // Parsed with the default locale's date-time pattern, then formatted in its date-only
            // style; text that doesn't match gives a null matureDate, which is still passed to
            // formatDate.
            prelend.matureDate = DateUtils.parseDateTime(soap.getPropertyAsString("matureDate"));
            prelend.matureDateStr = DateUtils.formatDate(prelend.matureDate);
        }
        if (soap.hasProperty("handleDate")) {
            prelend.handleDate = DateUtils.parseDateTime(soap.getPropertyAsString("handleDate"));
            prelend.handleDateStr = DateUtils.formatDate(prelend.handleDate);
        }
        if (soap.hasProperty("state")) {
            try {
                prelend.state = Integer.parseInt(soap.getProperty("state").toString());
            } catch (Exception e) {

            }

        }


        return prelend;
    }

    private static void parsePrelendList(SoapObject soap, List list) {


        if (soap == null)
            return;

        int childcount = soap.getPropertyCount();

        if (childcount <= 0)
            return;
        try {
            for (int i = 0; i < childcount; i++) {
                // Non-object children, such as plain text values, are skipped rather than cast.
                Object prop = soap.getProperty(i);
                if (!(prop instanceof SoapObject))
                    continue;
                SoapObject child = (SoapObject) prop;
                Prelend book = parsePrelend(child);
                if (book != null)
                    list.add(book);
            }

        } catch (Exception e) {

        }

    }

    /**
     * Returns {count, status}; ret[1] stays 0 when a response arrives with a null body.
     */
    public static int[] fetchPrelendCount(String dopre) {
        String methodName = dopre;
        String namespace = "http://webservice.opac.interlib.com/";
        String endpoint = "http://hbtinterlib.library.hb.cn/opac/webservice/prelendWebservice";
        SoapObject request = new SoapObject(namespace,
                methodName);
        request.addProperty("rdid", Readerinfo.current.rdid);
        request.addProperty("password", Readerinfo.current.password);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.bodyOut = request;
        envelope.dotNet = false;
        envelope.setOutputSoapObject(request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(endpoint, 10000 * 1);
        androidHttpTransport.debug = true;
        int[] ret = new int[2];
        ret[0] = 0;
        try {
            androidHttpTransport.call(namespace + methodName, envelope);
            if (envelope.getResponse() != null) {
                SoapObject soapChilds = (SoapObject) envelope.bodyIn;
                if (soapChilds != null) {
                    // The body's first property is the count, so '2' gives {2, 1}, while
                    // non-numeric text gives {0, 12}.
                    ret[0] = Integer.parseInt(soapChilds.getProperty(0).toString());
                    ret[1] = 1;
                }
            } else {
                ret[1] = 2;
            }
        } catch (SoapFault e) {
            ret[1] = 11;
        } catch (Exception e) {
            ret[1] = 12;
        }
        return ret;
    }

    public static final Parcelable.Creator CREATOR = new PrelendCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only the strings and the state are written, matching the Parcel constructor's read order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bookName);
        dest.writeString(handleDateStr);
        dest.writeString(matureDateStr);
        dest.writeString(registerDateStr);
        dest.writeInt(state);
    }
}
