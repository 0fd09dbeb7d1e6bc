/*
 * Models one loan record, with a nested Biblios for the book, and loads such records from a SOAP
 * loan service through ksoap2. The caller passes the service method name, so one code path serves
 * several record kinds. fetchLoanPage requests one page, fetchLoanList requests without paging
 * properties, and fetchLoanCount returns {count, status}. Responses go through parseLoanList,
 * which builds each Loan with parseLoan and appends it to the caller's list. Status codes are 1
 * success, 2 null response, 11 SOAP fault and 12 other failure, and the class is Parcelable.
 */
package com.zalvafen.smartcity.third.hbl.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class Loan implements Parcelable {
    /**
     * parseLoan fills only author and title; this stays null when the response has no 'biblios'
     * element.
     */
    public Biblios book;
    public int loanCount;
    public String loanDate;
    public String returnDate;
    public String logType;
    public String regTime;

    public Loan() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; the Biblios class loader lets
     * readParcelable find the Biblios creator.
     */
    public Loan(Parcel source) {
        book = source.readParcelable(Biblios.class.getClassLoader());
        loanCount = source.readInt();
        loanDate = source.readString();
        returnDate = source.readString();
        logType = source.readString();
        regTime = source.readString();
    }

    /**
     * 分页获取借阅记录
     *
     * @param ltiype    接口方法名
     * @param pageIndex 页码
     * @param pageCount 每页条数
     * @param mybooks   结果列表
     * @return 1 成功, 2 无响应, 11 SOAP 错误, 12 其他错误
     */
    public static int fetchLoanPage(String ltiype, int pageIndex, int pageCount, List mybooks) {


        // ltiype is both the SOAP method name and, appended to the namespace, the SOAP action, so
        // it must be an operation the loan service offers.
        String methodName = ltiype;
        String namespace = "http://webservice.opac.interlib.com/";
        String endpoint = "http://hbtinterlib.library.hb.cn/opac/webservice/loanWebservice";
        SoapObject request = new SoapObject(namespace,
                methodName);
        // Credentials come from the static Readerinfo.current, outside the try, so an exception
        // here is thrown to the caller.
        request.addProperty("rdid", Readerinfo.current.rdid);
        request.addProperty("password", Readerinfo.current.password);
        request.addProperty("doPage", true);
        request.addProperty("toPage", pageIndex);
        request.addProperty("pageSize", pageCount);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.bodyOut = request;
        // SOAP 1.1 with .NET-style encoding off and a 10000 ms transport timeout.
        envelope.dotNet = false;
        envelope.setOutputSoapObject(request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(endpoint, 10000 * 1);
        androidHttpTransport.debug = true;
        // 响应体为空时也返回 12
        int retCode = 12;
        try {
            androidHttpTransport.call(namespace + methodName, envelope);
            // A SoapFault raised by the call or by getResponse for a fault body is caught as 11.
            if (envelope.getResponse() != null) {
                SoapObject soapChilds = (SoapObject) envelope.bodyIn;
                if (soapChilds != null) {
                    // parseLoanList swallows its own exceptions, so a malformed child still yields
                    // status 1 with only the records parsed before it.
                    parseLoanList(soapChilds, mybooks);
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

    public static int fetchLoanList(String ltiype, List mybooks) {


        // Same flow as fetchLoanPage, but the request carries only the credentials, with no paging
        // properties.
        String methodName = ltiype;
        String namespace = "http://webservice.opac.interlib.com/";
        String endpoint = "http://hbtinterlib.library.hb.cn/opac/webservice/loanWebservice";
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
        // 响应体为空时也返回 12
        int retCode = 12;
        try {
            androidHttpTransport.call(namespace + methodName, envelope);
            if (envelope.getResponse() != null) {
                SoapObject soapChilds = (SoapObject) envelope.bodyIn;
                if (soapChilds != null) {
                    parseLoanList(soapChilds, mybooks);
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

    private static Loan parseLoan(SoapObject soap) {
        Loan mybook = new Loan();
        if (soap.hasProperty("biblios")) {
            Biblios tmp = new Biblios();
            // The cast assumes 'biblios' is a nested object; its other fields are ignored.
            SoapObject soap_tmp = (SoapObject) soap.getProperty("biblios");
            if (soap_tmp.hasProperty("author")) {
                tmp.author = soap_tmp.getPropertyAsString("author");
            }

            if (soap_tmp.hasProperty("title")) {
                tmp.title = soap_tmp.getPropertyAsString("title");
            }

            mybook.book = tmp;

        }
        if (soap.hasProperty("loanCount")) {

            // A non-numeric loanCount is ignored, and the count stays 0.
            try {
                mybook.loanCount = Integer.parseInt(soap.getProperty("loanCount").toString());
            } catch (Exception e) {

            }
        }

        // Dates are kept as the strings from the '...InStr' properties, without parsing.
        if (soap.hasProperty("loanDateInStr")) {

            mybook.loanDate = soap.getPropertyAsString("loanDateInStr");
        }


        if (soap.hasProperty("returnDateInStr")) {

            mybook.returnDate = soap.getPropertyAsString("returnDateInStr");
        }


        if (soap.hasProperty("logType")) {
            mybook.logType = soap.getPropertyAsString("logType");
        }


        if (soap.hasProperty("regTimeInStr")) {
            mybook.regTime = soap.getPropertyAsString("regTimeInStr");
        }

        return mybook;
    }

    private static void parseLoanList(SoapObject soap, List list) {

        if (soap == null)
            return;

        int childcount = soap.getPropertyCount();

        if (childcount <= 0)
            return;
        try {
            for (int i = 0; i < childcount; i++) {
                // Every child is cast to SoapObject; a primitive child throws, and the empty catch
                // ends the loop quietly.
                SoapObject child = (SoapObject) soap.getProperty(i);
                Loan book = parseLoan(child);
                if (book != null)
                    list.add(book);
            }

        } catch (Exception e) {

        }

    }

    /**
     * Returns {count, status}; ret[1] stays 0 when a response arrives with a null body.
     */
    public static int[] fetchLoanCount(String ltiype) {
        String methodName = ltiype;
        String namespace = "http://webservice.opac.interlib.com/";
        String endpoint = "http://hbtinterlib.library.hb.cn/opac/webservice/loanWebservice";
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
                    // The body's first property is the count, so '5' gives {5, 1}, while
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

    public static final Parcelable.Creator CREATOR = new LoanCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable also records a null book, so in that case the Parcel constructor gets
        // null back.
        dest.writeParcelable(book, 0);
        dest.writeInt(loanCount);
        dest.writeString(loanDate);
        dest.writeString(returnDate);
        dest.writeString(logType);
        dest.writeString(regTime);
    }
}
