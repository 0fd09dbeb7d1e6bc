/*
 * Wraps the portal's user endpoints, such as registration, login, verification codes, tokens,
 * points exchange and profiles. Each public method builds form text or a parameter map, sends one
 * request through static NetUtils calls, parses the JSON reply with org.json, and reduces it to a
 * boolean, a string or a small map whose "status" key callers branch on. The status values differ
 * by method: register, login, getToken and updateUserProfile use 1 for success, while the
 * verification-code, password, points, key and college calls use 0. Methods that send
 * hq_ret_enc_require=1 (login and fetchUserKey) Base64-decode and decrypt the reply before parsing
 * it.
 */
package com.zalvafen.smartcity.api;

import android.content.Context;

import com.haoqi.util.ResponseCipher;
import com.zalvafen.smartcity.activity.SmartCityApplication;
import com.zalvafen.smartcity.utils.Base64Decoder;
import com.zalvafen.smartcity.utils.DeviceInfo;
import com.zalvafen.smartcity.utils.LogUtil;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lazily created singleton whose methods keep no per-call state in fields.
 */
public class UserApi {
	private static UserApi instance = null;
	private static NetUtils requester = null;

	/**
	 * The first call creates both the instance and requester, and later calls return the same
	 * object.
	 */
	public static UserApi getInstance() {
		if (instance == null) {
			instance = new UserApi();
			requester = new NetUtils();
		}

		return instance;
	}

	/* 用户注册 */
	public Map register(String imsi, String iccid, String imei, String aid,
			String mid, String enc, String pla, String dev, String user_name,
			String user_password, String user_city, String mobile,
			String vcode, String user_type, String ref_code) throws JSONException {
		// The map holds all fifteen arguments under their own names, plus sign_type taken from
		// SmartCityApplication.buildMode.
		Map myMap = new HashMap();
		myMap.put("imsi", imsi);
		myMap.put("iccid", iccid);
		myMap.put("imei", imei);
		myMap.put("aid", aid);
		myMap.put("mid", mid);
		myMap.put("dev", dev);
		myMap.put("enc", enc);
		myMap.put("pla", pla);
		myMap.put("user_name", user_name);
		myMap.put("user_password", user_password);
		myMap.put("user_city", user_city);
		myMap.put("mobile", mobile);
		myMap.put("vcode", vcode);
		myMap.put("user_type", user_type);
		myMap.put("ref_code", ref_code);
		myMap.put("sign_type", SmartCityApplication.buildMode);

		String url = "http://www.smartcity-portal.example/api/client_user_register";
		// This reply is parsed as plain JSON, unlike login, which decrypts its reply first.
		String content = NetUtils.postMapSigned(url, myMap);

		LogUtil.log("UserRequest", "安全接口第一个接口:" + content);

		JSONObject resultObject = new JSONObject(content);

		int retcode = resultObject.getInt("retcode");

		// data and its returnCode are read before retcode is tested, so a reply without a data
		// object throws JSONException even when retcode reports failure.
		JSONObject dataobject = resultObject.getJSONObject("data");

		int returnCode = dataobject.getInt("returnCode");
		Map result = new HashMap();
		// Success needs both codes to be 1. Otherwise status carries returnCode, so retcode 0 with
		// returnCode 1 still yields status 1, but with the server's returnMsg and no user_id.
		if (retcode == 1 && returnCode == 1) {
			JSONObject returnobject = dataobject.getJSONObject("returnData");

			int user_id = returnobject.getInt("user_id");
			result.put("status", 1);
			result.put("errmsg", "用户注册成功！");
			result.put("user_id", user_id);
		} else {
			String returnMsg = dataobject.getString("returnMsg");
			result.put("status", returnCode);
			result.put("errmsg", returnMsg);
		}

		return result;
	}

