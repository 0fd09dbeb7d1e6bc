/*
 * Wraps the portal's user vehicle and driving-licence endpoints. Each method builds a query string
 * from its arguments, passes it with the URL to NetUtils.get, parses the JSON reply and reads its
 * retcode, where "1" marks success. Readers turn the reply's data object into CarTransRecord or
 * DrivingLicence beans, lists or maps, and writers hand back the retcode. Callers reach the
 * methods through getInstance. A reply that is not valid JSON or lacks an expected key yields null
 * for list and map results and -3 for int results.
 */
package com.zalvafen.smartcity.api;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.zalvafen.smartcity.bean.trans.CarTransRecord;
import com.zalvafen.smartcity.bean.trans.DrivingLicence;

/**
 * 驾驶证和机动车
 */
public class LicenceVehicleApi {
	private static LicenceVehicleApi instance = null;
	private static NetUtils httpClient = null;

	/**
	 * The first call creates both the instance and the NetUtils object. Later calls return that
	 * same instance.
	 */
	public static LicenceVehicleApi getInstance() {
		if (instance == null) {
			instance = new LicenceVehicleApi();
			httpClient = new NetUtils();
		}
		return instance;
	}

	/*
	 * 根据用户id获取车辆信息列表
	 */
	public List getVehicles(String userId) {
		// Returns one CarTransRecord per entry of data.vehicles when retcode is "1", and an empty
		// list when that array is empty. Any other retcode, or a parse failure, gives null, so
		// callers must test for null before using the list.
		String url = "http://www.portal.example/api/user/get_user_vehicles";

		String args = "user_id=" + userId;

		String result = NetUtils.get(url, args);

		List vehicles = null;
		try {
			JSONObject json = new JSONObject(result);
			String status_code = json.getString("retcode");

			if (status_code.equals("1")) {
				JSONArray data = json.getJSONObject("data").getJSONArray("vehicles");
				vehicles = new ArrayList();
				for (int i = 0; i < data.length(); i++) {
					JSONObject category = data.getJSONObject(i);
					CarTransRecord record = new CarTransRecord(category.getString("id"), category.getString("number"), category.getString("sfzmhm"), category.getString("name"), category.getString("vehicle_type"), category.getString("register_date"));
					vehicles.add(record);
				}
			}
		} catch (JSONException e) {
			vehicles = null;
		}

		return vehicles;
	}

	/*
	 * 根据用户id获取驾驶证信息
	 */
	public List getDrivingLicences(String userId) {
		// Follows the same flow as getVehicles, reading data.driving_licences into DrivingLicence
		// beans built from id, number, file_number and name.
		String url = "http://www.portal.example/api/user/get_user_driving_licences";

		String args = "user_id=" + userId;

		String result = NetUtils.get(url, args);

		List licences = null;
		try {
			JSONObject json = new JSONObject(result);
			String status_code = json.getString("retcode");

			if (status_code.equals("1")) {
				JSONArray data = json.getJSONObject("data").getJSONArray("driving_licences");
				licences = new ArrayList();
				for (int i = 0; i < data.length(); i++) {
					JSONObject category = data.getJSONObject(i);
					DrivingLicence dl = new DrivingLicence(category.getString("id"), category.getString("number"), category.getString("file_number"), category.getString("name"));
					licences.add(dl);
				}
			}
		} catch (JSONException e) {
			licences = null;
		}

		return licences;
	}

	/*
	 * 根据车牌号查询车辆信息
	 */
	public Map queryVehicle(String vehicle_number, String sfzmhm, String hpzl) {
		String url = "http://www.portal.example/api/query/vehicle";

		String args = "sfzmhm=" + sfzmhm + "&hpzl=" + hpzl + "&hphm=" + URLEncoder.encode(vehicle_number);

		String result = NetUtils.get(url, args);

		Map record = null;
		try {
			JSONObject json = new JSONObject(result);
			// Unlike the other methods, this one reads retcode with getInt, so the success test is
			// numeric.
			int status_code = json.getInt("retcode");

			if (status_code == 1) {
				JSONArray data = json.getJSONObject("data").getJSONArray("vehicle");
				// A record is built only when data.vehicle holds exactly one entry. Zero or
				// several matches leave the result null.
				if (data != null && data.length() != 0 && data.length() <= 1) {
					JSONObject category = data.getJSONObject(0);

					String user_name = category.getString("SYR");
					String register_time = category.getString("CCDJRQ");
					// Keeps the text before the first space and drops the hyphens, so a value
					// shaped "YYYY-MM-DD hh:mm:ss" becomes "YYYYMMDD". The value must contain a
					// space for the substring to succeed.
					register_time = register_time.substring(0, register_time.indexOf(" ")).replaceAll("-", "");

					record = new HashMap();
					record.put("user_name", user_name);
					record.put("reg_time", register_time);

				}
			}
		} catch (JSONException e) {
			record = null;
		}

		return record;
	}

