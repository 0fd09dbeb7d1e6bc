/*
 * Posts the device's imsi to the configured hot-news address and turns the JSON "rows" array into
 * HotNeticeData items. Links get a scheme prefix when they lack one, and image paths are joined to
 * a configured base. Items without an image path are dropped. Parse errors are swallowed, so
 * callers always get a response, possibly with an empty or partial list.
 */
package cn.sh.yeshine.ycx.service;

import cn.scustom.http.BasicParams;
import cn.scustom.http.HttpClientToolkit;
import cn.scustom.request.ServiceRequest;
import cn.scustom.response.ServiceResponse;
import cn.scustom.service.Service;
import cn.sh.yeshine.ycx.data.HotNeticeData;
import cn.sh.yeshine.ycx.request.HotNeticeListRequest;
import cn.sh.yeshine.ycx.response.HotNeticeListResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 
 * 获取热点信息列表
 */
public class HotNeticeListService implements Service {
	
	public ServiceResponse execute(ServiceRequest request) {
		HotNeticeListRequest hotnteticelistRequest = (HotNeticeListRequest) request;
		
		// 参数
		String imsi = hotnteticelistRequest.getImsi();
		
		// Post 请求
		BasicParams params = new BasicParams();
		params.addParam("imsi", imsi);
		String url =  YcxConfig.url_HotNetice;
		String result = HttpClientToolkit.getResponseResultByPost(url,params);


		
		// 解析Respons
		HotNeticeListResponse result_response = new HotNeticeListResponse();
		List result_list = new ArrayList();

		
		// The list is attached before parsing and filled in place, so items added before a parse
		// failure stay in the response.
		result_response.setResult(result_list);
		
		try{
			JSONObject resultObj = new JSONObject(result);
			JSONArray hotNeticeArray = resultObj.getJSONArray("rows");
			
			// A missing key makes getString throw, which ends the loop. The rows read up to that
			// point are kept.
			for(int i=0; i<hotNeticeArray.length(); i++){
				JSONObject temp = hotNeticeArray.getJSONObject(i);
				String str_cdate = temp.getString("cdate");
				String str_context = temp.getString("context");
				String str_id = temp.getString("id");
				String str_title = temp.getString("title");
				String str_url = temp.getString("url");
				String str_imgpath = temp.getString("imagepath");
				
				
				
				if(!str_url.startsWith("http:") && !str_url.startsWith("https:"))
					str_url = "http://"+str_url;
				HotNeticeData hotNeticeData = new HotNeticeData();
				hotNeticeData.setCdate(str_cdate);
				hotNeticeData.setContext(str_context);
				hotNeticeData.setId(str_id);
				hotNeticeData.setTitle(str_title);
				hotNeticeData.setUrl(str_url);
				// The base is prefixed before the empty check below, so that check must test the
				// raw str_imgpath, not the stored value.
				hotNeticeData.setImagepath((YcxConfig.baseHotNeticeImageUrl + str_imgpath));
				
				if(str_imgpath == null || str_imgpath.equals("")){
					// 该热点没有设置图片路径，过滤掉
				}else{
					result_list.add(hotNeticeData);
				}
			}
		}catch(Exception e){
			
		}
		return result_response;
	}

}
