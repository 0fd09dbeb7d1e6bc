/*
 * Opens LocationInforActivity for a tapped service site and passes that site's details, taken from
 * its raw map, as a Bundle of extras.
 */
package com.zalvafen.smartcity.third.carinspection.map;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.zalvafen.smartcity.third.carinspection.inspection.LocationInforActivity;

import java.util.Map;

class ListItemClickListener implements AdapterView.OnItemClickListener {

	final CarListFragment fragment;

	ListItemClickListener(CarListFragment fragment) {
		this.fragment=fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		int listPos=pos;
		// When filteredCars has entries, pos indexes filteredCars, so the site's name is searched
		// for in cars to get the matching index into rawCarMaps. For example, tapping row 0 of a
		// filter whose first site is the fifth entry of cars gives listPos 4. The first name match
		// wins, and if there is no match, pos is kept. An empty filteredCars also leaves pos as it
		// is.
		if(fragment.filteredCars.size()>0){
			for(int i=0;i<fragment.cars.size();i++){
				if(((ServiceSite) fragment.filteredCars.get(pos)).getName().equals(((ServiceSite) fragment.cars.get(i)).getName())){
					listPos=i;
					break;
				}
			}
		}
		else{
			listPos=pos;
		}

		Intent intent = new Intent(fragment.getActivity(), LocationInforActivity.class);//当前页面，跳转到哪个页面
		Bundle bundle=new Bundle();
		// Each value is cast to its boxed type before unboxing, so a map that lacks a key or holds
		// another type throws here.
		bundle.putInt("id", ((Integer) ((Map) fragment.rawCarMaps.get(listPos)).get("id")).intValue());
		bundle.putString("description", (String) ((Map) fragment.rawCarMaps.get(listPos)).get("description"));
		bundle.putString("name", (String) ((Map) fragment.rawCarMaps.get(listPos)).get("name"));
		bundle.putString("opentime", (String) ((Map) fragment.rawCarMaps.get(listPos)).get("opentime"));
		bundle.putString("hotLine", (String) ((Map) fragment.rawCarMaps.get(listPos)).get("hotLine"));
		bundle.putString("defaultPictureURL", (String) ((Map) fragment.rawCarMaps.get(listPos)).get("defaultPictureURL"));
		bundle.putFloat("star", ((Float) ((Map) fragment.rawCarMaps.get(listPos)).get("star")).floatValue());
		bundle.putString("address", (String) ((Map) fragment.rawCarMaps.get(listPos)).get("address"));
		bundle.putShort("flow", ((Short) ((Map) fragment.rawCarMaps.get(listPos)).get("flow")).shortValue());
		bundle.putDouble("longitude", ((Double) ((Map) fragment.rawCarMaps.get(listPos)).get("longitude")).doubleValue());
        bundle.putDouble("latitude", ((Double) ((Map) fragment.rawCarMaps.get(listPos)).get("latitude")).doubleValue());
		intent.putExtras(bundle);
		fragment.startActivity(intent);

	}

}
