/*
 * Records a user action by posting the imsi, the action id and, when known, the user id, then
 * reads "status" and "info" from the JSON reply. Only the string "true" counts as success. Parse
 * errors are swallowed, leaving the preset server-error message.
 */
package cn.sh.yeshine.ycx.service;

import cn.scustom.http.BasicParams;
import cn.scustom.http.HttpClientToolkit;
import cn.scustom.request.ServiceRequest;
import cn.scustom.response.ServiceResponse;
import cn.scustom.service.Service;
import cn.sh.yeshine.ycx.request.UserActionAddRequest;
import cn.sh.yeshine.ycx.response.UserActionAddResponse;

import org.json.JSONObject;

/**
 * 	用户行为记录添加
 */
public class UserActionAddService implements Service {

	public ServiceResponse execute(ServiceRequest request) {
		UserActionAddRequest actionAddRequest = (UserActionAddRequest) request;
		// 参数
		String user_id = actionAddRequest.getUserId();
		String imsi = actionAddRequest.getImsi();
		String act = actionAddRequest.getUserAction();
		//Post 请求
		BasicParams params = new BasicParams();
		// An anonymous user sends no userId at all, not an empty value.
		if(user_id != null)
			params.addParam("userId", user_id);
		params.addParam("imsi", imsi);
		params.addParam("activityid", act);
		String url = YcxConfig.url_UserActionAdd;
		String result =	HttpClientToolkit.getResponseResultByPost(url,params);
		
		// 解析并构造Response
		UserActionAddResponse actionAddResponse = new UserActionAddResponse();
		// Kept if the reply is null, not JSON, or lacks "status" or "info".
		actionAddResponse.setAddStatus(false);
		actionAddResponse.setDescribe("服务器错误，请重试！");
		
		try{
			JSONObject resultObj = new JSONObject(result);
			String str_status = resultObj.getString("status");
			String str_info = resultObj.getString("info");
			
			// A status of "TRUE" or "1" counts as failure; the match is exact and case-sensitive.
			if(str_status != null && str_status.equals("true")){ // 添加行为成功
				actionAddResponse.setAddStatus(true);
			}else{ // 添加行为失败
				// 不做处理
			}
			// Replaces the preset message for both outcomes, once both keys were read.
			actionAddResponse.setDescribe(str_info);
		}catch(Exception e){
			
		}
		
		
		return actionAddResponse;
	}

}