	// 用户登出
	public boolean logout(int uid) throws JSONException {
		String url = "http://www.smartcity-portal.example/api/client_user_logout";
		// The uid is sent as a raw form body, and the third argument to postWithCookie is 0 here
		// but 1 in login.
		String content = "uid=" + uid;

		String result = NetUtils.postWithCookie(url, content, 0);

		JSONObject resultObject = new JSONObject(result);
		int retcode = resultObject.getInt("retcode");
		Boolean data = resultObject.getBoolean("data");
		// The result is true only when retcode is 1 and data reads as true. A missing or
		// non-boolean data field throws JSONException.
		return retcode == 1 && data;
	}

	/* 用户登录 */
	public Map login(Context ctx, String userType, HashMap userMap) throws JSONException {
		Map myMap = new HashMap();
		// A userType of "1" sends the stored name and password. Any other type sends the id as
		// both name and password, along with access_token and the URL-encoded user_city. Each of
		// these keys must be present, because toString on a missing entry throws
		// NullPointerException.
		if (userType.equals("1")) {
			myMap.put("user_name", userMap.get("user_name").toString());
			myMap.put("user_password", userMap.get("user_pass").toString());
			myMap.put("user_type", userType);
		} else {
			myMap.put("user_name", userMap.get("id").toString());
			myMap.put("user_password", userMap.get("id").toString());
			myMap.put("user_type", userType);
			myMap.put("token", userMap.get("access_token").toString());
			myMap.put("city_name", URLEncoder.encode(userMap.get("user_city").toString()));
			try{
				// user_nick is optional, and a null value simply leaves nick out.
				Object nick = userMap.get("user_nick");
				if (nick != null){
					myMap.put("nick", nick.toString());
				}
			}catch (Exception e){
			}
		}
		// Device identifiers and the fixed interface, channel and encryption-request fields are
		// added for both user types.
		myMap.put("imei", new DeviceInfo(ctx).getImei());
		myMap.put("imsi", new DeviceInfo(ctx).getImsi());
		myMap.put("device", SmartCityApplication.deviceId);
		myMap.put("interface", "v2");
		myMap.put("hq_ret_enc_require", "1");
		myMap.put("channel", "college");


		String url = "http://www.smartcity-portal.example/api/client_user_login";
		String content = NetUtils.postMapSignedWithCookie(url, myMap, 1);
		// The reply is Base64 text; it is decoded and then decrypted, and the bytes become a
		// String in the platform default charset before JSON parsing.
		String result = new String(ResponseCipher.decrypt(Base64Decoder.decode(content)));
		Map resultObject = new HashMap();
		JSONObject dataobject = null;
		JSONObject rowobject = null;
		int rcode;
		String user_id;
		String user_nick;
		String user_mobile;
		String user_email;
		String user_head;
		int user_sex;
		String user_birth;
		int user_currency;
		int user_integral;
		String user_level_head;
		String user_level_label;
		String user_level_name;
		String user_level_desc;
		String user_unfinish_task;

		JSONObject resultJson = new JSONObject(result);
		int retcode = resultJson.getInt("retcode");
		// When the outer retcode is not 1, the method returns null rather than a map, so callers
		// must null-check.
		if (retcode != 1) {
			resultObject.put("status", 0);
			resultObject.put("errmsg", "未知");
			resultObject = null;
		} else {
			dataobject = resultJson.getJSONObject("data");
			rcode = dataobject.getInt("rcode");
			// For rcode 1, every field is read with a get* call, so a missing profile,
			// achievement, level_info or college key throws JSONException instead of producing a
			// partial map.
			if (rcode == 1) {
				user_id = dataobject.getString("user_id");
				String user_ref_code = dataobject.getString("referral_code");
				user_nick = dataobject.getString("nick");
				user_mobile = dataobject.getString("mobile");
				user_email = dataobject.getString("email");
				user_head = dataobject.getString("photo");
				user_sex = dataobject.getInt("sex");
				user_birth = dataobject.getString("birthday");

				// Currency, integral and the unfinished-task text come from achievement, while the
				// level fields come from achievement.level_info.
				rowobject = dataobject.getJSONObject("achievement");
				user_currency = rowobject.getInt("currency");
				user_integral = rowobject.getInt("integral");
				JSONObject object = rowobject.getJSONObject("level_info");
				user_level_head = object.getString("avatar");
				user_level_label = object.getString("level");
				user_level_name = object.getString("name");
				user_level_desc = object.getString("next_level_text");
				user_unfinish_task = rowobject.getString("unfinished_task_description");

				// college.profile uses the school, education, depart and campus keys that
				// getCollegeProfile also reads.
				JSONObject college_object = dataobject.getJSONObject("college");
				JSONObject profile_object = college_object.getJSONObject("profile");
				String college = profile_object.getString("school");
				String education = profile_object.getString("education");
				String depart = profile_object.getString("depart");
				String college_loc = profile_object.getString("campus");

				resultObject.put("status", 1);
				resultObject.put("user_id", user_id);
				resultObject.put("user_ref_code", user_ref_code);
				resultObject.put("user_nick", user_nick);
				resultObject.put("user_mobile", user_mobile);
				resultObject.put("user_email", user_email);
				resultObject.put("user_head", user_head);
				resultObject.put("user_sex", user_sex);
				resultObject.put("user_birth", user_birth);

				resultObject.put("user_currency", user_currency);
				resultObject.put("user_integral", user_integral);
				resultObject.put("user_level_head", user_level_head);
				resultObject.put("user_level_label", user_level_label);
				resultObject.put("user_level_name", user_level_name);
				resultObject.put("user_level_desc", user_level_desc);
				resultObject.put("user_unfinish_task", user_unfinish_task);

				resultObject.put("user_college", college);
				resultObject.put("user_education", education);
				resultObject.put("user_depart", depart);
				resultObject.put("user_college_loc", college_loc);

			} else if (rcode == -1) {
				resultObject.put("status", rcode);
				resultObject.put("errmsg", "用户类型不正确！");
			} else if (rcode == -2) {
				resultObject.put("status", rcode);
				resultObject.put("errmsg", "用户不存在！");
			} else if (rcode == -3) {
				resultObject.put("status", rcode);
				resultObject.put("errmsg", "用户名或者密码错误！");
			} else if (rcode == 0) {
				resultObject.put("status", rcode);
				resultObject.put("errmsg", "用户登录异常！");
			}
		}
		return resultObject;
	}

