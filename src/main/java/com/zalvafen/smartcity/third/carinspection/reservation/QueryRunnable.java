package com.zalvafen.smartcity.third.carinspection.reservation;

import com.zalvafen.smartcity.activity.SmartCityApplication;
import com.zalvafen.smartcity.third.carinspection.inspection.ReservationActivity;

import java.net.URLEncoder;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * 后台线程：按身份证号和车牌号查询违章，再把表单提交给年审服务（u_add_order），得到订单号。
 * 提交失败时由handler提示（2）
 */
class QueryRunnable implements Runnable {
	final ReservationFormFragment fragment;

	QueryRunnable(ReservationFormFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		String plate = fragment.plateField.getText().toString().trim();
		String idCard = fragment.idField.getText().toString().trim();
		// 违章查询页也按这个车牌号查询
		ReservationFormFragment.userName = plate;
		try {
			ReservationFormFragment.violationInfo = fragment.queryViolations("http://traffic-query.example/api/query/vehicle_violation?sfzmhm="
					+ URLEncoder.encode(idCard, "utf-8") + "&hpzl=02&hphm=" + URLEncoder.encode(plate, "utf-8"));
		} catch (java.io.UnsupportedEncodingException e) {
			ReservationFormFragment.violationInfo = "";
		}
		ReservationActivity.vehicleInfo.violations = ReservationFormFragment.violationInfo;

		SoapObject request = new SoapObject("http://ws.service.inspection.com/", "u_add_order");
		request.addProperty("arg0", SmartCityApplication.userId);
		request.addProperty("arg1", Integer.valueOf(((ReservationActivity) fragment.getActivity()).getItemId()));
		request.addProperty("arg2", plate);
		request.addProperty("arg3", fragment.nameField.getText().toString().trim());
		request.addProperty("arg4", idCard);
		request.addProperty("arg5", fragment.phoneField.getText().toString().trim());
		request.addProperty("arg6", fragment.dateField.getText().toString());
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER10);
		envelope.dotNet = false;
		envelope.bodyOut = request;
		HttpTransportSE transport = new HttpTransportSE("http://inspection.example:8080/CarInspectionService/entry?wsdl");
		int code = -1;
		try {
			transport.call("http://ws.service.inspection.com/u_add_order", envelope);
			SoapObject result = (SoapObject) ((SoapObject) envelope.bodyIn).getProperty(0);
			code = Integer.parseInt(result.getProperty("code").toString());
			if (code == 0) {
				ReservationFormFragment.orderId = Long.parseLong(result.getProperty("orderId").toString());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		fragment.progressDialog.dismiss();
		if (code != 0) {
			fragment.handler.sendEmptyMessage(2);
		}
	}
}
