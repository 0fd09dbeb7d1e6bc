/*
 * Models one fee record and loads fee records from a SOAP web service through ksoap2.
 * fetchFinanceHistory sends a request for one page with the current reader's credentials. It hands
 * the response body to parseFinanceList, which builds a Finance for each child through
 * parseFinance and appends it to the caller's list. fetchFinanceCount asks the same service for
 * the total record count. Both block on the network call and report status as 1 success, 2 null
 * response, 11 SOAP fault or 12 other failure.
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

public class Finance implements Parcelable {

    /**
     * Parsed from the 'cost' property; stays 0.0 when the property is missing.
     */
    public double amount;
    public int paySign;
    public String feeType;
    public String regTime;
    public String regLib;

    /**
     * 分页获取缴费记录
     *
     * @param pageIndex 页码
     * @param pageCount 每页条数
     * @param mybooks   结果列表
     * @return 1 成功, 2 无响应, 11 SOAP 错误, 12 其他错误
     */
    public static int fetchFinanceHistory(int pageIndex, int pageCount, List mybooks) {


        String methodName = "getFinanceHistoryList";
        String namespace = "http://webservice.opac.interlib.com/";
        String endpoint = "http://hbtinterlib.library.hb.cn/opac/webservice/financeWebservice";
        SoapObject request = new SoapObject(namespace,
                methodName);
        // Credentials come from the static Readerinfo.current; these lines run before the try, so
        // an exception here reaches the caller instead of becoming a status code.
        request.addProperty("rdid", Readerinfo.current.rdid);
        request.addProperty("password", Readerinfo.current.password);
        // doPage asks for a paged result, with toPage as the page number and pageSize as the
        // number of rows per page.
        request.addProperty("doPage", true);
        request.addProperty("toPage", pageIndex);
        request.addProperty("pageSize", pageCount);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.bodyOut = request;
        envelope.dotNet = false;
        // SOAP 1.1 with .NET-style encoding off; the request is the outgoing body.
        envelope.setOutputSoapObject(request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(endpoint, 10000 * 1);
        androidHttpTransport.debug = true;
        // 响应体为空时也返回 12
        int retCode = 12;
        try {
            // The SOAP action is the namespace plus the method name; the call uses the 10000 ms
            // transport timeout set above.
            androidHttpTransport.call(namespace + methodName, envelope);
            if (envelope.getResponse() != null) {
                SoapObject soapChilds = (SoapObject) envelope.bodyIn;
                if (soapChilds != null) {
                    // If parsing throws part way, the RuntimeException is caught below as 12, yet
                    // entries appended before it remain in mybooks.
                    parseFinanceList(soapChilds, mybooks);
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

    /**
     * Each field is set only when its property exists; a non-numeric cost or paySign throws
     * NumberFormatException, which parseFinanceList wraps.
     */
    private static Finance parseFinance(SoapObject soap) {
        Finance finance = new Finance();
        if (soap.hasProperty("cost")) {
            finance.amount = Double.parseDouble(soap.getProperty("cost").toString());
        }

        if (soap.hasProperty("feetype")) {
            finance.feeType = soap.getPropertyAsString("feetype");
        }


        if (soap.hasProperty("paySign")) {

            finance.paySign = Integer.parseInt(soap.getProperty("paySign").toString());
        }

        if (soap.hasProperty("reglib")) {
            finance.regLib = soap.getPropertyAsString("reglib");
        }

        if (soap.hasProperty("regTimeInStr")) {
            finance.regTime = soap.getPropertyAsString("regTimeInStr");
        }

        return finance;
    }

    private static void parseFinanceList(SoapObject soap, List list) {

        if (soap == null)
            return;

        int childcount = soap.getPropertyCount();

        if (childcount <= 0)
            return;
        try {
            for (int i = 0; i < childcount; i++) {
                // Every child is cast to SoapObject, so a primitive child also ends the loop with
                // an exception.
                SoapObject child = (SoapObject) soap.getProperty(i);
                Finance finance = parseFinance(child);
                if (finance != null)
                    list.add(finance);
            }

        } catch (Exception e) {
            throw new RuntimeException(e);
        }

    }

    /**
     * Returns {count, status}; status uses the same codes as fetchFinanceHistory, except that it
     * stays 0 when a response arrives with a null body.
     */
    public static int[] fetchFinanceCount() {
        String methodName = "getFinanceListCount";
        String namespace = "http://webservice.opac.interlib.com/";
        String endpoint = "http://hbtinterlib.library.hb.cn/opac/webservice/financeWebservice";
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
                    // The body's first property is the count: text '37' gives {37, 1}, while
                    // non-numeric text jumps to the catch and gives {0, 12}.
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

    public static final Parcelable.Creator CREATOR = new FinanceCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Written as double, string, int, string, string; whatever rebuilds a Finance from the parcel
     * must read in this same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeDouble(amount);
        dest.writeString(feeType);
        dest.writeInt(paySign);
        dest.writeString(regTime);
        dest.writeString(regLib);
    }


}