	/* 获取验证码 */
	public Map requestVerificationCode(String recipient, int checkExist,
			int receivingMode) throws JSONException {
		Map resultObject = new HashMap();
		String url = "http://www.smartcity-portal.example/api/get_verification_code";
		// The recipient is URL-encoded with the single-argument URLEncoder.encode, which uses the
		// platform default charset; the two ints are sent as plain numbers.
		String content = "recipient=" + URLEncoder.encode(recipient) + "&check_exist="
				+ checkExist + "&receiving_mode=" + receivingMode;
		String result = NetUtils.postRequest(url, content);
		JSONObject theobject = new JSONObject(result);
		int retcode = theobject.getInt("retcode");

		// data must be an int in every reply, whether the call succeeded or failed, or
		// JSONException is thrown.
		int data = theobject.getInt("data");
		// On failure, data 2 gives status 2, data 3 gives status 3, and data 0 or any other value
		// gives status 1. On success, only data 1 gives status 0; any other data also gives status
		// 1.
		if (retcode != 1) {
			if (data == 0) {
				resultObject.put("status", 1);
				resultObject.put("errmsg", "短信发送异常，请重试！");
			} else if (data == 2) {
				resultObject.put("status", 2);
				resultObject.put("errmsg", "手机号码已注册！");
			} else if (data == 3) {
				resultObject.put("status", 3);
				resultObject.put("errmsg", "用户手机号不存在，请重试！");
			} else {
				resultObject.put("status", 1);
				resultObject.put("errmsg", "获取短信异常，请重试！");
			}
		} else {
			if (data == 1) {
				resultObject.put("status", 0);
			} else {
				resultObject.put("status", 1);
				resultObject.put("errmsg", "短信发送异常，请重试！");
			}
		}
		return resultObject;
	}

