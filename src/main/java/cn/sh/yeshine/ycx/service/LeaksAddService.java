/*
 * Sends a user's report to the configured upload address, with an image as a multipart post when a
 * readable file is given and as a plain form post otherwise. Type "2" or "3" tells the server
 * which case applies. The response flag and message start as failure and are overwritten per
 * outcome. An exception leaves that failure default in place.
 */
package cn.sh.yeshine.ycx.service;

import cn.scustom.http.FormFile;
import cn.scustom.http.SocketHttpRequester;
import cn.scustom.request.ServiceRequest;
import cn.scustom.response.ServiceResponse;
import cn.scustom.service.Service;
import cn.sh.yeshine.ycx.request.LeaksAddRequest;
import cn.sh.yeshine.ycx.response.LeaksAddResponse;

import java.io.File;
import java.util.HashMap;

public class LeaksAddService implements Service {

	public ServiceResponse execute(ServiceRequest request) {
		LeaksAddRequest leaksaddRequest = (LeaksAddRequest) request;
		
		// 参数
		String content = leaksaddRequest.getContext();
		String user_id = leaksaddRequest.getUserId();
		String imsi = leaksaddRequest.getImsi();
		File file = leaksaddRequest.getImageFile();
		
		//构造Params
		HashMap  params = new HashMap();
		params.put("phoneTitle", content);
		params.put("IMSI", imsi);
		// The user id is sent twice, under "phoneNumbe" and "userId", alongside the content and
		// imsi.
		params.put("phoneNumbe", user_id);
		params.put("method", "upload");
		params.put("areasign", "wuhan");
		params.put("userId", user_id);
		
		// 构造Response
		LeaksAddResponse result_response = new LeaksAddResponse();
		// This default is what the caller receives when the post throws before either branch sets
		// a result.
		result_response.setAddStatus(false);
		result_response.setDescribe("爆料失败，请重试！");
		
		
		try{
			// 请求
			if(file != null && file.exists()){ // 包含文件
				// The file name is used for both the form field and the file name, and the content
				// type is fixed as JPEG whatever the file holds.
				FormFile formFile = 
					new FormFile(file.getName(), file, file.getName(), "image/jpeg");
				params.put("type", "2");
				int responseCode = SocketHttpRequester.post(YcxConfig.url_LeaksAdd, params, formFile).getResponseCode();
				
				// With an image, success requires HTTP 200 exactly; any other code, even another
				// 2xx, counts as failure.
				if(responseCode == 200){ // 请求成功
					result_response.setAddStatus(true);
					result_response.setDescribe("爆料成功！");
				}else{ // 请求失败
					result_response.setAddStatus(false);	
					result_response.setDescribe("爆料失败！");
				}
			}else{ // 不包含文件 
				params.put("type", "3");
				// Without an image, any non-null reply counts as success; the reply content and
				// status code are not checked.
				if(SocketHttpRequester.post(YcxConfig.url_LeaksAdd, params, "UTF-8") != null ){
					result_response.setAddStatus(true);
					result_response.setDescribe("爆料成功！");
				}else{
					result_response.setAddStatus(false);
					result_response.setDescribe("爆料失败！");
				}	
			}	
		}catch(Exception e){
			e.printStackTrace();
		}
		return result_response;
	}

}
