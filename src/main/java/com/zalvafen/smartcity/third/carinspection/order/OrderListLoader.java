/*
 * Loads one page of the current user's orders through a SOAP call and reports to the fragment's
 * handler. It sets the fragment's loading flag, sends the user id, pageIndex and pageSize, and
 * treats the first body property as the reply. A code of 0 turns each entry from index 2 onward
 * into an OrderItem and sends the list in message 1. Another code sends message 2, and a failed
 * call or unreadable code sends message 3 and returns.
 */
package com.zalvafen.smartcity.third.carinspection.order;

import android.os.Message;

import com.zalvafen.smartcity.activity.SmartCityApplication;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

import java.util.ArrayList;
import java.util.List;

class OrderListLoader implements Runnable {
    final OrderFragment listFragment;

    OrderListLoader(OrderFragment fragment) {
        listFragment = fragment;
    }

    public void run() {
        listFragment.loading = true;
        SoapObject request= new SoapObject("http://ws.service.inspection.com/", "u_order_list");
        request.addProperty("arg0", String.valueOf(SmartCityApplication.userId));
        request.addProperty("arg1",listFragment.pageIndex);
        request.addProperty("arg2",listFragment.pageSize);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER10);
        envelope.dotNet=false;
        envelope.bodyOut=request;
        HttpTransportSE httpSE = new HttpTransportSE("http://vehicle-service.example:8080/CarInspectionService/entry?wsdl");
        httpSE.debug = true;
        // Starts at -1 and is only compared after a successful parse, since every failure above
        // returns early.
        Short statusCode = Short.valueOf((short)-1);
        SoapObject result = new SoapObject(null, null);
        try {
            httpSE.call("http://ws.service.inspection.com/u_order_list",envelope);
            result=(SoapObject)envelope.bodyIn;
            result = (SoapObject)result.getProperty(0);
            statusCode = Short.valueOf(result.getProperty("code").toString());
        } catch (Exception exception) {
            Message message = new Message();
            message.what = 3;
            listFragment.handler.sendMessage(message);
            exception.printStackTrace();
            return;
        }

        if (statusCode==0) {
            List page = new ArrayList();
            // Stays true only when the reply has nothing past index 1, because each loop pass
            // clears it.
            listFragment.empty = true;
            for (int i = 2; i < result.getPropertyCount(); i++) {
            	listFragment.empty = false;
                String name = "";
                String appointmentTime = "";
                String id = "";
                boolean isDriver;
                String driverType = "";
                String centerAddress = "";
                String carNum = "";
                String carId = "";
                double latitude = 0.0D;
                double longitude = 0.0D;
                int chargeStatus = 0;
                boolean driverPay = false;
                String totalFee = "";
                SoapObject orderEntry = (SoapObject)result.getProperty(i);
                // Fields are read in order, and the first missing or malformed one abandons the
                // rest, so later values keep their defaults. For example, a missing centerAddress
                // still keeps name, date, id, charge status and driver type.
                try {
                    name=orderEntry.getProperty("centerName").toString();
                    // Keeps the first ten characters, so yyyy-MM-ddTHH:mm becomes yyyy-MM-dd; a
                    // shorter value throws and leaves the time empty.
                    appointmentTime=orderEntry.getProperty("reservationDate").toString().substring(0, 10);
                    id=orderEntry.getProperty("id").toString();
                    chargeStatus=Integer.parseInt(orderEntry.getProperty("chargeStatus").toString());
                    driverType=orderEntry.getProperty("driverType").toString();
                    centerAddress=orderEntry.getProperty("centerAddress").toString();
                    carNum=orderEntry.getProperty("carNum").toString();
                    carId=orderEntry.getProperty("carid").toString();
                    // Longitude comes first, e.g. "120.5,30.2" gives longitude 120.5 and latitude
                    // 30.2.
                    String loc[] = orderEntry.getProperty("centerLonlat").toString().split(",");
                    longitude = Double.parseDouble(loc[0]);
                    latitude = Double.parseDouble(loc[1]);
                    totalFee=orderEntry.getProperty("totalFee").toString();
                } catch (Exception exception) {
                }
                // Only the exact text true counts as a driver order; driverPay is not taken from
                // the reply and stays false.
                isDriver=driverType.equals("true");
                OrderItem order = new OrderItem(name, id, appointmentTime, centerAddress, isDriver, chargeStatus, driverPay, carNum);
                // Marking this invalid makes a tap on the row open ReservationActivity instead of
                // the detail screen.
                if (appointmentTime.equals(""))
                    order.setValid(false);
                order.setLatitude(latitude);
                order.setLongitude(longitude);
                order.setMoney(totalFee);
                order.setCarId(carId);
                page.add(order);
            }
            Message message =new Message();
            message.what = 1;
            message.obj = page;
            listFragment.handler.sendMessage(message);
        } else {
            Message message = new Message();
            message.what = 2;
            listFragment.handler.sendMessage(message);
        }
    }
}