	/* 验证验证码 */
	public Map checkVerificationCode(String recipient, String vcode)
			throws JSONException {

		Map resultObject = new HashMap();
		String url = "http://www.smartcity-portal.example/api/check_verification_code";
		// vcode is appended without encoding.
		String content = "recipient=" + URLEncoder.encode(recipient) + "&vcode=" + vcode;
		String result = NetUtils.postRequest(url, content);
		JSONObject theobject = new JSONObject(result);
		int retcode = theobject.getInt("retcode");
		// On success, the token and timestamp strings are returned. changePassword takes and sends
		// parameters with the same names.
		if (retcode == 1) {
			JSONObject dataobject = theobject.getJSONObject("data");
			String token = dataobject.getString("token");
			String timestamp = dataobject.getString("timestamp");
			resultObject.put("status", 0);
			resultObject.put("token", token);
			resultObject.put("timestamp", timestamp);
		} else {
			// Failure replies must carry msg, or JSONException is thrown.
			String msg = theobject.getString("msg");
			resultObject.put("status", 1);
			resultObject.put("errmsg", msg);
		}
		return resultObject;
	}

	/* 忘记密码 */
	public Map changePassword(int receiving_mode, String recipient, String vcode,
			String new_psw, String token, String timestamp) throws JSONException {
		Map resultObject = new HashMap();
		String url = "http://www.smartcity-portal.example/api/upt_client_user_password";
		// recipient and new_psw are URL-encoded; receiving_mode, vcode, token and timestamp are
		// sent as given.
		String content = "receiving_mode=" + receiving_mode + "&recipient="
				+ URLEncoder.encode(recipient) + "&vcode=" + vcode + "&new_psw=" + URLEncoder.encode(new_psw)
				+ "&token=" + token + "&timestamp="+timestamp;
		String result = NetUtils.postRequest(url, content);
		JSONObject theobject = new JSONObject(result);
		int retcode = theobject.getInt("retcode");
		if (retcode == 1) {
			resultObject.put("status", 0);
		} else {
			String msg = theobject.getString("msg");
			resultObject.put("status", 1);
			resultObject.put("errmsg", msg);
		}
		return resultObject;
	}

	/* 开放授权检测 */
	public boolean checkOpenAuthorization(String appkey, String token)
			throws JSONException {
		String url = "http://www.smartcity-portal.example/api/open_auth/authorization";

		String content = "appkey=" + appkey + "&token=" + token;
		String result = NetUtils.postRequest(url, content);
		JSONObject theobject = new JSONObject(result);
		// This endpoint, like getToken, reports ret_code rather than retcode.
		int retcode = theobject.getInt("ret_code");
		return retcode == 1;
	}

	/* 更新用户资料 */
	public boolean updateUserInfo(String userName, String phone)
			throws JSONException {
		String url = "http://www.smartcity-portal.example/api/update_user_info";
		// nick is URL-encoded but phone is not.
		String content = "nick=" + URLEncoder.encode(userName) + "&phone=" + phone;
		String result = NetUtils.postRequest(url, content);
		JSONObject theobject = new JSONObject(result);
		int retcode = theobject.getInt("retcode");
		return retcode == 1;
	}

	/* 获取开放授权令牌 */
	public HashMap getToken(String appkey) throws JSONException {
		HashMap resultObject = new HashMap();
		String url = "http://www.smartcity-portal.example/api/open_auth/get_token";
		String query = "appkey=" + appkey;
		// Unlike the other calls, this one uses NetUtils.get, with appkey as the query string.
		String result = NetUtils.get(url, query);
		JSONObject theobject = new JSONObject(result);
		int retcode = theobject.getInt("ret_code");
		// Status 0 with a message means failure; status 1 carries the token and expire_in, which
		// is kept as a string.
		if (retcode != 1) {
			resultObject.put("status", 0);
			resultObject.put("message", "获取Token异常");
		} else {
			JSONObject dataobject = theobject.getJSONObject("data");
			String token = dataobject.getString("token");
			String expireIn = dataobject.getString("expire_in");
			resultObject.put("status", 1);
			resultObject.put("token", token);
			resultObject.put("expire_in", expireIn);
		}
		return resultObject;
	}

