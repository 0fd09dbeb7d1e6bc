/*
 * Fetches the current user's orders from the inspection SOAP service on a worker thread and posts
 * the outcome to OrderListFragment's handler. It sends the user id with the arguments 0 and 100
 * and reads a result code from the reply's first property. On code 0 it turns each order element
 * into an OrderItem, keeping only orders for which daysBetween(reservation date, today) is not
 * negative. The new list replaces fragment.orders, and message 1 is sent when the list is
 * non-empty; an empty list, a non-zero code or a transport or XML error sends 3.
 */
package com.zalvafen.smartcity.third.carinspection.orderlist;

import android.os.Message;

import com.zalvafen.smartcity.activity.SmartCityApplication;
import com.zalvafen.smartcity.third.carinspection.order.OrderItem;
import com.zalvafen.smartcity.third.carinspection.utils.DateUtils;

import java.io.IOException;
import java.util.ArrayList;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

class OrderLoader implements Runnable {
    final OrderListFragment fragment;

    OrderLoader(OrderListFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        // Cleared only by OrderListHandler on a message other than 4, so loading stays true until
        // a reply has been handled.
        fragment.loading = true;
        // Stays -1 when the call fails, so neither branch below runs after a catch block has
        // already posted 3.
        Short resultCode = (short) -1;

        /* send xml to server to fetch new orders */
        SoapObject rpc = new SoapObject("http://ws.service.inspection.com/",
                "u_order_list");
        SoapObject result = null;

        // Property names and their order must match the service's u_order_list parameters; the
        // user id is the value UserIdFetcher stored.
        rpc.addProperty("arg0", SmartCityApplication.userId);
        rpc.addProperty("arg1", Integer.valueOf(0));
        rpc.addProperty("arg2", Integer.valueOf(100));

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER10);
        envelope.dotNet = false;
        envelope.bodyOut = rpc;

        HttpTransportSE ht = new HttpTransportSE(
                "http://service.example:8080/CarInspectionService/entry?wsdl");
        ht.debug = true;

        try {
            ht.call("http://ws.service.inspection.com/u_order_list", envelope);
            result = (SoapObject) envelope.bodyIn;
            // The reply's first child holds the result: a code property and, from index 2 on, the
            // order elements.
            result = (SoapObject) result.getProperty(0);

            resultCode = Short.valueOf(result.getProperty("code")
                    .toString());
        } catch (IOException e) {
            Message m = new Message();
            m.what = 3;
            fragment.handler.sendMessage(m);
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            Message m = new Message();
            m.what = 3;
            fragment.handler.sendMessage(m);
            e.printStackTrace();
        }

        if (resultCode == 0) {
            /* parse XML and make up orders */
            ArrayList newOrders = new ArrayList();

            // Starts at index 2, so the first two properties are never read as orders; e.g. a
            // result with 5 properties yields orders from indexes 2, 3 and 4.
            for (int i = 2; i < result.getPropertyCount(); i++) {
                String centerName = "";
                String time = "";
                String orderId = "";
                String addr = "";
                String carNumber = "";
                double latitude = 0, longitude = 0;
                int chargeStatus = 0;
                SoapObject order = (SoapObject) result.getProperty(i);
                String lonlat;

                // Each field is read in its own try, so an exception while reading one property
                // falls back to an empty string or zero instead of dropping the order.
                try {
                    centerName = order.getProperty("centerName").toString();
                } catch (Exception e) {
                    centerName = "";
                }

                try {
                    // Keeps the first 10 characters, the yyyy-MM-dd part that daysBetween compares
                    // with today's date; a shorter value throws and leaves time empty.
                    time = order.getProperty("reservationDate").toString()
                            .substring(0, 10);
                } catch (Exception e) {
                    time = "";
                }

                // Orders with no readable date are dropped, as are orders where daysBetween(time,
                // today) is negative.
                if (!("".equals(time))) {
                    if (Integer.valueOf(DateUtils.daysBetween(time,
                            DateUtils.formatDate(0, "yyyy-MM-dd"))) >= 0) {
                        try {
                            orderId = order.getProperty("id").toString();
                        } catch (Exception e) {
                            orderId = "";
                        }

                        try {
                            chargeStatus = Integer.parseInt(order
                                    .getProperty("chargeStatus").toString());
                        } catch (Exception e) {
                            chargeStatus = 0;
                        }

                        String driverType = "";
                        try {
                            driverType = order.getProperty("driverType")
                                    .toString();
                        } catch (Exception e) {
                            driverType = "";
                        }

                        try {
                            addr = order.getProperty("centerAddress")
                                    .toString();
                        } catch (Exception e) {
                            addr = "";
                        }

                        try {
                            carNumber = order.getProperty("carNum").toString();
                        } catch (Exception e) {
                            carNumber = "";
                        }

                        String carId = "";
                        try {
                            carId = order.getProperty("carid").toString();
                        } catch (Exception e) {
                            carId = "";
                        }

                        // Read as longitude then latitude, split on a comma; a missing part or a
                        // non-numeric value resets both coordinates to 0.
                        try {
                            lonlat = order.getProperty("centerLonlat")
                                    .toString();
                            String[] lonlats = lonlat.split(",");
                            longitude = Double.parseDouble(lonlats[0]);
                            latitude = Double.parseDouble(lonlats[1]);
                        } catch (Exception e) {
                            latitude = 0;
                            longitude = 0;
                        }

                        String money = "";
                        try {
                            money = order.getProperty("totalFee").toString();
                        } catch (Exception e) {
                            money = "";
                        }

                        // Only the exact text true marks a driver-service order; any other value,
                        // including an empty one, gives false.
                        boolean isDriver = driverType.equals("true");

                        OrderItem item = new OrderItem(centerName,
                                orderId, time, addr, isDriver, chargeStatus,
                                false, carNumber);

                        if (time.equals(""))
                            item.setValid(false);

                        item.setLatitude(latitude);
                        item.setLongitude(longitude);
                        item.setMoney(money);
                        item.setCarId(carId);

                        newOrders.add(item);
                    }
                }
            }
            // Replaced on the worker thread before message 1 is posted, so OrderListHandler sorts
            // and shows this list.
            fragment.orders = newOrders;
            Message m = new Message();
            if (fragment.orders != null && fragment.orders.size() > 0) {
                m.what = 1;
            } else {
                m.what = 3;
            }
            fragment.handler.sendMessage(m);
        } else if (result != null) {
            Message m = new Message();
            m.what = 3;
            fragment.handler.sendMessage(m);
        }
    }
}
