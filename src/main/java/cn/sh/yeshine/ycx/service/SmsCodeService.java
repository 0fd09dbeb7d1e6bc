/*
 * Asks the server to send a verification SMS by posting the imsi and phone number, then reads
 * "sign" and "remark" from the JSON reply. Signs "1" and "4" mean success; the remark becomes the
 * message shown in either case. If the reply can't be parsed, the preset failure message stays.
 */
package cn.sh.yeshine.ycx.service;

import cn.scustom.http.BasicParams;
import cn.scustom.http.HttpClientToolkit;
import cn.scustom.request.ServiceRequest;
import cn.scustom.response.ServiceResponse;
import cn.scustom.service.Service;
import cn.sh.yeshine.ycx.request.SmsCodeRequest;
import cn.sh.yeshine.ycx.response.SmsCodeResponse;

import org.json.JSONObject;

public class SmsCodeService implements Service {

	public ServiceResponse execute(ServiceRequest request) {
		SmsCodeRequest smsCodeRequest = (SmsCodeRequest) request;
		
		// 参数
		String imsi = smsCodeRequest.getImsi();
		String phoneNo = smsCodeRequest.getPhoneNo();
		
		//Post 请求
		BasicParams params = new BasicParams();
		params.addParam("imsi", imsi);
		params.addParam("telnumber", phoneNo);
		String url = YcxConfig.url_SmsCode;

		
		String result = HttpClientToolkit.getResponseResultByPost(url,params);
		
		// 解析Response
		SmsCodeResponse result_response = new SmsCodeResponse();
		
		// Preset failure values cover a null reply or a reply missing "sign" or "remark".
		result_response.setResult(false);
		result_response.setDescribe("获取验证码失败，请重试！");
		
		try{
			JSONObject temp = new JSONObject(result);
			String sign = temp.getString("sign");
			String remark = temp.getString("remark");
			
			if(sign.equals("1") || sign.equals("4")){ // 获取验证码成功
				result_response.setResult(true);
				
			}else{ // 获取验证码失败
				// 默认设置
			}
			// Runs for both success and failure, so the server's remark replaces the preset
			// message whenever both keys are present.
			result_response.setDescribe(remark);
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return result_response;
	}

}
