/*
 * Loads a user's profile by posting the user id and imsi, then copies id, petname, sex, age and
 * address from the JSON reply into a UserInfoData. The data is set on the response only after
 * every field was read. On any failure the stack trace is printed and the response is returned
 * without user data.
 */
package cn.sh.yeshine.ycx.service;

import cn.scustom.http.BasicParams;
import cn.scustom.http.HttpClientToolkit;
import cn.scustom.request.ServiceRequest;
import cn.scustom.response.ServiceResponse;
import cn.scustom.service.Service;
import cn.sh.yeshine.ycx.data.UserInfoData;
import cn.sh.yeshine.ycx.request.UserInfoRequest;
import cn.sh.yeshine.ycx.response.UserInfoResponse;

import org.json.JSONObject;

public class UserInfoService implements Service {

	public ServiceResponse execute(ServiceRequest request) {
		UserInfoRequest userInfoRequest = (UserInfoRequest) request;
		
		// 参数
		String user_id = userInfoRequest.getUserId();
		String imsi = userInfoRequest.getImsi();
		
		// Post 请求
		BasicParams params = new BasicParams();
		params.addParam("userId", user_id);
		params.addParam("imsi", imsi);
		String url = YcxConfig.url_UserInfo;

		
		String result = HttpClientToolkit.getResponseResultByPost(url,params);
		// 解析并构造Response
		UserInfoResponse response = new UserInfoResponse();
		
		try{
			JSONObject resultObj = new JSONObject(result);
			String str_id = resultObj.getString("id");
			String str_petname = resultObj.getString("petname");
			
			// A JSON null read as a string arrives as the text "null", which is shown as an empty
			// nickname instead.
			if(str_petname == null || str_petname.equals("null")){
				str_petname = "";
			}
			
			String str_sex = resultObj.getString("sex");
			String str_age = resultObj.getString("age");
			String str_address = resultObj.getString("address");
			
			UserInfoData data = new UserInfoData();
			data.setId(str_id);
			data.setAddress(str_address);
			data.setAge(str_age);
			data.setPetname(str_petname);
			data.setSex(str_sex);
			
			// Reached only when all five keys exist, so a partial reply leaves the response with
			// no user data rather than half-filled data.
			response.setUserInfoData(data);
			
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return response;
	}

}
