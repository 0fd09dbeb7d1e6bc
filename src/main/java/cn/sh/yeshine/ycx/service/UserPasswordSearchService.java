/*
 * Starts a password recovery by posting the user's id and imsi to the configured address. It
 * reports success with a fixed message as soon as the call returns, whatever the server says.
 */
package cn.sh.yeshine.ycx.service;

import cn.scustom.http.BasicParams;
import cn.scustom.http.HttpClientToolkit;
import cn.scustom.request.ServiceRequest;
import cn.scustom.response.ServiceResponse;
import cn.scustom.service.Service;
import cn.sh.yeshine.ycx.request.UserPasswordSearchRequest;
import cn.sh.yeshine.ycx.response.UserPasswordSearchResponse;

public class UserPasswordSearchService implements Service {

	public ServiceResponse execute(ServiceRequest request) {
		UserPasswordSearchRequest passwordSearchRequest = (UserPasswordSearchRequest) request;
		
		// 参数
		String user_email = passwordSearchRequest.getUserId();
		String imsi = passwordSearchRequest.getImsi();
		
		// Post 请求
		BasicParams params = new BasicParams();
		params.addParam("userId", user_email);
		params.addParam("imsi", imsi);
		String url = YcxConfig.url_UserPassSearch;

		
		// 不解析服务器返回，始终视为发送成功
		HttpClientToolkit.getResponseResultByPost(url,params);
		
		UserPasswordSearchResponse response = new UserPasswordSearchResponse();
		
		// Fixed message; a server-side failure is not shown to the user.
		String info = "密码已发送，请注意查收！";
		
		response.setDescribe(info);
		response.setStatus(true);
		
		return response;
	}

}