	/* 获取二维码 */
	public String getQrCodeUrl(String phone, String channel) {
		Map<String, String> map = new HashMap<>();
		map.put("phone", phone);
		map.put("channel", channel);
		String result = NetUtils.postMap("http://www.smartcity-portal.example/api/user/qrcode", map);
		// A parse error, or any retcode other than 1, falls through to the empty string, so
		// callers test for emptiness instead of catching exceptions.
		try {
			JSONObject resultObject = new JSONObject(result);
			int retcode = resultObject.getInt("retcode");
			if (retcode == 1) {
				JSONObject dataObject = resultObject.getJSONObject("data");
				return dataObject.getString("qrcode_url");
			}
		} catch (Exception e) {

		}
		return "";
	}

	/* 积分转换 */
	public HashMap exchangeIntegral(HashMap paramMap, String key, String iv, String suffix, String session_key) {
		HashMap resultObject = new HashMap();
		String url = "http://www.smartcity-portal.example/api/jifen/exchange_transaction";
		// paramMap is passed on together with key, iv, suffix and session_key; those names match
		// the fields that fetchUserKey returns.
		String result = NetUtils.postMapEncrypted(url, paramMap, key, iv, suffix, session_key);
		// Status strings: "0" means success, "5" means the server refused and data is the message,
		// and "6" means the reply could not be parsed.
		try {
			JSONObject resultt = new JSONObject(result);
			int retcode = resultt.getInt("retcode");
			if (retcode == 1) {
				resultObject.put("status", "0");
			} else {
				String data = resultt.getString("data");
				resultObject.put("status", "5");
				resultObject.put("message", data);
			}
		} catch (Exception e) {
			resultObject.put("status", "6");
			resultObject.put("message", "执行操作失败，请重试！");
		}

		return resultObject;
	}

	/* 获取密钥 */
	public HashMap fetchUserKey(HashMap paramMap) {
		HashMap result = new HashMap();
		String url = "http://www.smartcity-portal.example/api/encrypt_auth/getUserKey";
		// This put adds the flag to the caller's own map, so paramMap is changed after the call.
		paramMap.put("hq_ret_enc_require", "1");
		String res = NetUtils.postMapSigned(url, paramMap);

		// A null reply returns status "1" before any decoding is attempted.
		if (res == null || res.length() < 0) {
			result.put("status", "1");
			result.put("message", "执行操作失败，请重试！");
			return result;
		}

		byte[] bs = null;
		String jsonRes = null;

		// A failure in either decoding or decryption lands in this one catch and gives status "2".
		try {
			bs = Base64Decoder.decode(res);
			jsonRes = new String(ResponseCipher.decrypt(bs));
		} catch (Exception e1) {
			result.put("status", "2");
			result.put("message", "执行操作失败，请重试！");
			return result;
		}

		try {
			JSONObject json = new JSONObject(jsonRes);
			// The decrypted JSON uses ret and msg instead of retcode. Status "0" carries key, iv
			// and suffix, "3" carries the server's msg, and "4" means the decrypted text was not
			// the expected JSON.
			int retcode = json.getInt("ret");
			if (retcode == 1) {
				result.put("status", "0");
				JSONObject data = json.getJSONObject("data");
				String key = data.getString("key");
				String iv = data.getString("iv");
				String suffix = data.getString("suffix");
				result.put("key", key);
				result.put("iv", iv);
				result.put("suffix", suffix);
			} else {
				String msg = json.getString("msg");
				result.put("status", "3");
				result.put("message", msg);
			}

		} catch (Exception e) {
			result.put("status", "4");
			result.put("message", "执行操作失败，请重试！");
		}
		return result;
	}


