/*
 * Wraps the traffic query endpoints: vehicle violations, violation picture, service stations,
 * driver info and traffic notices. Each method builds a parameter string, sends it through
 * NetUtils and maps the JSON data into maps or result objects. Except for the notice call, a
 * retcode other than 1 yields null. getInstance lazily creates the single instance together with a
 * NetUtils client.
 */
package com.zalvafen.smartcity.api;

import com.zalvafen.smartcity.bean.trans.PoiInfoStruct;
import com.zalvafen.smartcity.bean.trans.TransResult;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TrafficApi {
	private static TrafficApi instance = null;
	private static NetUtils httpClient = null;
	
	public static TrafficApi getInstance(){
		if(instance == null){
			instance = new TrafficApi();
			httpClient = new NetUtils();
		}
		return instance;
	}
	
	
	/**
	 * Only plateNum is URL-encoded; the other two values go in as given. Throws JSONException if
	 * the reply is not JSON or a field is missing. Returns null for a non-1 retcode, and a
	 * TransResult carrying a message and no items when the list is empty.
	 */
	public TransResult getVehicleViolations(String plateNum,String plateType,String userIdCard) throws JSONException{
		String url = "http://www.city-portal.example/api/query/vehicle_violation";
		String body = "hphm="+URLEncoder.encode(plateNum)+"&hpzl="+plateType+"&sfzmhm="+userIdCard;
		String responseText = NetUtils.get(url, body);
		
		JSONObject jo = new JSONObject(responseText);
		TransResult tr = null;
		int retCode = jo.getInt("retcode");
		if(retCode!=1){
			tr = null;
		}else{
			JSONArray ja = jo.getJSONObject("data").getJSONArray("vehicle_violation");
			if(ja==null || ja.length()==0){
				tr = new TransResult(1,"暂无违章记录");
			}else{
				tr = new TransResult(1,"");
				List items = new ArrayList();
				for(int i=0;i<ja.length();i++){
					JSONObject jtmp = (JSONObject) ja.get(i);
					Map map=new HashMap();
					map.put("id", jtmp.get("XH").toString());
					map.put("address", jtmp.get("WFDZ").toString());
					map.put("behave", jtmp.get("WFXW").toString());
					map.put("description", jtmp.get("WFNR").toString());
					map.put("time", jtmp.get("WFSJ").toString());
					map.put("dealgov", jtmp.get("CJJGMC").toString());	
						// A fine or points value whose text is "null" shows as 0; for example, a
						// null amount with 3 points gives 罚款：0元，扣分：3分.
						map.put("punish_detail", "罚款："+ (jtmp.get("FKJE").toString().equals("null")?"0":jtmp.get("FKJE").toString())
							+"元，扣分："+(jtmp.get("WFJFS").toString().equals("null")?"0":jtmp.get("WFJFS").toString())+"分");
					map.put("punish_time", jtmp.get("CLSJ").toString());
					// Inserting at index 0 reverses the reply order, so the last record comes
					// first.
					items.add(0,map);
				}
				tr.setItems(items);
				
			}
		}
		
		return tr;
	}
	
	
	/**
	 * Returns null for an empty reply or a non-1 retcode; if the reply cannot be parsed, the raw
	 * reply text is returned instead.
	 */
	public String getViolationPicture(String vehicle_violation_no){
		String url = "http://www.city-portal.example/api/query/vehicle_violation_picture";
		String body = "xh="+vehicle_violation_no;
		String responseText = NetUtils.get(url, body);
		String result = null;
		if(responseText==null || responseText.equals("")){
			result=null;
		}else{
			try{
				JSONObject jo = new JSONObject(responseText);
				int retCode = jo.getInt("retcode");
				if(retCode!=1){
					result=null;
				}else{
					result=jo.getJSONObject("data").getString("vehicle_violation_picture");
				}
			}catch(Exception e){
				result=responseText;
			}
		}
		
		return result;
	}
	
	/**
	 * Values are put into the POST body without encoding. Returns null for a non-1 retcode, and an
	 * empty list when data is empty.
	 */
	public ArrayList getServiceStations(String city_name,double lat,double lon,int length,int offset) throws JSONException{
		ArrayList itemList =new ArrayList();
		String url = "http://www.city-portal.example/api/service_station/get_list";
		String body = "city_name="+city_name+"&lat="+lat+"&lon="+lon+"&length="+length+"&offset="+offset;
		String responseText = NetUtils.postRequest(url,body);
		JSONObject jo = new JSONObject(responseText);
		int retCode = jo.getInt("retcode");
		if(retCode!=1){
			itemList =null;
		}else{
			JSONArray ja =jo.getJSONArray("data");
			for(int i=0;i<ja.length();i++){
				JSONObject jotemp = ja.getJSONObject(i);
				
				//解析站点名称
				String name = jotemp.getString("name");
				//解析站点地址
				String address = jotemp.getString("address");
				//解析站点纬度
				double lat0 = Double.parseDouble(jotemp.getString("lat"));
				//解析站点经度
				double lon0 = Double.parseDouble(jotemp.getString("lon"));
				
				//封装至itemList
				PoiInfoStruct pis =new PoiInfoStruct((int)(lat0*1e6), (int)(lon0*1e6), name, address, "");
				// Coordinates become integer millionths of a degree, truncated toward zero; for
				// example, a latitude of 31.2345678 becomes 31234567.
				itemList.add(pis);
			}
		}
		return itemList;
	}
	
	public Map getDriverInfo(String userIdCard,String userNumber) throws JSONException{
		Map driverState = null;
		Map map=new HashMap();
		String url = "http://www.city-portal.example/api/query/driver";
		String body = "sfzmhm="+userIdCard+"&dabh="+userNumber;
		String responseText = NetUtils.get(url, body);
		JSONObject jo = new JSONObject(responseText);
		int retCode = jo.getInt("retcode");
		if(retCode!=1){
			driverState = null;
		}else{
			JSONArray ja = jo.getJSONObject("data").getJSONArray("driver");
			// Exactly one driver record is required; none or several give null.
			if(ja==null || ja.length()!=1){
				driverState = null;
			}else{
				JSONObject jotemp = ja.getJSONObject(0);
				String name = jotemp.getString("XM");
				// Keeps the part of YXQS and YXQZ before the first space and joins them with "-";
				// for example, "A 1" and "B 2" give "A-B". Each value must contain a space, or
				// substring throws.
				String time = jotemp.getString("YXQS").substring(0,jotemp.getString("YXQS").indexOf(" ")) + "-"+
					jotemp.getString("YXQZ").substring(0,jotemp.getString("YXQZ").indexOf(" "));
				String score = jotemp.getString("LJJF");
				
				// status is the Integer 1; name, time and score are Strings.
				map.put("status", 1);
				map.put("name",name);
				map.put("time", time);
				map.put("score",score);
				driverState = map;
			}
			
		}
		return driverState;
	}
	
	public String getTrafficNotice(){
		String url = "http://www.city-portal.example/api/get_traffic_notice";
		String body ="";
		// Returns the raw reply text unparsed, sent with an empty parameter string.
		return NetUtils.get(url, body);	
	}
	

}
