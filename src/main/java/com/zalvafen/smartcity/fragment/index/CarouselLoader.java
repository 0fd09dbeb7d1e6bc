/*
 * Runnable that fetches the carousel list over HTTP. It turns each entry's title and preview into
 * a map with the keys title and url, and stores the list on GovServiceFragment.carouselItems. It
 * then signals the fragment's handler with 0 on success, or 1 on a retcode other than 1 or on any
 * exception.
 */
package com.zalvafen.smartcity.fragment.index;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import com.zalvafen.smartcity.api.NetUtils;

class CarouselLoader implements Runnable {

    CarouselLoader(GovServiceFragment fragment) {
			owner = fragment;
		}

    @Override
    public void run() {
        String result = NetUtils.get("http://www.portal.example/api/xianning/get_carousel_list", "");
        try {
            JSONObject response = new JSONObject(result);
            if (response.getInt("retcode") == 1) {
                // The new list is assigned before it is filled, so it is complete only once
                // message 0 is sent. On a retcode other than 1, the previous list stays.
                owner.carouselItems = new ArrayList();
                JSONArray arr = response.getJSONArray("data");
                for (int i = 0; i < arr.length(); i++) {
                    JSONObject entry = arr.getJSONObject(i);
                    String title = entry.getString("title");
                    String img = entry.getString("preview");
                    Map map = new HashMap();
                    map.put("title", title);
                    map.put("url", img);
                    owner.carouselItems.add(map);
                }
                owner.handler.sendEmptyMessage(0);
            } else {
            	owner.handler.sendEmptyMessage(1);
            }
        } catch (Exception e) {
        	// Covers a null or malformed response and any missing key. A bad entry in the middle
        	// leaves carouselItems partly filled, and message 1 is sent.
        	owner.handler.sendEmptyMessage(1);
        }
    }

    final GovServiceFragment owner;
}