	/**
	 * Status "0" returns the profile with school renamed to college and campus renamed to
	 * location. A retcode of 0 gives "1" with no message, and other codes and parse errors give
	 * "2" with a message.
	 */
	public HashMap getCollegeProfile(String user_id) {
		HashMap result = new HashMap();
		String url = "http://www.smartcity-portal.example/college/my/profile";
		String params = "user_id=" + user_id;
		String res = NetUtils.postRequest(url, params);

		try {
			JSONObject json = new JSONObject(res);
			int retcode = json.getInt("retcode");
			if (retcode == 1) {
				result.put("status", "0");
				JSONObject data = json.getJSONObject("data");
				JSONObject profile = data.getJSONObject("profile");
				String college = profile.getString("school");
				String education = profile.getString("education");
				String depart = profile.getString("depart");
				String location = profile.getString("campus");
				result.put("college", college);
				result.put("education", education);
				result.put("depart", depart);
				result.put("location", location);
			} else {
				if (retcode == 0) {
					result.put("status", "1");
				} else {
					String data = json.getString("data");
					result.put("status", "2");
					result.put("message", data);
				}
			}
		} catch (Exception e) {
			result.put("status", "2");
			result.put("message", "执行操作失败，请重试！");
		}

		return result;
	}

	/* 编辑校园个人信息   */
	public Boolean editCollegeProfile(String user_id, String college, String education, String depart, String location){
		Map<String, String> map = new HashMap<>();
		map.put("user_id", user_id);
		map.put("school", college);
		map.put("education", education);
		map.put("depart", depart);
		map.put("campus", location);
		// Fields go out under the server's names, which reverses the renaming in
		// getCollegeProfile.
		String result = NetUtils.postMap("http://www.smartcity-portal.example/college/my/edit", map);
		try {
			JSONObject resultObject = new JSONObject(result);
			int retcode = resultObject.getInt("retcode");
			// Only retcode 1 returns true, so a parse error and a rejected edit both return false.
			if (retcode == 1) {
				return true;
			}
		} catch (Exception e) {

		}
		return false;
	}

	/* 更新用户个人资料   */
	public HashMap updateUserProfile(String uid, String nick, String email, String photo, int sex, String birthday) throws JSONException {
		HashMap result = new HashMap();
		String url = "http://www.smartcity-portal.example/api/update_user_profile";
		// Only uid is always sent. Each text field is appended only when it is non-empty, and sex
		// only when it is not -1, so -1 leaves sex unchanged.
		String params = "uid=" + uid;
		if (nick != null && nick != "" && nick.length() > 0) {
			params += "&nick=" + URLEncoder.encode(nick);
		}
		if (email != null && email != "" && email.length() > 0) {
			// email and birthday are appended without URL encoding.
			params += "&email=" + email;
		}
		if (photo != null && photo != "" && photo.length() > 0) {
			// The photo is URL-encoded and is always paired with photo_type=png.
			params += "&photo=" + URLEncoder.encode(photo) + "&photo_type=png";
		}
		if (sex != -1) {
			params += "&sex=" + sex;
		}
		if (birthday != null && birthday != "" && birthday.length() > 0) {
			params += "&birthday=" + birthday;
		}
		String res = NetUtils.postRequest(url, params);
		JSONObject json = new JSONObject(res);
		int code = json.getInt("retcode");
		// Success returns status 1, with sex read back as a string; any other retcode returns null
		// instead of a map.
		if (code == 1) {
			JSONObject data = json.getJSONObject("data");
			String user_id = data.getString("user_id");
			String user_nick = data.getString("nick");
			String user_email = data.getString("email");
			String user_head = data.getString("photo");
			String user_sex = data.getString("sex");
			String user_birth = data.getString("birthday");

			result.put("status",1);
			result.put("user_id", user_id);
			result.put("user_nick", user_nick);
			result.put("user_email", user_email);
			result.put("user_head", user_head);
			result.put("user_sex", user_sex);
			result.put("user_birth", user_birth);
		} else {
			result = null;
		}
		return result;
	}
}
