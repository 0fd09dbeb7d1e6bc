/*
 * Rebuilds the fragment's filteredCars each time a district is picked and shows the result by
 * installing a new CarListAdapter.
 */
package com.zalvafen.smartcity.third.carinspection.map;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

class SpinnerSelectListener implements AdapterView.OnItemSelectedListener {

	final CarListFragment fragment;

	SpinnerSelectListener(CarListFragment fragment) {
		this.fragment=fragment;
	}
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {

				
		// Clearing first stops each selection from adding to the previous one. "全部" copies every
		// site, and any other label keeps only sites whose address equals it exactly; for example,
		// "洪山区" matches a site normalised to "洪山区" but not one whose raw address matched no key.
		fragment.filteredCars.clear();
		String district=parent.getItemAtPosition(position).toString();
		if(!district.equals("全部")){
			for(ServiceSite site:(List<ServiceSite>) fragment.cars){
				if(site.getAddress().equals(district)){
					//创建该区的服务站对象，并加到过滤列表中
					ServiceSite copy=new ServiceSite(site.getStar(), site.getName(), site.getFlowState(), site.getLatitude(), site.getLongitude(), site.getPictureUrl(),site.getAddress());
					fragment.filteredCars.add(copy);
				}
			}
		}
		else{
			for(ServiceSite site:(List<ServiceSite>) fragment.cars){
				ServiceSite copy=new ServiceSite(site.getStar(), site.getName(), site.getFlowState(), site.getLatitude(), site.getLongitude(), site.getPictureUrl(),site.getAddress());
				fragment.filteredCars.add(copy);
				
			}
		}
		//测试
		System.out.println("tmpNuml:"+fragment.filteredCars.size());
		CarListAdapter carListAdapter=new CarListAdapter(fragment.getActivity(), fragment.filteredCars);
		// A new adapter is set instead of refreshing the old one, because the list may still point
		// at the adapter over cars.
		fragment.listView.setAdapter(carListAdapter);
		
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	
	}

}
