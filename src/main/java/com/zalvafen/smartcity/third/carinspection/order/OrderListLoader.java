package com.zalvafen.smartcity.third.carinspection.order;

import android.os.Message;

import com.zalvafen.smartcity.activity.SmartCityApplication;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

class OrderListLoader implements Runnable {
    final OrderFragment listFragment;

    OrderListLoader(OrderFragment merge) {
        listFragment = merge;
    }

    public void run() {
        listFragment.loading = true;
        SoapObject userorderlist= new SoapObject("http://ws.service.inspection.com/", "u_order_list");
        userorderlist.addProperty("arg0", String.valueOf(SmartCityApplication.userId));
        userorderlist.addProperty("arg1",listFragment.pageIndex);
        userorderlist.addProperty("arg2",listFragment.pageSize);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(100);
        envelope.dotNet=false;
        envelope.bodyOut=userorderlist;
        HttpTransportSE httpSE = new HttpTransportSE("http://vehicle-service.example:8080/CarInspectionService/entry?wsdl");
        httpSE.debug = true;
        Short short1 = Short.valueOf((short)-1);
        SoapObject userorderlist2 = new SoapObject(null, null);
        try {
            httpSE.call("http://ws.service.inspection.com/u_order_list",envelope);
            userorderlist2=(SoapObject)envelope.bodyIn;
            userorderlist2 = (SoapObject)userorderlist2.getProperty(0);
            short1 = Short.valueOf(userorderlist2.getProperty("code").toString());
        } catch (Exception exception) {
            Message message = new Message();
            message.what = 3;
            listFragment.handler.sendMessage(message);
            exception.printStackTrace();
            return;
        }

        if (short1==0) {
            if (listFragment.pageIndex == 1)
                listFragment.items.clear();
            listFragment.empty = true;
            for (int i = 2; i < userorderlist2.getPropertyCount(); i++) {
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
                SoapObject userorderlist1 = (SoapObject)userorderlist2.getProperty(i);
                try {
                    name=userorderlist1.getProperty("centerName").toString();
                    appointmentTime=userorderlist1.getProperty("reservationDate").toString().substring(0, 10);
                    id=userorderlist1.getProperty("id").toString();
                    chargeStatus=Integer.parseInt(userorderlist1.getProperty("chargeStatus").toString());
                    driverType=userorderlist1.getProperty("driverType").toString();
                    centerAddress=userorderlist1.getProperty("centerAddress").toString();
                    carNum=userorderlist1.getProperty("carNum").toString();
                    carId=userorderlist1.getProperty("carid").toString();
                    String loc[] = userorderlist1.getProperty("centerLonlat").toString().split(",");
                    longitude = Double.parseDouble(loc[0]);
                    latitude = Double.parseDouble(loc[1]);
                    totalFee=userorderlist1.getProperty("totalFee").toString();
                } catch (Exception exception) {
                }
                isDriver=driverType.equals("true");
                OrderItem order = new OrderItem(name, id, appointmentTime, centerAddress, isDriver, chargeStatus, driverPay, carNum);
                if (appointmentTime.equals(""))
                    order.setValid(false);
                order.setLatitude(latitude);
                order.setLongitude(longitude);
                order.setMoney(totalFee);
                order.setCarId(carId);
                listFragment.items.add(order);
            }
            Message message =new Message();
            message.what = 1;
            listFragment.handler.sendMessage(message);
        } else {
            Message message = new Message();
            message.what = 2;
            listFragment.handler.sendMessage(message);
        }
    }
}
