/*
 * Fetches the road condition list with a GET to a fixed address, ignoring the request, and turns
 * each JSON row into a RealRoadInfoData line of road name plus status text. Any failure is printed
 * and the response is returned without a result list.
 */
package cn.sh.yeshine.ycx.service;

import cn.scustom.http.HttpClientToolkit;
import cn.scustom.request.ServiceRequest;
import cn.scustom.response.ServiceResponse;
import cn.scustom.service.Service;
import cn.sh.yeshine.ycx.data.RealRoadInfoData;
import cn.sh.yeshine.ycx.response.RealRoadInfoResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 
 *	实时路况信息
 */
public class RealRoadInfoService implements Service {

	public ServiceResponse execute(ServiceRequest request) {
		
		
		// 构造Response
		RealRoadInfoResponse response = new RealRoadInfoResponse();
		
		try{
			String reponseJson = HttpClientToolkit.getResponseResultByGet("http://203.0.113.10:9900/platformServer/getlkService.do?method=querylist");
			
			
			ArrayList arrayList = new ArrayList();
			JSONObject json0 = new JSONObject(reponseJson);
			// A missing "rows", "road" or integer "roadStatus" throws, and no list is set at all,
			// not even the rows read before the failure.
			JSONArray temp_array = json0.getJSONArray("rows");
			for(int i=0; i<temp_array.length(); i++){
				JSONObject temp2 = temp_array.getJSONObject(i);
				
				String str_road = temp2.getString("road");
				int str_roadStatus = temp2.getInt("roadStatus");
				
				// status 解析
				String str_status = "";
				// Codes 0, 1 and any unknown value give the same status text; 2 and 3 each map to
				// their own text. For example road "A" with status 2 becomes "A 拥挤".
				switch(str_roadStatus){
				case 0: str_status = "通畅";break;
				case 1: str_status = "通畅";break;
				case 2: str_status = "拥挤";break;
				case 3: str_status = "堵塞";break;
				default: str_status = "通畅";break;
				}
				RealRoadInfoData data = new RealRoadInfoData(str_road + " " + str_status);
				arrayList.add(data);
			}
			
			// Set only after every row parsed, so the result is all rows or nothing.
			response.setResult(arrayList);
		}catch(Exception e){
			e.printStackTrace();
		}
		// 返回响应数据
		return response;
	}

}