	/*
	 * 添加用户车辆信息
	 * 
	 * @params user_id：用户id， name：车主姓名 ，number：车辆牌号，sfzmhm：身份证号，vehicle_type：车辆品牌型号，register_date
	 * 车辆登记日期
	 */
	public Map addVehicle(String user_id, String number, String sfzmhm, String name, String register_date, String vehicle_type) {
		// Returns a map whose "ret" key holds the raw retcode string whenever the reply parses. It
		// adds a "data" CarTransRecord only when retcode is "1". A parse failure returns null, so
		// a null result and a non-"1" ret are two distinct failures.
		String url = "http://www.portal.example/api/user/add_user_vehicle";
		Map rVal = null;
		String args = "user_id=" + user_id + "&number=" + URLEncoder.encode(number) + "&name=" + URLEncoder.encode(name) + "&sfzmhm=" + sfzmhm + "&vehicle_type=" + vehicle_type + "&register_date=" + register_date;
		String result = NetUtils.get(url, args);

		try {
			JSONObject json = new JSONObject(result);
			String status_code = json.getString("retcode");
			rVal = new HashMap();
			rVal.put("ret", status_code);

			if (status_code.equals("1")) {
				JSONObject jdata = json.getJSONObject("data");
				// sfzmhm comes from the caller's argument, while the other fields come from the
				// reply's data object.
				CarTransRecord data = new CarTransRecord(jdata.getString("id"), jdata.getString("number"), jdata.getString("name"), sfzmhm, jdata.getString("vehicle_type"), jdata.getString("register_date"));
				rVal.put("data", data);

			}

		} catch (JSONException e1) {
			rVal = null;
		}
		return rVal;
	}

	/*
	 * 删除用户车辆信息
	 */
	public int deleteVehicle(String user_id, String id) {
		// Returns the server's retcode as an int and leaves its meaning to the caller. -3 marks a
		// reply that is not JSON or has no retcode key.
		String url = "http://www.portal.example/api/user/del_user_vehicle";
		String args = "user_id=" + user_id + "&id=" + id;
		String result = NetUtils.get(url, args);
		int retcode = -3;
		try {
			JSONObject json = new JSONObject(result);
			String status_code = json.getString("retcode");
			retcode = Integer.parseInt(status_code);
		} catch (JSONException e) {
			retcode = -3;
		}
		return retcode;
	}

	/*
	 * 修改用户车辆信息
	 */
	public int editVehicle(String user_id, String id, String number, String sfzmhm, String vehicle_type, String name, String register_date) {
		// Sends every field of the record, not only the changed ones, and returns the retcode the
		// same way deleteVehicle does.
		String url = "http://www.portal.example/api/user/edit_user_vehicle";
		String args = "user_id=" + user_id + "&id=" + id + "&number=" + URLEncoder.encode(number) + "&sfzmhm=" + sfzmhm + "&vehicle_type=" + vehicle_type + "&register_date=" + register_date + "&name=" + URLEncoder.encode(name);
		String result = NetUtils.get(url, args);
		int retcode = -3;
		try {
			JSONObject json = new JSONObject(result);
			String status_code = json.getString("retcode");
			retcode = Integer.parseInt(status_code);
		} catch (JSONException e1) {
			retcode = -3;
		}
		return retcode;
	}

	/*
	 * 添加驾驶证信息
	 */
	public Map addDrivingLicence(String user_id, String number, String file_number, String name) {
		// Mirrors addVehicle: "ret" holds the retcode string and "data" holds a DrivingLicence
		// built from the reply when retcode is "1". A parse failure returns null.
		String url = "http://www.portal.example/api/user/add_user_driving_licence";
		String args = "user_id=" + user_id + "&number=" + number + "&file_number=" + file_number + "&name=" + URLEncoder.encode(name);
		Map r = null;

		String result = NetUtils.get(url, args);

		try {
			JSONObject json = new JSONObject(result);
			String status_code = json.getString("retcode");
			r = new HashMap();
			r.put("ret", status_code);
			if (status_code.equals("1")) {
				JSONObject jdata = json.getJSONObject("data");
				DrivingLicence data = new DrivingLicence(jdata.getString("id"), jdata.getString("number"), jdata.getString("file_number"), jdata.getString("name"));
				r.put("data", data);

			}

		} catch (JSONException e) {
			r = null;
		}
		return r;
	}

	/*
	 * 删除驾驶证信息
	 */
	public int deleteDrivingLicence(String user_id, String id) {
		// Handles the retcode the same way deleteVehicle does, with -3 for a reply that cannot be
		// parsed.
		String url = "http://www.portal.example/api/user/del_user_driving_licence";
		String args = "user_id=" + user_id + "&id=" + id;
		String result = NetUtils.get(url, args);
		int retcode = -3;
		try {
			JSONObject json = new JSONObject(result);
			String status_code = json.getString("retcode");
			retcode = Integer.parseInt(status_code);
		} catch (JSONException e) {
			retcode = -3;
		}
		return retcode;
	}

	/*
	 * 修改驾驶证信息
	 */
	public int editDrivingLicence(String user_id, String id, String number, String file_number, String name) {
		// Sends all licence fields and returns the retcode the same way deleteVehicle does.
		String url = "http://www.portal.example/api/user/edit_user_driving_licence";
		String args = "user_id=" + user_id + "&id=" + id + "&number=" + number + "&file_number=" + file_number + "&name=" + URLEncoder.encode(name);
		String result = NetUtils.get(url, args);
		int retcode = -3;
		try {
			JSONObject json = new JSONObject(result);
			String status_code = json.getString("retcode");
			retcode = Integer.parseInt(status_code);
		} catch (JSONException e1) {
			retcode = -3;
		}
		return retcode;
	}
}
