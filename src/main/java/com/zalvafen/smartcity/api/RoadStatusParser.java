/*
 * Turns road-status JSON into TransRecord lists. Both public parsers build each record through
 * parseRoadStatus and keep only records whose status code is known. parseRoadList expects the
 * array under returnData.list, while parseOpenRoadList expects a bare array.
 */
package com.zalvafen.smartcity.api;

import com.zalvafen.smartcity.bean.trans.TransRecord;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RoadStatusParser {
	// returns null for an unknown road status
	private static TransRecord parseRoadStatus(JSONObject jsonData) throws JSONException{
		TransRecord info = new TransRecord();
		info.name = jsonData.getString("Road");
		info.count = jsonData.getInt("RoadStatus");
		// Status 1 is labelled smooth, 2 congested and 3 blocked. Any other value, such as 0 or 4,
		// discards the record.
		switch(info.count){
		case 1:
			info.note = "通畅";
			break;
		case 2:
			info.note = "拥挤";
			break;
		case 3:
			info.note = "堵塞";
			break;
		default:
			info = null;
			break;
		}
		return info;
	}
	
	
	public static ArrayList parseRoadList(String jsonData) throws JSONException{
		ArrayList<TransRecord> infoList = new ArrayList<TransRecord>();
		JSONObject root = new JSONObject(jsonData);
		JSONObject returnData = root.getJSONObject("returnData");
		// The list value is fetched as a string and then parsed as a JSON array.
		JSONArray jsonArray = new JSONArray(returnData.getString("list"));
		for(int i=0;i<jsonArray.length();i++){
			TransRecord info = parseRoadStatus(jsonArray.getJSONObject(i));
			// Entries with an unknown status are skipped, so the result can be shorter than the
			// array or empty.
			if(info != null){
				infoList.add(info);
			}
		}
		return infoList;
	}
	
	public static ArrayList parseOpenRoadList(String jsonData) throws JSONException{
		ArrayList<TransRecord> infoList = new ArrayList<TransRecord>();
		JSONArray jsonArray = new JSONArray(jsonData);
		for(int i=0;i<jsonArray.length();i++){
			TransRecord info = parseRoadStatus(jsonArray.getJSONObject(i));
			if(info != null && info.count != 0){
				infoList.add(info);
			}
		}
		return infoList;
	}

}
