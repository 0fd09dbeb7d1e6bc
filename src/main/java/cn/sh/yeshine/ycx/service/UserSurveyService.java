/*
 * Submits a user's feedback text and grade with the user id and imsi to the configured address.
 * The server reply is discarded and the response always reports success with a thank-you message.
 */
package cn.sh.yeshine.ycx.service;

import cn.scustom.http.BasicParams;
import cn.scustom.http.HttpClientToolkit;
import cn.scustom.request.ServiceRequest;
import cn.scustom.response.ServiceResponse;
import cn.scustom.service.Service;
import cn.sh.yeshine.ycx.request.UserSurveyRequest;
import cn.sh.yeshine.ycx.response.UserSurveyResponse;

/**
 *
 * 	用户问卷调查提交
 */
public class UserSurveyService implements Service {
	
	public ServiceResponse execute(ServiceRequest request) {
		UserSurveyRequest surveyRequest = (UserSurveyRequest) request;
		
		// 参数
		String user_id = surveyRequest.getUserId();
		String imsi = surveyRequest.getImsi();
		String idea = surveyRequest.getIdea();
		String grad = surveyRequest.getGrade();
		
		// Post 请求
		BasicParams params = new BasicParams();
		params.addParam("userId", user_id);
		params.addParam("imsi", imsi);
		params.addParam("idea", idea);
		params.addParam("grade", grad);
		String url = YcxConfig.url_UserSurvey;

		
		// The returned text is never read, so server errors don't change the response.
		HttpClientToolkit.getResponseResultByPost(url,params);
		
		// 构造Response
		UserSurveyResponse response = new UserSurveyResponse();
		response.setStatus(false);
		response.setDescribe("服务器错误，请重试！");
		// Nothing in this block throws, so the server-error default above is always replaced with
		// the thank-you message.
		try{
			response.setDescribe("非常感谢您的反馈，感谢对我们的支持");
			response.setStatus(true);
		}catch(Exception e){
		}
		
		
		return response;
	}

}
